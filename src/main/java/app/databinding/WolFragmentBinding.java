/*
 * Declares the typed view holder for the fragment_wol layout, exposing four views as final fields:
 * an empty-state text, the recycler list, the moPubView and a progress indicator. It declares no
 * bindable variable and no abstract setter. The inflate overloads without a component take
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * fragment_wol to inflateInternal. bind follows the same pattern through the base bind and casts
 * the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;

public abstract class WolFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView empty;

  @NonNull
  public final EmptyRecyclerView list;

  @NonNull
  public final MoPubView moPubView;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * All four views arrive already found by the subclass; the constructor only stores them.
   */
  protected WolFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView empty, EmptyRecyclerView list, MoPubView moPubView,
      CircularProgressIndicator progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.list = list;
    this.moPubView = moPubView;
    this.progress = progress;
  }

  @NonNull
  public static WolFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WolFragmentBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
    // A null parent with attachToRoot false inflates the layout unattached, so the caller must add
    // the root view.
    return inflateInternal(inflater, R.layout.fragment_wol, null, false, bindingComponent);
  }

  @NonNull
  public static WolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return inflateInternal(inflater, R.layout.fragment_wol, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WolFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WolFragmentBinding bind(@NonNull View view, Object bindingComponent) {
    // The cast assumes the view was inflated from fragment_wol.
    return (WolFragmentBinding)bind(bindingComponent, view, R.layout.fragment_wol);
  }
}
