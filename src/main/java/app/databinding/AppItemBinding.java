/*
 * Binds one app entry row: it copies an AppEntry's LiveData values onto the row's buttons, texts,
 * icons and checkbox, and sends clicks to four listeners. Setters and LiveData observers only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then updates only the views whose bits are set. The expand button and checkbox
 * also write back into the entry's expanded and checked MutableLiveData, which sets their bits
 * again and closes the two-way loop. The listener fields are read when a click arrives, not during
 * binding.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickCallback;
import app.common.VisibilityUtils;
import app.common.AppEntryListener;

import com.norbelia.txtoolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.app.AppEntry;

public class AppItemBinding extends FragmentAppManagerItemBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are found by id rather than by a binding tag, keyed to their slot in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // android.R.id.content has no binding expression, so mapBindings finds it by id and stores
        // it in slot 16, which the constructor passes on as the FrameLayout.
        sViewsWithIds.put(android.R.id.content, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The card is the clickable body of the row and is wired to mCallback7.
     */
    @NonNull
    private final MaterialCardView mboundView2;
    /**
     * This image's visibility follows the entry's onSdcard LiveData.
     */
    @NonNull
    private final ShapeableImageView mboundView8;
    // listeners
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback10;
    /**
     * Each ClickCallback carries a source id: mCallback7 is id 1 for the card, mCallback8 id 2 for
     * remove, mCallback9 id 3 for the menu and mCallback10 id 4 for the action button.
     */
    private final View.OnClickListener mCallback7;
    /**
     * Installed on btnExpand only during a full rebind. It does nothing while no item is bound or
     * the item's expanded LiveData is null.
     */
    private InverseBindingListener btnExpandandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the button's checked state back into item.expanded
            boolean btnExpandandroidCheckedchFlag = btnExpand.isChecked();
            // mItem is read when the toggle fires, so the value goes to whichever entry is bound
            // at that moment.
            AppEntry item = mItem;
            boolean itemHasEntity = (item != null);
            if (itemHasEntity) {
                MutableLiveData<Boolean> itemExpanded = item.getExpanded();
                boolean itemExpandedJavaLangObjectNull = (itemExpanded) != (null);
                if (itemExpandedJavaLangObjectNull) {
                    // setValue makes onExpandedChanged set bit 0x100 and rebind.
                    // CompoundButtonBindingAdapter.setChecked leaves the button alone when its
                    // state already matches, so the loop stops there.
                    itemExpanded.setValue(btnExpandandroidCheckedchFlag);
                }
            }
        }
    };
    /**
     * Same pattern as the expand listener, but for the checkbox; the write-back sets bit 0x400
     * through onCheckedChanged.
     */
    private InverseBindingListener checkboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the checkbox state back into item.checked
            boolean checkboxandroidCheckedchFlag = checkbox.isChecked();
            AppEntry item = mItem;
            boolean itemHasEntity = (item != null);
            if (itemHasEntity) {
                MutableLiveData<Boolean> itemChecked = item.getChecked();
                boolean itemCheckedJavaLangObjectNull = (itemChecked) != (null);
                if (itemCheckedJavaLangObjectNull) {
                    itemChecked.setValue(checkboxandroidCheckedchFlag);
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree and fills a 17-slot array: slots 0 to 15 come from binding
     * tags, and slot 16 comes from sViewsWithIds.
     */
    public AppItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the count of observed LiveData slots, matching localFieldId 0 to 10 in
        // onFieldChange. Each cast takes a fixed slot, so a slot that holds another view type
        // throws ClassCastException.
        super(bindingComponent, root, 11
            , (MaterialButton) bindings[14]
            , (MaterialCheckBox) bindings[15]
            , (MaterialButton) bindings[13]
            , (MaterialButton) bindings[12]
            , (MaterialCheckBox) bindings[1]
            , (FrameLayout) bindings[16]
            , (ShapeableImageView) bindings[3]
            , (ShapeableImageView) bindings[4]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[11]
            , (MaterialTextView) bindings[9]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[10]
            );
        this.btnAction.setTag(null);
        this.btnExpand.setTag(null);
        this.btnMenu.setTag(null);
        this.btnRemoveAction.setTag(null);
        this.checkbox.setTag(null);
        this.icon.setTag(null);
        this.icon1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (MaterialCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (ShapeableImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.summary.setTag(null);
        this.title.setTag(null);
        this.tvApkPath.setTag(null);
        this.tvCore.setTag(null);
        this.tvInstalled.setTag(null);
        this.tvPackage.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new ClickCallback(this, 2);
        mCallback9 = new ClickCallback(this, 3);
        mCallback10 = new ClickCallback(this, 4);
        mCallback7 = new ClickCallback(this, 1);
        // Runs last, after every view and callback exists, so the first executeBindings can
        // install all listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the listener bits that executeBindings never
        // applies to views.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 16 alone is enough, because every section mask in
                // executeBindings includes 0x10000.
                mDirtyFlags = 65536L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; for
        // example, slot 3 is the icon LiveData. The boolean tells the base class whether to
        // rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onSizeDateChanged((LiveData<CharSequence>) object, fieldId);
            case 1 :
                return onInstalledChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onCodeFileInfoChanged((LiveData<SpannableString>) object, fieldId);
            case 3 :
                return onIconChanged((LiveData<Drawable>) object, fieldId);
            case 4 :
                return onLabelChanged((LiveData<SpannableString>) object, fieldId);
            case 5 :
                return onDisabledChanged((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onLaunchAbleChanged((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onPackageNameChanged((LiveData<SpannableString>) object, fieldId);
            case 8 :
                return onExpandedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onSdcardChanged((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onCheckedChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what a LiveData change reports. Bit 0x1 matches only mask 0x10801, so only the
     * summary text is refreshed.
     */
    private boolean onSizeDateChanged(LiveData<CharSequence> SizeDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches masks 0x10802 and 0x10842, which refresh the action icon, the installed
     * label and the trash check.
     */
    private boolean onInstalledChanged(LiveData<Boolean> Installed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeFileInfoChanged(LiveData<SpannableString> CodeFileInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(LiveData<Drawable> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(LiveData<SpannableString> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDisabledChanged(LiveData<Boolean> Disabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 falls in mask 0x10840, so isTrash is read again; for a non-trash item, launchAble
     * is read and the action button's enabled state is reset.
     */
    private boolean onLaunchAbleChanged(LiveData<Boolean> LaunchAble, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onPackageNameChanged(LiveData<SpannableString> PackageName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 selects mask 0x10900: the expand button's state, the single-line path and the
     * package visibility.
     */
    private boolean onExpandedChanged(MutableLiveData<Boolean> Expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onSdcardChanged(LiveData<Boolean> Sdcard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 selects mask 0x10c00, which refreshes only the checkbox.
     */
    private boolean onCheckedChanged(MutableLiveData<Boolean> Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id returns false and changes nothing. A value of the wrong type
        // throws ClassCastException in the cast.
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((AppEntry) variable);
        }
        else if (23 == variableId) {
            setRemoveListener((AppEntryListener) variable);
        }
        else if (7 == variableId) {
            setDetailListener((AppEntryListener) variable);
        }
        else if (6 == variableId) {
            setClickListener((AppEntryListener) variable);
        }
        else if (21 == variableId) {
            setPlayListener((AppEntryListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AppEntry Item) {
        // Bit 0x800 is in every section mask. A new item therefore refreshes every view and moves
        // every LiveData slot to the new entry's objects.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable AppEntryListener<AppEntry> ClickListener) {
        // Bit 0x4000, like the other listener bits 0x1000 to 0x8000, lies outside every mask in
        // executeBindings, so no view changes. The listener is only read when a click arrives.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDetailListener(@Nullable AppEntryListener<AppEntry> DetailListener) {
        this.mDetailListener = DetailListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setRemoveListener(@Nullable AppEntryListener<AppEntry> RemoveListener) {
        this.mRemoveListener = RemoveListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setPlayListener(@Nullable AppEntryListener<AppEntry> PlayListener) {
        this.mPlayListener = PlayListener;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the same lock the setters use. A change that
        // arrives during binding sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Every local defaults to false or null. With no item, each text is set to null, both
        // buttons are disabled and the action icon is play.
        AppEntry item = mItem;
        boolean itemExpanded = false;
        boolean isTrash = false;
        boolean installed = false;
        boolean hasCoreInfo = false;
        boolean notExpanded = false;
        boolean notTrash = false;
        Drawable iconGetValue = null;
        String coreInfo = null;
        boolean itemChecked = false;
        boolean canRemove = false;
        boolean disabled = false;
        SpannableString packageNameGetValue = null;
        SpannableString codeFileInfoGetValue = null;
        SpannableString labelGetValue = null;
        CharSequence sizeDateGetValue = null;
        boolean onSdcard = false;

        // 0x10fff covers bits 0 to 11 and 16: the item's LiveData slots, the item itself and the
        // full rebind. A listener-only change skips all reads.
        if ((dirtyFlags & 0x10fffL) != 0L) {
            if ((dirtyFlags & 0x10800L) != 0L) {
                if (item != null) {
                    canRemove = item.canRemove();
                    coreInfo = item.getCoreInfo(getRoot().getContext());
                }
                // Both null and empty count as no core info.
                hasCoreInfo = coreInfo != null && !coreInfo.isEmpty();
            }
            if ((dirtyFlags & 0x10801L) != 0L) {
                LiveData<CharSequence> sizeDate = null;
                if (item != null) {
                    sizeDate = item.getSizeDate(getRoot().getContext());
                }
                // Registering slot 0 again moves the observer to the current LiveData, or drops it
                // when that is null. After that, the old item's changes no longer mark this
                // binding dirty.
                updateLiveDataRegistration(0, sizeDate);
                if (sizeDate != null) {
                    sizeDateGetValue = sizeDate.getValue();
                }
            }
            if ((dirtyFlags & 0x10802L) != 0L) {
                LiveData<Boolean> installedData = null;
                if (item != null) {
                    installedData = item.getInstalled(getRoot().getContext());
                }
                updateLiveDataRegistration(1, installedData);
                // safeUnbox turns a null value, or a missing LiveData, into false.
                installed = ViewDataBinding.safeUnbox(installedData != null ? installedData.getValue() : null);
            }
            if ((dirtyFlags & 0x10804L) != 0L) {
                LiveData<SpannableString> codeFileInfo = null;
                if (item != null) {
                    codeFileInfo = item.getCodeFileInfo(getRoot().getContext());
                }
                updateLiveDataRegistration(2, codeFileInfo);
                if (codeFileInfo != null) {
                    codeFileInfoGetValue = codeFileInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x10808L) != 0L) {
                LiveData<Drawable> iconData = null;
                if (item != null) {
                    iconData = item.getIcon(getRoot().getContext());
                }
                updateLiveDataRegistration(3, iconData);
                if (iconData != null) {
                    iconGetValue = iconData.getValue();
                }
            }
            if ((dirtyFlags & 0x10810L) != 0L) {
                LiveData<SpannableString> label = null;
                if (item != null) {
                    label = item.getLabel(getRoot().getContext());
                }
                updateLiveDataRegistration(4, label);
                if (label != null) {
                    labelGetValue = label.getValue();
                }
            }
            // This mask joins the installed bit (0x2) and the launchAble bit (0x40), because both
            // the action icon and the action enabled state depend on isTrash.
            if ((dirtyFlags & 0x10842L) != 0L) {
                if (item != null) {
                    isTrash = item.isTrash();
                }
                if ((dirtyFlags & 0x10840L) != 0L) {
                    // Bit 0x20000 marks, within this pass only, that launchAble must be read
                    // below; a trash item never reads it.
                    if (isTrash) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x10802L) != 0L) {
                    notTrash = !isTrash;
                    // notTrash is only worked out under mask 0x10802, the same mask that chooses
                    // the action icon.
                    dirtyFlags |= notTrash ? 0x400000L : 0x200000L;
                }
            }
            if ((dirtyFlags & 0x10820L) != 0L) {
                LiveData<Boolean> disabledData = null;
                if (item != null) {
                    disabledData = item.getDisabled();
                }
                updateLiveDataRegistration(5, disabledData);
                disabled = ViewDataBinding.safeUnbox(disabledData != null ? disabledData.getValue() : null);
            }
            if ((dirtyFlags & 0x10880L) != 0L) {
                LiveData<SpannableString> packageName = null;
                if (item != null) {
                    packageName = item.getPackageName(getRoot().getContext());
                }
                updateLiveDataRegistration(7, packageName);
                if (packageName != null) {
                    packageNameGetValue = packageName.getValue();
                }
            }
            if ((dirtyFlags & 0x10900L) != 0L) {
                MutableLiveData<Boolean> expanded = null;
                if (item != null) {
                    expanded = item.getExpanded();
                }
                updateLiveDataRegistration(8, expanded);
                itemExpanded = ViewDataBinding.safeUnbox(expanded != null ? expanded.getValue() : null);
                notExpanded = ViewDataBinding.safeUnbox(!itemExpanded);
            }
            if ((dirtyFlags & 0x10a00L) != 0L) {
                LiveData<Boolean> sdcard = null;
                if (item != null) {
                    sdcard = item.getOnSdcard();
                }
                updateLiveDataRegistration(9, sdcard);
                onSdcard = ViewDataBinding.safeUnbox(sdcard != null ? sdcard.getValue() : null);
            }
            if ((dirtyFlags & 0x10c00L) != 0L) {
                MutableLiveData<Boolean> checked = null;
                if (item != null) {
                    checked = item.getChecked();
                }
                updateLiveDataRegistration(10, checked);
                itemChecked = ViewDataBinding.safeUnbox(checked != null ? checked.getValue() : null);
            }
        }
        // launchAble is only read for items that are not in the trash
        boolean launchAble = false;
        // Example: for a non-trash item with bit 0x40 set, mask 0x10840 matches, isTrash is false,
        // 0x20000 is set, and slot 6 is read and registered here.
        if ((dirtyFlags & 0x20000L) != 0L) {
            LiveData<Boolean> launchAbleData = null;
            if (item != null) {
                launchAbleData = item.getLaunchAble(getRoot().getContext());
            }
            updateLiveDataRegistration(6, launchAbleData);
            launchAble = ViewDataBinding.safeUnbox(launchAbleData != null ? launchAbleData.getValue() : null);
        }
        Drawable actionIcon = null;
        if ((dirtyFlags & 0x10802L) != 0L) {
            // Non-trash items always get the play icon. A trash item gets play when installed and
            // restore otherwise; for example, trash with installed false gives restore.
            boolean showPlay = notTrash ? true : installed;
            dirtyFlags |= showPlay ? 0x100000L : 0x80000L;
            if (showPlay) {
                actionIcon = AppCompatResources.getDrawable(this.btnAction.getContext(), R.drawable.ic_baseline_play_arrow_24);
            } else {
                actionIcon = AppCompatResources.getDrawable(this.btnAction.getContext(), R.drawable.ic_baseline_restore_24);
            }
        }
        long actionEnabledFlags = dirtyFlags & 0x10840L;
        // Trash items keep the action button enabled, and other items follow launchAble. It is
        // only applied when mask 0x10840 matched, since otherwise launchAble would be its unread
        // default.
        boolean actionEnabled = actionEnabledFlags != 0L ? (isTrash ? true : launchAble) : false;
        if (actionEnabledFlags != 0L) {
            this.btnAction.setEnabled(actionEnabled);
        }
        // Only the full-rebind bit installs listeners, so they are set once after invalidateAll
        // and not on each item change.
        if ((dirtyFlags & 0x10000L) != 0L) {
            this.btnAction.setOnClickListener(mCallback10);
            // The null argument means no app-level change listener; only the inverse listener that
            // writes the state back is attached.
            CompoundButtonBindingAdapter.setListeners(this.btnExpand, null, btnExpandandroidCheckedAttrChanged);
            this.btnMenu.setOnClickListener(mCallback9);
            this.btnRemoveAction.setOnClickListener(mCallback8);
            CompoundButtonBindingAdapter.setListeners(this.checkbox, null, checkboxandroidCheckedAttrChanged);
            this.mboundView2.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x10802L) != 0L) {
            this.btnAction.setIcon(actionIcon);
            VisibilityUtils.goneUnless(this.tvInstalled, installed);
        }
        if ((dirtyFlags & 0x10900L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.btnExpand, itemExpanded);
            // A collapsed row keeps the APK path on one line, and an expanded row lets it wrap.
            this.tvApkPath.setSingleLine(notExpanded);
            VisibilityUtils.goneUnless(this.tvPackage, itemExpanded);
        }
        if ((dirtyFlags & 0x10800L) != 0L) {
            this.btnRemoveAction.setEnabled(canRemove);
            // The core info text is applied whenever the item or a full rebind is dirty, even when
            // it is null.
            TextViewBindingAdapter.setText(this.tvCore, coreInfo);
            VisibilityUtils.goneUnless(this.tvCore, hasCoreInfo);
        }
        if ((dirtyFlags & 0x10c00L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkbox, itemChecked);
        }
        if ((dirtyFlags & 0x10808L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconGetValue);
        }
        if ((dirtyFlags & 0x10820L) != 0L) {
            VisibilityUtils.goneUnless(this.icon1, disabled);
        }
        if ((dirtyFlags & 0x10a00L) != 0L) {
            VisibilityUtils.goneUnless(this.mboundView8, onSdcard);
        }
        if ((dirtyFlags & 0x10801L) != 0L) {
            TextViewBindingAdapter.setText(this.summary, sizeDateGetValue);
        }
        if ((dirtyFlags & 0x10810L) != 0L) {
            TextViewBindingAdapter.setText(this.title, labelGetValue);
        }
        if ((dirtyFlags & 0x10804L) != 0L) {
            TextViewBindingAdapter.setText(this.tvApkPath, codeFileInfoGetValue);
        }
        if ((dirtyFlags & 0x10880L) != 0L) {
            TextViewBindingAdapter.setText(this.tvPackage, packageNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case copies the fields before use. A null listener ignores the click, but a null
        // item is still passed to a set listener.
        switch(sourceId) {
            case 1: {
                AppEntryListener<AppEntry> clickListener = mClickListener;
                AppEntry item = mItem;
                if (clickListener != null) {
                    clickListener.onClick(item);
                }
                break;
            }
            case 2: {
                AppEntry item = mItem;
                AppEntryListener<AppEntry> removeListener = mRemoveListener;
                if (removeListener != null) {
                    removeListener.onClick(item);
                }
                break;
            }
            case 3: {
                AppEntry item = mItem;
                AppEntryListener<AppEntry> detailListener = mDetailListener;
                if (detailListener != null) {
                    detailListener.onClick(item);
                }
                break;
            }
            case 4: {
                AppEntry item = mItem;
                AppEntryListener<AppEntry> playListener = mPlayListener;
                if (playListener != null) {
                    playListener.onClick(item);
                }
                break;
            }
        }
    }
    // dirty flags: bits 0-10 item's live data, bit 11 item, bits 12-15 listeners, bit 16 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
