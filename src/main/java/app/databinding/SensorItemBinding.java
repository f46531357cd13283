/*
 * Binds one sensor entry's card: six text fields and a click handler. Each setter stores its
 * value, sets its own bit in mDirtyFlags, notifies observers of its variable id and requests a
 * rebind. executeBindings then sets only the texts whose bits, or the full-rebind bit 0x100, are
 * set. The fragment and type values feed no view; they are read only when the card is clicked,
 * which passes the type to the fragment. No observable fields are registered, so onFieldChange
 * ignores every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.device.sensor.SensorFragment;

import callback.ClickCallback;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SensorItemBinding extends SensorItemFragmentBinding  implements ClickCallback.ClickHandler {

    /**
     * With no included layouts and no id map, mapBindings finds all seven views through their
     * binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final MaterialCardView card;
    /**
     * The numbering of these fields is one behind their array slots: mboundView1 comes from slot
     * 2, and so on up to mboundView5 from slot 6.
     */
    @Nullable
    private final MaterialTextView mboundView1;
    @Nullable
    private final MaterialTextView mboundView2;
    @Nullable
    private final MaterialTextView mboundView3;
    @Nullable
    private final MaterialTextView mboundView4;
    /**
     * Each field here receives one string variable: name, vendor, isWakeup, isDynamic and
     * reportingMode, in order.
     */
    @Nullable
    private final MaterialTextView mboundView5;
    // listeners
    private final OnClickListener clickListener;
    // runtime
    private long mDirtyFlags = -1;

    public SensorItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the card at 0, the title at 1 and the five text views at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SensorItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 0 means no observable registrations; slot 1 becomes the
        // superclass's tvSensorTitle field.
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[1]
        );
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.mboundView1 = (MaterialTextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (MaterialTextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialTextView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialTextView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (MaterialTextView) bindings[6];
        this.mboundView5.setTag(null);
        this.tvSensorTitle.setTag(null);
        // The root tag links the card view back to this binding, so it can later be looked up from
        // the view.
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        // runtime
        invalidateAll();
    }

    /**
     * There is only one ClickCallback, so sourceId is not checked; every click calls onItemClicked
     * with the current type, which may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        // fragment
        final SensorFragment fragment = this.fragment;
        // type
        final Integer type = this.type;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // The fragment is copied to a local before the check, so a concurrent setFragment(null)
        // cannot cause a null dereference between check and call.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onItemClicked(type);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x100 set at construction, means at least one text or the
            // listener is still unapplied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter running during binding
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // isDynamic
        final String isDynamic = this.isDynamic;
        // title
        final String title = this.title;
        // isWakeup
        final String isWakeup = this.isWakeup;
        // reportingMode
        final String reportingMode = this.reportingMode;
        // name
        final String name = this.name;
        // vendor
        final String vendor = this.vendor;
        // dirty flag values
        final long dirtyFlagsFor1 = dirtyFlags & 0x101L;
        // Bits are 0x1 isDynamic, 0x2 title, 0x4 isWakeup, 0x10 reportingMode, 0x40 name and 0x80
        // vendor, each joined with 0x100. For example, setVendor sets 0x80, so only dirtyFlagsFor7
        // is nonzero and only the vendor text is written. The fragment bit 0x8 and type bit 0x20
        // are in no mask.
        final long dirtyFlagsFor2 = dirtyFlags & 0x102L;
        final long dirtyFlagsFor4 = dirtyFlags & 0x104L;
        final long dirtyFlagsFor5 = dirtyFlags & 0x110L;
        final long dirtyFlagsFor6 = dirtyFlags & 0x140L;
        final long dirtyFlagsFor7 = dirtyFlags & 0x180L;

        if ((0x100L & dirtyFlags) != 0) {
            // The listener object is fixed and reads fragment and type at click time, so it is
            // attached only on a full rebind.
            this.card.setOnClickListener(clickListener);
        }
        if (dirtyFlagsFor6 != 0) {
            // A null name reaches the adapter as is; no default text is supplied here.
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        if (dirtyFlagsFor7 != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, vendor);
        }
        if (dirtyFlagsFor4 != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, isWakeup);
        }
        if (dirtyFlagsFor1 != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, isDynamic);
        }
        if (dirtyFlagsFor5 != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, reportingMode);
        }
        if (dirtyFlagsFor2 != 0) {
            TextViewBindingAdapter.setText(this.tvSensorTitle, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x100 is enough for a full rebind, because every mask
            // includes that bit.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since no field is registered for observation; returning
        // true would request a rebind that does nothing.
        return false;
    }

    @Override
    public void setFragment(@Nullable SensorFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Setting 0x8 schedules a rebind that changes no view, because the fragment is only
            // read in the click handler.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setIsDynamic(@Nullable String isDynamic) {
        this.isDynamic = isDynamic;
        synchronized (this) {
            // Each setter writes the field before setting its bit, so the next executeBindings
            // sees the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setIsWakeup(@Nullable String isWakeup) {
        this.isWakeup = isWakeup;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String name) {
        this.name = name;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setReportingMode(@Nullable String reportingMode) {
        this.reportingMode = reportingMode;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable Integer type) {
        this.type = type;
        synchronized (this) {
            // Like the fragment, type changes no view; the new value only takes effect at the next
            // click.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setVendor(@Nullable String vendor) {
        this.vendor = vendor;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id maps to exactly one setter; an unknown id returns false and changes nothing, so
        // the caller can tell the variable was not applied.
        boolean variableSet = true;
        if (12 == variableId) {
            this.setIsDynamic((String) variable);
        } else if (26 == variableId) {
            this.setTitle((String) variable);
        } else if (13 == variableId) {
            this.setIsWakeup((String) variable);
        } else if (10 == variableId) {
            this.setFragment((SensorFragment) variable);
        } else if (24 == variableId) {
            this.setReportingMode((String) variable);
        } else if (28 == variableId) {
            this.setType((Integer) variable);
        } else if (17 == variableId) {
            this.setName((String) variable);
        } else if (30 == variableId) {
            this.setVendor((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


}
