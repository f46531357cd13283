/*
 * Shows one tab of installed user apps, either the apps that can be moved to the SD card or the
 * apps already on it, and moves the chosen ones with a root shell. The list comes from
 * AppToSdViewModel, which gets the search text from the parent fragment's SearchViewModel and
 * whose list LiveData is pushed into AppListAdapter. Row and toolbar actions call the public
 * perform methods, which check storage state, confirm with a dialog, then run moveApps on the disk
 * IO thread. moveApps reinstalls each package in turn and posts every UI change back to the main
 * thread, and those posted steps share the progressDialog field.
 */
package com.cytera.txtoolbox.app.app2sd;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.google.android.material.snackbar.Snackbar;
import com.cytera.base.BaseApp;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.manager.Repository;
import com.cytera.txtoolbox.main.BaseFragment;

import app.util2.Logger;
import app.util2.PopupMenuBuilder;
import app.util2.ShellUtils;
import app.util2.ThreadUtils;

import app.dialog2.AlertDialogBuilder;
import app.dialog2.ProgressDialogBuilder;

import app.databinding.FragmentAppListBinding;

import java.util.List;

import search.SearchViewModel;

import app.settings.AppDetailsIntents;
import app.settings.MarketIntents;

import app.toolbox.AppNavDirections;

import app.di.AppComponent;
import app.di.AppSettings;
import app.di.LicenseChecker;

public class App2SDListFragment extends BaseFragment {
    /**
     * Bundle key for the list type. It is the enum's simple name, so newInstance and onCreateView
     * agree on it.
     */
    private static final String TAG = Type.class.getSimpleName();

    private FragmentAppListBinding binding;
    private AppListAdapter adapter;
    private AppToSdViewModel viewModel;
    private ProgressDialogBuilder progressDialog;
    /**
     * True on the MOVABLE tab, where confirmed moves go to the SD card. On the SDCARD tab they go
     * back to internal storage.
     */
    private boolean movable;

    /**
     * Builds a page for the given type. The type travels in the arguments bundle, so it survives
     * the fragment being recreated.
     */
    public static App2SDListFragment newInstance(Type appType) {
        App2SDListFragment fragment = new App2SDListFragment();
        Bundle args = new Bundle();
        args.putSerializable(TAG, appType);
        fragment.setArguments(args);
        return fragment;
    }

