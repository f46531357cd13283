/*
 * Declares the typed holder for one autostart row from the fragment_autostart_item layout: a
 * checkbox, a detail button, an icon, four text views and a switch, plus four bindable variables,
 * namely the AppEntry item and three AppEntryListener callbacks. The views are final and non-null,
 * handed in by the subclass constructor, while the variables are nullable and change only through
 * the abstract setters, which AutostartItemBindingImpl implements. The static inflate and bind
 * methods resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_autostart_item layout. When the caller gives no component, they use the default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.app.AppEntry;

import app.common.AppEntryListener;

public abstract class AutostartItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final MaterialButton detail;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final MaterialTextView text2;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final SwitchCompat toggle;

  /**
   * The three listeners receive the bound AppEntry, not the clicked view; AutostartItemBindingImpl
   * reads them at click time and skips the call when one is null.
   */
  @Bindable
  protected AppEntryListener<AppEntry> mClickListener;

  @Bindable
  protected AppEntryListener<AppEntry> mDetailListener;

  /**
   * The row's data source; the subclass reads its label, icon, code-file info, autostart type,
   * checked and autostart-enabled values from it, and observes those that are LiveData.
   */
  @Bindable
  protected AppEntry mItem;

  @Bindable
  protected AppEntryListener<AppEntry> mToggleClickListener;

  /**
   * The views come already located from the subclass's mapped bindings array; _localFieldCount is
   * the number of observer slots reserved in the base class, and AutostartItemBindingImpl passes
   * 6.
   */
  protected AutostartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkbox, MaterialButton detail, ShapeableImageView icon,
      MaterialTextView summary, MaterialTextView text1, MaterialTextView text2,
      MaterialTextView title, SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.detail = detail;
    this.icon = icon;
    this.summary = summary;
    this.text1 = text1;
    this.text2 = text2;
    this.title = title;
    this.toggle = toggle;
  }

  public abstract void setClickListener(@Nullable AppEntryListener<AppEntry> clickListener);

  @Nullable
  public AppEntryListener<AppEntry> getClickListener() {
    return mClickListener;
  }

  public abstract void setDetailListener(@Nullable AppEntryListener<AppEntry> detailListener);

  @Nullable
  public AppEntryListener<AppEntry> getDetailListener() {
    return mDetailListener;
  }

  public abstract void setItem(@Nullable AppEntry item);

  @Nullable
  public AppEntry getItem() {
    return mItem;
  }

  public abstract void setToggleClickListener(
      @Nullable AppEntryListener<AppEntry> toggleClickListener);

  @Nullable
  public AppEntryListener<AppEntry> getToggleClickListener() {
    return mToggleClickListener;
  }

  @NonNull
  public static AutostartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AutostartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutostartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for a freshly inflated fragment_autostart_item; the caller must set item
    // and listeners before the row shows data or reacts to clicks.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_autostart_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AutostartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_autostart_item, null, false, component);
  }

  public static AutostartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutostartItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_autostart_item.
    return (AutostartItemBinding)ViewDataBinding.bind(component, view, R.layout.fragment_autostart_item);
  }
}
