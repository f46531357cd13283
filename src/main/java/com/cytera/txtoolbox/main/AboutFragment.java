/*
 * Shows the about screen by binding itself and an AboutViewModel into the layout, so layout
 * expressions can call its public actions: open a URL, send feedback email, go to purchase, or
 * open the update history in the web view. Each license callback is forwarded into the view model,
 * whose LiveData then refresh the purchase and version views.
 */
package com.cytera.txtoolbox.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.norbelia.txtoolbox.R;

import app.databinding.AboutFragmentBinding;
import app.di.LicenseChecker;
import app.settings.VersionCheck;
import app.toolbox.AppNavDirections;

public class AboutFragment extends BaseFragment {

    public void browse(String url) {
        startResolveActivity(VersionCheck.browseIntent(url));
    }

    public void email() {
        // The feedback intent goes to startResolveActivity together with a string resource, unlike
        // browse, which passes the intent alone.
        Intent sendTo = VersionCheck.feedbackIntent(requireContext());
        startResolveActivity(sendTo, R.string.email_install_client);
    }

    private AboutViewModel viewModel;

    public void navToPurchase() {
        NavController navController = NavHostFragment.findNavController(this);
        NavDirections directions = AppNavDirections.actionPurchase();
        navController.navigate(directions);
    }

    public void navToUpdateList() {
        NavController navController = NavHostFragment.findNavController(this);
        // Reuses the in-app web view destination, supplying both its URL and its title from string
        // resources.
        NavDirections directions = AppNavDirections.actionWebview()
                .setUrl(getString(R.string.update_history_url))
                .setTitle(getString(R.string.update_history));
        navController.navigate(directions);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AboutViewModel viewModel = new ViewModelProvider(this).get(AboutViewModel.class);
        this.viewModel = viewModel;
        AboutFragmentBinding binding = AboutFragmentBinding.inflate(inflater);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onLicenseCallback(@NonNull LicenseChecker checker, boolean granted) {
        // Only the checker is passed on and the granted flag is not used, because the view model
        // derives every value from the checker itself.
        viewModel.setLicenseChecker(checker);
    }
}
