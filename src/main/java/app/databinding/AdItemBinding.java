/*
 * Declares the typed holder for the list_item_adview layout: it keeps the close button and two
 * bindable variables, adLoaded and the close-click listener, whose setters a subclass must
 * implement. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, and casts the result to this type. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.google.android.material.button.MaterialButton;

public abstract class AdItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnClose;

  /**
   * Held as a boxed Boolean, so getAdLoaded can return null; only the abstract setter is declared
   * here, so how a new value reaches the views is up to the subclass.
   */
  @Bindable
  protected Boolean adLoaded;

  @Bindable
  protected View.OnClickListener onCloseAdClicked;

  protected AdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
  }

  public abstract void setAdLoaded(@Nullable Boolean adLoaded);

  @Nullable
  public Boolean getAdLoaded() {
    return adLoaded;
  }

  public abstract void setOnCloseAdClicked(@Nullable View.OnClickListener onCloseAdClicked);

  @Nullable
  public View.OnClickListener getOnCloseAdClicked() {
    return onCloseAdClicked;
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent is used only to build layout parameters and the inflated
    // row is left unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_adview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the row gets no parent layout parameters
    // until something adds it to a ViewGroup.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_adview, null, false, component);
  }

  public static AdItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from list_item_adview; the cast
    // assumes the view came from that layout.
    return (AdItemBinding)ViewDataBinding.bind(component, view, R.layout.list_item_adview);
  }
}
