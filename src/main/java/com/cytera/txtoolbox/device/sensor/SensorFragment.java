/*
 * Lists the device's sensors and opens a detail screen for one of them. onCreateView binds a
 * fragment-scoped SensorListViewModel, gives the list view a SensorAdapter that holds this
 * fragment, and observes the sensor list. Each emission of that list is submitted to the adapter.
 * onItemClicked builds a navigation action from the clicked position and navigates with it, while
 * getAdView exposes the bound ad view to the AdFragment base.
 */
package com.cytera.txtoolbox.device.sensor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SensorFragmentBinding;
import app.sensor.SensorAdapter;
import app.sensor.SensorListViewModel;

import com.mopub.mobileads.MoPubView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.main.AdFragment;

import java.util.List;

public class SensorFragment extends AdFragment {
    private EmptyRecyclerView sensorList;
    private SensorAdapter sensorAdapter;
    private MoPubView adView;

    public SensorFragment() {
        super();
    }

    private void setupList(@NonNull SensorFragmentBinding binding) {
        sensorAdapter = new SensorAdapter(this);
        sensorList = binding.list;
        sensorList.setAdapter(sensorAdapter);

        // Kept in a field so getAdView can return it. It stays null until onCreateView has run.
        adView = binding.moPubView;
    }

    private void submitSensorList(List sensors) {
        sensorAdapter.submitList(sensors);
        // Switches the list to its shown state each time a list arrives.
        sensorList.setListShown(true);
    }

    private void observeSensorList(@NonNull SensorListViewModel sensorListViewModel) {
        sensorListViewModel.getSensorList().observe(getViewLifecycleOwner(), this::submitSensorList);
    }

    @Nullable
    @Override
    public MoPubView getAdView() {
        return adView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SensorFragmentBinding binding = SensorFragmentBinding.inflate(inflater);

        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
        // reused when the view is recreated.
        SensorListViewModel sensorListViewModel = new ViewModelProvider(this).get(SensorListViewModel.class);
        binding.setViewModel(sensorListViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setupList(binding);
        observeSensorList(sensorListViewModel);

        return binding.getRoot();
    }

    public void onItemClicked(int position) {
        // The adapter position is passed as the action's type argument.
        SensorFragmentDirections.ActionSensorToDetail actionSensorToDetail = SensorFragmentDirections.actionSensorToDetail(position);
        navigate(actionSensorToDetail);
    }
}
