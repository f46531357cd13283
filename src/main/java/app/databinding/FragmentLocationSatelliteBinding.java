/*
 * Declares the binding type for the fragment_location_satellite layout, holding a FormatUtils and
 * a SatelliteInfo as bindable variables. Concrete subclasses supply the setters; the getters
 * return the stored fields. The static inflate and bind overloads all end in ViewDataBinding calls
 * for that layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.gnss.SatelliteInfo;
import app.format.FormatUtils;

import com.norbelia.txtoolbox.R;

public abstract class FragmentLocationSatelliteBinding extends ViewDataBinding {
  // variables
  @Nullable
  protected FormatUtils mFmt;
  @Nullable
  protected SatelliteInfo mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass will register, and it is
   * passed straight to ViewDataBinding.
   */
  protected FragmentLocationSatelliteBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass can mark its own dirty bits when the formatter changes.
   */
  public abstract void setFmt(@Nullable FormatUtils Fmt);

  @Nullable
  public FormatUtils getFmt() {
    return mFmt;
  }

  public abstract void setItem(@Nullable SatelliteInfo Item);

  @Nullable
  public SatelliteInfo getItem() {
    return mItem;
  }

  /**
   * Uses DataBindingUtil's default component. These overloads only differ in whether a parent and
   * attach flag are given.
   */
  @NonNull
  public static FragmentLocationSatelliteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return FragmentLocationSatelliteBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLocationSatelliteBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentLocationSatelliteBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocationSatelliteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the layout is bound to a different binding class.
    return (FragmentLocationSatelliteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_location_satellite, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentLocationSatelliteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentLocationSatelliteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_location_satellite, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from the layout instead of inflating a new one.
   */
  public static FragmentLocationSatelliteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationSatelliteBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentLocationSatelliteBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_location_satellite);
  }
}
