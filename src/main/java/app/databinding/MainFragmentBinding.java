/*
 * Declares the typed view holder for the fragment_main layout, exposing its RecyclerView as list
 * and keeping the bound MainViewModel in mViewModel. The inflate overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * fragment_main to inflateInternal. bind follows the same pattern through the base bind and casts
 * the result. setViewModel is left for a subclass to implement.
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
import com.cytera.txtoolbox.main.MainViewModel;

public abstract class MainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * list arrives already found by the subclass; _localFieldCount sizes the base class's observer
   * slots.
   */
  protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
    // A null parent with attachToRoot false inflates the layout without attaching it.
    return inflateInternal(inflater, R.layout.fragment_main, null, false, bindingComponent);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentBinding bind(@NonNull View view, Object bindingComponent) {
    // The cast assumes the view was inflated from fragment_main.
    return (MainFragmentBinding)bind(bindingComponent, view, R.layout.fragment_main);
  }
}
