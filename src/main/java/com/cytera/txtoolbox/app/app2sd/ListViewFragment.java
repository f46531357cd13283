/*
 * Shows one paged list for the Type passed in the fragment arguments, backed by a ListViewModel
 * that a factory builds from the application, that Type and the USER app-manager repository.
 * onCreateView builds the view model and binds it to the inflated layout. onViewCreated then sets
 * up the EmptyRecyclerView and its adapter, and observes the view model's LiveData streams. Each
 * stream becomes a list update, a navigation step, an activity start, a snackbar, an alert or a
 * progress dialog. The search text comes from a QueryViewModel owned by the parent fragment and is
 * pushed into this view model, so fragments under the same parent share one query.
 */
package com.cytera.txtoolbox.app.app2sd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import base.BaseListFragment;

import com.google.android.material.snackbar.Snackbar;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.MainApp;
import com.cytera.txtoolbox.app.manager.Repository;

import core.AppRepositoryProvider;
import core.LicenseResult;

import databinding.FragmentListViewBinding;

import app.dialog2.AlertDialogBuilder;
import app.dialog2.ProgressDialogBuilder;

import java.util.List;

import query.QueryViewModel;

import uistate.DialogUiState;

public class ListViewFragment extends BaseListFragment {


    /**
     * Page kinds; the app2sd MainFragment pager creates pages with values()[position], so the
     * order of these constants sets the tab order (0 is MOVABLE, 1 is SDCARD).
     */
    public enum Type {MOVABLE, SDCARD}

    private FragmentListViewBinding binding;
    private ListViewModel viewModel;
    /**
     * Holds the progress dialog currently shown, so a later non-running state can dismiss it; null
     * while none is shown.
     */
    private ProgressDialogBuilder progressDialog = null;
    /**
     * Holds the alert currently shown, so showDialog can dismiss it before a new one replaces it.
     */
    private AlertDialogBuilder dialog = null;

    /**
     * Static helper, so the observer lambda captures the adapter and view rather than building
     * state of its own.
     */
    private static void submitAndShow(ListAdapter adapter, EmptyRecyclerView recyclerView,
                                      List dataList) {
        adapter.submitList(dataList);
        // Reveals the list only after data has arrived; until then the progress view set in
        // onViewCreated stays visible, and an empty list shows the empty view instead.
        recyclerView.setListShown(true);
    }

    private void navigate(NavDirections directions) {
        NavHostFragment.findNavController(this).navigate(directions);
    }

    private void showSnackBar(DialogUiState uiState) {
        Snackbar.make(requireView(), getString(uiState.msgRes(), uiState.msgArgs()),
                Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Only one alert is tracked: any earlier one is dismissed first, so repeated dialog states
     * replace the dialog rather than stacking copies.
     */
    private void showDialog(DialogUiState uiState) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = AlertDialogBuilder.create(this)
                .title(uiState.title())
                .message(getString(uiState.msgRes(), uiState.msgArgs()))
                .checkBoxInfo(uiState.checkText(), uiState.isChecked(), uiState.checkedChangeListener())
                .positiveButton(uiState.positiveText(), uiState.positiveListener())
                .negativeButton(uiState.negativeText(), uiState.negativeListener())
                .neutralButton(uiState.neutralText(), uiState.neutralListener())
                .show();
    }


    /**
     * One state type drives both showing and hiding: a running state builds and shows a new
     * dialog, and a non-running state dismisses the stored one if there is one.
     */
    private void showProgressDialog(DialogUiState uiState) {
        if (uiState.isRunning()) {
            // The dialog is not cancelable, so the user can leave it only with the negative
            // button, or it closes when the view model posts a non-running state.
            progressDialog = ProgressDialogBuilder.create(this)
                    .title(uiState.title())
                    .message(getString(uiState.msgRes(), uiState.msgArgs()))
                    .negativeButton(uiState.negativeText(),
                            uiState.negativeListener()).cancelable(false)
                    .show();

        } else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Stores the Type under the "type" key, which onCreateView reads back to pick the view model's
     * data.
     */
    public static ListViewFragment newInstance(Type type) {
        ListViewFragment fragment = new ListViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public ListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is built only when arguments exist. ViewModelProvider scoped to this
        // fragment returns the same instance when the view is recreated, so list state survives
        // configuration changes.
        if (getArguments() != null) {
            Type type = (Type) getArguments().getSerializable("type");
            Repository appManagerRepository = AppRepositoryProvider.getInstance(requireContext()).getAppManagerRepository(Repository.Type.USER);
            ListViewModel.ListViewModelFactory factory = new ListViewModel.ListViewModelFactory(MainApp.getApp(), type, appManagerRepository);
            viewModel = new ViewModelProvider(this, factory).get(ListViewModel.class);
        }
        binding = FragmentListViewBinding.inflate(inflater);
        // Lets the layout's bindings observe LiveData only while the view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    /**
     * Forwards the license result unchanged; the fromReplay flag is not passed on.
     */
    @Override
    public void onLicenseCallback(LicenseResult result, boolean fromReplay) {
        viewModel.onLicenseCallback(result);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EmptyRecyclerView list = binding.list;
        list.setEmptyView(binding.empty);
        list.setProgressView(binding.progress);
        // Starts hidden so the progress view shows until the first list emission reaches
        // submitAndShow.
        list.setListShown(false);

        // The adapter gets the view model and the view lifecycle owner rather than the fragment.
        ListAdapter adapter = new ListAdapter(viewModel, getViewLifecycleOwner());
        list.setAdapter(adapter);

        // All observers below use the view lifecycle owner, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.getList().observe(getViewLifecycleOwner(), dataList -> submitAndShow(adapter, list, dataList));
        viewModel.getNavDirections().observe(getViewLifecycleOwner(), direction -> navigate(direction));
        viewModel.getIntent().observe(getViewLifecycleOwner(), this::startActivity);
        viewModel.getSnackBar().observe(getViewLifecycleOwner(), this::showSnackBar);
        viewModel.getDialog().observe(getViewLifecycleOwner(), this::showDialog);
        viewModel.getProgressDialog().observe(getViewLifecycleOwner(), this::showProgressDialog);
        // The search query lives in the parent fragment's view model
        new ViewModelProvider(requireParentFragment()).get(QueryViewModel.class)
                .getQueryText().observe(getViewLifecycleOwner(), viewModel::setQueryText);
    }


}
