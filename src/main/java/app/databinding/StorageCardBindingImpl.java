/*
 * Binds a storage card layout to five variables: a volume level, percent text, summary text, title
 * text and a click listener. Each setter stores its value, sets its own bit in dirtyFlags,
 * notifies its property id and requests a rebind. executeBindings then reads the flags once and
 * updates only the views whose bits are set, or all of them when the full-invalidate bit 32 is
 * set. Clicks on the card go through a ClickCallback to _internalCallbackOnClick, which looks up
 * the current listener at click time, so changing the listener needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import callback.ClickCallback;

public class StorageCardBindingImpl extends DashboardStorageBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both tables are null, so mapBindings finds all five views by tag and none by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final MaterialCardView storageCard;
    /**
     * Created once with source id 1 and attached to the card on a full invalidate; it forwards
     * each click to _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener volumeClickListener;
    /**
     * Bits: 1 for level, 2 for percent, 4 for summary, 8 for listener, 16 for title and 32 for a
     * full invalidate. All bits start set until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public StorageCardBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Asks for five slots: the card at 0 and the four child views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }

    private StorageCardBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Local field count 0, because none of the variables is an observable that needs
        // registering.
        super(bindingComponent, root, 0, (LinearProgressIndicator) bindings[2], (MaterialTextView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4]);
        MaterialCardView materialCardView;
        this.storageCard = (materialCardView = (MaterialCardView) bindings[0]);
        materialCardView.setTag(null);
        this.progressStorage.setTag(null);
        this.tvStorage.setTag(null);
        this.tvStoragePercent.setTag(null);
        this.tvStorageUsage.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, whose binding pass attaches it to the card.
        this.volumeClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 32 sets only the full-invalidate bit, and every mask in executeBindings
            // includes that bit, so every view is updated.
            dirtyFlags = 32;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each handled id goes to the setter that notifies that same id. An unknown id returns
        // false without touching any state.
        if (32 == variableId) {
            // The cast throws ClassCastException if the variable is not an Integer; null passes
            // through unchanged.
            setVolumeLevel((Integer) variable);
        } else if (33 == variableId) {
            setVolumePercent((String) variable);
        } else if (34 == variableId) {
            setVolumeSummary((String) variable);
        } else if (18 == variableId) {
            setOnActionToStorageClickListener((View.OnClickListener) variable);
        } else if (35 == variableId) {
            setVolumeTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVolumeLevel(@Nullable final Integer volumeLevel) {
        this.mVolumeLevel = volumeLevel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setVolumePercent(@Nullable final String volumePercent) {
        this.mVolumePercent = volumePercent;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setVolumeSummary(@Nullable final String volumeSummary) {
        this.mVolumeSummary = volumeSummary;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setVolumeTitle(@Nullable final String volumeTitle) {
        this.mVolumeTitle = volumeTitle;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setOnActionToStorageClickListener(@Nullable final View.OnClickListener onActionToStorageClickListener) {
        this.mOnActionToStorageClickListener = onActionToStorageClickListener;
        synchronized (this) {
            // Bit 8 requests a rebind, but no mask in executeBindings tests it, because the click
            // callback reads the listener field when the card is clicked.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Integer volumeLevel = this.mVolumeLevel;
        final String volumePercent = this.mVolumePercent;
        final String volumeSummary = this.mVolumeSummary;
        final String volumeTitle = this.mVolumeTitle;
        // Each mask pairs one variable's bit with 32. For example, after only setVolumePercent the
        // flags are 2; 2 & 33 = 0 and 2 & 34 = 2, so only the percent text is set.
        final long levelDirty = dirtyFlags & 33L;
        final long percentDirty = dirtyFlags & 34L;
        final long summaryDirty = dirtyFlags & 36L;
        final long titleDirty = dirtyFlags & 48L;
        int progress = 0;
        if (levelDirty != 0L) {
            // safeUnbox turns a null level into 0, so an unset level sets the progress to 0.
            progress = ViewDataBinding.safeUnbox(volumeLevel);
        }
        // The listener object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 32L) != 0L) {
            this.storageCard.setOnClickListener(this.volumeClickListener);
        }
        if (levelDirty != 0L) {
            this.progressStorage.setProgress(progress);
        }
        if (titleDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStorage, volumeTitle);
        }
        if (percentDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoragePercent, volumePercent);
        }
        if (summaryDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStorageUsage, volumeSummary);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, @Nullable final View view) {
        // sourceId is ignored because only one callback, with source 1, is created. The listener
        // is read once into a local, so the null check and the call see the same value.
        final View.OnClickListener storageActionListener = this.mOnActionToStorageClickListener;
        if (storageActionListener != null) {
            storageActionListener.onClick(view);
        }
    }
}
