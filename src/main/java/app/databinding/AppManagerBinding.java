/*
 * Base binding for the fragment_app_manager layout. It holds final references to its action-button
 * row, ad view, progress bar, tabs, state text and pager, along with a bindable ManagerViewModel.
 * Callers get an instance through the inflate or bind factories. Each overload without a component
 * argument passes DataBindingUtil's default component to the overload that takes one, and that
 * overload calls the ViewDataBinding helpers with this layout id. Subclasses supply setViewModel,
 * and getViewModel returns whatever they stored, which is null until then.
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
import androidx.viewpager2.widget.ViewPager2;

import com.norbelia.txtoolbox.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.app.manager.ManagerViewModel;

public abstract class AppManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final MoPubView moPubView;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tvState;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Marked bindable so that property-change notifications can refer to it; only the subclass's
   * setViewModel writes it.
   */
  @Bindable
  protected ManagerViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks. The view arguments arrive
   * already located and are stored unchanged.
   */
  protected AppManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtons, MoPubView moPubView, LinearProgressIndicator progress,
      TabLayout tabLayout, MaterialTextView tvState, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.moPubView = moPubView;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.tvState = tvState;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable ManagerViewModel viewModel);

  @Nullable
  public ManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is created but not added to any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_manager, null, false, component);
  }

  @NonNull
  public static AppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AppManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root before
    // the binding is returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_manager, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AppManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_app_manager.
    return (AppManagerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_app_manager);
  }

  @NonNull
  public static AppManagerBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component filled in.
    return AppManagerBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }
}
