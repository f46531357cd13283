/*
 * Hosts the app2sd screen: a ViewPager2 with one ListViewFragment per ListViewFragment.Type, tabs
 * titled from a string array, a MoPub ad view and a search menu action. When a page is selected, a
 * callback looks up that page's fragment and binds its ListViewModel into this layout, so the
 * host's bindings follow the visible tab. A QueryViewModel scoped to this fragment holds the
 * search text: the SearchView writes into it, and each ListViewFragment reads it through its
 * parent. A back-press callback is enabled only while the search view is expanded, and it clears
 * and collapses the search.
 */
package com.cytera.txtoolbox.app.app2sd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.norbelia.txtoolbox.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.main.BaseMainFragment;

import databinding.FragmentAppToolsBinding;

import app.dialog2.ProgressDialogBuilder;

import query.QueryViewModel;

import uistate.DialogUiState;

public class MainFragment extends BaseMainFragment {

    private FragmentAppToolsBinding binding;
    private QueryViewModel queryViewModel;
    private MoPubView adView;


    /**
     * The lookup returns null if the selected page's fragment has not been created yet; the
     * binding then keeps its previous view model.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // FragmentStateAdapter tags its pages "f" + position
            ListViewFragment fragment = (ListViewFragment) getChildFragmentManager().findFragmentByTag("f" + position);
            if (fragment != null) {
                binding.setViewModel(fragment.getViewModel());
            }
        }
    };

    /**
     * Maps pager position to ListViewFragment.Type by ordinal, so position 0 gives MOVABLE and 1
     * gives SDCARD.
     */
    private static class TabPagerAdapter extends FragmentStateAdapter {

        public TabPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            return ListViewFragment.newInstance(ListViewFragment.Type.values()[position]);
        }

        @Override
        public int getItemCount() {
            // Must not exceed the number of Type constants, because createFragment indexes
            // values() by position.
            return 2;
        }
    }

    private void setupPager(FragmentAppToolsBinding binding) {
        ViewPager2 viewPager = binding.viewPager;
        // Keeps one page on each side alive; with two pages, both list fragments stay created
        // while either is visible.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new TabPagerAdapter(this));
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        // The mediator calls configureTab once per page position to set each tab's title.
        new TabLayoutMediator(binding.tabLayout, viewPager, (tab, position) -> configureTab(tab, position)).attach();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // The string array needs at least as many entries as getItemCount returns, or this index
        // goes out of bounds.
        String tabTitle = getResources().getStringArray(R.array.app2sd_page_title)[position];
        tab.setText(tabTitle);
    }

    /**
     * Returns false so the SearchView still runs its default close behaviour after the back
     * callback is turned off.
     */
    private static boolean disableBackCallback(OnBackPressedCallback callback) {
        callback.setEnabled(false);
        return false;
    }

    /**
     * The clicked view is not used; expanding the search only arms the back callback.
     */
    private static void enableBackCallback(OnBackPressedCallback callback, View v) {
        callback.setEnabled(true);
    }

    /**
     * The message is the resource with no format arguments, only a positive button is set, and the
     * dialog is not kept, so it is never dismissed from here.
     */
    private void showDialog(DialogUiState uiState) {
        ProgressDialogBuilder.create(this)
                .title(uiState.title())
                .message(uiState.msgRes())
                .positiveButton(uiState.positiveText(), uiState.positiveListener())
                .show();
    }

    @Override
    public MoPubView getAdView() {
        return adView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_app2d, menu);

        MenuItem searchItem = menu.findItem(R.id.mnu_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        // Starts disabled so back presses reach other handlers until the search view is expanded.
        final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (!searchView.isIconified()) {
                    // Setting an empty query triggers onQueryTextChange, which also clears the
                    // text in the query view model before the view collapses.
                    searchView.setQuery("", true);
                    searchView.setIconified(true);
                }
            }
        };

        final SearchView.OnCloseListener onCloseListener = () -> disableBackCallback(onBackPressedCallback);

        final SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is consumed and does nothing more; filtering already happens on each
                // text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                queryViewModel.setQueryText(newText);
                return true;
            }
        };

        // Restores the stored query when the menu is rebuilt: empty or null text leaves the view
        // collapsed, and any other text reopens it with that text.
        String queryText = queryViewModel.getQueryText().getValue();

        searchView.setIconified(TextUtils.isEmpty(queryText));
        searchView.setQuery(queryText, false);
        searchView.setQueryHint(getString(R.string.app_search));
        searchView.setOnSearchClickListener(v -> enableBackCallback(onBackPressedCallback, v));
        searchView.setOnCloseListener(onCloseListener);
        searchView.setOnQueryTextListener(onQueryTextListener);


        // Registered with the view lifecycle owner, so the dispatcher drops the callback when this
        // view is destroyed.
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), onBackPressedCallback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this flag onCreateOptionsMenu is not called, and the search action never
        // appears.
        setHasOptionsMenu(true);
        binding = FragmentAppToolsBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupPager(binding);
        // Kept so getAdView can hand the ad view to the base class.
        adView = binding.moPubView;
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateOptionsMenu dereferences queryViewModel, so it depends on this assignment having
        // run before the menu is built.
        queryViewModel = new ViewModelProvider(this).get(QueryViewModel.class);
        binding.setMainViewModel(queryViewModel);
        queryViewModel.getDialog().observe(getViewLifecycleOwner(), this::showDialog);

    }


}
