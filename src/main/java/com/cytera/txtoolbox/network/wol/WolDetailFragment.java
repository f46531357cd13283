/*
 * Edit screen for one entry. It takes the entry from the navigation arguments, or a blank one,
 * splits its MAC into six bound fields, and installs input filters. On save it joins the fields
 * back, checks name, MAC, broadcast and port in that order, and writes through the view model on
 * the disk IO thread. The result is shown on the UI thread, and on success the screen returns to
 * the list. onCreateView must have run before saveData, which uses the binding and view model it
 * sets up.
 */
package com.cytera.txtoolbox.network.wol;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;

import app.databinding.WolDetailBinding;
import app.di.ViewModelFactories;
import app.ui.PermissionFragment;
import app.util2.ThreadUtils;

import text.RegexTextWatcher;
import text.TextTransformations;
import text.Validator;

import com.google.android.material.snackbar.Snackbar;

import app.wol.WolDetailArgs;
import app.wol.WolDetailViewModel;

public class WolDetailFragment extends PermissionFragment {

    private WolDetailViewModel viewModel;
    private WolDetailBinding binding;

    private void saveInBackground(final Wol wol) {
        // The view model write runs off the main thread; saveWol switches back to the UI thread
        // for feedback.
        ThreadUtils.runOnDiskIO(() -> saveWol(wol));
    }

    /**
     * Joins the values in key order with colons, e.g. fields "aa","bb","cc","dd","ee","ff" give
     * "aa:bb:cc:dd:ee:ff".
     */
    private String joinMacParts(SparseArray<ObservableField<String>> macs) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < macs.size(); i++) {
            builder.append(macs.valueAt(i).get());
            if (i < macs.size() - 1) {
                builder.append(":");
            }
        }
        return builder.toString();
    }

    /**
     * Falls back to a fresh default entry when there are no arguments or the entry argument is
     * null.
     */
    private Wol currentWol() {
        Wol entry = getArguments() != null ? WolDetailArgs.fromBundle(getArguments()).getEntry() : null;
        return entry == null ? new Wol() : entry;
    }

    private void setupInputs(WolDetailBinding binding) {
        Wol wol = currentWol();
        SparseArray<ObservableField<String>> macParts = new SparseArray<>();
        // For an empty MAC, split yields one empty part, so the first field gets "" and the other
        // five stay unset; parts beyond six are ignored.
        String[] parts = wol.getMac().split(":");
        for (int i = 0; i < 6; i++) {
            ObservableField<String> portion = new ObservableField<>();
            if (parts.length > i) {
                portion.set(parts[i]);
            }
            macParts.put(i, portion);
        }
        binding.setMacs(macParts);

        TextTransformations.LowerCaseTransformation method = TextTransformations.lowerCaseMethod();
        binding.tieIp.setTransformationMethod(method);
        // The negated classes match any character other than letters, digits, dot and hyphen for
        // the host field, and other than hex digits for the MAC fields.
        binding.setIpInputFilter(new RegexTextWatcher("[^a-zA-Z0-9.-]"));
        binding.setMacInputFilter(new FocusAdvancingFilter("[^a-fA-F0-9]"));
    }

    private void navigateToWolList() {
        navigate(app.wol.WolFragmentDirections.actionDetailToWol());
    }

    private void saveWol(Wol wol) {
        boolean success = viewModel.insertOrUpdate(wol);
        // The view may be gone by the time the background write finishes, so the snackbar is shown
        // only if it still exists.
        requireActivity().runOnUiThread(() -> {
            View view = getView();
            if (view != null) {
                Snackbar.make(view,
                        success ? R.string.execute_successfully : R.string.execute_failure,
                        Snackbar.LENGTH_LONG).show();
            }
            if (success) {
                navigateToWolList();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Wol wol = currentWol();

        // The view model is scoped to this fragment through the shared factory.
        viewModel = new ViewModelProvider(this, ViewModelFactories.provideWolDetailViewModelFactory()).get(WolDetailViewModel.class);
        binding = WolDetailBinding.inflate(inflater);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setWolEntry(wol);
        binding.setFragment(this);

        setupInputs(binding);

        return binding.getRoot();
    }

    public void saveData(Wol wol, SparseArray<ObservableField<String>> macParts) {
        // The MAC is rebuilt from the six fields first, so validation checks the joined text.
        wol.setMac(joinMacParts(macParts));
        LinearLayout focusView = null;
        // Clears the errors from the previous attempt so that only this attempt's failure is
        // shown.
        binding.tilName.setErrorEnabled(false);
        binding.tilMac.setErrorEnabled(false);
        binding.tilBroadcast.setErrorEnabled(false);
        binding.tilPort.setErrorEnabled(false);

        // Stops at the first failing field: with an empty name and a bad MAC, only the name error
        // appears.
        if (TextUtils.isEmpty(wol.getName())) {
            binding.tilName.setError(getString(R.string.wol_field_needs));
            focusView = binding.tilName;
        } else if (!Validator.isMAC(wol.getMac())) {
            binding.tilMac.setError(getString(R.string.wol_mac_invalid));
            focusView = binding.llMacs;
        } else if (!Validator.isIP(wol.getBroadcast())
                && !Validator.isURL(wol.getBroadcast())
                && !Validator.isHostName(wol.getBroadcast())) {
            binding.tilBroadcast.setError(getString(R.string.wol_ip_invalid));
            focusView = binding.tilBroadcast;
        } else {
            int port = wol.getPort();
            // Accepts ports 1 through 65535; 0 and 65536 both fail.
            if (!(port > 0 && port <= 65535)) {
                binding.tilPort.setError(getString(R.string.wol_port_invalid));
                focusView = binding.tilPort;
            }
        }

        if (focusView != null) {
            // Focuses the container's first child rather than the container itself.
            focusView.getChildAt(0).requestFocus();
        } else {
            saveInBackground(wol);
        }
    }

    /**
     * After the base watcher has run, moves focus to the focused view's next-focus-forward target
     * once the field holds two or more characters, so that typing a two-digit MAC byte jumps on.
     */
    private class FocusAdvancingFilter extends RegexTextWatcher {

        public FocusAdvancingFilter(String regex) {
            super(regex);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            View focusView = requireActivity().getWindow().getDecorView().findFocus();
            // Below two characters the id is 0, and focus moves only if a view is found for the
            // id.
            int nextFocusForwardId = s.length() >= 2 ?
                    focusView.getNextFocusForwardId() :
                    0;
            View v = requireActivity().findViewById(nextFocusForwardId);
            if (v != null) {
                v.requestFocus();
            }
        }
    }
}
