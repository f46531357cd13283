/*
 * Declares the views of the fragment_wifi_detail layout along with two bindable variables, a
 * WiFiDetailFragment and a WiFiDetailViewModel. Static entry points either inflate that layout or
 * attach to an existing tree, and every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that one layout id, substituting
 * DataBindingUtil.getDefaultComponent() where no component is given. Views are fixed at
 * construction, while the fragment and view model arrive later through the abstract setters that a
 * subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.network.wifi.WiFiDetailFragment;

import app.wifi.WiFiDetailViewModel;

public abstract class WiFiDetailBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout whatever its name suggests, and also the root view: WiFiDetailBindingImpl
   * passes bindings[0] here.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  /**
   * Only stored here; nothing in this binding configures or releases it, so that is left to the
   * holder.
   */
  @NonNull
  public final MoPubView moPubView;

  /**
   * What each text field shows is set in WiFiDetailBindingImpl: tvAppName gets the SSID, tvAppSize
   * the BSSID, tvPkg the RSSI, tvCodeSize the network id, tvDataSize the channel, tvCacheSize the
   * channel width and tvVersionCode the link speed.
   */
  @NonNull
  public final MaterialTextView tvAppName;

  @NonNull
  public final MaterialTextView tvAppSize;

  @NonNull
  public final MaterialTextView tvAppSizeLabel;

  @NonNull
  public final MaterialTextView tvCacheSize;

  @NonNull
  public final MaterialTextView tvCacheSizeLabel;

  /**
   * tvChannelRange, tvFreq, tvSecurity and tvStander receive the channel range, frequency,
   * capabilities string and standard; their Label and Title companions are never given text by the
   * binding.
   */
  @NonNull
  public final MaterialTextView tvChannelRange;

  @NonNull
  public final MaterialTextView tvChannelRangeLabel;

  @NonNull
  public final MaterialTextView tvCodeSize;

  @NonNull
  public final MaterialTextView tvCodeSizeLabel;

  @NonNull
  public final MaterialTextView tvDataSize;

  @NonNull
  public final MaterialTextView tvDataSizeLabel;

  @NonNull
  public final MaterialTextView tvFreq;

  @NonNull
  public final MaterialTextView tvFreqTitle;

  @NonNull
  public final MaterialTextView tvPkg;

  @NonNull
  public final MaterialTextView tvPkgLabel;

  @NonNull
  public final MaterialTextView tvSecurity;

  @NonNull
  public final MaterialTextView tvSecurityTitle;

  @NonNull
  public final MaterialTextView tvStander;

  @NonNull
  public final MaterialTextView tvStanderLabel;

  @NonNull
  public final MaterialTextView tvVersionCode;

  @NonNull
  public final MaterialTextView tvVersionCodeLabel;

  /**
   * tvWifiBand shows the formatted band, while tvWifiConnected gets no text, only a visibility
   * that follows the access point's connection state.
   */
  @NonNull
  public final MaterialTextView tvWifiBand;

  @NonNull
  public final MaterialTextView tvWifiConnected;

  /**
   * Read at click time by the subclass's button handler, which calls showWifiPicker on it when it
   * is not null.
   */
  @Bindable
  protected WiFiDetailFragment fragment;

  /**
   * Supplies the accessPoint LiveData that feeds every Wi-Fi text field.
   */
  @Bindable
  protected WiFiDetailViewModel viewModel;

  /**
   * Views must be passed in exactly this order, the order the fields are declared in, or each
   * field receives the wrong view.
   */
  protected WiFiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout linearLayout2, MoPubView moPubView, MaterialTextView tvAppName,
      MaterialTextView tvAppSize, MaterialTextView tvAppSizeLabel, MaterialTextView tvCacheSize,
      MaterialTextView tvCacheSizeLabel, MaterialTextView tvChannelRange,
      MaterialTextView tvChannelRangeLabel, MaterialTextView tvCodeSize,
      MaterialTextView tvCodeSizeLabel, MaterialTextView tvDataSize,
      MaterialTextView tvDataSizeLabel, MaterialTextView tvFreq, MaterialTextView tvFreqTitle,
      MaterialTextView tvPkg, MaterialTextView tvPkgLabel, MaterialTextView tvSecurity,
      MaterialTextView tvSecurityTitle, MaterialTextView tvStander,
      MaterialTextView tvStanderLabel, MaterialTextView tvVersionCode,
      MaterialTextView tvVersionCodeLabel, MaterialTextView tvWifiBand,
      MaterialTextView tvWifiConnected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout2 = linearLayout2;
    this.moPubView = moPubView;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvAppSizeLabel = tvAppSizeLabel;
    this.tvCacheSize = tvCacheSize;
    this.tvCacheSizeLabel = tvCacheSizeLabel;
    this.tvChannelRange = tvChannelRange;
    this.tvChannelRangeLabel = tvChannelRangeLabel;
    this.tvCodeSize = tvCodeSize;
    this.tvCodeSizeLabel = tvCodeSizeLabel;
    this.tvDataSize = tvDataSize;
    this.tvDataSizeLabel = tvDataSizeLabel;
    this.tvFreq = tvFreq;
    this.tvFreqTitle = tvFreqTitle;
    this.tvPkg = tvPkg;
    this.tvPkgLabel = tvPkgLabel;
    this.tvSecurity = tvSecurity;
    this.tvSecurityTitle = tvSecurityTitle;
    this.tvStander = tvStander;
    this.tvStanderLabel = tvStanderLabel;
    this.tvVersionCode = tvVersionCode;
    this.tvVersionCodeLabel = tvVersionCodeLabel;
    this.tvWifiBand = tvWifiBand;
    this.tvWifiConnected = tvWifiConnected;
  }

  public static WiFiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WiFiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WiFiDetailBinding>inflateInternal(inflater, R.layout.fragment_wifi_detail, root, attachToRoot, component);
  }

  public static WiFiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WiFiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WiFiDetailBinding>inflateInternal(inflater, R.layout.fragment_wifi_detail, null, false, component);
  }

  public static WiFiDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WiFiDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (WiFiDetailBinding)bind(component, view, R.layout.fragment_wifi_detail);
  }

  /**
   * Abstract so the subclass can mark the fragment dirty and request a rebind when it changes.
   */
  public abstract void setFragment(@Nullable WiFiDetailFragment fragment);

  @Nullable
  public WiFiDetailFragment getFragment() {
    return fragment;
  }

  public abstract void setViewModel(@Nullable WiFiDetailViewModel viewModel);

  @Nullable
  public WiFiDetailViewModel getViewModel() {
    return viewModel;
  }
}