    public AppToSdViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            Type listType = (Type) getArguments().getSerializable(TAG);
            AppComponent component = AppComponent.getInstance(requireContext());
            // Both tabs read from the USER app-manager repository, so the list type passed to the
            // factory is what sets the two tabs apart.
            Repository repository = component.getAppManagerRepository(Repository.Type.USER);
            AppToSdViewModel.ViewModelFactory vmFactory = new AppToSdViewModel.ViewModelFactory(BaseApp.getInstance(), listType, repository);
            movable = listType.equals(Type.MOVABLE);
            // Scoped to this fragment, so each tab keeps its own view model and selection across
            // configuration changes.
            viewModel = new ViewModelProvider(this, vmFactory).get(AppToSdViewModel.class);
            // The SearchViewModel is scoped to the parent fragment, so both tabs share one query.
            // Each change is forwarded to this tab's view model while the view is alive.
            SearchViewModel searchViewModel = new ViewModelProvider(requireParentFragment()).get(SearchViewModel.class);
            searchViewModel.getQueryText().observe(getViewLifecycleOwner(), viewModel::setQueryText);
        }
        binding = FragmentAppListBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        // The adapter must exist before observeAppList, since each emitted list is submitted to
        // it.
        setupAdapter();
        observeAppList(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onLicenseCallback(LicenseChecker licenseChecker, boolean granted) {
        viewModel.onLicenseCallback(licenseChecker);
    }

    private void setupAdapter() {
        adapter = new AppListAdapter(this);
        binding.list.setAdapter(adapter);
    }

    /**
     * Moves every entry currently selected in the view model, a selection that performItemClicked
     * toggles one entry at a time.
     */
    public void performCenterAction() {
        performMoveAction(viewModel.getSelected());
    }

    public void performItemClicked(AppEntry entry) {
        viewModel.toggleSelect(entry);
    }

    /**
     * Shared entry point for single and batch moves.
     */
    public void performMoveAction(AppEntry... entry) {
        boolean isSDEmulated = viewModel.isSDEmulated();
        boolean isSDMounted = viewModel.isSDMounted();
        // An emulated SD card, or one that is not mounted, has nowhere to move apps to, so only an
        // explanation is shown. When both hold, the emulated message wins.
        if (isSDEmulated || !isSDMounted) {
            AlertDialogBuilder.create(this)
                    .title(R.string.app2sd)
                    .message(isSDEmulated ? R.string.app2sd_external_not_support : R.string.app2sd_external_not_ready)
                    .positiveButton(R.string.ok, null)
                    .show();
            return;
        }
        AppSettings settings = AppSettings.get(requireContext());
        boolean showTips = settings.isShowApp2SDContainWidgetsTips();
        // Stops at the first entry with widgets, since one such entry is enough to show the
        // warning.
        boolean containsWidgets = false;
        for (AppEntry e : entry) {
            if (e.containWidgets()) {
                containsWidgets = true;
                break;
            }
        }
        // The widget warning applies only on the MOVABLE tab, and only while the user has not
        // turned it off. Every other case gets the plain confirmation.
        if (containsWidgets && movable && showTips) {
            AlertDialogBuilder.create(this)
                    .title(R.string.app2sd)
                    .message(R.string.app2sd_contain_widgets_tips)
                    .positiveButton(R.string.ok, (dialog, which) -> onForceMoveConfirmed(entry, dialog, which))
                    .negativeButton(R.string.cancel, null)
                    .checkBoxInfo(R.string.not_prompts, false,
                            (buttonView, isChecked) -> onWidgetsTipsToggled(settings, buttonView, isChecked))
                    .show();
        } else {
            AlertDialogBuilder.create(this)
                    .title(R.string.app2sd)
                    .message(R.string.execute_confirm)
                    .positiveButton(R.string.ok, (dialog, which) -> onMoveConfirmed(entry, dialog, which))
                    .negativeButton(R.string.cancel, null)
                    .show();
        }

    }

    public void performRightAction() {
        // Without a license, and where purchase is offered, this opens the purchase screen.
        // Otherwise it opens this app's own store page, with a message if no store can handle the
        // intent.
        if (!isGranted() && isSupportPurchase()) {
            navigate(AppNavDirections.actionPurchase());
        } else {
            Intent intent = MarketIntents.selfDetailsIntent(requireContext());
            startResolveActivity(intent, R.string.market_not_exists);
        }
    }

    /**
     * The checked item is read from settings under this tab's type name, so each tab keeps its own
     * sort order. Picking an item hands its id to the view model.
     */
    public void performSortAction(View v) {
        String name = viewModel.getTypeName();
        int checkedId = AppSettings.get(requireContext()).getSortMenuId(name);
        PopupMenuBuilder.build(v)
                .menu(R.menu.fragment_app2sd_sort)
                .checkedId(checkedId)
                .listener(this::onSortItemSelected)
                .show();
    }

    public void showAppDetails(AppEntry appEntry) {
        String name = appEntry.getPackageName();
        Intent intent = AppDetailsIntents.appDetails(requireContext(), name);
        startResolveActivity(intent);
    }

    /**
     * Runs the whole move off the main thread, since moveApps waits for each shell command's
     * output.
     */
    private void moveAppsAsync(boolean toSdCard, AppEntry... entry) {
        ThreadUtils.runOnDiskIO(() -> moveApps(entry, toSdCard));
    }

    private void observeAppList(AppToSdViewModel viewModel) {
        viewModel.getList().observe(getViewLifecycleOwner(), this::submitAppList);
    }

    /**
     * Reveals the list only after data has been submitted to the adapter.
     */
    private void submitAppList(List<AppEntry> entries) {
        adapter.submitList(entries);
        binding.list.setListShown(true);
    }

    private boolean onSortItemSelected(MenuItem item) {
        return viewModel.setMnuId(item.getItemId());
    }

    /**
     * The direction follows the tab: true (to the SD card) on the MOVABLE tab, false (to internal
     * storage) on the SDCARD tab.
     */
    private void onMoveConfirmed(AppEntry[] entries, DialogInterface dialog, int which) {
        moveAppsAsync(movable, entries);
    }

    /**
     * Stores the inverse of the checkbox, so a checked box means the widget warning is not shown
     * again.
     */
    private static void onWidgetsTipsToggled(AppSettings settings, CompoundButton buttonView, boolean isChecked) {
        settings.setShowApp2SDContainWidgetsTips(!isChecked);
    }

    /**
     * Reached only from the widget warning, which only the MOVABLE tab shows, so this path always
     * moves to the SD card.
     */
    private void onForceMoveConfirmed(AppEntry[] entries, DialogInterface dialog, int which) {
        moveAppsAsync(true, entries);
    }

    private void showRootTipsDialog() {
        AlertDialogBuilder.create(this)
                .title(R.string.app2sd)
                .message(R.string.app2sd_batch_root_tips)
                .positiveButton(R.string.ok, null)
                .show();

    }

    /**
     * Not cancelable, since the move keeps running on the IO thread either way. The builder is
     * kept so later posted steps can update and dismiss it.
     */
    private void showProgressDialog() {
        progressDialog = ProgressDialogBuilder.create(this)
                .title(R.string.app2sd)
                .message(R.string.executing)
                .cancelable(false)
                .show();
    }

    /**
     * Relies on the showProgressDialog step having been posted first, so that progressDialog is
     * set.
     */
    private void updateProgressMessage(AppEntry entry) {
        String msg = getString(R.string.app2sd_moving, entry.getLabel());
        progressDialog.updateMessage(msg);
    }

    private void dismissProgressOnFailure() {
        progressDialog.dismiss();
    }

    private void dismissProgressOnSuccess() {
        progressDialog.dismiss();
    }

    /**
     * Posts a step to the UI thread. A step that arrives after the fragment has left its activity
     * is dropped, and the move goes on.
     */
    private void runOnUiThread(Runnable step) {
        ThreadUtils.mainExecutor().execute(() -> {
            if (getActivity() != null)
                step.run();
        });
    }

    /**
     * Runs on the disk IO thread and reaches the UI only through runOnUiThread. Entries are
     * reinstalled one by one, and the loop stops at the first failure, so later entries stay
     * unmoved while earlier moves remain done.
     */
    private void moveApps(AppEntry[] entries, boolean toSdCard) {
        runOnUiThread(this::showProgressDialog);
        // For a batch of more than one app, a failure is checked against root access, so a missing
        // grant can be reported once instead of per app.
        boolean rootTips = entries.length > 1;
        for (AppEntry entry : entries) {
            runOnUiThread(() -> updateProgressMessage(entry));
            // reinstall the package: "-s" targets external storage, "-f" internal storage
            String format = "pm install -r %s %s";
            // For example, moving to the SD card an entry whose code file is /data/app/x.apk gives
            // pm install -r -s /data/app/x.apk.
            format = String.format(format, toSdCard ? "-s" : "-f", entry.getCodeFile());
            List<String> messages = ShellUtils.execSU(format);
            boolean success = false;
            // A null result counts as failure. Otherwise success needs an output line exactly
            // equal to Success.
            if (messages != null) {
                success = messages.contains("Success");
            }
            Logger.d(TAG, String.format("moving %s,success:%s", entry.getLabel(), success));
            if (!success) {
                runOnUiThread(this::dismissProgressOnFailure);
                // For a batch without root, the root tip replaces the failure dialog. A single
                // app, or a batch with root, gets a dialog naming the entry that failed.
                if (rootTips && !ShellUtils.isRootGranted()) {
                    runOnUiThread(this::showRootTipsDialog);
                } else {
                    runOnUiThread(() -> showMoveFailedDialog(entry));
                }
                return;
            }
        }
        runOnUiThread(this::dismissProgressOnSuccess);
        // The view is checked again because it may be gone when this runs even while the activity
        // remains, and requireView throws in that case.
        runOnUiThread(() -> {
            if (getView() != null) {
                Snackbar.make(requireView(), R.string.execute_successfully, Snackbar.LENGTH_LONG).show();
            }
        });

    }

    private void onDetailsClicked(AppEntry entry, DialogInterface dialog, int which) {
        showAppDetails(entry);
    }

    /**
     * OK opens the failed app's details screen, and Cancel only closes the dialog.
     */
    private void showMoveFailedDialog(AppEntry entry) {
        AlertDialogBuilder.create(this)
                .title(R.string.app2sd)
                .message(getString(R.string.app2sd_move_fail, entry.getLabel()))
                .positiveButton(R.string.ok, (dialog, which) -> onDetailsClicked(entry, dialog, which))
                .negativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Declaration order matters: the pager maps position 0 to MOVABLE and 1 to SDCARD, and the tab
     * titles are read in the same order.
     */
    public enum Type {
        MOVABLE, SDCARD
    }
}
