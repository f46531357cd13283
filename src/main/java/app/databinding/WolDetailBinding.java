/*
 * Gives typed access to the fragment_wol_detail layout: a LinearLayout llMacs, an IP input, six
 * inputs tieMac0 to tieMac5 and four TextInputLayout fields, all fixed in the constructor. Six
 * variables are stored by setters that a concrete subclass implements: the fragment, two
 * AfterTextChanged callbacks, a SparseArray of observable strings, a WolDetailViewModel and a Wol
 * entry. Each getter returns the last stored value, or null before its setter runs. Inflation and
 * binding resolve the layout through the library and cast the result; overloads without a
 * component use the default one.
 */
package app.databinding;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbelia.txtoolbox.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cytera.txtoolbox.network.wol.Wol;
import com.cytera.txtoolbox.network.wol.WolDetailFragment;
import app.wol.WolDetailViewModel;

public abstract class WolDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMacs;

  /**
   * The six MAC inputs are separate fields, tieMac0 through tieMac5, rather than an array, so code
   * that walks them must name each one.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tieIp;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tieMac0;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tieMac1;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tieMac2;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tieMac3;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tieMac4;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tieMac5;

  @NonNull
  public final TextInputLayout tilBroadcast;

  @NonNull
  public final TextInputLayout tilMac;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPort;

  /**
   * Null until setFragment is called; getFragment returns it unchanged.
   */
  protected WolDetailFragment fragment;

  /**
   * The IP and MAC filters share the type TextViewBindingAdapter.AfterTextChanged.
   */
  protected TextViewBindingAdapter.AfterTextChanged ipInputFilter;

  protected TextViewBindingAdapter.AfterTextChanged macInputFilter;

  /**
   * Each entry is an ObservableField, so its string can be observed one key at a time. Keys are
   * ints and may be sparse, so get returns null for a missing key.
   */
  protected SparseArray<ObservableField<String>> macs;

  protected WolDetailViewModel viewModel;

  /**
   * Null until setWolEntry is called; nothing in this class reads or checks it.
   */
  protected Wol wolEntry;

  /**
   * Takes every view already resolved by the subclass. None is looked up again later, so each
   * reference stays fixed for the binding's life.
   */
  protected WolDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMacs, TextInputEditText tieIp, TextInputEditText tieMac0,
      TextInputEditText tieMac1, TextInputEditText tieMac2, TextInputEditText tieMac3,
      TextInputEditText tieMac4, TextInputEditText tieMac5, TextInputLayout tilBroadcast,
      TextInputLayout tilMac, TextInputLayout tilName, TextInputLayout tilPort) {
    // _localFieldCount is the number of observed values the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.llMacs = llMacs;
    this.tieIp = tieIp;
    this.tieMac0 = tieMac0;
    this.tieMac1 = tieMac1;
    this.tieMac2 = tieMac2;
    this.tieMac3 = tieMac3;
    this.tieMac4 = tieMac4;
    this.tieMac5 = tieMac5;
    this.tilBroadcast = tilBroadcast;
    this.tilMac = tilMac;
    this.tilName = tilName;
    this.tilPort = tilPort;
  }

  public abstract void setFragment(@Nullable WolDetailFragment fragment);

  @Nullable
  public WolDetailFragment getFragment() {
    return fragment;
  }

  /**
   * Each setter is left to the concrete class, which decides what to rebind; the getters here only
   * return the stored field.
   */
  public abstract void setIpInputFilter(@Nullable TextViewBindingAdapter.AfterTextChanged ipInputFilter);

  @Nullable
  public TextViewBindingAdapter.AfterTextChanged getIpInputFilter() {
    return ipInputFilter;
  }

  public abstract void setMacInputFilter(@Nullable TextViewBindingAdapter.AfterTextChanged macInputFilter);

  @Nullable
  public TextViewBindingAdapter.AfterTextChanged getMacInputFilter() {
    return macInputFilter;
  }

  /**
   * Stores the array as given; the getter hands back the same reference.
   */
  public abstract void setMacs(@Nullable SparseArray<ObservableField<String>> macs);

  @Nullable
  public SparseArray<ObservableField<String>> getMacs() {
    return macs;
  }

  public abstract void setViewModel(@Nullable WolDetailViewModel viewModel);

  @Nullable
  public WolDetailViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setWolEntry(@Nullable Wol wolEntry);

  @Nullable
  public Wol getWolEntry() {
    return wolEntry;
  }

  @NonNull
  public static WolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant below, both with
    // fragment_wol_detail.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wol_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wol_detail, null, false, component);
  }

  public static WolDetailBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WolDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from fragment_wol_detail, cast to this type.
    return (WolDetailBinding)ViewDataBinding.bind(component, view, R.layout.fragment_wol_detail);
  }
}
