/*
 * Declares the binding type for the fragment_storage layout: seven view references, two bindable
 * values (a StorageFragment and a StorageViewModel) and factory methods. The getters return the
 * stored fields, while the abstract setters leave it to a subclass to store a value and refresh
 * the views. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with fragment_storage. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import app.storage2.StorageViewModel;
import com.norbelia.txtoolbox.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.device.storage.StorageFragment;

public abstract class StorageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView container;
  @NonNull
  public final MoPubView moPubView;
  @NonNull
  public final RecyclerView rvMemory;
  @NonNull
  public final RecyclerView rvStorage;
  /**
   * Typed as ShapeableImageView, like tvStorageUsage below, so callers must treat both as image
   * views, not text views.
   */
  @NonNull
  public final ShapeableImageView tvMemoryUsage;
  @NonNull
  public final MaterialTextView tvStorageLabel;
  @NonNull
  public final ShapeableImageView tvStorageUsage;
  /**
   * Both bindable fields are null until a subclass setter stores a value; the getters return them
   * as they are.
   */
  @Bindable
  protected StorageFragment mFragment;
  @Bindable
  protected StorageViewModel mViewModel;

  /**
   * The views are assigned once here and are final, so they keep pointing at the views of the
   * layout this binding was created from.
   */
  protected StorageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView container, MoPubView moPubView, RecyclerView rvMemory, RecyclerView rvStorage,
      ShapeableImageView tvMemoryUsage, MaterialTextView tvStorageLabel,
      ShapeableImageView tvStorageUsage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.moPubView = moPubView;
    this.rvMemory = rvMemory;
    this.rvStorage = rvStorage;
    this.tvMemoryUsage = tvMemoryUsage;
    this.tvStorageLabel = tvStorageLabel;
    this.tvStorageUsage = tvStorageUsage;
  }

  public abstract void setFragment(@Nullable StorageFragment fragment);

  @Nullable
  public StorageFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable StorageViewModel viewModel);

  @Nullable
  public StorageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StorageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StorageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on inflateInternal returning the binding class registered for
    // fragment_storage.
    return (StorageFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_storage, root, attachToRoot, component);
  }

  @NonNull
  public static StorageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StorageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root view.
    return (StorageFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_storage, null, false, component);
  }

  public static StorageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StorageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_storage layout, or the returned binding cannot be
    // cast to this type.
    return (StorageFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_storage);
  }
}
