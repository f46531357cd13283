/*
 * Runs the device dashboard screen: a view model drives a data-bound layout, a volume list fills a
 * storage adapter, and location fixes are forwarded to the view model. onCreate builds the view
 * model and a location manager asking for altitude and speed; onCreateView binds the layout,
 * attaches the adapter and observes volumes; onViewCreated asks for location permissions, and its
 * callback binds the listener to the view lifecycle. onStart and onStop start and stop the view
 * model's updates, and actionToLocation asks for permissions before navigating to the location
 * screen.
 */
package com.cytera.txtoolbox.device;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.device.location.BoundLocationManager;
import com.cytera.txtoolbox.main.AdFragment;

import java.util.List;

import app.databinding.DashboardFragmentBinding;

import ui.dashboard.DashboardDirections;
import ui.dashboard.DashboardViewModel;

import app.storage2.VolumeAdapter;

public class DashboardFragment extends AdFragment {

    public static final String TAG = DashboardFragment.class.getSimpleName();
    private static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private DashboardViewModel viewModel;
    private DashboardFragmentBinding binding;
    private BoundLocationManager locationManager;
    private VolumeAdapter volumeAdapter;
    /**
     * A single listener instance forwards each fix to the view model, so binding it again reuses
     * the same object.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            viewModel.setLocation(location);
        }
    };

    @Override
    public MoPubView getAdView() {
        return binding.moPubView;
    }

    public void actionToLocation() {
        // Request code 1000 is matched in onActivityResult, which starts location updates when
        // that result comes back.
        requestPermissions(1000, true, this::navigateToLocation, LOCATION_PERMISSIONS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            startLocationUpdates();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        locationManager = new BoundLocationManager(requireContext()).altitudeRequired(true).speedRequired(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DashboardFragmentBinding.inflate(inflater);
        binding.setViewModel(viewModel);
        binding.setFragment(this);
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // layout.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupStorageList(binding);
        observeVolumes(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.startUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.stopUpdate();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestLocationPermission();
    }

    private void observeVolumes(DashboardViewModel viewModel) {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view gets one observer, not two.
        viewModel.getVolumeList().observe(getViewLifecycleOwner(), volumeList -> submitVolumes(volumeList));
    }

    private void navigateToLocation(List<String> perms) {
        // The permission list passed in is not used; navigation happens whenever the callback
        // runs.
        navigate(DashboardDirections.actionDashboardToLocation());
    }

    private void navigateToStorage(View view) {
        navigate(R.id.action_dashboard_to_storage);
    }

    private void onLocationPermissionResult(List<String> permissions) {
        startLocationUpdates();
    }

    private void requestLocationPermission() {
        requestPermissions(false, this::onLocationPermissionResult, LOCATION_PERMISSIONS);
    }

    private void setupStorageList(DashboardFragmentBinding binding) {
        // Clicking a volume calls navigateToStorage with the clicked view, which goes to the
        // storage screen whichever volume it was.
        volumeAdapter = new VolumeAdapter(this::navigateToStorage);
        binding.rvStorage.setAdapter(volumeAdapter);
    }

    private void startLocationUpdates() {
        // Tied to the view lifecycle owner, so location updates follow the view's lifetime rather
        // than the fragment's.
        locationManager.bindListener(getViewLifecycleOwner(), locationListener, null);
    }

    private void submitVolumes(List list) {
        volumeAdapter.submitList(list);
    }
}
