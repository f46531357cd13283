/*
 * Wraps a SearchView as a toolbar action view and forwards typed and submitted query text to two
 * optional callbacks. The host gets a back-press callback from this class and registers it. That
 * callback is enabled when the search icon is tapped and disabled when the view closes, so Back
 * collapses an open search instead of leaving the screen. setQuery lets the host restore a query
 * and expand or collapse the view to match.
 */
package com.cytera.txtoolbox.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ActionProvider;

import com.norbelia.txtoolbox.R;

public class SearchActionProvider extends ActionProvider implements SearchView.OnQueryTextListener {
    /**
     * Starts disabled so that Back falls through to normal navigation until the search icon is
     * tapped.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Emptying the query before iconifying means the collapsed view keeps no stale text.
            if (!searchView.isIconified()) {
                searchView.setQuery("", true);
                searchView.setIconified(true);
            }
        }
    };
    private final SearchView searchView;
    private SearchQueryCallback changeCallback;
    private SearchQueryCallback submitCallback;

    public SearchActionProvider(Context context) {
        super(context);
        searchView = new SearchView(context);
    }

    public OnBackPressedCallback getBackPressedCallback() {
        return backPressedCallback;
    }

    @Override
    public View onCreateActionView() {
        final SearchView.OnCloseListener closeListener = () -> onSearchClosed();

        searchView.setQueryHint(getContext().getString(R.string.search_hints));
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(closeListener);
        searchView.setOnSearchClickListener(view -> onSearchClicked(view));

        return searchView;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (changeCallback != null) {
            changeCallback.onResult(newText);
        }
        // Returning false leaves the SearchView's default handling of text changes in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (submitCallback != null) {
            submitCallback.onResult(query);
            // True marks the submit as handled; with no submit callback, false leaves the default
            // submit action to the SearchView.
            return true;
        }
        return false;
    }

    public void setOnQueryTextChangeCallback(SearchQueryCallback callback) {
        this.changeCallback = callback;
    }

    public void setOnSubmitQueryTextCallback(SearchQueryCallback callback) {
        this.submitCallback = callback;
    }

    public void setQuery(String query, boolean submit) {
        searchView.setQuery(query, submit);
        // An empty or null query collapses the view and any other query expands it; for example,
        // "abc" shows an open field holding abc.
        searchView.setIconified(TextUtils.isEmpty(query));
    }

    private boolean onSearchClosed() {
        backPressedCallback.setEnabled(false);
        // Returning false lets the SearchView run its default close behaviour after the back
        // callback has been switched off.
        return false;
    }

    private void onSearchClicked(View view) {
        backPressedCallback.setEnabled(true);
    }

    public interface SearchQueryCallback {

        void onResult(String query);

    }
}
