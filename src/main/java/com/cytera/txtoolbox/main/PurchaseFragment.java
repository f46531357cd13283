/*
 * Shows the purchase screen by binding itself into the layout, and passes each license checker it
 * receives into that binding. It also opens a market details page for one fixed package and
 * reports billing setup failures.
 */
package com.cytera.txtoolbox.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norbelia.txtoolbox.R;
import com.google.android.material.snackbar.Snackbar;

import billing.BillingManager;
import app.databinding.PurchaseBinding;
import app.di.LicenseChecker;
import app.settings.MarketIntents;

public class PurchaseFragment extends BaseFragment {

    private PurchaseBinding binding;

    public void reinstall() {
        String packageName = "com.norbelia.uninstallmaster.unlocker";
        Intent intent = MarketIntents.appDetailsIntent(requireContext(), packageName);
        startResolveActivity(intent, R.string.market_not_exists);
    }

    @Override
    public void onBillingClientSetupFail(int result, String message) {
        // Only results that BillingManager classes as unavailable produce a snackbar, with the
        // result code in its text. Other failures show nothing here.
        if (BillingManager.isResultUnavailable(result)) {
            Snackbar.make(requireView(), getString(R.string.billing_setup_fail, result), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PurchaseBinding.inflate(inflater);
        binding.setLifecycleOwner(this);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onLicenseCallback(@NonNull LicenseChecker checker, boolean granted) {
        // binding is assigned in onCreateView, so this relies on the view having been created
        // first.
        binding.setChecker(checker);
    }
}
