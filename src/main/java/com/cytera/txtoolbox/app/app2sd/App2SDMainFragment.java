/*
 * Hosts the two app-to-SD tabs in a ViewPager2 with a tab strip, along with a toolbar search box
 * and an ad view. Search text typed in the toolbar goes into a SearchViewModel scoped to this
 * fragment, and each child list fragment observes it. When a page is selected, the binding is
 * repointed to that page's fragment and view model, so the shared controls act on the visible tab.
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

import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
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

import search.SearchViewModel;

import app.databinding.App2SdFragmentBinding;

public class App2SDMainFragment extends AdFragment {
    /**
     * Only live text changes matter here. Submit is consumed, so the search view does nothing more
     * with it.
     */
    private final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Stored in the shared view model, which both child tabs read through
            // requireParentFragment.
            viewModel.setQueryText(newText);
            return true;
        }
    };
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // FragmentStateAdapter tags its fragments as "f" + item id
            String tag = "f" + position;
            // Looks the page up among this fragment's children. If it has not been created yet,
            // the binding keeps its previous targets.
            App2SDListFragment fragment = (App2SDListFragment) getChildFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                // Swaps the binding's targets so the layout's controls reach the selected tab.
                binding.setViewModel(fragment.getViewModel());
                binding.setFragment(fragment);
            }
        }
    };
    private SearchView searchView;
    private SearchViewModel viewModel;
    private App2SdFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        binding = App2SdFragmentBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupViewPager(binding);
        return binding.getRoot();
    }

    private void setupViewPager(App2SdFragmentBinding viewBinding) {
        ViewPager2 viewPager = viewBinding.viewPager;
        // With one page kept off screen and only two pages, both tabs stay alive, so the tag
        // lookup in pageChangeListener can find either page.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new MainPagerAdapter(this));
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        // attach links tab selection to the pager, and configureTab sets each tab's text by
        // position.
        new TabLayoutMediator(viewBinding.tabLayout, viewPager, this::configureTab).attach();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // Titles are indexed by pager position, so the array must follow the Type order and have
        // at least as many entries as Type has values.
        String[] titles = getResources().getStringArray(R.array.app2sd_page_title);
        tab.setText(titles[position]);
    }

    @Override
    public MoPubView getAdView() {
        return binding.moPubView;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_app2d, menu);
        MenuItem searchItem = menu.findItem(R.id.mnu_search);
        searchView = (SearchView) searchItem.getActionView();
        // Restores any query the view model kept, for example when the menu is rebuilt. An empty
        // or null query leaves the search view collapsed.
        String query = viewModel.getQueryText().getValue();
        searchView.setIconified(TextUtils.isEmpty(query));
        searchView.setQuery(query, false);
        searchView.setQueryHint(getString(R.string.app_search));
        searchView.setOnQueryTextListener(queryListener);

        // The back callback is tied to the view lifecycle, so it is removed together with the
        // view.
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        OptionsMenuCallback callback = new OptionsMenuCallback(searchView);
        dispatcher.addCallback(getViewLifecycleOwner(), callback);
    }

    private static class MainPagerAdapter extends FragmentStateAdapter {
        public MainPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position maps to the enum ordinal: 0 gives MOVABLE and 1 gives SDCARD.
            App2SDListFragment.Type type = App2SDListFragment.Type.values()[position];
            return App2SDListFragment.newInstance(type);
        }

        @Override
        public int getItemCount() {
            return App2SDListFragment.Type.values().length;
        }
    }

}
