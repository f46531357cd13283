/*
 * Holds the views of the fragment_app2sd_item layout and two bindable values, a list fragment and
 * an app entry. Callers get an instance either through inflate, which builds the view tree from
 * the layout, or through bind, which wraps a view that already exists. Both paths go through
 * ViewDataBinding, using the default component unless one is passed in. The fragment and item are
 * set through abstract setters, so a concrete subclass decides how they reach the views, while the
 * getters just return the stored fields.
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
import com.cytera.txtoolbox.app.app2sd.App2SDListFragment;

public abstract class FragmentApp2sdItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox btnExpand;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final MaterialButton detail;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ShapeableImageView icon1;

  @NonNull
  public final MaterialButton move;

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final MaterialTextView summary1;

  @NonNull
  public final MaterialTextView text2;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvWidgets;

  /**
   * Set only through the subclass's setFragment and null until then; getFragment returns it
   * unchanged.
   */
  @Bindable
  protected App2SDListFragment mFragment;

  /**
   * The app entry this row shows, written only by the subclass's setItem in the same way as
   * mFragment.
   */
  @Bindable
  protected AppEntry mItem;

  protected FragmentApp2sdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox btnExpand, MaterialCheckBox checkbox, FrameLayout content,
      MaterialButton detail, ShapeableImageView icon, ShapeableImageView icon1,
      MaterialButton move, MaterialTextView summary, MaterialTextView summary1,
      MaterialTextView text2, MaterialTextView title, MaterialTextView tvWidgets) {
    // The superclass keeps the root view and the count of observed local fields, and the view
    // references below are assigned once here as finals.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExpand = btnExpand;
    this.checkbox = checkbox;
    this.content = content;
    this.detail = detail;
    this.icon = icon;
    this.icon1 = icon1;
    this.move = move;
    this.summary = summary;
    this.summary1 = summary1;
    this.text2 = text2;
    this.title = title;
    this.tvWidgets = tvWidgets;
  }

  public abstract void setFragment(@Nullable App2SDListFragment fragment);

  @Nullable
  public App2SDListFragment getFragment() {
    return mFragment;
  }

  public abstract void setItem(@Nullable AppEntry item);

  @Nullable
  public AppEntry getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentApp2sdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so a custom component can be supplied only through the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentApp2sdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApp2sdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The one place, shared with the other overloads, that names fragment_app2sd_item; root and
    // attachToRoot have their usual LayoutInflater meaning.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app2sd_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentApp2sdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app2sd_item, null, false, component);
  }

  public static FragmentApp2sdItemBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApp2sdItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from fragment_app2sd_item, the layout id passed to
    // ViewDataBinding.bind.
    return (FragmentApp2sdItemBinding)ViewDataBinding.bind(component, view, R.layout.fragment_app2sd_item);
  }
}
