/*
 * Fills one satellite card from a SatelliteInfo, where each of the nine text views shows either a
 * value read straight from the item or a string resource formatted with one. setItem records bit
 * 0x2 and requests a rebind, and invalidateAll sets 0x4. executeBindings takes and clears the bits
 * and, if either is set, reads every item field and writes all nine texts together. The layout
 * holds no observable values, so onFieldChange always returns false and updates arrive only
 * through setItem or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.gnss.SatelliteInfo;

import app.format.FormatUtils;

import com.norbelia.txtoolbox.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public class SatelliteItemBindingImpl extends FragmentLocationSatelliteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  // views
  @NonNull
  private final MaterialCardView card;

  @NonNull
  private final MaterialTextView constellationText;

  @NonNull
  private final MaterialTextView svidText;

  @NonNull
  private final MaterialTextView carrierFrequencyText;

  @NonNull
  private final MaterialTextView azimuthText;

  @NonNull
  private final MaterialTextView elevationText;

  @NonNull
  private final MaterialTextView snrText;

  @NonNull
  private final MaterialTextView ephemerisText;

  @NonNull
  private final MaterialTextView almanacText;

  @NonNull
  private final MaterialTextView usedText;

  // dirty flag
  private       long dirtyFlags = -1L;

  public SatelliteItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the card at index 0 and the nine text views at 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }

  private SatelliteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observer slots, since no field of this layout is observed.
    super(bindingComponent, root, 0
    );
    this.card = (MaterialCardView) bindings[0];
    this.card.setTag(null);
    this.constellationText = (MaterialTextView) bindings[1];
    this.constellationText.setTag(null);
    this.svidText = (MaterialTextView) bindings[2];
    this.svidText.setTag(null);
    this.carrierFrequencyText = (MaterialTextView) bindings[3];
    this.carrierFrequencyText.setTag(null);
    this.azimuthText = (MaterialTextView) bindings[4];
    this.azimuthText.setTag(null);
    this.elevationText = (MaterialTextView) bindings[5];
    this.elevationText.setTag(null);
    this.snrText = (MaterialTextView) bindings[6];
    this.snrText.setTag(null);
    this.ephemerisText = (MaterialTextView) bindings[7];
    this.ephemerisText.setTag(null);
    this.almanacText = (MaterialTextView) bindings[8];
    this.almanacText.setTag(null);
    this.usedText = (MaterialTextView) bindings[9];
    this.usedText.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 flags with 0x4 so the first pass fills every text.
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
      // Variable ids 9 and 14 are accepted; 14 is also the id setItem announces through
      // notifyPropertyChanged.
      if (9 == variableId) {
        setFmt((FormatUtils) variable);
      }
      else if (14 == variableId) {
        setItem((SatelliteInfo) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setFmt(@Nullable FormatUtils Fmt) {
    // Stored without a dirty bit or rebind request, and executeBindings never reads mFmt, so
    // changing it alone leaves the views as they are.
    this.mFmt = Fmt;
  }

  @Override
  public void setItem(@Nullable SatelliteInfo Item) {
    // Any call, even with the same item again, marks 0x2 and requests a rebind, so every text is
    // re-read from the item.
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing the flags under the lock means an item set during the update marks new bits and
      // gets its own pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SatelliteInfo item = this.mItem;
    String itemConstellationTypeName = null;
    String itemCarrierFrequencyDisplay = null;
    String itemSvidString = null;
    String itemCn0DbHzsString = null;
    String itemHasEphemerisString = null;
    String itemAzimuthString = null;
    String itemElevationString = null;
    String itemHasAlmanacString = null;
    String itemUsedInFixString = null;

    // 0x6 covers item change (0x2) and invalidation (0x4); both lead to the same full refresh.
    if ((dirtyFlags & 0x6L) != 0) {
        // Defaults kept when item is null: svid 0, a 0.0f signal value and null strings.
        int itemSvid = 0;
        float itemCn0DbHzs = 0.0f;
        String itemHasEphemeris = null;
        String itemAzimuth = null;
        String itemElevation = null;
        String itemHasAlmanac = null;
        String itemUsedInFix = null;

            // With a null item the defaults are still passed to the format strings below, so those
            // seven texts are rewritten from the defaults while constellation and carrier
            // frequency receive null.
            if (item != null) {
                itemSvid = item.getSvid();
                itemConstellationTypeName = item.getConstellationTypeName();
                itemCn0DbHzs = item.getCn0DbHz();
                itemHasEphemeris = item.isHasEphemeris();
                itemAzimuth = item.getAzimuth();
                itemElevation = item.getElevation();
                itemCarrierFrequencyDisplay = item.getCarrierFrequencyDisplay();
                itemHasAlmanac = item.isHasAlmanac();
                itemUsedInFix = item.isUsedInFix();
            }

        // Each formatted text inserts one item value into its own string resource, resolved with
        // the root view's context.
        itemSvidString = getRoot().getContext().getString(R.string.location_satellite_svid, itemSvid);
        itemCn0DbHzsString = getRoot().getContext().getString(R.string.location_satellite_snr, itemCn0DbHzs);
        itemHasEphemerisString = getRoot().getContext().getString(R.string.location_satellite_ephemeris, itemHasEphemeris);
        itemAzimuthString = getRoot().getContext().getString(R.string.location_satellite_azimuth, itemAzimuth);
        itemElevationString = getRoot().getContext().getString(R.string.location_satellite_elevation, itemElevation);
        itemHasAlmanacString = getRoot().getContext().getString(R.string.location_satellite_almanac, itemHasAlmanac);
        itemUsedInFixString = getRoot().getContext().getString(R.string.location_satellite_used, itemUsedInFix);
    }
    // Same mask as the read block, so all nine views are written in one step whenever any value
    // was recomputed.
    if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.constellationText, itemConstellationTypeName);
            TextViewBindingAdapter.setText(this.svidText, itemSvidString);
            TextViewBindingAdapter.setText(this.carrierFrequencyText, itemCarrierFrequencyDisplay);
            TextViewBindingAdapter.setText(this.azimuthText, itemAzimuthString);
            TextViewBindingAdapter.setText(this.elevationText, itemElevationString);
            // The value read through getCn0DbHz is what snrText shows.
            TextViewBindingAdapter.setText(this.snrText, itemCn0DbHzsString);
            TextViewBindingAdapter.setText(this.ephemerisText, itemHasEphemerisString);
            TextViewBindingAdapter.setText(this.almanacText, itemHasAlmanacString);
            TextViewBindingAdapter.setText(this.usedText, itemUsedInFixString);
    }
  }
}
