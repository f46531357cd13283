/*
 * Holds the views of the fragment_location layout (a NestedScrollView container, two RecyclerView
 * lists, two satellite text views and moPubView) together with one GnssViewModel variable. The
 * static inflate and bind methods create or attach a binding for that layout through
 * ViewDataBinding. setViewModel is left abstract for a subclass, and getViewModel returns the
 * field it sets, which is null until then.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.txtoolbox.R;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;

import app.gnss.GnssViewModel;

public abstract class FragmentLocationBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final MoPubView moPubView;

  @NonNull
  public final RecyclerView rvLocationItems;

  @NonNull
  public final RecyclerView rvSatellite;

  @NonNull
  public final MaterialTextView tvSatelliteInfo;

  @NonNull
  public final MaterialTextView tvSatelliteLabel;

  @Bindable
  protected GnssViewModel mViewModel;

  /**
   * Passes the observed-slot count to ViewDataBinding, then stores each view it was given in the
   * final field of the same name.
   */
  protected FragmentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollView container,
      MoPubView moPubView, RecyclerView rvLocationItems, RecyclerView rvSatellite,
      MaterialTextView tvSatelliteInfo, MaterialTextView tvSatelliteLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.moPubView = moPubView;
    this.rvLocationItems = rvLocationItems;
    this.rvSatellite = rvSatellite;
    this.tvSatelliteInfo = tvSatelliteInfo;
    this.tvSatelliteLabel = tvSatelliteLabel;
  }

  public abstract void setViewModel(@Nullable GnssViewModel viewModel);

  @Nullable
  public GnssViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching; like the other non-deprecated overloads, it
   * uses the default binding component.
   */
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent supplies layout parameters for the root; attachToParent decides whether the root is
   * also added to it.
   */
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated forms take the component as a plain Object and pass the fragment_location
   * layout id straight to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_location, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_location, parent, attachToParent, component);
  }

  /**
   * For a view tree already inflated from fragment_location; the cast in the next overload expects
   * a binding of this type for it.
   */
  public static FragmentLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLocationBinding)ViewDataBinding.bind(component, view, R.layout.fragment_location);
  }
}
