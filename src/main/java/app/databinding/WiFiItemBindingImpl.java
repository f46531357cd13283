/*
 * Fills one Wi-Fi access point card from a WiFiAP and sends taps on the card to the fragment.
 * Setters mark bits in dirtyFlags (0x1 item, 0x2 fragment, 0x8 invalidation) and request a rebind.
 * executeBindings copies and clears those bits, then adds local-only bits to the copy as it
 * branches; bit 0x40, set when the network is reachable, gates the open-or-locked icon lookup.
 * Texts come from WiFiFormatter, and the click handler reads the current fragment and item only
 * when the card is tapped.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;

import com.norbelia.txtoolbox.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.network.wifi.WiFiAP;
import com.cytera.txtoolbox.network.wifi.WiFiManagerFragment;
import com.cytera.txtoolbox.network.wifi.WiFiManagerViewModel;

import app.common.VisibilityUtils;

import app.wifi.WiFiFormatter;

public class WiFiItemBindingImpl extends FragmentWifiManagerItemBinding implements ClickCallback.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Only android.R.id.icon2 is mapped, to slot 7; the views in slots 0 to 6 are located by their
    // binding tags.
    viewsWithIds.put(android.R.id.icon2, 7);
  }
  // views
  @NonNull
  private final MaterialCardView card;

  @NonNull
  private final MaterialTextView connectedLabel;

  @NonNull
  private final MaterialTextView rssiText;

  @NonNull
  private final MaterialTextView linkSpeedText;

  // listeners
  @Nullable
  private final View.OnClickListener iCallback;

  // dirty flag
  private       long dirtyFlags = -1L;

  public WiFiItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots, indexes 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private WiFiItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observer slots: nothing here is observed, so updates come only from the setters and
    // invalidateAll.
    super(bindingComponent, root, 0
      , (ShapeableImageView) bindings[1]
      , (LinearLayout) bindings[7]
      , (MaterialTextView) bindings[6]
      , (MaterialTextView) bindings[5]
      );
    this.icon.setTag(null);
    this.card = (MaterialCardView) bindings[0];
    this.card.setTag(null);
    this.connectedLabel = (MaterialTextView) bindings[2];
    this.connectedLabel.setTag(null);
    this.rssiText = (MaterialTextView) bindings[3];
    this.rssiText.setTag(null);
    this.linkSpeedText = (MaterialTextView) bindings[4];
    this.linkSpeedText.setTag(null);
    this.summary.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    iCallback = new ClickCallback(this, 1);
    // Overwrites the initial -1 flags with 0x8, so the first pass binds every view and attaches
    // iCallback.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Variable ids 14, 10 and 31 are accepted; any other id returns false.
      if (14 == variableId) {
        setItem((WiFiAP) variable);
      }
      else if (10 == variableId) {
        setFragment((WiFiManagerFragment) variable);
      }
      else if (31 == variableId) {
        setViewModel((WiFiManagerViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable WiFiAP Item) {
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable WiFiManagerFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // 0x2 is in none of the masks executeBindings tests, so a new fragment triggers a pass that
      // changes no view; the click handler reads mFragment at tap time, so the new fragment is
      // still used.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable WiFiManagerViewModel ViewModel) {
    // Stored only: no bit is set, no rebind is requested, and executeBindings never reads
    // mViewModel.
    this.mViewModel = ViewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Fields are read when the tap happens, not when views were bound, so the fragment and item
    // current at that moment are used.
    WiFiManagerFragment fragment = this.mFragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;
    WiFiAP item = this.mItem;

    fragmentJavaLangObjectNull = (fragment) != (null);
    // Without a fragment the tap is ignored; the item is passed even if it is null.
    if (fragmentJavaLangObjectNull) {
      fragment.navToDetail(item);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing under the lock keeps a setter called mid-update from being lost,
      // because its bits trigger another pass.
      this.dirtyFlags = 0;
    }
    WiFiAP item = this.mItem;
    boolean itemRssiUnreachableBoolean = false;
    boolean itemConnectedBoolean = false;
    String itemSummary = null;
    String itemTitle = null;
    String itemLinkSpeed = null;
    String itemRssi = null;
    Drawable titleDrawableEnd = null;
    Drawable iconDrawable = null;

    // 0x9 is item change or invalidation; for a null item the values stay at unreachable false,
    // frequency 0 and not connected.
    if ((dirtyFlags & 0x9L) != 0) {
        int itemFrequencyInt = 0;

            if (item != null) {
                itemRssiUnreachableBoolean = item.isRssiUnreachable();
                itemFrequencyInt = item.frequency;
                itemConnectedBoolean = item.isConnected();
            }
        if((dirtyFlags & 0x9L) != 0) {
            // 0x80 or 0x40 goes only into the local copy; 0x40, meaning reachable, decides whether
            // the open or locked icon is built below.
            if(itemRssiUnreachableBoolean) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

        // The formatters are called even when item is null, so in that case they receive null.
        itemSummary = WiFiFormatter.formatSummary(getRoot().getContext(), item);
        itemTitle = WiFiFormatter.formatTitle(item);
        itemLinkSpeed = WiFiFormatter.formatLinkSpeed(item);
        itemRssi = WiFiFormatter.formatRssi(item);
        boolean itemIs5GHz = WiFiFormatter.is5GHz(itemFrequencyInt);
        if ((dirtyFlags & 0x9L) != 0) {
                if (itemIs5GHz) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        // When is5GHz is true the title gets the ic_baseline_5g_24 drawable at its end; otherwise
        // null is passed as the end drawable.
        titleDrawableEnd = itemIs5GHz ? AppCompatResources.getDrawable(title.getContext(), R.drawable.ic_baseline_5g_24) : null;
    }
    // Reached only for a reachable network. Example: a reachable open item gets
    // ic_wifi_signal_available, while a reachable non-open or null item gets
    // ic_wifi_signal_locked.
    if ((dirtyFlags & 0x40L) != 0) {
        boolean itemOpenBoolean = false;

            if (item != null) {
                itemOpenBoolean = item.isOpen();
            }
        if((dirtyFlags & 0x40L) != 0) {
            if(itemOpenBoolean) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        Context iconContext;
        int iconResId;
        if (itemOpenBoolean) {
            iconContext = icon.getContext();
            iconResId = R.drawable.ic_wifi_signal_available;
        }
        else {
            iconContext = icon.getContext();
            iconResId = R.drawable.ic_wifi_signal_locked;
        }
        iconDrawable = AppCompatResources.getDrawable(iconContext, iconResId);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // an out-of-range network replaces the open/locked signal icon
        if (itemRssiUnreachableBoolean) {
            iconDrawable = AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_wifi_not_range);
        }
    }
    else {
        // Reached only when 0x9 is clear, in which case nothing below writes the icon.
        iconDrawable = null;
    }
    if ((dirtyFlags & 0x9L) != 0) {
            // Every item-driven view is written together under 0x9; connectedLabel and
            // linkSpeedText take their visibility from the same connected flag.
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            VisibilityUtils.goneUnless(this.connectedLabel, itemConnectedBoolean);
            TextViewBindingAdapter.setText(this.rssiText, itemRssi);
            VisibilityUtils.goneUnless(this.linkSpeedText, itemConnectedBoolean);
            TextViewBindingAdapter.setText(this.linkSpeedText, itemLinkSpeed);
            TextViewBindingAdapter.setText(this.summary, itemSummary);
            TextViewBindingAdapter.setDrawableEnd(this.title, titleDrawableEnd);
            TextViewBindingAdapter.setText(this.title, itemTitle);
    }
    if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on invalidation (0x8); iCallback is final, so one attachment per
            // invalidation is enough.
            this.card.setOnClickListener(iCallback);
    }
  }
}
