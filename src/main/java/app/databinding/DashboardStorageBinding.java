/*
 * Declares the binding type for the fragment_dashboard_storage layout: four view references, five
 * bindable values and factory methods. Each value is stored in a protected field and read through
 * its getter, but the setters are abstract, so a subclass decides how a new value reaches the
 * views. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that same layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

import com.norbelia.txtoolbox.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class DashboardStorageBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator progressStorage;
  @NonNull
  public final MaterialTextView tvStorage;
  @NonNull
  public final MaterialTextView tvStoragePercent;
  @NonNull
  public final MaterialTextView tvStorageUsage;
  /**
   * Click listener, level, percent, summary and title are kept in these fields for the getters.
   * They change only through a subclass's setter implementations.
   */
  @Bindable
  protected View.OnClickListener mOnActionToStorageClickListener;
  /**
   * A boxed Integer, so the getter can return null when no level has been set.
   */
  @Bindable
  protected Integer mVolumeLevel;
  @Bindable
  protected String mVolumePercent;
  @Bindable
  protected String mVolumeSummary;
  @Bindable
  protected String mVolumeTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the four views must already be the ones
   * found in the inflated layout.
   */
  protected DashboardStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator progressStorage, MaterialTextView tvStorage,
      MaterialTextView tvStoragePercent, MaterialTextView tvStorageUsage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressStorage = progressStorage;
    this.tvStorage = tvStorage;
    this.tvStoragePercent = tvStoragePercent;
    this.tvStorageUsage = tvStorageUsage;
  }

  public abstract void setOnActionToStorageClickListener(@Nullable View.OnClickListener onActionToStorageClickListener);

  @Nullable
  public View.OnClickListener getOnActionToStorageClickListener() {
    return mOnActionToStorageClickListener;
  }

  public abstract void setVolumeLevel(@Nullable Integer volumeLevel);

  @Nullable
  public Integer getVolumeLevel() {
    return mVolumeLevel;
  }

  public abstract void setVolumePercent(@Nullable String volumePercent);

  @Nullable
  public String getVolumePercent() {
    return mVolumePercent;
  }

  public abstract void setVolumeSummary(@Nullable String volumeSummary);

  @Nullable
  public String getVolumeSummary() {
    return mVolumeSummary;
  }

  public abstract void setVolumeTitle(@Nullable String volumeTitle);

  @Nullable
  public String getVolumeTitle() {
    return mVolumeTitle;
  }

  @NonNull
  public static DashboardStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any binding adapters registered through it apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only because inflateInternal returns the binding class registered for
    // fragment_dashboard_storage, which must extend this type.
    return (DashboardStorageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dashboard_storage, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return (DashboardStorageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dashboard_storage, null, false, component);
  }

  public static DashboardStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardStorageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_dashboard_storage layout for the cast to succeed.
    return (DashboardStorageBinding)ViewDataBinding.bind(component, view, R.layout.fragment_dashboard_storage);
  }
}
