/*
 * Shows camera details in one list next to a banner ad. onCreateView gets a CameraViewModel scoped
 * to this fragment and gives it to the data-binding layout with the view lifecycle as owner. It
 * then creates the adapter and keeps the ad view in bindViews, and only after that subscribes the
 * adapter to the model's camera info list, so the adapter exists before any list arrives.
 */
package com.cytera.txtoolbox.device.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.CameraFragmentBinding;

import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.main.AdFragment;
import com.cytera.txtoolbox.main.InfoAdapter;
import com.cytera.txtoolbox.main.InfoItem;

import java.util.List;

import camera.CameraViewModel;

public class CameraFragment extends AdFragment {

    private InfoAdapter cameraInfoAdapter;

    private MoPubView adView;

    private void submitCameraInfo(List<InfoItem> data) {
        cameraInfoAdapter.submitList(data);
    }

    private void observeViewModel(CameraViewModel viewModel) {
        // Observing with the view lifecycle drops this observer when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.getCameraInfo().observe(getViewLifecycleOwner(), this::submitCameraInfo);
    }

    private void bindViews(CameraFragmentBinding binding) {
        cameraInfoAdapter = new InfoAdapter(requireContext());
        binding.rvCameraInfo.setAdapter(cameraInfoAdapter);

        adView = binding.moPubView;
    }

    @Override
    public MoPubView getAdView() {
        return adView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        CameraViewModel viewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        CameraFragmentBinding binding = CameraFragmentBinding.inflate(inflater);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindViews(binding);
        observeViewModel(viewModel);
        return binding.getRoot();
    }
}
