/*
 * Shows app-to-SD-card lists in a ViewPager2 with matching tabs, one page for each entry in
 * modules. When a page is selected, its fragment becomes the binding's listener, so the layout's
 * action controls act on the visible page. Search text from the menu's action provider goes to
 * every child fragment implementing PageActions. The provider's back-press callback is tied to the
 * view lifecycle.
 */
package com.cytera.txtoolbox.app.app2sd;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.norbelia.txtoolbox.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cytera.txtoolbox.MainApp;
import com.cytera.txtoolbox.main.SearchActionProvider;

import com.cytera.txtoolbox.main.BaseFragment;
import databinding.FragmentApp2sdBinding;

public class App2SDFragment extends BaseFragment {
    /**
     * Fixes page order and count: position 0 gets APP2SD_MOVABLE and position 1 gets
     * APP2SD_SDCARD. Tab titles in R.array.app2sd_page_title are read by the same index, so that
     * array needs at least this many entries.
     */
    private static final MainApp.Module[] modules = {MainApp.Module.APP2SD_MOVABLE, MainApp.Module.APP2SD_SDCARD};

    private void configureTab(TabLayout.Tab tab, int position) {
        final String[] array = getResources().getStringArray(R.array.app2sd_page_title);
        tab.setText(array[position]);
    }

    private void setupViewPager(final FragmentApp2sdBinding binding) {
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @androidx.annotation.NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each position gets a new list fragment built for its module, created on demand
                // by the adapter.
                return App2SDListFragment.newInstance(modules[position]);
            }

            @Override
            public int getItemCount() {
                return modules.length;
            }
        };
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                FragmentManager fragmentManager = getChildFragmentManager();
                // ViewPager2 tags its page fragments as "f" + position
                App2SDListFragment fragment = (App2SDListFragment) fragmentManager.findFragmentByTag("f" + position);
                // The page fragment may not exist yet when the callback fires; then the binding
                // keeps its previous listener.
                if (fragment != null) {
                    binding.setListener(fragment);
                }
            }
        };
        final ViewPager2 viewPager = binding.viewPager;
        viewPager.setAdapter(adapter);
        // With one offscreen page and only two pages, both list fragments stay created, so
        // queryText reaches both.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        final App2SDFragment owner = App2SDFragment.this;
        new TabLayoutMediator(binding.tabLayout, viewPager,
                (tab, position) -> owner.configureTab(tab, position)).attach();
    }

    private void queryText(String query) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        // Sends the query to all attached child fragments and skips those that don't implement
        // PageActions.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof PageActions) {
                ((PageActions) fragment).queryText(query);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search provider is never wired.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@androidx.annotation.NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_app2d, menu);
        //noinspection ConstantConditions
        final SearchActionProvider actionProvider =
                (SearchActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.mnu_search));
        actionProvider.setOnQueryTextChangeCallback(query -> queryText(query));
        // The callback is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed. getViewLifecycleOwner throws when there is no view, so the menu must be
        // created while the view exists.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(), actionProvider.getBackPressedCallback());

    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final FragmentApp2sdBinding binding = FragmentApp2sdBinding.inflate(inflater);
        // Lets LiveData bound in the layout update only while the view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupViewPager(binding);
        return binding.getRoot();
    }

    /**
     * Contract a page fragment offers the host: three action callbacks, LiveData for the action
     * label, right icon, enabled flag and status text, and a hook for the search query.
     */
    public interface PageActions {
        void onLeftAction(View view);

        void onCenterAction(View view);

        void onRightAction(View view);

        LiveData<String> getActionText(Context context);

        LiveData<Integer> getRightActionIcon();

        LiveData<Boolean> getActionEnabled();

        LiveData<String> getState(Context context);

        void queryText(String query);
    }
}
