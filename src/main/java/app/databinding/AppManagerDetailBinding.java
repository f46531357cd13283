/*
 * Holds typed references to the views of the fragment_app_manager_detail layout plus a bindable
 * AppDetailViewModel, and offers static entry points that either inflate that layout or wrap a
 * view tree that is already inflated. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with that one layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). View fields are fixed in the
 * constructor, while the view model arrives later through the abstract setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.app.manager.AppDetailViewModel;

public abstract class AppManagerDetailBinding extends ViewDataBinding {
  /**
   * The action buttons are only exposed here; this class attaches no click listener to them, so
   * whoever holds the binding must wire them.
   */
  @NonNull
  public final MaterialButton btnAppFreeze;

  @NonNull
  public final MaterialButton btnAppInfo;

  @NonNull
  public final MaterialButton btnAppInfoMarket;

  @NonNull
  public final MaterialButton btnUninstall;

  @NonNull
  public final ShapeableImageView icon;

  /**
   * Typed as a ConstraintLayout whatever its name suggests, so any code that casts it or adds
   * children must treat it as one.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * Text views mostly come in value and Label pairs, such as tvAppSize with tvAppSizeLabel;
   * tvAppName is the only one without a Label partner.
   */
  @NonNull
  public final MaterialTextView tvAppName;

  @NonNull
  public final MaterialTextView tvAppSize;

  @NonNull
  public final MaterialTextView tvAppSizeLabel;

  @NonNull
  public final MaterialTextView tvCacheSize;

  @NonNull
  public final MaterialTextView tvCacheSizeLabel;

  @NonNull
  public final MaterialTextView tvCodePath;

  @NonNull
  public final MaterialTextView tvCodePathLabel;

  @NonNull
  public final MaterialTextView tvCodeSize;

  @NonNull
  public final MaterialTextView tvCodeSizeLabel;

  @NonNull
  public final MaterialTextView tvDataSize;

  @NonNull
  public final MaterialTextView tvDataSizeLabel;

  @NonNull
  public final MaterialTextView tvPkg;

  @NonNull
  public final MaterialTextView tvPkgLabel;

  @NonNull
  public final MaterialTextView tvVersionCode;

  @NonNull
  public final MaterialTextView tvVersionCodeLabel;

  /**
   * Starts null, and nothing in this class assigns it, so getViewModel returns null until a
   * subclass's setViewModel stores a value.
   */
  @Bindable
  protected AppDetailViewModel viewModel;

  /**
   * Views must arrive in exactly this parameter order or fields get the wrong views;
   * _localFieldCount is forwarded so ViewDataBinding can size its table of observed fields.
   */
  protected AppManagerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAppFreeze, MaterialButton btnAppInfo, MaterialButton btnAppInfoMarket,
      MaterialButton btnUninstall, ShapeableImageView icon, ConstraintLayout linearLayout2,
      LinearProgressIndicator progress, MaterialTextView tvAppName, MaterialTextView tvAppSize,
      MaterialTextView tvAppSizeLabel, MaterialTextView tvCacheSize,
      MaterialTextView tvCacheSizeLabel, MaterialTextView tvCodePath,
      MaterialTextView tvCodePathLabel, MaterialTextView tvCodeSize,
      MaterialTextView tvCodeSizeLabel, MaterialTextView tvDataSize,
      MaterialTextView tvDataSizeLabel, MaterialTextView tvPkg, MaterialTextView tvPkgLabel,
      MaterialTextView tvVersionCode, MaterialTextView tvVersionCodeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAppFreeze = btnAppFreeze;
    this.btnAppInfo = btnAppInfo;
    this.btnAppInfoMarket = btnAppInfoMarket;
    this.btnUninstall = btnUninstall;
    this.icon = icon;
    this.linearLayout2 = linearLayout2;
    this.progress = progress;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvAppSizeLabel = tvAppSizeLabel;
    this.tvCacheSize = tvCacheSize;
    this.tvCacheSizeLabel = tvCacheSizeLabel;
    this.tvCodePath = tvCodePath;
    this.tvCodePathLabel = tvCodePathLabel;
    this.tvCodeSize = tvCodeSize;
    this.tvCodeSizeLabel = tvCodeSizeLabel;
    this.tvDataSize = tvDataSize;
    this.tvDataSizeLabel = tvDataSizeLabel;
    this.tvPkg = tvPkg;
    this.tvPkgLabel = tvPkgLabel;
    this.tvVersionCode = tvVersionCode;
    this.tvVersionCodeLabel = tvVersionCodeLabel;
  }

  public static AppManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_app_manager_detail under root; with attachToRoot false the view gets
    // root's layout params but is not added, so the caller must add binding.getRoot() itself.
    return ViewDataBinding.<AppManagerDetailBinding>inflateInternal(inflater, R.layout.fragment_app_manager_detail, root, attachToRoot, component);
  }

  public static AppManagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root view is created without parent
    // layout params and stays detached.
    return ViewDataBinding.<AppManagerDetailBinding>inflateInternal(inflater, R.layout.fragment_app_manager_detail, null, false, component);
  }

  public static AppManagerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppManagerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree instead of inflating a new one; the cast relies on that tree
    // having been inflated from fragment_app_manager_detail.
    return (AppManagerDetailBinding)bind(component, view, R.layout.fragment_app_manager_detail);
  }

  /**
   * Left abstract so the concrete binding decides how storing a new view model leads to a rebind.
   */
  public abstract void setViewModel(@Nullable AppDetailViewModel viewModel);

  @Nullable
  public AppDetailViewModel getViewModel() {
    return viewModel;
  }
}
