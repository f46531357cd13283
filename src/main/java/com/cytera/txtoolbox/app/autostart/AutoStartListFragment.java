/*
 * Shows one page of auto-start entries, either enabled or disabled, inside a parent fragment. It
 * builds a page-specific view model from a repository chosen by page type and links it to the
 * parent's shared view model. The page feeds the filtered, sorted list to the adapter. Row clicks
 * toggle selection, open details or change an entry's state. The sort, execute and purchase
 * handlers are handed to the view model. State changes run through AppIntentService, whose results
 * come back through resultReceiver as a progress snackbar, a message snackbar or a dialog.
 */
package com.cytera.txtoolbox.app.autostart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.google.android.material.snackbar.Snackbar;
import com.cytera.base.BaseApp;
import com.cytera.base.app.ComponentState;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.AppIntentService;
import com.cytera.txtoolbox.app.BaseIntentService;
import com.cytera.txtoolbox.app.manager.Repository;
import com.cytera.txtoolbox.main.BaseFragment;

import app.dialog2.AlertDialogBuilder;
import app.dialog2.ProgressDialogBuilder;
import app.databinding.AutostartListBinding;
import app.di.AppComponent;
import app.di.AppSettings;
import app.di.LicenseChecker;
import app.common.AppEntryListener;
import app.settings.MarketIntents;
import app.toolbox.AppNavDirections;
import app.util2.PopupMenuBuilder;

import java.util.List;

public class AutoStartListFragment extends BaseFragment {

    public enum Type {
        ENABLED,
        DISABLED
    }

    private AutostartListBinding binding;
    private AutoStartViewModel viewModel;
    private AppSettings sortSettings;
    private AutoStartListAdapter adapter;
    private Type type;
    /**
     * Holds the indefinite progress snackbar while a state change runs. It is reset to null when
     * FINISHED arrives, so the next RUNNING can show it again.
     */
    Snackbar snackbar;

