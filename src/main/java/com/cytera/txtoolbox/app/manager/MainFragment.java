/*
 * Hosts the app manager screen: a ViewPager2 with one AppListFragment for each of the first three
 * Repository.Type constants, tabs titled from a string array, an ad view and a search menu action.
 * When a page is selected, a callback binds that page's fragment and its view model into this
 * layout; the callback is unregistered in onDestroyView. A UsageAccessViewModel scoped to this
 * fragment holds the search text written by the SearchView and signals when usage access is
 * needed. That signal shows a dialog that opens the usage access settings, and coming back from
 * there with request code 0x64 asks the model to compute sizes.
 */
package com.cytera.txtoolbox.app.manager;

import android.content.DialogInterface;
import android.content.Intent;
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

import appmanager.UsageAccessViewModel;

import com.norbelia.txtoolbox.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.main.BaseMainFragment;

import databinding.FragmentManagerBinding;

import app.dialog2.ProgressDialogBuilder;

import utils.UsageAccessUtils;

public class MainFragment extends BaseMainFragment {

    /**
     * Kept as a field so onDestroyView can unregister the page callback from the same pager.
     */
    private ViewPager2 viewPager;
    private FragmentManagerBinding binding;
    private UsageAccessViewModel queryViewModel;
    private MoPubView adView;

    /**
     * Binds both the page's view model and the fragment, so layout expressions can use either; if
     * the fragment is not created yet, the binding keeps its previous values.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // FragmentStateAdapter tags its pages "f" + position
            AppListFragment fragment =
                    (AppListFragment) getChildFragmentManager().findFragmentByTag("f" + position);
            if (fragment != null) {
                binding.setViewModel(fragment.getViewModel());
                binding.setFragment(fragment);
            }
        }
    };


    /**
     * Maps pager position to Repository.Type by ordinal, so Repository.Type needs at least three
     * constants for the count below.
     */
    private static class ManagerPagerAdapter extends FragmentStateAdapter {

        public ManagerPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            return AppListFragment.newInstance(Repository.Type.values()[position]);
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    private void setupPager(FragmentManagerBinding binding) {
        viewPager = binding.viewPager;
        // Keeps pages within two of the current one alive; with three pages, every list fragment
        // stays created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ManagerPagerAdapter(this));
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        new TabLayoutMediator(binding.tabLayout, viewPager, (tab, position) -> configureTab(tab, position)).attach();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        String tabTitle = getResources().getStringArray(R.array.app_manager_page_title)[position];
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

    private static void enableBackCallback(OnBackPressedCallback callback, View v) {
        callback.setEnabled(true);
    }


    /**
     * Only true shows the dialog; false leaves the screen unchanged.
     */
    private void showAccessDialog(Boolean value) {
        if (value) {
            ProgressDialogBuilder.create(this)
                    .message(R.string.app_computed_tips)
                    .positiveButton(R.string.settings, (dialog, which) -> openUsageAccessSettings(dialog, which))
                    .negativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * The dialog and button arguments are not used; the request code 0x64 must match the check in
     * onActivityResult.
     */
    private void openUsageAccessSettings(DialogInterface dialog, int which) {
        startActivityForResult(UsageAccessUtils.usageAccessIntent(), 0x64);
    }

    @Override
    public MoPubView getAdView() {
        return adView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the usage access settings: sizes can be computed now
        if (requestCode == 0x64) {
            // resultCode is not checked, so sizes are recomputed whether or not access was
            // granted; other request codes are ignored.
            queryViewModel.computeSize();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_app_manager, menu);

        MenuItem searchItem = menu.findItem(R.id.mnu_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        // Starts disabled so back presses reach other handlers until the search view is expanded.
        final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (!searchView.isIconified()) {
                    // Clearing the query triggers onQueryTextChange, which also resets the text in
                    // queryViewModel before the view collapses.
                    searchView.setQuery("", true);
                    searchView.setIconified(true);
                }
            }
        };

        final SearchView.OnCloseListener onCloseListener = () -> disableBackCallback(onBackPressedCallback);

        final SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is consumed and does nothing more; the query is applied on each text
                // change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                queryViewModel.setQueryText(newText);
                return true;
            }
        };

        // Restores the stored query when the menu is rebuilt: empty or null text keeps the view
        // collapsed, and any other text reopens it with that text.
        String queryText = queryViewModel.getQueryText().getValue();

        searchView.setIconified(TextUtils.isEmpty(queryText));
        searchView.setQuery(queryText, false);
        searchView.setQueryHint(getString(R.string.app_search));
        searchView.setOnSearchClickListener(v -> enableBackCallback(onBackPressedCallback, v));
        searchView.setOnCloseListener(onCloseListener);
        searchView.setOnQueryTextListener(onQueryTextListener);


        // Tied to the view lifecycle owner, so the dispatcher removes the callback when this view
        // is destroyed.
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), onBackPressedCallback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = FragmentManagerBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupPager(binding);
        // Kept so getAdView can hand the ad view to the base class.
        adView = binding.moPubView;
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // pageChangeListener is one fragment field that setupPager registers again on every new
        // view, so unregistering here stops the old pager from keeping a reference to it.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateOptionsMenu and onActivityResult both dereference queryViewModel, so they depend
        // on this assignment having run first.
        queryViewModel = new ViewModelProvider(this).get(UsageAccessViewModel.class);
        binding.setMainViewModel(queryViewModel);
        queryViewModel.getNeedsAccessUsage().observe(getViewLifecycleOwner(), this::showAccessDialog);
    }
}
