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

/**
 * Binds the app-to-SD list. The empty view's text follows a LiveData from the view model. Bit 1
 * marks a LiveData change, bit 2 a new view model and bit 4 a full refresh; any of them (mask 7)
 * rebinds the text.
 */
public class App2sdListBindingImpl extends FragmentAppListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frame;
    private long dirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(android.R.id.progress, 2);
        App2sdListBindingImpl.sViewsWithIds.put(android.R.id.list, 3);
        sIncludes = null;
    }

    public App2sdListBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, App2sdListBindingImpl.sIncludes, App2sdListBindingImpl.sViewsWithIds));
    }

    private App2sdListBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Local field count 1 reserves slot 0 for observing the emptyText LiveData.
        super(bindingComponent, root, 1, (MaterialTextView) bindings[1], (EmptyRecyclerView) bindings[3], (CircularProgressIndicator) bindings[2]);
        this.empty.setTag(null);
        (this.frame = (FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (31 == n) {
            this.setViewModel((AppToSdViewModel) o);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void setViewModel(@Nullable final AppToSdViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // Marks bit 2 so the next pass fetches the LiveData again from the new model.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, @Nullable final Object o, final int n2) {
        // Only slot 0 is observed; changes reported for any other slot are ignored.
        if (n != 0) {
            return false;
        }
        return this.onChangeViewModelEmptyText((LiveData<String>) o, n2);
    }

    private boolean onChangeViewModelEmptyText(final LiveData<String> liveData, final int n) {
        // Only a notification with field id 0 marks the text dirty; any other id is reported as
        // unhandled.
        if (n == 0) {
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
        String s;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            s = null;
        }
        final AppToSdViewModel mViewModel = this.mViewModel;
        if ((dirtyFlags & 0x7L) != 0x0L) {
            LiveData<String> emptyText;
            if (mViewModel != null) {
                // The LiveData is requested again on every rebind, using the root view's context.
                emptyText = mViewModel.getEmptyText(this.getRoot().getContext());
            } else {
                emptyText = null;
            }
            // Registering replaces any previous observer in slot 0. Passing null unregisters it,
            // so a cleared view model stops updates.
            updateLiveDataRegistration(0, emptyText);
            if (emptyText != null) {
                // With no view model, or no value yet, s stays null and the empty view shows no
                // text.
                s = emptyText.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.empty, s);
        }
    }
}
