/*
 * Binds one app-list row to an AppEntry and an App2SDListFragment. Setters and LiveData change
 * callbacks do not touch views: they only set bits in dirtyBits and ask for a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and refreshes only the views
 * whose bits are set, re-registering observers on the item's ten LiveData slots as it goes. The
 * expand button and the checkbox write user toggles back into the item's expanded and checked
 * MutableLiveData, and that change returns through the same dirty-bit path. Clicks on the card,
 * detail and move views are routed by id to fragment methods, and the fragment is read at click
 * time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.app2sd.App2SDListFragment;
import callback.ClickCallback.ClickHandler;
import app.common.VisibilityUtils;

public class AppEntryItemBinding extends FragmentApp2sdItemBinding implements ClickHandler {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression: android.R.id.content goes to slot 13
     * of the array mapBindings fills, and the constructor passes that slot on as its FrameLayout
     * argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(android.R.id.content, 13);
    }
    private final LinearLayout mboundView0;
    /**
     * Card from slot 2; the constructor's mCallback1 is attached to it, so a click on the card
     * reaches case 1 of _internalCallbackOnClick.
     */
    private final MaterialCardView mboundView2;
    /**
     * The three click listeners are built once in the constructor and attached in executeBindings
     * only when bit 0x1000 is set: mCallback1 goes on the card, mCallback2 on detail and
     * mCallback3 on move.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * executeBindings registers this on btnExpand. Each user toggle copies isChecked into
     * item.expanded. When mItem or its expanded LiveData is null, the toggle is not stored
     * anywhere. Setting the value fires the slot 6 observer (bit 0x40), so the next pass
     * re-applies the same checked state and updates summary1 and text2 to match.
     */
    private InverseBindingListener btnExpandandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checked state back to item.expanded
            boolean callbackArg_0 = btnExpand.isChecked();
            // item.expanded != null
            boolean itemExpandedJavaLangObjectNull = false;
            // item.expanded
            MutableLiveData<Boolean> itemExpanded = null;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            AppEntry item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                itemExpanded = item.getExpanded();

                itemExpandedJavaLangObjectNull = (itemExpanded) != (null);
                if (itemExpandedJavaLangObjectNull) {

                    itemExpanded.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as the btnExpand listener, but from checkbox into item.checked. That value
     * change marks slot 8 (bit 0x100), and the following pass sets checkbox to the value just
     * stored.
     */
    private InverseBindingListener checkboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checked state back to item.checked
            boolean callbackArg_0 = checkbox.isChecked();
            // item.checked != null
            boolean itemCheckedJavaLangObjectNull = false;
            // item.checked
            MutableLiveData<Boolean> itemChecked = null;
            // item
            AppEntry item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                itemChecked = item.getChecked();

                itemCheckedJavaLangObjectNull = (itemChecked) != (null);
                if (itemCheckedJavaLangObjectNull) {

                    itemChecked.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Each bit stands for one dependency, as listed in the flag mapping at the end: bits 0x1 to
     * 0x200 are the ten LiveData slots, 0x400 is item, 0x800 is fragment and 0x1000 is full
     * invalidation. It starts at -1 (all bits), but the constructor's invalidateAll replaces that
     * with 0x1000. Every read and write happens under synchronized(this).
     */
    private long dirtyBits = -1;

    /**
     * mapBindings walks the row's view tree into a 14-element array with one view per slot. The
     * private constructor then casts those slots.
     */
    public AppEntryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to super is the number of local field slots, one per LiveData that
     * updateLiveDataRegistration watches (0 to 9). The array elements must be cast and passed in
     * the order the superclass constructor expects; reordering them throws ClassCastException or
     * swaps views.
     */
    private AppEntryItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] Binding_en_bindings) {
        super(bindingComponent, root, 10
            , (MaterialCheckBox) Binding_en_bindings[11]
            , (MaterialCheckBox) Binding_en_bindings[1]
            , (FrameLayout) Binding_en_bindings[13]
            , (MaterialButton) Binding_en_bindings[10]
            , (ShapeableImageView) Binding_en_bindings[3]
            , (ShapeableImageView) Binding_en_bindings[4]
            , (MaterialButton) Binding_en_bindings[12]
            , (MaterialTextView) Binding_en_bindings[6]
            , (MaterialTextView) Binding_en_bindings[8]
            , (MaterialTextView) Binding_en_bindings[9]
            , (MaterialTextView) Binding_en_bindings[5]
            , (MaterialTextView) Binding_en_bindings[7]
            );
        // Every view that mapBindings placed in a slot has its tag cleared here.
        this.btnExpand.setTag(null);
        this.checkbox.setTag(null);
        this.detail.setTag(null);
        this.icon.setTag(null);
        this.icon1.setTag(null);
        this.mboundView0 = (LinearLayout) Binding_en_bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (MaterialCardView) Binding_en_bindings[2];
        this.mboundView2.setTag(null);
        this.move.setTag(null);
        this.summary.setTag(null);
        this.summary1.setTag(null);
        this.text2.setTag(null);
        this.title.setTag(null);
        this.tvWidgets.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 are exactly the cases _internalCallbackOnClick switches on. The listeners
        // are attached during the binding pass that invalidateAll schedules below.
        mCallback3 = new callback.ClickCallback(this, 3);
        mCallback1 = new callback.ClickCallback(this, 1);
        mCallback2 = new callback.ClickCallback(this, 2);
        invalidateAll();
    }

    /**
     * Assigns 0x1000 rather than OR-ing it in. Every mask in executeBindings contains 0x1000, so
     * the next pass re-reads all ten LiveData slots, sets every view and re-attaches the
     * listeners, and any bits dropped here are covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyBits = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction, or any setter or LiveData change, until executeBindings clears
     * dirtyBits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 14 routes to setItem and id 10 to setFragment. Any other id returns false
     * without touching state. A known id given an object of the wrong type throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((AppEntry) variable);
        }
        else if (10 == variableId) {
            setFragment((App2SDListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 is part of every per-slot mask (0x1401 to 0x1600). The next pass therefore fetches
     * all ten LiveData from the new item, moves the observers onto them and re-reads their values.
     * A null item clears every registration and leaves each view with null, false or a single-line
     * text2.
     */
    @Override
    public void setItem(@Nullable AppEntry Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyBits |= 0x400L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x800 appears in no mask in executeBindings, so a fragment change refreshes no view. The
     * new fragment takes effect at the next click, because _internalCallbackOnClick reads
     * mFragment then.
     */
    @Override
    public void setFragment(@Nullable App2SDListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            dirtyBits |= 0x800L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration: 0 sizeDate, 1
     * containWidgets, 2 codeFileInfo, 3 packageName, 4 icon, 5 label, 6 expanded, 7 moveIcon, 8
     * checked, 9 disabled. An unknown slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeSizeDate((LiveData<CharSequence>) object, fieldId);
            }
            case 1: {
                return onChangeContainWidgets((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeCodeFileInfo((LiveData<SpannableString>) object, fieldId);
            }
            case 3: {
                return onChangePackageName((LiveData<SpannableString>) object, fieldId);
            }
            case 4: {
                return onChangeIcon((LiveData<Drawable>) object, fieldId);
            }
            case 5: {
                return onChangeLabel((LiveData<SpannableString>) object, fieldId);
            }
            case 6: {
                return onChangeExpanded((MutableLiveData<Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeMoveIcon((LiveData<Drawable>) object, fieldId);
            }
            case 8: {
                return onChangeChecked((MutableLiveData<Boolean>) object, fieldId);
            }
            case 9: {
                return onChangeDisabled((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData's value, marks bit 0x1 and returns true so a rebind
     * follows; any other fieldId returns false and leaves dirtyBits unchanged. The nine handlers
     * below follow the same pattern with their own bits.
     */
    private boolean onChangeSizeDate(LiveData<CharSequence> ItemSizeDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContainWidgets(LiveData<Boolean> ItemContainWidgets, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCodeFileInfo(LiveData<SpannableString> ItemCodeFileInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePackageName(LiveData<SpannableString> ItemPackageName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIcon(LiveData<Drawable> ItemIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLabel(LiveData<SpannableString> ItemLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Also reached after btnExpandandroidCheckedAttrChanged writes a user toggle, not only when
     * AppEntry itself changes expanded.
     */
    private boolean onChangeExpanded(MutableLiveData<Boolean> ItemExpanded, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMoveIcon(LiveData<Drawable> ItemMoveIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Also reached after checkboxandroidCheckedAttrChanged stores the checkbox state.
     */
    private boolean onChangeChecked(MutableLiveData<Boolean> ItemChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDisabled(LiveData<Boolean> ItemDisabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed under the lock before any reads. A change that arrives
        // during this pass sets a fresh bit and gets its own pass instead of being wiped by a
        // later clear.
        synchronized(this) {
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        // Reading mItem into a local once means every slot in this pass comes from the same item.
        AppEntry item = mItem;
        CharSequence itemSizeDateGetValue = null;
        boolean itemContainWidgetsGetValue = false;
        SpannableString itemCodeFileInfoGetValue = null;
        SpannableString itemPackageNameGetValue = null;
        Drawable itemIconGetValue = null;
        SpannableString itemLabelGetValue = null;
        boolean itemExpandedGetValue = false;
        boolean itemNotExpanded = false;
        Drawable itemMoveIconGetValue = null;
        boolean itemCheckedGetValue = false;
        boolean itemDisabledGetValue = false;
        LiveData<CharSequence> itemSizeDate = null;
        LiveData<Boolean> itemContainWidgets = null;
        LiveData<SpannableString> itemCodeFileInfo = null;
        LiveData<SpannableString> itemPackageName = null;
        LiveData<Drawable> itemIcon = null;
        LiveData<SpannableString> itemLabel = null;
        MutableLiveData<Boolean> itemExpanded = null;
        LiveData<Drawable> itemMoveIcon = null;
        MutableLiveData<Boolean> itemChecked = null;
        LiveData<Boolean> itemDisabled = null;

        // 0x17ff covers bits 0x1 to 0x400 and 0x1000 but leaves out 0x800. A pass caused only by
        // setFragment therefore skips all LiveData reads.
        if ((dirtyFlags & 0x17ffL) != 0) {


            // Each block tests its own slot bit together with item (0x400) and invalidate
            // (0x1000). For example, 0x1401 is sizeDate, item and invalidate. If only label
            // emitted, only the 0x1420 block and the title setter run.
            if ((dirtyFlags & 0x1401L) != 0) {
                    if (item != null) {
                        // read item.getSizeDate(getRoot().context)
                        itemSizeDate = item.getSizeDate(getRoot().getContext());
                    }
                    // Runs even when itemSizeDate is null. This moves slot 0's observer away from
                    // any LiveData of a previous item, so that item's emissions stop marking this
                    // row dirty.
                    updateLiveDataRegistration(0, itemSizeDate);


                    if (itemSizeDate != null) {
                        // read item.getSizeDate(getRoot().context).getValue()
                        itemSizeDateGetValue = itemSizeDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                    if (item != null) {
                        // read item.containWidgets
                        itemContainWidgets = item.isContainWidgets();
                    }
                    updateLiveDataRegistration(1, itemContainWidgets);


                    // read item.containWidgets.value
                    itemContainWidgetsGetValue = ViewDataBinding.safeUnbox(itemContainWidgets != null ? itemContainWidgets.getValue() : null);
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                    if (item != null) {
                        // read item.getCodeFileInfo(getRoot().context)
                        itemCodeFileInfo = item.getCodeFileInfo(getRoot().getContext());
                    }
                    updateLiveDataRegistration(2, itemCodeFileInfo);


                    if (itemCodeFileInfo != null) {
                        // read item.getCodeFileInfo(getRoot().context).getValue()
                        itemCodeFileInfoGetValue = itemCodeFileInfo.getValue();
                    }
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                    if (item != null) {
                        // read item.getPackageName(getRoot().context)
                        itemPackageName = item.getPackageName(getRoot().getContext());
                    }
                    updateLiveDataRegistration(3, itemPackageName);


                    if (itemPackageName != null) {
                        // read item.getPackageName(getRoot().context).getValue()
                        itemPackageNameGetValue = itemPackageName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                    if (item != null) {
                        // read item.getIcon(getRoot().context)
                        itemIcon = item.getIcon(getRoot().getContext());
                    }
                    updateLiveDataRegistration(4, itemIcon);


                    if (itemIcon != null) {
                        // read item.getIcon(getRoot().context).getValue()
                        itemIconGetValue = itemIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                    if (item != null) {
                        // read item.getLabel(getRoot().context)
                        itemLabel = item.getLabel(getRoot().getContext());
                    }
                    updateLiveDataRegistration(5, itemLabel);


                    if (itemLabel != null) {
                        // read item.getLabel(getRoot().context).getValue()
                        itemLabelGetValue = itemLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                    if (item != null) {
                        // read item.expanded
                        itemExpanded = item.getExpanded();
                    }
                    updateLiveDataRegistration(6, itemExpanded);


                    // read item.expanded.value
                    itemExpandedGetValue = ViewDataBinding.safeUnbox(itemExpanded != null ? itemExpanded.getValue() : null);
                    // read !item.expanded.value
                    itemNotExpanded = ViewDataBinding.safeUnbox(!itemExpandedGetValue);
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                    if (item != null) {
                        // read item.getMoveIcon(getRoot().context)
                        itemMoveIcon = item.getMoveIcon(getRoot().getContext());
                    }
                    updateLiveDataRegistration(7, itemMoveIcon);


                    if (itemMoveIcon != null) {
                        // read item.getMoveIcon(getRoot().context).getValue()
                        itemMoveIconGetValue = itemMoveIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                    if (item != null) {
                        // read item.checked
                        itemChecked = item.getChecked();
                    }
                    updateLiveDataRegistration(8, itemChecked);


                    // read item.checked.value
                    itemCheckedGetValue = ViewDataBinding.safeUnbox(itemChecked != null ? itemChecked.getValue() : null);
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                    if (item != null) {
                        // read item.disabled
                        itemDisabled = item.getDisabled();
                    }
                    updateLiveDataRegistration(9, itemDisabled);


                    // read item.disabled.value
                    itemDisabledGetValue = ViewDataBinding.safeUnbox(itemDisabled != null ? itemDisabled.getValue() : null);
            }
        }

        // Each view setter runs under the same mask that read its value, so views whose inputs did
        // not change keep their current state.
        if ((dirtyFlags & 0x1440L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.btnExpand, itemExpandedGetValue);
            VisibilityUtils.goneUnless(this.summary1, itemExpandedGetValue);
            this.text2.setSingleLine(itemNotExpanded);
        }
        // Only a full invalidation attaches listeners, so setItem leaves the existing ones in
        // place. Passing null as the second argument adds no checked-change listener besides the
        // inverse listener.
        if ((dirtyFlags & 0x1000L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.btnExpand, null, btnExpandandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.checkbox, null, checkboxandroidCheckedAttrChanged);
            this.detail.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback1);
            this.move.setOnClickListener(mCallback3);
        }
        // This can repeat the value checkboxandroidCheckedAttrChanged just stored from a user
        // click.
        if ((dirtyFlags & 0x1500L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkbox, itemCheckedGetValue);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.icon, itemIconGetValue);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            VisibilityUtils.goneUnless(this.icon1, itemDisabledGetValue);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            this.move.setIcon(itemMoveIconGetValue);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            TextViewBindingAdapter.setText(this.summary, itemSizeDateGetValue);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            TextViewBindingAdapter.setText(this.summary1, itemPackageNameGetValue);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            TextViewBindingAdapter.setText(this.text2, itemCodeFileInfoGetValue);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            TextViewBindingAdapter.setText(this.title, itemLabelGetValue);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            VisibilityUtils.goneUnless(this.tvWidgets, itemContainWidgetsGetValue);
        }
    }
    /**
     * id 1 (card) calls performItemClicked, id 2 (detail) calls showAppDetails and id 3 (move)
     * calls performMoveAction. The fragment and item are read when the click happens. With a null
     * fragment the click does nothing. A null item is passed on unchanged. Any other id is
     * ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int id, android.view.View callbackArg_0) {
        // fragment
        App2SDListFragment fragment = mFragment;
        // item
        AppEntry item = mItem;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        switch(id) {
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.showAppDetails(item)
                    fragment.showAppDetails(item);
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.performMoveAction(item)
                    fragment.performMoveAction(item);
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.performItemClicked(item)
                    fragment.performItemClicked(item);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): sizeDate
        flag 1 (0x2L): containWidgets
        flag 2 (0x4L): codeFileInfo
        flag 3 (0x8L): packageName
        flag 4 (0x10L): icon
        flag 5 (0x20L): label
        flag 6 (0x40L): expanded
        flag 7 (0x80L): moveIcon
        flag 8 (0x100L): checked
        flag 9 (0x200L): disabled
        flag 10 (0x400L): item
        flag 11 (0x800L): fragment
        flag 12 (0x1000L): null
    flag mapping end*/
}
