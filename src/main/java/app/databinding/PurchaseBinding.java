/*
 * Declares the typed holder for the fragment_purchase layout: a buy button, an icon, a space, two
 * text views and a divider view, plus two bindable variables, a LicenseChecker and the
 * PurchaseFragment. The views are handed in by a subclass constructor and stay fixed, while the
 * variables are nullable and change only through the abstract setters. The static inflate and bind
 * methods resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_purchase layout, using DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.main.PurchaseFragment;

import app.di.LicenseChecker;

public abstract class PurchaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBuyNow;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Space space;

  @NonNull
  public final MaterialTextView tvTip1;

  @NonNull
  public final MaterialTextView tvTipDetail;

  @NonNull
  public final View viewDiv;

  /**
   * Both variables are nullable and are changed only through the abstract setters, so a subclass
   * implements how a new value reaches the views.
   */
  @Bindable
  protected LicenseChecker checker;

  @Bindable
  protected PurchaseFragment fragment;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observer slots to reserve.
   */
  protected PurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBuyNow, AppCompatImageView icon, Space space, MaterialTextView tvTip1,
      MaterialTextView tvTipDetail, View viewDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyNow = btnBuyNow;
    this.icon = icon;
    this.space = space;
    this.tvTip1 = tvTip1;
    this.tvTipDetail = tvTipDetail;
    this.viewDiv = viewDiv;
  }

  public abstract void setChecker(@Nullable LicenseChecker checker);

  @Nullable
  public LicenseChecker getChecker() {
    return checker;
  }

  public abstract void setFragment(@Nullable PurchaseFragment fragment);

  @Nullable
  public PurchaseFragment getFragment() {
    return fragment;
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent is used only for layout parameters and the inflated view
    // is left unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_purchase, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_purchase, null, false, component);
  }

  public static PurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_purchase.
    return (PurchaseBinding)ViewDataBinding.bind(component, view, R.layout.fragment_purchase);
  }
}
