/*
 * Shows the details of one access point passed in the navigation arguments, with a banner ad from
 * AdFragment. The view model is created in onCreateView from that access point, scanning runs
 * between onStart and onStop, and the layout's banner view reaches the parent through getAdView.
 */
package com.cytera.txtoolbox.network.wifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.main.AdFragment;

import app.databinding.WiFiDetailBinding;
import app.di.ViewModelFactories;
import app.settings.AppDetailsIntents;
import app.wifi.WiFiDetailFragmentArgs;
import app.wifi.WiFiDetailViewModel;

public class WiFiDetailFragment extends AdFragment {

  private MoPubView adView;
  private WiFiDetailViewModel viewModel;

  private WiFiAP requireWifiAp() {
    final WiFiAP ap;
    if (getArguments() != null) {
      ap = WiFiDetailFragmentArgs.fromBundle(getArguments()).getWifiAp();
    } else {
      ap = null;
    }

    if (ap == null) {
      // The screen cannot work without an access point, so a missing one fails at once here.
      throw new IllegalStateException("WiFiAP info can't be null");
    }

    return ap;
  }

  private void bindAdView(@NonNull WiFiDetailBinding binding) {
    // Stored in onCreateView, so it is set before AdFragment.onViewCreated asks getAdView for it.
    adView = binding.moPubView;
  }

  @Override
  public MoPubView getAdView() {
    return adView;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The factory is consulted only when no view model exists yet for this fragment, so a retained
    // one keeps the access point it was first built with.
    viewModel = new ViewModelProvider(this, ViewModelFactories.provideWiFiDetailViewModelFactory(requireWifiAp())).get(WiFiDetailViewModel.class);

    WiFiDetailBinding binding = WiFiDetailBinding.inflate(inflater);
    binding.setViewModel(viewModel);
    binding.setFragment(this);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    bindAdView(binding);

    return binding.getRoot();
  }

  @Override
  public void onStart() {
    super.onStart();
    viewModel.startScan();
  }

  @Override
  public void onStop() {
    super.onStop();
    viewModel.stopScan();
  }

  public void showWifiPicker() {
    startResolveActivity(AppDetailsIntents.wifiSettingsIntent());
  }
}
