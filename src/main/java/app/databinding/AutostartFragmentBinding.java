/*
 * Gives typed access to the fragment_autostart layout: six named views fixed in the constructor
 * and an AutostartViewModel variable. A concrete subclass such as AutostartBindingImpl binds that
 * variable to the buttons and the state text. The inflate and bind overloads resolve the layout
 * through the library and cast the result. Those without a component argument use the default
 * component.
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
import androidx.viewpager2.widget.ViewPager2;

import com.norbelia.txtoolbox.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.app.autostart.AutostartViewModel;

public abstract class AutostartFragmentBinding extends ViewDataBinding {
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
   * Set by the subclass's setViewModel and null until then; getViewModel returns it unchanged.
   */
  protected AutostartViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observed values the subclass registers;
   * AutostartBindingImpl passes 7.
   */
  protected AutostartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtons, MoPubView moPubView, LinearProgressIndicator progress,
      TabLayout tabLayout, MaterialTextView tvState, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.moPubView = moPubView;
    this.progress = progress;
    this.tabLayout = tabLayout;
    // tvState is also read by the subclass, which writes the model's state text into it.
    this.tvState = tvState;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable AutostartViewModel viewModel);

  @Nullable
  public AutostartViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static AutostartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AutostartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutostartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With a null root, the layout
    // stays unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_autostart, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AutostartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_autostart, null, false, component);
  }

  public static AutostartFragmentBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutostartFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflation, so a view from any other layout does not map to this
    // class.
    return (AutostartFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_autostart);
  }
}
