/*
 * Gives typed access to the fragment_autostart_detail layout: its one named view, a RecyclerView,
 * and an AutostartDetailViewModel variable whose setter a concrete subclass supplies. Each inflate
 * overload ends in inflateInternal with that layout, and the bind overloads cast the binding for
 * an already inflated view. Overloads without a component argument pass the default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.autostart.AutostartDetailViewModel;

public abstract class AutostartDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Holds whatever setViewModel was last given; getViewModel returns null before the first call.
   */
  protected AutostartDetailViewModel viewModel;

  protected AutostartDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(@Nullable AutostartDetailViewModel viewModel);

  @Nullable
  public AutostartDetailViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AutostartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AutostartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's choice of parent and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutostartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_autostart_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AutostartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_autostart_detail, null, false, component);
  }

  public static AutostartDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutostartDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the same layout id as the inflate overloads, so binding and inflating agree on the
    // layout.
    return (AutostartDetailBinding)ViewDataBinding.bind(component, view, R.layout.fragment_autostart_detail);
  }
}
