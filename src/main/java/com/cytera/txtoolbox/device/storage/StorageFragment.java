/*
 * Shows storage volumes and memory information. onCreateView binds a fragment-scoped
 * StorageViewModel and this fragment to the layout, then observes two lists. Storage volumes go to
 * a VolumeAdapter and memory items go to an InfoAdapter. Updates run between onStart and onStop,
 * and actionToMemoryUsage opens a memory-usage settings screen through the AdFragment base.
 */
package com.cytera.txtoolbox.device.storage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.StorageFragmentBinding;
import app.settings.AppDetailsIntents;
import app.storage2.StorageViewModel;
import app.storage2.VolumeAdapter;

import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.main.AdFragment;
import com.cytera.txtoolbox.main.InfoAdapter;

import java.util.List;

public class StorageFragment extends AdFragment {
    private StorageViewModel storageViewModel;
    private InfoAdapter memoryAdapter;
    private VolumeAdapter storageAdapter;
    private MoPubView adView;

    public StorageFragment() {
        super();
    }

    private void setupViews(StorageFragmentBinding binding) {
        adView = binding.moPubView;

        // The VolumeAdapter is created with null as its constructor argument.
        storageAdapter = new VolumeAdapter(null);
        binding.rvStorage.setAdapter(storageAdapter);

        memoryAdapter = new InfoAdapter(requireContext());
        binding.rvMemory.setAdapter(memoryAdapter);
    }

    private void submitStorageList(List list) {
        storageAdapter.submitList(list);
    }

    private void submitMemoryList(List list) {
        memoryAdapter.submitList(list);
    }

    private void observeStorageData(@NonNull StorageViewModel storageViewModel) {
        // Both observers share the view lifecycle owner, so they deliver only while the view is
        // started and are removed with it.
        storageViewModel.getStorageList().observe(getViewLifecycleOwner(), this::submitStorageList);
        storageViewModel.getMemoryInfo().observe(getViewLifecycleOwner(), this::submitMemoryList);
    }

    public void actionToMemoryUsage() {
        Intent intent = AppDetailsIntents.memoryUsage();
        // Resolving and launching the intent are left to the base class helper.
        startResolveActivity(intent);
    }

    @Nullable
    @Override
    public MoPubView getAdView() {
        return adView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        storageViewModel = new ViewModelProvider(this).get(StorageViewModel.class);
        StorageFragmentBinding binding = StorageFragmentBinding.inflate(inflater);
        binding.setViewModel(storageViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Gives the layout's binding expressions access to this fragment's public methods.
        binding.setFragment(this);

        setupViews(binding);
        observeStorageData(storageViewModel);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Matched by stopUpdate in onStop, so the view model updates only while the fragment is
        // started.
        storageViewModel.startUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();

        storageViewModel.stopUpdate();
    }
}
