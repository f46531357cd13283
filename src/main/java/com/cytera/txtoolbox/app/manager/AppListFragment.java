/*
 * Hosts one tab of the app manager: a list of app entries for a single Repository.Type, with
 * per-row actions (select, launch, remove, open detail) and bottom-bar actions (sort, center,
 * right). onCreateView builds a type-specific AppManagerAction from the fragment arguments, gets a
 * per-tab AppManagerViewModel made by a factory around that action, and links it to the
 * ManagerViewModel owned by the parent fragment. The list and its empty/shown state flow from the
 * view model into the adapter through observers. Uninstall and delete work is handed to AppDialogs
 * together with a ResultReceiver, which reports the outcome back here as a dialog or snackbar.
 */
package com.cytera.txtoolbox.app.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.google.android.material.snackbar.Snackbar;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.BaseIntentService;
import com.cytera.txtoolbox.main.BaseFragment;

import app.util2.PopupMenuBuilder;

import app.dialog2.AlertDialogBuilder;
import app.dialog2.ProgressDialogBuilder;

import app.toolbox.AppNavDirections;

import appdialogs.AppDialogs;

import permission.Permissions;

import app.databinding.AppManagerListBinding;

import app.settings.MarketIntents;

import app.common.AppEntryListener;

import app.di.AppComponent;
import app.di.AppSettings;
import app.di.LicenseChecker;
import app.di.ViewModelFactories;

import java.util.List;

