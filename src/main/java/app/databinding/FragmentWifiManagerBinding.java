/*
 * Holds the views of the fragment_wifi_manager layout (an empty-state text, an EmptyRecyclerView
 * list, moPubView, a circular progress indicator and a second text view) and two variables: a
 * WiFiManagerFragment and a WiFiManagerViewModel. The static inflate and bind methods create or
 * attach a binding for that layout through ViewDataBinding. Both setters are abstract and left to
 * a subclass; the getters return the protected fields, which are null until set.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.network.wifi.WiFiManagerFragment;
import com.cytera.txtoolbox.network.wifi.WiFiManagerViewModel;

public abstract class FragmentWifiManagerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView empty;

  @NonNull
  public final EmptyRecyclerView list;

  @NonNull
  public final MoPubView moPubView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialTextView text2;

  /**
   * Read by getFragment and getViewModel below; the abstract setters implemented in a subclass are
   * what assign them.
   */
  @Bindable
  protected WiFiManagerFragment mFragment;

  @Bindable
  protected WiFiManagerViewModel mViewModel;

  /**
   * The views arrive already located and are stored as given; _localFieldCount goes to
   * ViewDataBinding as the number of observed slots.
   */
  protected FragmentWifiManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView empty, EmptyRecyclerView list, MoPubView moPubView,
      CircularProgressIndicator progress, MaterialTextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.list = list;
    this.moPubView = moPubView;
    this.progress = progress;
    this.text2 = text2;
  }

  public abstract void setFragment(@Nullable WiFiManagerFragment fragment);

  @Nullable
  public WiFiManagerFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable WiFiManagerViewModel viewModel);

  @Nullable
  public WiFiManagerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static FragmentWifiManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Pass parent so the root gets matching layout parameters; attachToParent decides whether it is
   * also added to parent.
   */
  @NonNull
  public static FragmentWifiManagerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as a plain Object and pass the
   * fragment_wifi_manager layout id straight to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentWifiManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wifi_manager, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWifiManagerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wifi_manager, parent, attachToParent, component);
  }

  /**
   * Wraps an existing view tree inflated from fragment_wifi_manager; the cast in the next overload
   * expects a binding of this type for it.
   */
  public static FragmentWifiManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWifiManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWifiManagerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_wifi_manager);
  }
}
