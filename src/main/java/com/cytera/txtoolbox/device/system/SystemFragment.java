/*
 * Shows Java runtime, virtual machine and DRM information from one fragment-scoped
 * DeviceInfoViewModel. onCreateView binds the view model, creates three InfoAdapters and observes
 * one LiveData list per adapter, so each section refreshes on its own. Updates run from onResume
 * to onPause, a narrower window than the onStart and onStop pairing of the sensor detail and
 * storage screens.
 */
package com.cytera.txtoolbox.device.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SystemBinding;
import app.sysinfo.DeviceInfoViewModel;

import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.main.AdFragment;
import com.cytera.txtoolbox.main.InfoAdapter;

import java.util.List;

public class SystemFragment extends AdFragment {
    private DeviceInfoViewModel systemViewModel;
    private InfoAdapter javaAdapter;
    private InfoAdapter vmAdapter;
    private InfoAdapter drmAdapter;
    private MoPubView adView;

    public SystemFragment() {
        super();
    }

    private void setupViews(SystemBinding binding) {
        adView = binding.moPubView;

        javaAdapter = new InfoAdapter(requireContext());
        binding.rvJava.setAdapter(javaAdapter);

        vmAdapter = new InfoAdapter(requireContext());
        binding.rvVm.setAdapter(vmAdapter);

        drmAdapter = new InfoAdapter(requireContext());
        binding.rvDrm.setAdapter(drmAdapter);
    }

    private void submitJavaList(List list) {
        javaAdapter.submitList(list);
    }

    private void submitVmList(List list) {
        vmAdapter.submitList(list);
    }

    private void submitDrmList(List list) {
        drmAdapter.submitList(list);
    }

    /**
     * All three observers share the view lifecycle owner, so they deliver only while the view is
     * at least started and are removed with the view.
     */
    private void observeSystemData(@NonNull DeviceInfoViewModel systemViewModel) {
        systemViewModel.getJavaItems().observe(getViewLifecycleOwner(), this::submitJavaList);
        systemViewModel.getVMItems().observe(getViewLifecycleOwner(), this::submitVmList);
        systemViewModel.getDRMItems().observe(getViewLifecycleOwner(), this::submitDrmList);
    }

    @Nullable
    @Override
    public MoPubView getAdView() {
        return adView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SystemBinding binding = SystemBinding.inflate(inflater);

        // ViewModelProvider(this) scopes the view model to this fragment, so it survives view
        // recreation and configuration changes and is reused by each new view.
        systemViewModel = new ViewModelProvider(this).get(DeviceInfoViewModel.class);
        binding.setViewModel(systemViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setupViews(binding);
        observeSystemData(systemViewModel);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stopping in onPause halts updates as soon as the fragment leaves the resumed state, even
        // if it is still visible.
        systemViewModel.stopUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the updates each time the fragment resumes, pairing with stopUpdate in onPause.
        systemViewModel.startUpdate();
    }
}