public class AppListFragment extends BaseFragment {
    /**
     * Created in setupAdapter. It is also the target of the listShown observer, so it must exist
     * before bindViewModel runs.
     */
    @Nullable
    private EmptyRecyclerView listView;
    @Nullable
    private AppListAdapter adapter;
    @Nullable
    private AppManagerViewModel listViewModel;
    /**
     * Assigned in onCreateView only when arguments exist. newInstance always supplies them, and
     * every type check in this class reads from this field.
     */
    @Nullable
    private AppManagerAction repository;
    /**
     * The handler is bound to the looper of the thread building the fragment, so results arrive on
     * that thread; a result that lands after the view is destroyed is not shown.
     */
    private final ResultReceiver deleteResultReceiver = new ResultReceiver(new Handler(Looper.myLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // The code and bundle are turned into a ServiceResult so the message can be read
            // without knowing the bundle layout.
            final BaseIntentService.ServiceResult result = BaseIntentService.parseResult(resultCode, resultData);
            final View view = getView();
            if (view != null) {
                Snackbar.make(view, result.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        }
    };
    /**
     * ERROR opens a dialog with the message and FINISHED shows a snackbar only when there is
     * a message; every other code is ignored.
     */
    private final ResultReceiver uninstallResultReceiver = new ResultReceiver(new Handler(Looper.myLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            final BaseIntentService.ServiceResult result = BaseIntentService.parseResult(resultCode, resultData);
            switch (result.getResultCode()) {
                case BaseIntentService.ERROR:
                    ProgressDialogBuilder.create(AppListFragment.this)
                            .title(R.string.app_uninstall)
                            .message(result.getMessage())
                            .positiveButton(R.string.ok, null)
                            .show();
                    break;
                case BaseIntentService.FINISHED:
                    if (result.hasMessage() && getView() != null) {
                        Snackbar.make(getView(), result.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
            }
        }
    };

    /**
     * && binds tighter than ||, so any TRASH entry can be selected. Otherwise the entry must have
     * selfExclude set, the tab must be USER, and checkActiveAdmins must pass. Because of
     * short-circuiting, checkActiveAdmins is called only when the first two conditions hold.
     */
    private boolean canSelect(@NonNull final AppEntry entry) {
        return repository.getType().equals(Repository.Type.TRASH) ||
                entry.selfExclude && repository.getType().equals(Repository.Type.USER) &&
                        AppDialogs.checkActiveAdmins(this, entry);
    }

    /**
     * Entries outside the trash can always be launched. In the trash, only an entry that is still
     * installed can be launched; onPlayClick offers a restore for the rest.
     */
    private boolean canLaunch(@NonNull final AppEntry entry) {
        return !repository.getType().equals(Repository.Type.TRASH) || entry.isInstalled();
    }

    /**
     * USER maps to UserRepositoryAdapter and SYSTEM to SystemAppAction. Every other type, TRASH
     * included, falls to the default and gets TrashTab. All three wrap the repository that
     * AppComponent returns for the same type.
     */
    private AppManagerAction createRepositoryAdapter(@NonNull final Repository.Type type) {
        final Repository r = AppComponent.getInstance(requireContext()).getAppManagerRepository(type);
        final AppManagerAction action;
        switch (type) {
            case USER:
                action = new UserRepositoryAdapter(r);
                break;
            case SYSTEM:
                action = new SystemAppAction(r);
                break;
            default:
                action = new TrashTab(r);
                break;
        }
        return action;
    }

    @NonNull
    public static AppListFragment newInstance(@NonNull final Repository.Type type) {
        final Bundle args = new Bundle();
        // The key is the enum's simple class name, and onCreateView reads the type back with that
        // same key.
        args.putSerializable(Repository.Type.class.getSimpleName(), type);
        final AppListFragment fragment = new AppListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupAdapter(@NonNull final AppManagerListBinding binding) {
        // The adapter is bound to the view lifecycle, not the fragment lifecycle, because the
        // fragment can outlive its view.
        adapter = new AppListAdapter(getViewLifecycleOwner());
        adapter.setClickListener(selectListener);
        adapter.setPlayListener(playListener);
        adapter.setRemoveListener(removeListener);
        adapter.setDetailListener(detailListener);
        listView = binding.list;
        listView.setAdapter(adapter);
    }

    private void openDetail(@NonNull final AppEntry entry) {
        navigate(AppManagerDirections.actionAppToDetail(entry));
    }

    private final AppEntryListener<AppEntry> detailListener = this::openDetail;

    /**
     * In the trash, removal means deleting the stored files, reported through
     * deleteResultReceiver. In other tabs it means uninstalling, reported through
     * uninstallResultReceiver.
     */
    private void confirmRemove(@NonNull final AppEntry entry) {
        if (repository.getType().equals(Repository.Type.TRASH)) {
            AppDialogs.showDeleteDialog(this, deleteResultReceiver, entry);
        } else {
            AppDialogs.showUninstallDialog(this, uninstallResultReceiver, entry);
        }
    }

    private final AppEntryListener<AppEntry> removeListener = this::confirmRemove;

    @MainThread
    private void onCenterClick(@NonNull final View view) {
        // The selection comes from the view model, which toggleSelection keeps in step with each
        // entry's checked flag.
        final AppEntry[] entries = listViewModel.getSelected();
        switch (repository.getType()) {
            case USER:
                AppDialogs.showUninstallDialog(this, uninstallResultReceiver, entries);
                break;
            case SYSTEM:
                // For system apps the center action opens only an informational caution dialog;
                // nothing is changed. Types with no case here do nothing.
                ProgressDialogBuilder.create(this)
                        .title(R.string.app_freeze_caution)
                        .message(R.string.app_freeze_caution_tips)
                        .positiveButton(R.string.ok, null)
                        .show();
                break;
            case TRASH:
                confirmRestore(entries);
                break;
        }
    }

    @MainThread
    private void onRightClick(@NonNull final View view) {
        // Order matters here. The trash always deletes its selection. In other tabs, the purchase
        // screen is shown only when the license is not granted and purchases are supported;
        // otherwise this app's store page is opened, with market_not_exists passed along for when
        // no activity resolves.
        if (repository.getType().equals(Repository.Type.TRASH)) {
            AppDialogs.showDeleteDialog(this, deleteResultReceiver, listViewModel.getSelected());
        } else if (!isGranted() && isSupportPurchase()) {
            navigate(AppNavDirections.actionPurchase());
        } else {
            startResolveActivity(MarketIntents.selfDetailsIntent(requireContext()), R.string.market_not_exists);
        }
    }

    private void toggleSelection(@NonNull final AppEntry entry) {
        if (canSelect(entry)) {
            // The flag is flipped on the entry itself and then reported to the view model. For
            // example, an unchecked entry becomes checked and select(entry, true) is called.
            final boolean selected = !entry.isChecked();
            entry.setChecked(selected);
            listViewModel.select(entry, selected);
        }
    }

    private final AppEntryListener<AppEntry> selectListener = this::toggleSelection;

    private void onPlayClick(@NonNull final AppEntry entry) {
        if (canLaunch(entry)) {
            startResolveActivity(entry.getLaunchIntent(requireContext()));
        } else {
            confirmRestore(entry);
        }
    }

    private final AppEntryListener<AppEntry> playListener = this::onPlayClick;

    private void onStoragePermissionGranted(@NonNull final List<String> perms) {
        listViewModel.ensureNeedsStoragePermissions();
    }

    private void requestStoragePermission(@NonNull final View v) {
        // Request code 1000 must match the check in onActivityResult, so both paths re-evaluate
        // whether storage permission is still needed.
        requestPermissions(1000,true, this::onStoragePermissionGranted, Permissions.Permission.STORAGE);
    }

    private final View.OnClickListener storagePermissionListener = this::requestStoragePermission;

    private boolean onSortSelected(@NonNull final MenuItem item) {
        // The repository action maps the chosen menu item id to a comparator. Setting that
        // comparator on the view model re-sorts the list.
        listViewModel.setComparator(repository.getToggleSortComparator(requireContext(), item.getItemId()));
        return true;
    }

    private void showSortMenu(@NonNull final View v) {
        PopupMenuBuilder.build(v)
                .menu(repository.getSortMenu())
                .checkedId(repository.getSortMenuCheckedId(requireContext()))
                .listener(this::onSortSelected)
                .show();
    }

    private final View.OnClickListener sortClickListener = this::showSortMenu;

    private final View.OnClickListener centerClickListener = this::onCenterClick;

    private final View.OnClickListener rightClickListener = this::onRightClick;

    /**
     * The checkbox writes the setting as soon as it changes, so the choice is saved even if the
     * dialog is then cancelled.
     */
    private static void setRestoreDeleteTrash(@NonNull final AppSettings settings, @NonNull final CompoundButton button, final boolean checked) {
        settings.setAppRestoreDelTrash(checked);
    }

    private void restoreEntries(@NonNull final AppEntry[] entries, @NonNull final DialogInterface dialog, final int which) {
        listViewModel.restore(entries);
    }

    /**
     * Accepts one entry from the play button or the whole selection from the center button. The
     * count fills the message; for example, three selected entries format the confirm string with
     * 3.
     */
    private void confirmRestore(@NonNull final AppEntry... entries) {
        final AppSettings settings = AppSettings.get(requireContext());
        AlertDialogBuilder.create(this)
                .title(R.string.app_restore)
                .message(getString(R.string.app_restore_confirm, entries.length))
                .checkBoxInfo(R.string.app_restore_delete_files, settings.isAppRestoreDelTrash(), (v, c) -> setRestoreDeleteTrash(settings, v, c))
                .positiveButton(R.string.ok, (d, w) -> restoreEntries(entries, d, w))
                .negativeButton(R.string.cancel, null)
                .show();
    }

    private void submitEntries(@Nullable final List<AppEntry> items) {
        adapter.submitList(items);
    }

    private void setListShown(@NonNull final Boolean shown) {
        listView.setListShown(shown);
    }

    private void bindViewModel(@NonNull final AppManagerViewModel viewModel) {
        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, so the adapter and list view are never updated after teardown.
        viewModel.getList().observe(getViewLifecycleOwner(), this::submitEntries);
        viewModel.getListShown().observe(getViewLifecycleOwner(), this::setListShown);
        // The click handlers are stored in the view model, where the shared bottom bar reads them
        // for the visible tab.
        viewModel.setSortListener(sortClickListener);
        viewModel.setCenterListener(centerClickListener);
        viewModel.setRightListener(rightClickListener);
        viewModel.setStoragePermissionListener(storagePermissionListener);
    }

    @MainThread
    @Override
    public void onLicenseCallback(@NonNull LicenseChecker checker, boolean allow) {
        listViewModel.onLicenseCallback(checker);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the permission flow started with code 1000 re-checks storage access, as
        // the grant callback does.
        if (requestCode == 1000) {
            listViewModel.ensureNeedsStoragePermissions();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to the parent fragment, so all tabs share the ManagerViewModel instance that
        // AppManagerFragment creates for itself. This works because its pager builds these tabs as
        // child fragments.
        final ManagerViewModel manager = new ViewModelProvider(requireParentFragment()).get(ManagerViewModel.class);

        if (getArguments() != null) {
            repository = createRepositoryAdapter((Repository.Type) getArguments().getSerializable(Repository.Type.class.getSimpleName()));
            final AppManagerViewModel.AppManagerViewModelFactory factory = ViewModelFactories.provideAppListViewModelFactory(repository);
            // The owner is this fragment, so each tab keeps its own AppManagerViewModel across
            // configuration changes, built from the repository action by the factory.
            listViewModel = new ViewModelProvider(this, factory).get(AppManagerViewModel.class);
            listViewModel.setManagerViewModel(manager);
        }

        final AppManagerListBinding binding = AppManagerListBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(listViewModel);
        setupAdapter(binding);
        bindViewModel(listViewModel);
        return binding.getRoot();
    }
}
