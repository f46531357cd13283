/*
 * Holds the fragment_main_item layout binding with two variables, the owning MainFragment and the
 * MainItemViewModel shown, whose setters a concrete subclass implements. It exposes no named
 * views. Inflation and binding go through the library and use the default component unless one is
 * passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.main.MainFragment;
import com.cytera.txtoolbox.main.MainItemViewModel;

public abstract class MainItemBinding extends ViewDataBinding {

  /**
   * Both variables start null and hold what the subclass setters last stored.
   */
  protected MainFragment fragment;
  protected MainItemViewModel item;

  /**
   * _localFieldCount is the number of observed values the subclass registers.
   */
  protected MainItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFragment(@Nullable MainFragment fragment);

  @Nullable
  public MainFragment getFragment() {
    return fragment;
  }


  public abstract void setItem(@Nullable MainItemViewModel item);

  @Nullable
  public MainItemViewModel getItem() {
    return item;
  }


  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the variant below with the same layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
  ) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_item, null, false, component);
  }

  public static MainItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view, with fragment_main_item as its layout.
    return (MainItemBinding)ViewDataBinding.bind(component, view, R.layout.fragment_main_item);
  }

}
