/*
 * Runs the main menu screen. It shows a privacy consent dialog on creation, lays out
 * MainViewModel's menu items in a four-column grid with full-width section headers, and sends item
 * clicks either to navigation destinations or, for the VPN entry, to an external intent. A
 * back-press callback chooses between a purchase prompt, a rate prompt and a double-press exit,
 * and each prompt's never button clears its flag in AppSettings so later back presses skip it.
 * Analytics start only once privacy consent is on record or has just been given.
 */
package com.cytera.txtoolbox.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.txtoolbox.R;
import com.google.android.material.navigation.NavigationView;

import app.databinding.MainFragmentBinding;
import app.dialog2.LinkDialogFragment;
import app.dialog2.ProgressDialogBuilder;
import app.di.AnalyticsHelper;
import app.di.AppSettings;
import app.settings.AppDetailsIntents;
import app.settings.DoubleBackExitChecker;
import app.settings.MarketIntents;
import app.toolbox.AppNavDirections;

import java.util.List;

public class MainFragment extends BaseFragment {

    private MainMenuAdapter adapter;
    private DoubleBackExitChecker exitChecker;
    private AppSettings settings;

    /**
     * The checks run in priority order on every back press. The purchase prompt wins while its tip
     * flag is set, isGranted() is false and isSupportPurchase() is true. Otherwise the rate prompt
     * appears while its flag is set. Only when neither applies does the exit checker decide,
     * finishing the activity when it reports a double press. Registering with the view lifecycle
     * owner removes the callback together with the view.
     */
    private void registerBackCallback() {
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        dispatcher.addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (settings.isShowPurchaseTips() && !isGranted() && isSupportPurchase()) {
                    showPurchaseDialog();
                } else if (settings.isShowRateTips()) {
                    showRateDialog();
                } else if (exitChecker.checkDoublePressed()) {
                    requireActivity().finish();
                }
            }
        });
    }

    private RecyclerView.LayoutManager createLayoutManager(MainMenuAdapter adapter) {
        // A section takes all four spans and a menu item takes one, so a section followed by six
        // items lays out as a header row, a row of four and a row of two.
        final GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 4);
        // Section headers span the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                return adapter.isSection(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        return layoutManager;
    }

    private void setupMenu(MainFragmentBinding binding) {
        MainMenuAdapter adapter = new MainMenuAdapter(this);
        this.adapter = adapter;

        final RecyclerView rv = binding.list;
        rv.setAdapter(adapter);
        rv.setLayoutManager(createLayoutManager(adapter));

        // Assumes the hosting activity has a NavigationView with id nav_view. Its purchase entry
        // is visible only when isSupportPurchase() is true, and it is left untouched if the menu
        // has no such item.
        NavigationView navigationView = requireActivity().findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        MenuItem item = menu.findItem(R.id.action_purchase);
        if (item != null) {
            item.setVisible(isSupportPurchase());
        }
    }

    private void submitMenuItems(List menuItems) {
        adapter.submitList(menuItems);
    }

    private void observeMenuItems(MainViewModel viewModel) {
        viewModel.getItems().observe(getViewLifecycleOwner(), this::submitMenuItems);
    }

    /**
     * Uses its own AppSettings because it runs from onCreate before the settings field is
     * assigned. When consent is already recorded, analytics start at once and no dialog is shown.
     */
    private void showPrivacyDialog() {
        AppSettings settings = AppSettings.get(requireContext());
        if (!settings.isShowPrivacyTips()) {
            AnalyticsHelper.init(requireContext());
            return;
        }
        String content = getString(R.string.privacy_policy_content);
        String[] spans = new String[]{
                getString(R.string.privacy_policy),
                getString(R.string.user_policy)
        };

        View.OnClickListener[] listeners = new View.OnClickListener[]{
                this::onPrivacyClick,
                this::onUserPolicyClick,
        };

        // The dialog cannot be cancelled, so the user must either agree, which stores consent and
        // starts analytics, or disagree, which finishes the activity. The two linked spans open
        // the privacy and user policy pages.
        LinkDialogFragment.create(this)
                .title(R.string.privacy_policy)
                .message(content, spans, getResources().getColor(R.color.colorPrimary), listeners)
                .cancelable(false)
                .positiveButton(R.string.agree, (dialog, which) -> onPrivacyAgreeClick(settings, dialog, which))
                .negativeButton(R.string.disagree, this::onDisagreeClick).show();
    }

    private void onDisagreeClick(DialogInterface dialog, int which) {
        requireActivity().finish();
    }

    private void onPurchaseExitClick(DialogInterface dialog, int which) {
        requireActivity().finish();
    }

    private void onPrivacyClick(View view) {
        NavController navController = NavHostFragment.findNavController(this);
        NavDirections directions = AppNavDirections.actionWebview()
                .setUrl(getString(R.string.privacy_url))
                .setTitle(getString(R.string.privacy_policy));
        navController.navigate(directions);
    }

    private void onPrivacyAgreeClick(AppSettings settings, DialogInterface dialog, int which) {
        settings.setShowPrivacyTips(false);
        AnalyticsHelper.init(requireContext());
        dialog.dismiss();
    }

    private void onUserPolicyClick(View view) {
        NavController navController = NavHostFragment.findNavController(this);
        NavDirections directions = AppNavDirections.actionWebview()
                .setUrl(getString(R.string.user_policy_url))
                .setTitle(getString(R.string.user_policy));
        navController.navigate(directions);
    }

    /**
     * Clearing the flag keeps the purchase prompt from appearing on later back presses. The
     * activity then finishes, as it does with the exit button.
     */
    private void onPurchaseNeverClick(DialogInterface dialog, int which) {
        settings.setShowPurchaseTips(false);
        requireActivity().finish();
    }

    private void onPurchaseClick(DialogInterface dialog, int which) {
        NavController controller = NavHostFragment.findNavController(this);
        controller.navigate(R.id.action_purchase);
    }

    private void showPurchaseDialog() {
        ProgressDialogBuilder.create(this)
                .title(R.string.purchase)
                .message(R.string.unlock_buy_tips)
                .positiveButton(R.string.purchase, this::onPurchaseClick)
                .negativeButton(R.string.exit, this::onPurchaseExitClick)
                .neutralButton(R.string.never, this::onPurchaseNeverClick).show();
    }

    private void showRateDialog() {
        ProgressDialogBuilder.create(this)
                .title(R.string.rate)
                .message(R.string.rate_tips)
                .positiveButton(R.string.rate, this::onRateClick)
                .negativeButton(R.string.exit, this::onRateExitClick)
                .neutralButton(R.string.never, this::onRateNeverClick)
                .show();
    }

    private void onRateClick(DialogInterface dialog, int which) {
        Intent ratingIntent = MarketIntents.selfDetailsIntent(requireContext());
        startResolveActivity(ratingIntent, R.string.market_not_exists);
    }

    private void onRateExitClick(DialogInterface dialog, int which) {
        requireActivity().finish();
    }

    /**
     * Same as the purchase never button, but clears the rate tip flag instead.
     */
    private void onRateNeverClick(DialogInterface dialog, int which) {
        settings.setShowRateTips(false);
        requireActivity().finish();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // settings and exitChecker are assigned here, before onCreateView registers the back
        // callback that reads them.
        showPrivacyDialog();
        settings = AppSettings.get(requireContext());
        exitChecker = new DoubleBackExitChecker(requireContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        MainFragmentBinding binding = MainFragmentBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        // The adapter must exist before observeMenuItems runs, because that observer submits lists
        // straight to it.
        setupMenu(binding);
        observeMenuItems(viewModel);
        registerBackCallback();
        return binding.getRoot();
    }

    /**
     * Reached through the item layout binding, which MainMenuAdapter gives this fragment. The VPN
     * action id becomes an external intent instead of a navigation, and any other id is passed to
     * the NavController as an action.
     */
    public void onMainMenuItemClicked(final MainItemViewModel item) {
        int navId = item.getNavId();
        if (navId == R.id.action_main_to_vpn) {
            Intent vpnIntent = AppDetailsIntents.vpnIntent();
            startResolveActivity(vpnIntent);
        } else {
            NavController controller = NavHostFragment.findNavController(this);
            controller.navigate(navId);
        }
    }
}
