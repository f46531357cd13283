/*
 * Shows the device location and a satellite list, fed by BoundLocationManager through
 * GnssViewModel. onCreateView builds the manager with altitude and speed required, creates the
 * view model and adapters, and subscribes the adapters. Once the view exists, onViewCreated asks
 * for location permission. When the permission request calls back, both callbacks are bound to the
 * view lifecycle so updates run only while the screen is resumed.
 */
package com.cytera.txtoolbox.device.location;

import android.Manifest;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.GnssStatusCompat;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentLocationBinding;

import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.main.AdFragment;
import com.cytera.txtoolbox.main.InfoAdapter;
import com.cytera.txtoolbox.main.InfoItem;

import java.util.List;

import app.gnss.GnssViewModel;
import app.gnss.SatelliteAdapter;

public class LocationFragment extends AdFragment {

    private BoundLocationManager locationManager;

    private GnssViewModel viewModel;

    private InfoAdapter locationItemsAdapter;
    private SatelliteAdapter satelliteAdapter;

    private MoPubView adView;

    /**
     * Both callbacks forward to viewModel, which is assigned in onCreateView before bindListener
     * can register them.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            viewModel.setLocation(location);
        }
    };

    /**
     * This callback is registered on the ThreadUtils disk executor, so setSatelliteStatus runs off
     * the main thread.
     */
    private final GnssStatusCompat.Callback gnssCallback = new GnssStatusCompat.Callback() {
        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatusCompat status) {
            viewModel.setSatelliteStatus(status);
        }
    };

    private void requestLocationPermission() {
        // When location services are off, no permission is requested and the location dialog shows.
        if (!locationManager.isLocationEnabled()) {
            showLocationDialog();
            return;
        }
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        requestPermissions(true, this::startLocationUpdates, permissions);
    }

    /**
     * The granted list is ignored. Binding to the view lifecycle means registration happens at
     * once if the view is already resumed and is undone on each pause.
     */
    private void startLocationUpdates(List granted) {
        locationManager.bindListener(getViewLifecycleOwner(), locationListener, gnssCallback);
    }

    private void submitLocationItems(List<InfoItem> data) {
        locationItemsAdapter.submitList(data);
    }

    private void submitSatellites(List data) {
        satelliteAdapter.submitList(data);
    }

    private void observeViewModel(GnssViewModel viewModel) {
        // getLocationItems receives the manager, so the manager must be built before this call, as
        // onCreateView does.
        viewModel.getLocationItems(locationManager)
                .observe(getViewLifecycleOwner(), this::submitLocationItems);
        viewModel.getSatellites()
                .observe(getViewLifecycleOwner(), this::submitSatellites);
    }

    private void bindViews(FragmentLocationBinding binding) {
        locationItemsAdapter = new InfoAdapter(requireContext());
        binding.rvLocationItems.setAdapter(locationItemsAdapter);

        satelliteAdapter = new SatelliteAdapter();
        binding.rvSatellite.setAdapter(satelliteAdapter);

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
        // Criteria are set before bindListener is called, since the best provider is chosen from
        // them at each resume.
        locationManager = new BoundLocationManager(requireContext())
                .altitudeRequired(true)
                .speedRequired(true);

        viewModel = new ViewModelProvider(this).get(GnssViewModel.class);
        FragmentLocationBinding binding = FragmentLocationBinding.inflate(inflater);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindViews(binding);
        observeViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                           @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so returning to this screen from the back stack asks again
        // and rebinds to the new view lifecycle.
        requestLocationPermission();
    }
}
