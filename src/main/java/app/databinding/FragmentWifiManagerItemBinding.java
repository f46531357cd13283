/*
 * Declares the binding type for the fragment_wifi_manager_item layout. It exposes four views and
 * holds three bindable variables: the fragment, a WiFiAP item and the view model. The subclass
 * passes in the resolved views through the constructor and implements the three setters, while the
 * getters return the stored fields. The static inflate and bind overloads fall back to the default
 * DataBindingComponent and cast what ViewDataBinding returns for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.network.wifi.WiFiAP;
import com.cytera.txtoolbox.network.wifi.WiFiManagerFragment;
import com.cytera.txtoolbox.network.wifi.WiFiManagerViewModel;

public abstract class FragmentWifiManagerItemBinding extends ViewDataBinding {
  /**
   * The view fields are final and are set once by the constructor from whatever the subclass
   * resolved.
   */
  @NonNull
  public final ShapeableImageView icon;
  /**
   * Despite its name, this field holds a LinearLayout, not an image view.
   */
  @NonNull
  public final LinearLayout icon2;
  @NonNull
  public final MaterialTextView summary;
  @NonNull
  public final MaterialTextView title;
  // variables
  @Nullable
  protected WiFiManagerFragment mFragment;
  @Nullable
  protected WiFiAP mItem;
  @Nullable
  protected WiFiManagerViewModel mViewModel;
  /**
   * The view arguments are stored as given; no null check is made here.
   */
  protected FragmentWifiManagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ShapeableImageView icon
      , LinearLayout icon2
      , MaterialTextView summary
      , MaterialTextView title
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.icon2 = icon2;
    this.summary = summary;
    this.title = title;
  }
  /**
   * Abstract so each subclass decides how a new fragment marks the binding for rebind.
   */
  public abstract void setFragment(@Nullable WiFiManagerFragment Fragment);
  @Nullable
  public WiFiManagerFragment getFragment() {
    return mFragment;
  }
  public abstract void setItem(@Nullable WiFiAP Item);
  @Nullable
  public WiFiAP getItem() {
    return mItem;
  }
  /**
   * The view model setter follows the same split: the subclass sets it, and getViewModel returns
   * mViewModel as stored.
   */
  public abstract void setViewModel(@Nullable WiFiManagerViewModel ViewModel);
  @Nullable
  public WiFiManagerViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static FragmentWifiManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so callers need not supply one.
    return FragmentWifiManagerItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWifiManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentWifiManagerItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWifiManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing attachToRoot as true adds the inflated row to root, which must then be non-null for
    // the attach to happen.
    return (FragmentWifiManagerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wifi_manager_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentWifiManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, so layout params from a parent are not applied.
    return (FragmentWifiManagerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wifi_manager_item, null, false, bindingComponent);
  }

  public static FragmentWifiManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWifiManagerItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up or creates the binding for an existing view; the cast fails if the view came from
    // another layout.
    return (FragmentWifiManagerItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_wifi_manager_item);
  }
}
