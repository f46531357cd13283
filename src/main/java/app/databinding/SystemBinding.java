/*
 * Base binding for the fragment_system layout. It holds final references to an ad view, three
 * RecyclerViews and a long run of MaterialTextViews, most of them in value-and-label pairs, along
 * with a bindable DeviceInfoViewModel. The constructor takes the views already located, in
 * alphabetical order by field name, and stores each one unchanged. A subclass must pass them in
 * that same order, because most parameters share one type and a swap would compile but bind the
 * wrong view. The inflate and bind overloads without a component fill in DataBindingUtil's default
 * component, then call the ViewDataBinding helpers with the fragment_system layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.txtoolbox.R;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;

import app.sysinfo.DeviceInfoViewModel;

public abstract class SystemBinding extends ViewDataBinding {
  @NonNull
  public final MoPubView moPubView;

  /**
   * The three RecyclerViews share their suffixes with tvDrm, tvJava and tvVm, which, unlike most
   * text fields here, have no Label counterpart.
   */
  @NonNull
  public final RecyclerView rvDrm;

  @NonNull
  public final RecyclerView rvJava;

  @NonNull
  public final RecyclerView rvVm;

  /**
   * Most text fields come in pairs such as tvAbi and tvAbiLabel, and each pair is declared next to
   * each other in alphabetical order.
   */
  @NonNull
  public final MaterialTextView tvAbi;

  @NonNull
  public final MaterialTextView tvAbiLabel;

  @NonNull
  public final MaterialTextView tvAndroid;

  @NonNull
  public final MaterialTextView tvAndroidVersion;

  @NonNull
  public final MaterialTextView tvApiLevel;

  @NonNull
  public final MaterialTextView tvApiLevelLabel;

  @NonNull
  public final MaterialTextView tvBootloader;

  @NonNull
  public final MaterialTextView tvBootloaderLabel;

  @NonNull
  public final MaterialTextView tvBuildDateLabel;

  @NonNull
  public final MaterialTextView tvBuildVersionLabel;

  @NonNull
  public final MaterialTextView tvDeepSleep;

  @NonNull
  public final MaterialTextView tvDeepSleepLabel;

  @NonNull
  public final MaterialTextView tvDrm;

  @NonNull
  public final MaterialTextView tvElapsedRealtime;

  @NonNull
  public final MaterialTextView tvElapsedRealtimeLabel;

  @NonNull
  public final MaterialTextView tvFingerprint;

  @NonNull
  public final MaterialTextView tvFingerprintLabel;

  @NonNull
  public final MaterialTextView tvJava;

  @NonNull
  public final MaterialTextView tvKernel;

  @NonNull
  public final MaterialTextView tvKernelLabel;

  @NonNull
  public final MaterialTextView tvLanguage;

  @NonNull
  public final MaterialTextView tvLanguageLabel;

  @NonNull
  public final MaterialTextView tvOpengl;

  @NonNull
  public final MaterialTextView tvOpenglLabel;

  @NonNull
  public final MaterialTextView tvOsArch;

  @NonNull
  public final MaterialTextView tvOsArchLabel;

  @NonNull
  public final MaterialTextView tvRadio;

  @NonNull
  public final MaterialTextView tvRadioLabel;

  @NonNull
  public final MaterialTextView tvRoot;

  @NonNull
  public final MaterialTextView tvRootLabel;

  @NonNull
  public final MaterialTextView tvSecurityPatch;

  @NonNull
  public final MaterialTextView tvSecurityPatchLabel;

  @NonNull
  public final MaterialTextView tvTimeZone;

  @NonNull
  public final MaterialTextView tvTimeZoneLabel;

  @NonNull
  public final MaterialTextView tvTreble;

  @NonNull
  public final MaterialTextView tvTrebleLabel;

  @NonNull
  public final MaterialTextView tvVm;

  /**
   * Bindable so that a subclass setter can announce changes with notifyPropertyChanged; it is null
   * until set.
   */
  @Bindable
  protected DeviceInfoViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observables the subclass can
   * register. The argument order here must match the call in any subclass, since most arguments
   * are MaterialTextViews.
   */
  protected SystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MoPubView moPubView, RecyclerView rvDrm, RecyclerView rvJava, RecyclerView rvVm,
      MaterialTextView tvAbi, MaterialTextView tvAbiLabel, MaterialTextView tvAndroid,
      MaterialTextView tvAndroidVersion, MaterialTextView tvApiLevel,
      MaterialTextView tvApiLevelLabel, MaterialTextView tvBootloader,
      MaterialTextView tvBootloaderLabel, MaterialTextView tvBuildDateLabel,
      MaterialTextView tvBuildVersionLabel, MaterialTextView tvDeepSleep,
      MaterialTextView tvDeepSleepLabel, MaterialTextView tvDrm,
      MaterialTextView tvElapsedRealtime, MaterialTextView tvElapsedRealtimeLabel,
      MaterialTextView tvFingerprint, MaterialTextView tvFingerprintLabel, MaterialTextView tvJava,
      MaterialTextView tvKernel, MaterialTextView tvKernelLabel, MaterialTextView tvLanguage,
      MaterialTextView tvLanguageLabel, MaterialTextView tvOpengl, MaterialTextView tvOpenglLabel,
      MaterialTextView tvOsArch, MaterialTextView tvOsArchLabel, MaterialTextView tvRadio,
      MaterialTextView tvRadioLabel, MaterialTextView tvRoot, MaterialTextView tvRootLabel,
      MaterialTextView tvSecurityPatch, MaterialTextView tvSecurityPatchLabel,
      MaterialTextView tvTimeZone, MaterialTextView tvTimeZoneLabel, MaterialTextView tvTreble,
      MaterialTextView tvTrebleLabel, MaterialTextView tvVm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moPubView = moPubView;
    this.rvDrm = rvDrm;
    this.rvJava = rvJava;
    this.rvVm = rvVm;
    this.tvAbi = tvAbi;
    this.tvAbiLabel = tvAbiLabel;
    this.tvAndroid = tvAndroid;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvApiLevel = tvApiLevel;
    this.tvApiLevelLabel = tvApiLevelLabel;
    this.tvBootloader = tvBootloader;
    this.tvBootloaderLabel = tvBootloaderLabel;
    this.tvBuildDateLabel = tvBuildDateLabel;
    this.tvBuildVersionLabel = tvBuildVersionLabel;
    this.tvDeepSleep = tvDeepSleep;
    this.tvDeepSleepLabel = tvDeepSleepLabel;
    this.tvDrm = tvDrm;
    this.tvElapsedRealtime = tvElapsedRealtime;
    this.tvElapsedRealtimeLabel = tvElapsedRealtimeLabel;
    this.tvFingerprint = tvFingerprint;
    this.tvFingerprintLabel = tvFingerprintLabel;
    this.tvJava = tvJava;
    this.tvKernel = tvKernel;
    this.tvKernelLabel = tvKernelLabel;
    this.tvLanguage = tvLanguage;
    this.tvLanguageLabel = tvLanguageLabel;
    this.tvOpengl = tvOpengl;
    this.tvOpenglLabel = tvOpenglLabel;
    this.tvOsArch = tvOsArch;
    this.tvOsArchLabel = tvOsArchLabel;
    this.tvRadio = tvRadio;
    this.tvRadioLabel = tvRadioLabel;
    this.tvRoot = tvRoot;
    this.tvRootLabel = tvRootLabel;
    this.tvSecurityPatch = tvSecurityPatch;
    this.tvSecurityPatchLabel = tvSecurityPatchLabel;
    this.tvTimeZone = tvTimeZone;
    this.tvTimeZoneLabel = tvTimeZoneLabel;
    this.tvTreble = tvTreble;
    this.tvTrebleLabel = tvTrebleLabel;
    this.tvVm = tvVm;
  }

  /**
   * Implemented by subclasses, which write mViewModel.
   */
  public abstract void setViewModel(@Nullable DeviceInfoViewModel viewModel);

  @Nullable
  public DeviceInfoViewModel getViewModel() {
    // Returns null until a subclass's setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static SystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, no attach and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that is not yet added to any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_system, null, false, component);
  }

  @NonNull
  public static SystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root before
    // the binding is returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_system, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_system.
    return (SystemBinding) ViewDataBinding.bind(component, view, R.layout.fragment_system);
  }

  @NonNull
  public static SystemBinding bind(@NonNull View view) {
    // Uses the default component, as the other shortcut overloads do.
    return SystemBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }
}
