/*
 * Declares the typed view holder for the fragment_app_manager_list layout. It exposes the
 * empty-state container, the recycler list and the progress indicator as final fields, and keeps
 * the bound AppManagerViewModel in mViewModel. The inflate overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to inflateInternal. The bind overloads work the same way through the base bind.
 * Subclasses must implement setViewModel, which is how mViewModel gets written, as
 * AppManagerListBindingImpl does.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.app.manager.AppManagerViewModel;

public abstract class AppManagerListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final EmptyRecyclerView list;

  @NonNull
  public final CircularProgressIndicator progress;

  @Bindable
  protected AppManagerViewModel mViewModel;

  /**
   * Receives views the subclass has already located; the local field count tells the base class
   * how many observable slots to allocate.
   */
  protected AppManagerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout empty, EmptyRecyclerView list, CircularProgressIndicator progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.list = list;
    this.progress = progress;
  }

  public abstract void setViewModel(@Nullable AppManagerViewModel viewModel);

  @Nullable
  public AppManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppManagerListBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
    // A null parent with attachToRoot false inflates the layout unattached, so the caller must add
    // the root view itself.
    return inflateInternal(inflater, R.layout.fragment_app_manager_list, null, false, bindingComponent);
  }

  @NonNull
  public static AppManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.fragment_app_manager_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AppManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppManagerListBinding bind(@NonNull View view, Object bindingComponent) {
    // The cast assumes the view was inflated from fragment_app_manager_list.
    return (AppManagerListBinding)bind(bindingComponent, view, R.layout.fragment_app_manager_list);
  }
}
