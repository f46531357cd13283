/*
 * Hosts two autostart list pages in a ViewPager2 with matching tabs, a search field in the options
 * menu, and an ad view. The fragment-scoped AutostartViewModel receives the query text from the
 * SearchView and the current page's Type from page changes. Each page is an AutoStartListFragment
 * built for the Type at that position. onCreateView obtains the view model before the listeners or
 * the menu use it.
 */
package com.cytera.txtoolbox.app.autostart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.norbelia.txtoolbox.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.main.AdFragment;
import com.cytera.txtoolbox.main.OptionsMenuCallback;

import app.databinding.AutostartFragmentBinding;

public class AutoStartFragment extends AdFragment {
    private AutostartFragmentBinding binding;
    private AutostartViewModel viewModel;
    private final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            viewModel.setQueryText(newText);
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return true;
        }
    };
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // The position is used directly as an index into Type.values(), so the order of the
            // Type constants must match the order of pages and tab titles.
            viewModel.setCurrentPage(AutoStartListFragment.Type.values()[position]);
        }
    };

    public static AutoStartFragment newInstance() {
        return new AutoStartFragment();
    }

    private void setupPager(AutostartFragmentBinding binding) {
        final ViewPager2 pager = binding.viewPager;
        // Keeps one page on each side alive, so the other tab's fragment stays in place when
        // switching between the two tabs.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new PagerAdapter(this));
        pager.registerOnPageChangeCallback(pageChangeListener);

        new TabLayoutMediator(binding.tabLayout, pager, this::configureTab)
                .attach();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // Titles are indexed by position, so the array needs at least as many entries as
        // getItemCount returns.
        tab.setText(getResources().getStringArray(R.array.autostart_page_title)[position]);
    }

    @Override
    public MoPubView getAdView() {
        return binding.moPubView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_app2d, menu);

        final SearchView searchView = (SearchView) menu.findItem(R.id.mnu_search).getActionView();
        // Restores the search state: the field is expanded with the previous query when there is
        // one and collapsed otherwise, and the query is not submitted.
        final String query = viewModel.getQueryText().getValue();
        searchView.setIconified(TextUtils.isEmpty(query));
        searchView.setQuery(query, false);
        searchView.setQueryHint(getString(R.string.app_search));
        searchView.setOnQueryTextListener(queryListener);

        final OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        final OptionsMenuCallback callback = new OptionsMenuCallback(searchView);
        // The callback is registered against the view lifecycle, so it is removed when the view is
        // destroyed.
        dispatcher.addCallback(getViewLifecycleOwner(), callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(this).get(AutostartViewModel.class);

        binding = AutostartFragmentBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        setupPager(binding);
        return binding.getRoot();
    }

    private static class PagerAdapter extends FragmentStateAdapter {

        public PagerAdapter(Fragment fragment) {
            super(fragment);
        }

        /**
         * Provide a new Fragment associated with the specified position.
         */
        @Override
        public Fragment createFragment(int position) {
            return AutoStartListFragment.newInstance(
                    AutoStartListFragment.Type.values()[position]
            );
        }

        /**
         * @return the number of items to be shown.
         */
        @Override
        public int getItemCount() {
            // The count is fixed at two pages; createFragment indexes Type.values() by position,
            // so Type must have at least two constants.
            return 2;
        }
    }
}
