/*
 * Shows the details of one sensor. onCreateView reads the sensor type from the fragment arguments
 * into a fragment-scoped view model, binds the layout, and feeds the view model's detail list into
 * a RecyclerView backed by an InfoAdapter. onStart starts updates, first asking for
 * activity-recognition permission when the view model says it is needed. onStop stops them, so
 * data is produced only while the fragment is started.
 */
package com.cytera.txtoolbox.device.sensor;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SensorDetailFragmentBinding;
import app.sensor.SensorDetailFragmentArgs;
import app.sensor.SensorDetailViewModel;
import app.ui.PermissionFragment;

import com.cytera.txtoolbox.main.InfoAdapter;

import java.util.List;

public class SensorDetailFragment extends PermissionFragment {
    private SensorDetailViewModel sensorDetailViewModel;
    private InfoAdapter adapter;

    public SensorDetailFragment() {
        super();
    }

    private void setupRecyclerView(@NonNull SensorDetailFragmentBinding binding) {
        adapter = new InfoAdapter(requireContext());
        binding.rvSensorDetail.setAdapter(adapter);
    }

    /**
     * Used as the permission callback. Whatever list it receives, it only starts the view model's
     * updates.
     */
    private void startSensorUpdate(List list) {
        sensorDetailViewModel.startUpdate();
    }

    private void submitSensorList(List sensorDetail) {
        adapter.submitList(sensorDetail);
    }

    private void requestActivityPermissionAndStart() {
        // When the view model reports no need for activity recognition, updates start at once with
        // no permission prompt.
        if (sensorDetailViewModel.isNeedActivityRecognition()) {
            // Hands the request to the base class's permission helper, with startSensorUpdate as
            // the callback to run.
            requestPermissions(true, this::startSensorUpdate, new String[]{Manifest.permission.ACTIVITY_RECOGNITION});
        } else {
            sensorDetailViewModel.startUpdate();
        }
    }

    private void observeSensorDetail(@NonNull SensorDetailViewModel sensorDetailViewModel) {
        // The observer is bound to the view lifecycle, so it is dropped when the view is destroyed
        // and each new view registers its own.
        sensorDetailViewModel.getSensorDetail().observe(getViewLifecycleOwner(), this::submitSensorList);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sensorDetailViewModel = new ViewModelProvider(this).get(SensorDetailViewModel.class);

        // Pass the selected sensor type from the navigation arguments to the view model.
        Bundle args = getArguments();
        // Without arguments, this fragment never sets a sensor type on the view model.
        if (args != null) {
            SensorDetailFragmentArgs sensorDetailFragmentArgs = SensorDetailFragmentArgs.fromBundle(args);
            sensorDetailViewModel.setSensorType(sensorDetailFragmentArgs.getType());
        }

        SensorDetailFragmentBinding binding = SensorDetailFragmentBinding.inflate(inflater);
        binding.setViewModel(sensorDetailViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setupRecyclerView(binding);
        observeSensorDetail(sensorDetailViewModel);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        requestActivityPermissionAndStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the start in onStart, so updates halt whenever the fragment leaves the
        // started state.
        sensorDetailViewModel.stopUpdate();
    }
}
