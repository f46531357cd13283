/*
 * Binds an app list layout to an AppToSdViewModel and keeps the empty-state text view in step with
 * the view model's empty-text LiveData. Setting the view model, or a change in that LiveData, sets
 * a bit in dirtyFlags and asks for a rebind. executeBindings then takes and clears the flags under
 * the lock, re-registers the LiveData in observer slot 0 and copies its current value into the
 * empty view. The progress indicator and the list are found by id and handed to
 * FragmentAppListBinding, but nothing in this class updates them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.app.app2sd.AppToSdViewModel;

public class App2sdListBindingImpl extends FragmentAppListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array: the progress indicator goes to 2 and the list
     * to 3. Slots 0 and 1 hold the root frame and the empty text view, which are found by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frame;
    /**
     * Bits of pending work: 1 for an empty-text LiveData change, 2 for a new view model and 4 for
     * a full invalidate. It starts at -1, with all bits set, until the constructor's invalidateAll
     * sets it to 4.
     */
    private long dirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(android.R.id.progress, 2);
        App2sdListBindingImpl.sViewsWithIds.put(android.R.id.list, 3);
        sIncludes = null;
    }

    public App2sdListBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Asks mapBindings for a four-slot array, which matches the highest slot index, 3, in the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, App2sdListBindingImpl.sIncludes, App2sdListBindingImpl.sViewsWithIds));
    }

    private App2sdListBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Passes 1 as the local field count because one observable, the empty-text LiveData, is
        // tracked in slot 0.
        super(bindingComponent, root, 1, (MaterialTextView) bindings[1], (EmptyRecyclerView) bindings[3], (CircularProgressIndicator) bindings[2]);
        // Clears the tag that mapBindings used to find the empty view; the root frame's tag is
        // cleared on the next line.
        this.empty.setTag(null);
        (this.frame = (FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings asks for the empty text even if no
        // view model has been set yet.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them in, because 4 alone passes the 0x7 mask in
            // executeBindings and reruns every binding.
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
        // Only variable id 31 is handled, and it is the id that setViewModel notifies. Any other
        // id returns false and leaves all state untouched.
        if (31 == variableId) {
            this.setViewModel((AppToSdViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable final AppToSdViewModel mViewModel) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // view model.
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // Slot 0 is the only observed field, and executeBindings registers the empty-text LiveData
        // there.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeViewModelEmptyText((LiveData<String>) object, fieldId);
    }

    private boolean onChangeViewModelEmptyText(final LiveData<String> liveData, final int fieldId) {
        // Only field id 0 marks bit 1 dirty and returns true. Any other id reports that nothing
        // changed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelEmptyTextGetValue;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass adds its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            viewModelEmptyTextGetValue = null;
        }
        final AppToSdViewModel mViewModel = this.mViewModel;
        // Mask 7 covers all three bits. For example, a LiveData change alone leaves the flags at
        // 1, and 1 & 7 = 1, so the text is read again.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            LiveData<String> emptyText;
            if (mViewModel != null) {
                emptyText = mViewModel.getEmptyText(this.getRoot().getContext());
            } else {
                emptyText = null;
            }
            // Registering on every pass moves observation to the current view model's LiveData.
            // With a null view model, null is registered in slot 0.
            updateLiveDataRegistration(0, emptyText);
            if (emptyText != null) {
                // With no view model, or no value yet, viewModelEmptyTextGetValue stays null and the
                // empty view shows no text.
                viewModelEmptyTextGetValue = emptyText.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.empty, viewModelEmptyTextGetValue);
        }
    }
}
