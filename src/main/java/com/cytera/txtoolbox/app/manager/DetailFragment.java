/*
 * Shows details for one app entry received through navigation arguments. A DetailViewModel is
 * built by a factory from the application and that entry. onCreate creates the view model before
 * any view exists, so onCreateView can bind it right away. onViewCreated subscribes to the view
 * model's streams and turns each into a snackbar, an activity start, an alert, a single-choice
 * dialog or a navigation step. Options menu items call share or web search on the view model, with
 * a boolean choosing between two variants.
 */
package com.cytera.txtoolbox.app.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import appmanager.DetailFragmentArgs;

import com.norbelia.txtoolbox.R;
import com.google.android.material.snackbar.Snackbar;

import databinding.FragmentDetailBinding;

import app.dialog2.AlertDialogBuilder;
import dialog.ChoiceDialogBuilder;

import uistate.DialogUiState;

public class DetailFragment extends Fragment {

    public static final String TAG = DetailFragment.class.getSimpleName();

    private DetailViewModel viewModel;

    private void showSnackBar(DialogUiState uiState) {
        Snackbar.make(requireView(), getString(uiState.msgRes(), uiState.msgArgs()),
                Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The alert is not stored, so each dialog state shows a new one without dismissing any earlier
     * one.
     */
    private void showDialog(DialogUiState uiState) {
        AlertDialogBuilder.create(this)
                .title(uiState.title())
                .message(getString(uiState.msgRes(), uiState.msgArgs()))
                .checkBoxInfo(uiState.checkText(), uiState.isChecked(), uiState.checkedChangeListener())
                .positiveButton(uiState.positiveText(), uiState.positiveListener())
                .negativeButton(uiState.negativeText(), uiState.negativeListener())
                .neutralButton(uiState.neutralText(), uiState.neutralListener())
                .show();
    }

    /**
     * Items come from an array resource and the preselected index from the state; the buttons
     * always use the platform OK and Cancel labels.
     */
    private void showChoiceDialog(DialogUiState uiState) {
        ChoiceDialogBuilder.create(this)
                .title(uiState.title())
                .singleChoiceItems(uiState.itemsRes(), uiState.checkedItem(), uiState.choiceItemOnClick())
                .positiveButton(android.R.string.ok, uiState.positiveListener())
                .negativeButton(android.R.string.cancel, uiState.negativeListener())
                .show();
    }

    private void navigate(NavDirections directions) {
        NavHostFragment.findNavController(this).navigate(directions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        DetailFragmentArgs args = DetailFragmentArgs.fromBundle(getArguments());
        DetailViewModel.DetailViewModelFactory factory =
                new DetailViewModel.DetailViewModelFactory(requireActivity().getApplication(),
                        args.getAppEntry());
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes and the factory only runs for a new instance.
        viewModel = new ViewModelProvider(this, factory).get(DetailViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_app_manager_detail, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is not kept in a field; only the view lifecycle owner holds on to it through
        // its observers.
        FragmentDetailBinding binding = FragmentDetailBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The boolean picks the variant: true for the share-by-file item, false for share by link.
        if (itemId == R.id.mnu_share_by_file) {
            viewModel.share(requireActivity(), true);
            return true;
        } else if (itemId == R.id.mnu_share_by_link) {
            viewModel.share(requireActivity(), false);
            return true;
        } else if (itemId == R.id.mnu_search_by_pkg) {
            viewModel.webSearch(requireContext(), true);
            return true;
        } else if (itemId == R.id.mnu_search_by_name) {
            viewModel.webSearch(requireContext(), false);
            return true;
        }
        // Items not handled here go to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All observers use the view lifecycle owner, so they detach when the view is destroyed
        // and are added again on the next onViewCreated.
        viewModel.getSnackBar().observe(getViewLifecycleOwner(), this::showSnackBar);
        viewModel.getIntent().observe(getViewLifecycleOwner(), this::startActivity);
        viewModel.getDialog().observe(getViewLifecycleOwner(), this::showDialog);
        viewModel.getChoiceDialog().observe(getViewLifecycleOwner(), this::showChoiceDialog);
        viewModel.getNavDirections().observe(getViewLifecycleOwner(), this::navigate);
    }
}
