/*
 * Binds a storage screen layout to a StorageFragment and a StorageViewModel, with one click
 * binding: tapping tvMemoryUsage calls the fragment's actionToMemoryUsage. The constructor locates
 * seven views and calls invalidateAll, whose bit 4 makes the first executeBindings attach a
 * ClickCallback to tvMemoryUsage. The callback reads mFragment at click time. A fragment set after
 * that pass, or cleared to null, therefore takes effect on the next click without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.txtoolbox.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.device.storage.StorageFragment;

import app.storage2.StorageViewModel;
import callback.ClickCallback;

public class StorageFragmentBindingImpl extends StorageFragmentBinding implements ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 6 are found by id: the ad view, rv_memory, tv_storage_usage, tv_storage_label and
     * rv_storage. Slots 0 and 1, the container and tvMemoryUsage, are found by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 for a new fragment and 4 for a full invalidate. executeBindings acts only on bit 4.
     */
    private long dirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.moPubView, 2);
        StorageFragmentBindingImpl.sViewsWithIds.put(R.id.rv_memory, 3);
        StorageFragmentBindingImpl.sViewsWithIds.put(R.id.tv_storage_usage, 4);
        StorageFragmentBindingImpl.sViewsWithIds.put(R.id.tv_storage_label, 5);
        StorageFragmentBindingImpl.sViewsWithIds.put(R.id.rv_storage, 6);
        sIncludes = null;
    }

    public StorageFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots, which matches the highest index, 6, in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, StorageFragmentBindingImpl.sIncludes, StorageFragmentBindingImpl.sViewsWithIds));
    }

    private StorageFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Local field count 0, because no observable is registered.
        super(bindingComponent, root, 0, (NestedScrollView) bindings[0], (MoPubView) bindings[2], (RecyclerView) bindings[3], (RecyclerView) bindings[6], (ShapeableImageView) bindings[1], (MaterialTextView) bindings[5], (ShapeableImageView) bindings[4]);
        this.container.setTag(null);
        this.tvMemoryUsage.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback, so _internalCallbackOnClick does not look at sourceId.
        this.clickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled = true;
        // Ids 10 and 31 go to setFragment and setViewModel; any other id returns false.
        if (10 == variableId) {
            this.setFragment((StorageFragment) variable);
        } else if (31 == variableId) {
            this.setViewModel((StorageViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setFragment(@Nullable final StorageFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // Bit 1 requests a rebind, but executeBindings tests only bit 4; the click callback
            // picks up the new fragment when tvMemoryUsage is clicked.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final StorageViewModel viewModel) {
        // Only stores the view model; nothing in executeBindings reads it.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full invalidate attaches the listener. Because the listener object never changes,
        // later setter calls do not need to attach it again.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.tvMemoryUsage.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, @Nullable final View view) {
        final StorageFragment fragment = this.mFragment;
        // With no fragment set, a click does nothing.
        if (fragment != null) {
            fragment.actionToMemoryUsage();
        }
    }
}
