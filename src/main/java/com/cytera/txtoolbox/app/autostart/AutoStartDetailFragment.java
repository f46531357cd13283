/*
 * Shows the autostart components of one app given in the navigation arguments: a header row with
 * the app's icon and label, followed by the list from AutostartDetailViewModel. Toggling an item
 * starts AppIntentService with a ResultReceiver, and the service's results drive an indefinite
 * snackbar while RUNNING, a message snackbar and dismissal on FINISHED, and a dialog on ERROR.
 * onViewCreated builds the adapter before it starts observing, because updateList writes into
 * listAdapter.
 */
package com.cytera.txtoolbox.app.autostart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.google.android.material.snackbar.Snackbar;
import com.cytera.base.BaseApp;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.AppIntentService;
import com.cytera.txtoolbox.app.BaseIntentService;

import app.databinding.AutostartDetailBinding;
import app.databinding.AutostartDetailItemBinding;
import app.common.AppEntryListener;
import app.ui.PermissionFragment;

import app.dialog2.ProgressDialogBuilder;

import java.util.List;

public class AutoStartDetailFragment extends PermissionFragment {
    private AutostartDetailBinding binding;
    private final AppEntryListener<AutoStartItem> toggleListener = this::onToggle;
    Snackbar snackbar;
    /**
     * The Handler is bound to the looper of the thread that constructs the fragment, so results
     * are delivered on that thread.
     */
    private final ResultReceiver resultReceiver = new ResultReceiver(new Handler(Looper.myLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            final BaseIntentService.ServiceResult result = BaseIntentService.parseResult(resultCode, resultData);
            // ERROR shows a dialog, FINISHED ends the run, RUNNING marks it as running.
            switch (result.getResultCode()) {
                case BaseIntentService.ERROR:
                    ProgressDialogBuilder.create(AutoStartDetailFragment.this)
                            .title(R.string.autostart)
                            .message(result.getMessage())
                            .positiveButton(R.string.ok, null)
                            .show();
                    break;

                case BaseIntentService.FINISHED:
                    // A result can arrive while the fragment has no view; in that case the message
                    // snackbar is skipped.
                    if (result.hasMessage() && getView() != null) {
                        Snackbar.make(requireView(), result.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    // Ending the run dismisses the indefinite "executing" bar shown for RUNNING.
                    if (snackbar != null) {
                        snackbar.dismiss();
                        snackbar = null;
                    }
                    break;

                case BaseIntentService.RUNNING:
                    // The null check keeps repeated RUNNING results from stacking several bars on
                    // top of each other.
                    if (snackbar == null && getView() != null) {
                        snackbar = Snackbar.make(requireView(), R.string.executing, Snackbar.LENGTH_INDEFINITE);
                        snackbar.show();
                    }
                    break;
            }
        }
    };
    private AutoStartAdapter listAdapter;

    /**
     * The header shows the app itself rather than a component, so its toggle is hidden.
     */
    private View createHeaderView(AppEntry entry) {
        final AutostartDetailItemBinding binding = AutostartDetailItemBinding.inflate(getLayoutInflater());
        // Reads the icon's current value once; the header does not pick up later changes.
        binding.icon.setImageDrawable(entry.getIcon(requireContext()).getValue());
        binding.toggle.setVisibility(View.GONE);
        binding.title.setText(entry.getLabel());
        return binding.getRoot();
    }

    private void setupList(AutostartDetailBinding binding, AppEntry entry) {
        listAdapter = new AutoStartAdapter(
                R.layout.fragment_autostart_detail_item,
                android.R.layout.simple_list_item_1);
        listAdapter.setToggleClickListener(toggleListener);
        listAdapter.addHeaderView(createHeaderView(entry));

        binding.list.setAdapter(listAdapter);
    }

    private void onToggle(AutoStartItem event) {
        // The outcome of the toggle comes back through resultReceiver.
        AppIntentService.startToggleState(requireContext(), resultReceiver, event.getComponentState());
    }

    private void updateList(List list) {
        listAdapter.setList(list);
    }

    private void observeList(AutostartDetailViewModel viewModel) {
        viewModel
                .getList(requireContext())
                .observe(getViewLifecycleOwner(), this::updateList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AutostartDetailBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, Bundle savedInstanceState) {
        final AutoStartDetailFragmentArgs args = AutoStartDetailFragmentArgs.fromBundle(getArguments());
        final AutostartDetailViewModel.AutostartDetailViewModelFactory viewModelFactory =
                new AutostartDetailViewModel.AutostartDetailViewModelFactory(
                        BaseApp.getInstance(),
                        args.getAppEntry());
        final AutostartDetailViewModel viewModel =
                new ViewModelProvider(this, viewModelFactory)
                        .get(AutostartDetailViewModel.class);

        binding.setViewModel(viewModel);

        // The adapter must exist before observeList, since the first emission calls updateList on
        // listAdapter.
        setupList(binding, args.getAppEntry());
        observeList(viewModel);
    }
}
