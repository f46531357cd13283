/*
 * Shows nearby Wi-Fi access points in a sorted list and hosts a banner ad view. onCreateView
 * builds the layout binding and the fragment-scoped WiFiManagerViewModel, then observes the
 * ViewModel's access-point LiveData. Each list it emits is sorted and handed to the adapter.
 * Scanning follows visibility: onStart checks location services and permission before starting
 * periodic scans, and onStop stops them.
 */
package com.cytera.txtoolbox.network.wifi;

import android.Manifest;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.mopub.mobileads.MoPubView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.device.location.BoundLocationManager;
import com.cytera.txtoolbox.main.AdFragment;

import app.util2.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.databinding.FragmentWifiManagerBinding;

import app.settings.AppDetailsIntents;

import app.wifi.WiFiAdapter;

public class WiFiManagerFragment extends AdFragment {
    /**
     * Set in bindLayout, so getAdView returns null until onCreateView has run.
     */
    private MoPubView moPubView;

    private WiFiAdapter adapter;
    private EmptyRecyclerView list;
    private WiFiManagerViewModel viewModel;
    private final Comparator<WiFiAP> apComparator = (ap1, ap2) -> compareAps(ap1, ap2);
    private BoundLocationManager locationManager;

    private void bindLayout(FragmentWifiManagerBinding binding) {
        // The adapter is kept in a field because onScanResultsChanged submits every new list to
        // this same instance.
        adapter = new WiFiAdapter(this);
        list = binding.list;
        list.setAdapter(adapter);

        moPubView = binding.moPubView;
    }

    // Faster link first, then stronger signal, then SSID alphabetically
    private static int compareAps(WiFiAP ap1, WiFiAP ap2) {
        // The arguments are swapped (ap2 before ap1) so larger values sort first. With ap1 at 72
        // and ap2 at 144, Integer.compare(144, 72) is 1, so ap2 sorts ahead. The case-insensitive
        // SSID comparison decides only when link speed and signal level both tie.
        int linkDelta = Integer.compare(ap2.linkSpeed, ap1.linkSpeed);
        int rssiDelta = WifiManager.compareSignalLevel(ap2.rssi, ap1.rssi);
        return linkDelta == 0 ?
                (rssiDelta != 0 ? rssiDelta : ap1.SSID.compareToIgnoreCase(ap2.SSID))
                : linkDelta;
    }

    /**
     * The granted list is not inspected; reaching this callback is enough to start the ViewModel's
     * periodic scan.
     */
    private void scanAfterPermission(List<String> grantedList) {
        viewModel.startScan();
    }

    private void onScanResultsChanged(List<WiFiAP> scanResults) {
        Logger.debug(this, "scanResult updated: " + scanResults.size());
        // Sorts in place the same list object the LiveData holds, before the adapter sees it.
        Collections.sort(scanResults, apComparator);
        adapter.submitList(scanResults);
        list.setListShown(true);
    }

    private void requestLocationPermission() {
        // With location services off, the dialog is shown and no scan is started from here.
        // Otherwise fine location permission is requested, with scanAfterPermission as the
        // callback.
        if (!locationManager.isLocationEnabled())
            showLocationDialog();
        else
            requestPermissions(true, this::scanAfterPermission, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    private void observeWifiAps(WiFiManagerViewModel viewModel) {
        // Using the view lifecycle owner removes the observer when the view is destroyed, so a
        // recreated view does not stack observers from earlier views.
        viewModel.getWifiAPs().observe(getViewLifecycleOwner(), this::onScanResultsChanged);
    }

    @Override
    public MoPubView getAdView() {
        return moPubView;
    }

    public void navToDetail(WiFiAP wifiAP) {
        navigate(WifiNavDirections.actionWifiToDetail(wifiAP));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_wifi_manager, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        locationManager = new BoundLocationManager(requireContext());
        setHasOptionsMenu(true);
        // Scoped to the fragment rather than its view, so the ViewModel and its scan state survive
        // view recreation.
        viewModel = new ViewModelProvider(this).get(WiFiManagerViewModel.class);
        FragmentWifiManagerBinding binding = FragmentWifiManagerBinding.inflate(inflater);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setFragment(this);
        bindLayout(binding);

        // Must run after bindLayout, because onScanResultsChanged uses the adapter and list that
        // bindLayout sets.
        observeWifiAps(viewModel);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (R.id.mnu_settings == item.getItemId()) {
            // The settings item opens the system Wi-Fi settings and consumes the event; other
            // items go to the superclass.
            startResolveActivity(AppDetailsIntents.wifiSettingsIntent());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        requestLocationPermission();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the periodic scan started from onStart, so no scans are scheduled while the
        // fragment is stopped.
        viewModel.stopScan();
    }
}
