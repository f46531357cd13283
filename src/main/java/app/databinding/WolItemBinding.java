/*
 * Declares the host row's bindable contract: two variables with abstract setters, and a static
 * inflate that creates the binding for the wol_item layout.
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
import com.cytera.txtoolbox.network.wol.Wol;
import com.cytera.txtoolbox.network.wol.WolFragment;

/**
 * Binding for one saved wake-on-LAN host (layout wol_item): the fragment that acts on the row and
 * the entry it shows.
 */
public abstract class WolItemBinding extends ViewDataBinding {

  /**
   * Protected so the subclass can read the fragment when a click arrives and the item when views
   * are bound.
   */
  protected WolFragment fragment;
  protected Wol item;

  protected WolItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFragment(@Nullable WolFragment fragment);

  public abstract void setItem(@Nullable Wol item);

  @NonNull
  public static WolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default binding component is used, and attachToRoot is passed through unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.wol_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
