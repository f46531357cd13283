/*
 * Declares the views and bindable variables of the fragment_app_manager_item layout: one AppEntry
 * item plus four AppEntryListener callbacks for click, detail, play and remove. The static inflate
 * and bind methods create or attach a binding for that layout through ViewDataBinding. The setters
 * are abstract and left to a subclass, while the getters here return the protected fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public abstract class FragmentAppManagerItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialCheckBox btnExpand;

  @NonNull
  public final MaterialButton btnMenu;

  @NonNull
  public final MaterialButton btnRemoveAction;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ShapeableImageView icon1;

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvApkPath;

  @NonNull
  public final MaterialTextView tvCore;

  @NonNull
  public final MaterialTextView tvInstalled;

  @NonNull
  public final MaterialTextView tvPackage;

  @Bindable
  protected AppEntryListener<AppEntry> mClickListener;

  @Bindable
  protected AppEntryListener<AppEntry> mDetailListener;

  @Bindable
  protected AppEntry mItem;

  @Bindable
  protected AppEntryListener<AppEntry> mPlayListener;

  @Bindable
  protected AppEntryListener<AppEntry> mRemoveListener;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed slots; each view
   * argument is stored in the public final field of the same name.
   */
  protected FragmentAppManagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnAction, MaterialCheckBox btnExpand,
      MaterialButton btnMenu, MaterialButton btnRemoveAction, MaterialCheckBox checkbox,
      FrameLayout content, ShapeableImageView icon, ShapeableImageView icon1,
      MaterialTextView summary, MaterialTextView title, MaterialTextView tvApkPath,
      MaterialTextView tvCore, MaterialTextView tvInstalled, MaterialTextView tvPackage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnExpand = btnExpand;
    this.btnMenu = btnMenu;
    this.btnRemoveAction = btnRemoveAction;
    this.checkbox = checkbox;
    this.content = content;
    this.icon = icon;
    this.icon1 = icon1;
    this.summary = summary;
    this.title = title;
    this.tvApkPath = tvApkPath;
    this.tvCore = tvCore;
    this.tvInstalled = tvInstalled;
    this.tvPackage = tvPackage;
  }

  /**
   * Abstract so the implementing subclass decides how a new listener reaches the views; the
   * matching getter returns the stored field, which is null before any assignment.
   */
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

  public abstract void setPlayListener(@Nullable AppEntryListener<AppEntry> playListener);

  @Nullable
  public AppEntryListener<AppEntry> getPlayListener() {
    return mPlayListener;
  }

  public abstract void setRemoveListener(@Nullable AppEntryListener<AppEntry> removeListener);

  @Nullable
  public AppEntryListener<AppEntry> getRemoveListener() {
    return mRemoveListener;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static FragmentAppManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent supplies layout parameters for the root; when attachToParent is true the root is also
   * added to parent.
   */
  @NonNull
  public static FragmentAppManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component overloads pass the fragment_app_manager_item layout id to inflateInternal; the
   * shorter public forms call them with the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentAppManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_manager_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAppManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_manager_item, parent, attachToParent, component);
  }

  /**
   * Wraps a view tree already inflated from this layout; the cast in the next overload expects a
   * binding of this type for it.
   */
  public static FragmentAppManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppManagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppManagerItemBinding)ViewDataBinding.bind(component, view, R.layout.fragment_app_manager_item);
  }
}
