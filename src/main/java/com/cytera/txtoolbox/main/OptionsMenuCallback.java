/*
 * Intercepts back presses only while its SearchView is expanded. Opening the search enables the
 * callback and closing it disables it. A back press while expanded clears the query and collapses
 * the view.
 */
package com.cytera.txtoolbox.main;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;

public class OptionsMenuCallback extends OnBackPressedCallback {

    private final SearchView searchView;

    final SearchView.OnCloseListener closeListener;

    public OptionsMenuCallback(SearchView searchView) {
        super(false);
        this.closeListener = this::onSearchClose;
        this.searchView = searchView;
        searchView.setOnCloseListener(this.closeListener);
        searchView.setOnSearchClickListener(this::onSearchClick);
    }

    private void onSearchClick(View view) {
        setEnabled(true);
    }

    /**
     * Returning false leaves the close event unconsumed, so SearchView still applies its default
     * close handling after the callback is disabled.
     */
    private boolean onSearchClose() {
        setEnabled(false);
        return false;
    }

    @Override
    public void handleOnBackPressed() {
        // Handle the back button event
        if (!searchView.isIconified()) {
            searchView.setQuery("", true);// 设置成参数里的搜索词
            searchView.setIconified(true);// 收起SearchView
        }
    }
}
