/*
 * Exposes the home button of the fragment_file_list layout and a bindable FileListViewModel, with
 * static inflate and bind overloads that all resolve to that layout id. Overloads lacking a
 * component argument delegate with DataBindingUtil.getDefaultComponent(), and the view model is
 * supplied afterwards through the abstract setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;

import app.data.FileListViewModel;

public abstract class FileListBinding extends ViewDataBinding {
  /**
   * The only view field; the root CoordinatorLayout is reached through getRoot().
   */
  @NonNull
  public final AppCompatButton home;

  @Bindable
  protected FileListViewModel viewModel;

  protected FileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton home) {
    super(_bindingComponent, _root, _localFieldCount);
    this.home = home;
  }

  public static FileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here the type argument of inflateInternal is inferred from the FileListBinding return type
    // rather than written out.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file_list, root, attachToRoot, component);
  }

  public static FileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller attaches binding.getRoot() and no
    // parent layout params apply.
    return ViewDataBinding.<FileListBinding>inflateInternal(inflater, R.layout.fragment_file_list, null, false, component);
  }

  public static FileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a fragment_file_list tree that is already inflated instead of inflating a new one.
    return (FileListBinding)bind(component, view, R.layout.fragment_file_list);
  }

  public abstract void setViewModel(@Nullable FileListViewModel viewModel);

  @Nullable
  public FileListViewModel getViewModel() {
    return viewModel;
  }
}
