/*
 * Shows the app manager screen: an ad view, a three-page ViewPager2 with tabs, and a search box in
 * the options menu. Each page is an AppListFragment for one repository type. The shared
 * ManagerViewModel receives the current page from the pager callback and the query from the search
 * view. It also holds a one-shot event that asks the user for usage access, and after returning
 * from settings it requests a size computation.
 */
package com.cytera.txtoolbox.app.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.dialog2.ProgressDialogBuilder;

import app.databinding.AppManagerBinding;

import app.settings.AppDetailsIntents;

public class AppManagerFragment extends AdFragment {

    @Nullable
    private MoPubView adView;
    @Nullable
    private ViewPager2 viewPager;
    @Nullable
    private ManagerViewModel viewModel;
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Pages map to enum ordinals: 0 is USER, 1 is SYSTEM and 2 is TRASH. Positions beyond
            // getItemCount never occur, so the later types are not reached.
            viewModel.setCurrentPage(Repository.Type.values()[position]);
        }
    };

    @Nullable
    @Override
    public MoPubView getAdView() {
        return adView;
    }

    private static class PageAdapter extends FragmentStateAdapter {

        public PageAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return AppListFragment.newInstance(Repository.Type.values()[position]);
        }

        @Override
        public int getItemCount() {
            // Must stay in step with the page title array and the type ordinals used by
            // createFragment and the page callback.
            return 3;
        }
    }

    private void setTabTitle(@NonNull TabLayout.Tab tab, int position) {
        // The title is looked up by the same position index that picks the Repository.Type.
        tab.setText(getResources().getStringArray(R.array.app_manager_page_title)[position]);
    }

    public void initViews(@NonNull AppManagerBinding binding) {
        adView = binding.moPubView;
        viewPager = binding.viewPager;
        // With three pages, a limit of 2 keeps both neighbouring tabs alive, so all three list
        // fragments stay created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PageAdapter(this));
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        final TabLayoutMediator mediator = new TabLayoutMediator(binding.tabLayout, viewPager, this::setTabTitle);
        mediator.attach();
    }

    private void openUsageSettings(@NonNull DialogInterface dialog, int which) {
        // Request code 100 is the one onActivityResult checks before asking for sizes to be
        // computed.
        startResolveActivityForResult(AppDetailsIntents.usageAccessIntent(), 100);
    }

    /**
     * The Boolean value is not read; each event emitted just opens the prompt.
     */
    private void showUsageDialog(Boolean shown) {
        ProgressDialogBuilder.create(this)
                .message(R.string.app_computed_tips)
                .positiveButton(R.string.settings, this::openUsageSettings)
                .negativeButton(R.string.cancel, null)
                .show();
    }

    private void observeUsageDialog(@NonNull ManagerViewModel viewModel) {
        viewModel.getShowUsageDialog().observe(getViewLifecycleOwner(), this::showUsageDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Coming back from the usage-access screen triggers a size computation, whether or not
        // access was granted.
        if (requestCode == 100) {
            viewModel.computeSize();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_app_manager, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.mnu_search).getActionView();
        final String queryText = viewModel.getQueryText().getValue();
        // The search view starts collapsed only when no query is stored, so a query restored after
        // recreation stays visible.
        searchView.setIconified(TextUtils.isEmpty(queryText));
        searchView.setQuery(queryText, false);
        searchView.setQueryHint(getString(R.string.app_search));
        searchView.setOnQueryTextListener(queryListener);
        // The back callback is tied to the view lifecycle and is removed with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner() ,new OptionsMenuCallback(searchView));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(this).get(ManagerViewModel.class);
        final AppManagerBinding binding = AppManagerBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        initViews(binding);
        observeUsageDialog(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, while the pager reference from initViews is still held, so the
        // callback is unregistered and the view model stops getting page updates.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    private final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Filtering already happens on each text change, so submit just consumes the event.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            viewModel.setQueryText(newText);
            return true;
        }
    };
}