    /**
     * Results are delivered on the looper of the thread that creates the fragment, normally the
     * main thread, so the callbacks can touch views.
     */
    private final ResultReceiver resultReceiver = new ResultReceiver(new Handler(Looper.myLooper())) {

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            final BaseIntentService.ServiceResult serviceResult = BaseIntentService.parseResult(resultCode, resultData);
            switch (serviceResult.getResultCode()) {
                // execution started: show a persistent progress snackbar
                case BaseIntentService.RUNNING:
                    // The check keeps repeated RUNNING results from stacking snackbars and skips
                    // showing one when the fragment has no view.
                    if (snackbar == null && getView() != null) {
                        snackbar = Snackbar.make(requireView(), R.string.executing, Snackbar.LENGTH_INDEFINITE);
                        snackbar.show();
                    }

                    break;
                // execution finished
                case BaseIntentService.FINISHED:
                    // The result message is shown only while the view exists. The progress
                    // snackbar is dismissed either way.
                    if (serviceResult.hasMessage() && getView() != null) {
                        Snackbar.make(AutoStartListFragment.this.requireView(), serviceResult.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                    if (snackbar != null) {
                        snackbar.dismiss();
                        snackbar = null;
                    }
                    break;
                // execution reported a message to show in a dialog
                case BaseIntentService.ERROR:
                    ProgressDialogBuilder.create(AutoStartListFragment.this)
                            .title(R.string.autostart)
                            .message(serviceResult.getMessage())
                            .positiveButton(R.string.ok, null)
                            .show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Keeping each handler in a field means the same instance is passed every time the adapter or
     * view model is set up.
     */
    private final AppEntryListener<AppEntry> toggleListener = this::onToggleClick;
    private final AppEntryListener<AppEntry> detailListener = this::onDetailClick;
    private final AppEntryListener<AppEntry> clickListener = this::onItemCheck;
    private final View.OnClickListener rightListener = this::onPurchaseClick;
    private final View.OnClickListener centerListener = this::onExecuteClick;
    private final View.OnClickListener sortListener = this::onSortClick;

    public AutoStartListFragment() {
    }

    /**
     * The type is stored under the enum's simple name, the same key onCreateView reads it back
     * from.
     */
    public static AutoStartListFragment newInstance(@NonNull final Type type) {
        final AutoStartListFragment fragment = new AutoStartListFragment();
        final Bundle arguments = new Bundle();
        arguments.putSerializable(Type.class.getSimpleName(), type);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void bindViewModel(AutoStartViewModel viewModel) {

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed even
        // though the view model lives on.
        viewModel.getList().observe(getViewLifecycleOwner(), this::showList);

        // The page view model only stores these handlers and exposes them through its getters.
        viewModel.setSortListener(sortListener);
        viewModel.setCenterListener(centerListener);
        viewModel.setRightListener(rightListener);

    }

    private void setupAdapter(@NonNull final AutostartListBinding binding) {

        final EmptyRecyclerView recyclerView = binding.list;

        adapter = new AutoStartListAdapter(this);
        // A plain click toggles selection, the detail listener opens the detail screen, and the
        // toggle listener changes the entry's state right away.
        adapter.setClickListener(clickListener);
        adapter.setDetailListener(detailListener);
        adapter.setToggleClickListener(toggleListener);

        recyclerView.setAdapter(adapter);
    }

    private void onToggleClick(final AppEntry entry) {
        // The flag is true on the DISABLED page, which matches the "enable" action text the view
        // model builds for that page. All receivers of the entry are sent in one call.
        AppIntentService.startChangeState(requireContext(), type == Type.DISABLED, resultReceiver, entry.getReceivers().toArray(new ComponentState[0]));
    }

    private void onDetailClick(final AppEntry item) {
        navigate(AutoStartDirections.actionAutostartToDetail(item));
    }

    private void onItemCheck(final AppEntry entry) {
        // The entry's own flag is flipped first, then the repository selection is updated to
        // match, which drives the action text and the enabled state.
        final boolean checked = !entry.isChecked();
        entry.setChecked(checked);
        viewModel.select(entry, checked);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sortSettings = AppSettings.get(requireContext());
        // Scoping to the parent fragment lets every page share one parent view model.
        final AutostartViewModel parentViewModel = new ViewModelProvider(requireParentFragment()).get(AutostartViewModel.class);
        // type and viewModel are set only when arguments exist. newInstance always supplies them.
        if (getArguments() != null) {
            type = (Type) getArguments().getSerializable(Type.class.getSimpleName());
            final AppComponent appComponent = AppComponent.getInstance(requireContext());
            final Repository repository = appComponent.getAppManagerRepository(type == Type.ENABLED ? Repository.Type.AUTOSTART_ENABLED : Repository.Type.AUTOSTART_DISABLED);
            final AutoStartViewModel.AutoStartViewModelFactory factory = new AutoStartViewModel.AutoStartViewModelFactory(BaseApp.getInstance(), type, repository);
            // The provider is scoped to this fragment, so the factory runs only when no view model
            // exists yet. A recreated view reuses the existing view model.
            viewModel = new ViewModelProvider(this, factory).get(AutoStartViewModel.class);
            // setMainViewModel first drops any earlier parent observers, so relinking on each view
            // creation does not register them twice.
            viewModel.setMainViewModel(parentViewModel);
        }
        binding = AutostartListBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The layout binds to the parent view model, not the page one.
        binding.setViewModel(parentViewModel);

        setupAdapter(binding);
        bindViewModel(viewModel);

        return binding.getRoot();
    }

    private void showList(List<AppEntry> list) {
        adapter.submitList(list);
        binding.list.setListShown(true);
    }

    private void onSortClick(@NonNull final View anchor) {
        PopupMenuBuilder.build(anchor)
                .menu(R.menu.fragment_autostart_sort)
                .checkedId(sortSettings.getSortMenuId(type.name()))
                .listener(this::onSortMenuItemClick)
                .show();
    }

    private boolean onSortMenuItemClick(@NonNull final MenuItem item) {
        // The view model turns the menu id into a new comparator. Returning true marks the click
        // as handled.
        viewModel.setMnuId(item.getItemId());
        return true;
    }

    private void onExecuteClick(@NonNull final View anchor) {
        // The selected receivers are captured before the dialog opens, so the confirm button acts
        // on the selection as it was when execute was pressed.
        final List<ComponentState> receivers = viewModel.getSelectedReceivers();
        AlertDialogBuilder.create(this)
                .title(R.string.autostart)
                .message(R.string.execute_confirm)
                .positiveButton(R.string.ok, (dialog, which) -> {
                    AppIntentService.startChangeState(requireContext(), type == Type.DISABLED, resultReceiver, receivers.toArray(new ComponentState[0]));
                })
                .negativeButton(R.string.cancel, null)
                .show();

    }

    private void onPurchaseClick(@NonNull final View anchor) {
        // A granted license, or no purchase support, opens this app's store page. Otherwise the
        // user goes to the purchase screen.
        if (isGranted() || !isSupportPurchase()) {
            startResolveActivity(MarketIntents.selfDetailsIntent(requireContext()), R.string.market_not_exists);
        } else {
            navigate(AppNavDirections.actionPurchase());
        }
    }

    @Override
    public void onLicenseCallback(LicenseChecker licenseChecker, boolean success) {
        // The license checker goes to the view model, which maps it to the right action icon.
        viewModel.onLicenseCallback(licenseChecker);
    }

}
