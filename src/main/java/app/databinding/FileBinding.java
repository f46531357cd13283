/*
 * Base binding for the fragment_file layout, which exposes a single button and a bindable
 * FileListViewModel. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one. Those overloads call the ViewDataBinding
 * helpers with the fragment_file layout id. Subclasses implement setViewModel, and getViewModel
 * returns the stored value, which is null until one is set.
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

public abstract class FileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton fileList;

  /**
   * Bindable so that the subclass setter can announce changes through notifyPropertyChanged.
   */
  @Bindable
  protected FileListViewModel mViewModel;

  protected FileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton fileList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileList = fileList;
  }

  public abstract void setViewModel(@Nullable FileListViewModel viewModel);

  @Nullable
  public FileListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, no attach and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the returned root is not yet added to any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file, null, false, component);
  }

  @NonNull
  public static FileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static FileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_file, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_file.
    return (FileBinding) ViewDataBinding.bind(component, view, R.layout.fragment_file);
  }

  @NonNull
  public static FileBinding bind(@NonNull View view) {
    return FileBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }
}
