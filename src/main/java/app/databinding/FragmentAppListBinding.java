/*
 * Base binding for the fragment_app2sd_list layout. It holds the empty-state text, the list and a
 * circular progress indicator, along with a bindable AppToSdViewModel. App2sdListBindingImpl
 * extends it, filling the three view fields from its bindings array and implementing setViewModel.
 * The static inflate and bind overloads fill in DataBindingUtil's default component when none is
 * given, then call the ViewDataBinding helpers with the fragment_app2sd_list layout id.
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
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.app.app2sd.AppToSdViewModel;

public abstract class FragmentAppListBinding extends ViewDataBinding {
  /**
   * Receives the view model's empty text in App2sdListBindingImpl.executeBindings, and is found
   * there by tag rather than by id.
   */
  @NonNull
  public final MaterialTextView empty;

  /**
   * Found through android.R.id.list in App2sdListBindingImpl's id table; no binding there writes
   * to it.
   */
  @NonNull
  public final EmptyRecyclerView list;

  /**
   * Found through android.R.id.progress; no binding in App2sdListBindingImpl writes to it.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Set by the subclass's setViewModel and read on each binding pass to fetch the empty text.
   */
  @Bindable
  protected AppToSdViewModel mViewModel;

  /**
   * App2sdListBindingImpl passes a local field count of 1 here, for the empty-text LiveData.
   */
  protected FragmentAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView empty, EmptyRecyclerView list, CircularProgressIndicator progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.list = list;
    this.progress = progress;
  }

  public abstract void setViewModel(@Nullable AppToSdViewModel viewModel);

  @Nullable
  public AppToSdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is left detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app2sd_list, null, false, component);
  }

  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app2sd_list, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAppListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_app2sd_list.
    return (FragmentAppListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_app2sd_list);
  }

  @NonNull
  public static FragmentAppListBinding bind(@NonNull View view) {
    return FragmentAppListBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }
}
