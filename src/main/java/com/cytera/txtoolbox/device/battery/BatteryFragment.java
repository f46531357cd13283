/*
 * Shows battery details in two lists, one of fixed battery facts and one of live readings, next to
 * a banner ad. onCreateView gets a BatteryViewModel scoped to this fragment, passes it and the
 * fragment itself to the data-binding layout, builds both adapters and then subscribes them to the
 * model's LiveData lists. Polling follows visibility: onResume starts the model's receiver and
 * timer and onPause stops them, so readings refresh only while the screen is in front.
 */
package com.cytera.txtoolbox.device.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.BatteryFragmentBinding;

import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.main.AdFragment;
import com.cytera.txtoolbox.main.InfoAdapter;
import com.cytera.txtoolbox.main.InfoItem;
import app.settings.AppDetailsIntents;

import java.util.List;

public class BatteryFragment extends AdFragment {

    private InfoAdapter realtimeAdapter;
    private InfoAdapter batterySummaryAdapter;
    private BatteryViewModel batteryViewModel;

    private MoPubView adView;

    private void submitRealtimeSummary(List<InfoItem> data) {
        realtimeAdapter.submitList(data);
    }

    private void submitBatterySummary(List<InfoItem> data) {
        batterySummaryAdapter.submitList(data);
    }

    private void observeViewModel(BatteryViewModel viewModel) {
        // Both observers use the view lifecycle, so they are dropped when the view is destroyed
        // and a recreated view subscribes anew instead of adding observers on top of old ones.
        viewModel.getBatterySummary().observe(getViewLifecycleOwner(), this::submitBatterySummary);
        viewModel.getRealtimeSummary().observe(getViewLifecycleOwner(), this::submitRealtimeSummary);
    }

    private void bindViews(BatteryFragmentBinding binding) {
        batterySummaryAdapter = new InfoAdapter(requireContext());
        binding.rvBatterySummary.setAdapter(batterySummaryAdapter);

        realtimeAdapter = new InfoAdapter(requireContext());
        binding.rvRealtime.setAdapter(realtimeAdapter);

        adView = binding.moPubView;
    }

    @Override
    public MoPubView getAdView() {
        return adView;
    }

    public void navToBatteryUsage() {
        startResolveActivity(AppDetailsIntents.batteryUsage());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                        @Nullable ViewGroup container,
                        @Nullable Bundle savedInstanceState) {
        BatteryFragmentBinding binding = BatteryFragmentBinding.inflate(inflater);
        batteryViewModel = new ViewModelProvider(this).get(BatteryViewModel.class);
        binding.setViewModel(batteryViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setFragment(this);
        // bindViews runs before observeViewModel so that both adapters exist before any list can
        // be delivered to submitList.
        bindViews(binding);
        observeViewModel(batteryViewModel);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        batteryViewModel.stopUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
        batteryViewModel.startUpdate();
    }
}
