/*
 * Binds one app's details from a view model into a detail layout and keeps the views current.
 * Changes arrive through setViewModel, invalidateAll and four watched LiveData slots: the item's
 * disabled state, the item's icon, and two slots each fed by its own isRunning() call. Each change
 * sets a bit in the shared dirtyFlags word under the object lock. executeBindings later takes and
 * clears that word, recomputes only the values whose masks overlap it, and writes them into the
 * views. Slots are registered inside executeBindings, so a LiveData is watched only after a pass
 * has run with a view model that supplies it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.manager.AppDetailViewModel;

import java.io.File;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.VisibilityUtils;
import app.format.FormatUtils;

public class AppManagerItemBindingImpl extends AppManagerDetailBinding  {

    /**
     * No other layouts are included, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are mapped to fixed slots 19 to 22 of the
     * bindings array, so the superclass constructor still receives them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 19);
        sViewsWithIds.put(R.id.tv_version_code_label, 20);
        sViewsWithIds.put(R.id.tv_pkg_label, 21);
        sViewsWithIds.put(R.id.tv_code_path_label, 22);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * mapBindings walks the root into an array of 23 slots (indexes 0 to 22), which the private
     * constructor then hands out by index.
     */
    public AppManagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the number of LiveData slots, matching localFieldId 0 to 3 in
     * onFieldChange and in updateLiveDataRegistration. Slot 0 is the root LinearLayout, which is
     * kept in this class because the superclass does not receive it.
     */
    private AppManagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            );
        // Clears the tag that mapBindings used to find each bound view; the id-only views in slots
        // 19 to 22 are not touched.
        this.btnAppFreeze.setTag(null);
        this.btnAppInfo.setTag(null);
        this.btnAppInfoMarket.setTag(null);
        this.btnUninstall.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress.setTag(null);
        this.tvAppName.setTag(null);
        this.tvAppSize.setTag(null);
        this.tvAppSizeLabel.setTag(null);
        this.tvCacheSize.setTag(null);
        this.tvCacheSizeLabel.setTag(null);
        this.tvCodePath.setTag(null);
        this.tvCodeSize.setTag(null);
        this.tvCodeSizeLabel.setTag(null);
        this.tvDataSize.setTag(null);
        this.tvDataSizeLabel.setTag(null);
        this.tvPkg.setTag(null);
        this.tvVersionCode.setTag(null);
        // Links the root view to this binding, then invalidateAll marks the state dirty so the
        // first executeBindings fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reads the flags under the same lock the setters use, so a bit raised on another thread is
     * seen; any nonzero bit means executeBindings still has work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x20 instead of OR-ing it in. 0x20 is part of every mask that executeBindings tests
     * (0x3f, 0x34, 0x30, 0x33, 0x31, 0x32, 0x38), so this one bit makes the next pass recompute
     * and rewrite all views; requestRebind schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Only variable id 31 is accepted and routed to setViewModel; any other id returns false, so
     * the caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int localVariableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == localVariableId) {
            setViewModel((AppDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the flag is raised, so the pass the flag triggers sees the new
     * model. Like 0x20, 0x10 is part of every mask, so setting a new view model, or null,
     * recomputes every view; notifyPropertyChanged(31) informs listeners of this binding.
     */
    @Override
    public void setViewModel(@Nullable AppDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDisabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIcon((LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeRunning((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeRunningCheck((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 reports a change to the whole LiveData value. Only then is the bit raised and true
     * returned, which lets the base class schedule a rebind; the three handlers below follow the
     * same rule with their own bits.
     */
    private boolean onChangeDisabled(LiveData<java.lang.Boolean> ViewModelDisabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(LiveData<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunning(LiveData<java.lang.Boolean> ViewModelRunning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunningCheck(LiveData<java.lang.Boolean> ViewModelRunningCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step. A change that lands while the views are
        // being updated therefore sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each value below is computed only when its mask shares a bit with the snapshot;
        // otherwise it stays null, false or 0, and the matching view update further down is
        // skipped by the same mask. Example: the icon LiveData emits and onChangeIcon sets 0x2.
        // Only the 0x33 and 0x32 branches then run: the item is fetched, slot 1 is registered
        // again, and only the image view is updated.
        AppDetailViewModel viewModel = this.viewModel;
        AppEntry viewModelItem = null;
        String btnUninstallText;
        String tvAppSizeLabelText;
        boolean viewModelItemNotTrash;
        boolean viewModelNotRunning;
        Drawable viewModelItemIconValue;
        String btnAppFreezeText;
        View.OnClickListener viewModelRemoveListener;
        View.OnClickListener viewModelFreezeListener;
        String viewModelCodeSize;
        String cacheSizeText;
        String viewModelItemPackageName;
        boolean viewModelIsRunning;
        View.OnClickListener viewModelAppStoreListener;
        String versionCodeText;
        View.OnClickListener viewModelAppDetailListener;
        String appSizeText;
        String viewModelItemLabel;
        String dataSizeText;
        String codePathText;
        boolean viewModelItemCanRemove;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Registering slot 2 again on each recompute keeps it watching whatever isRunning()
            // now returns; with a null view model the slot is registered with null. safeUnbox
            // turns a missing LiveData or a null value into false, which is what goneUnless later
            // receives for the progress view.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<java.lang.Boolean> viewModelRunning;
                if (viewModel != null) {
                    viewModelRunning = viewModel.isRunning();
                } else {
                    viewModelRunning = null;
                }
                updateLiveDataRegistration(2, viewModelRunning);
                viewModelIsRunning = safeUnbox(viewModelRunning != null ? viewModelRunning.getValue() : null);
            } else {
                viewModelIsRunning = false;
            }
            // The listeners and the code size string are read only when the view model or
            // everything changed. No LiveData stands behind them, so later changes to what these
            // getters return are not shown until setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                viewModelAppStoreListener = viewModel.getAppStoreListener();
                viewModelRemoveListener = viewModel.getRemoveListener();
                viewModelFreezeListener = viewModel.getFreezeListener();
                viewModelCodeSize = viewModel.getCodeSize();
                viewModelAppDetailListener = viewModel.getAppDetailListener();
            } else {
                viewModelAppStoreListener = null;
                viewModelRemoveListener = null;
                viewModelFreezeListener = null;
                viewModelCodeSize = null;
                viewModelAppDetailListener = null;
            }
            // The item is fetched whenever any item-based value is dirty, including the disabled
            // and icon slots, because their LiveData hang off the item.
            if ((dirtyFlags & 0x33L) != 0) {
                if (viewModel != null) {
                    viewModelItem = viewModel.getItem();
                } else {
                    viewModelItem = null;
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    LiveData<java.lang.Boolean> viewModelItemDisabled;
                    if (viewModelItem != null) {
                        viewModelItemDisabled = viewModelItem.getDisabled();
                    } else {
                        viewModelItemDisabled = null;
                    }
                    // Slot 0 is registered on the item's disabled LiveData. A missing LiveData or
                    // a null value counts as not disabled, which gives the freeze label rather
                    // than the unfreeze label.
                    updateLiveDataRegistration(0, viewModelItemDisabled);
                    boolean viewModelItemIsDisabled = safeUnbox(viewModelItemDisabled != null ? viewModelItemDisabled.getValue() : null);
                    if ((dirtyFlags & 0x31L) != 0) {
                        dirtyFlags |= viewModelItemIsDisabled ? 0x200L : 0x100L;
                    }
                    if (viewModelItemIsDisabled) {
                        btnAppFreezeText = btnAppFreeze.getResources().getString(R.string.app_unfreeze);
                    } else {
                        btnAppFreezeText = btnAppFreeze.getResources().getString(R.string.app_freeze);
                    }
                } else {
                    btnAppFreezeText = null;
                }
                // Plain item properties are read only on a 0x10 or 0x20 change, like the
                // listeners. If the view model returns a null item, the defaults give size texts
                // from formatBytes(0), a version text of "0", a null label, package and path, and
                // an item that counts as not trash and not removable.
                if ((dirtyFlags & 0x30L) != 0) {
                    File viewModelItemCodeFile;
                    long viewModelItemSize;
                    long viewModelItemCacheSize;
                    boolean viewModelItemTrash;
                    int viewModelItemVersionCode;
                    long viewModelItemDataSize;
                    if (viewModelItem != null) {
                        viewModelItemCodeFile = viewModelItem.getCodeFile();
                        viewModelItemSize = viewModelItem.getSize();
                        viewModelItemCacheSize = viewModelItem.getCacheSize();
                        viewModelItemPackageName = viewModelItem.getPackageName();
                        viewModelItemLabel = viewModelItem.getLabel();
                        viewModelItemTrash = viewModelItem.isTrash();
                        viewModelItemVersionCode = viewModelItem.getVersionCode();
                        viewModelItemCanRemove = viewModelItem.canRemove();
                        viewModelItemDataSize = viewModelItem.getDataSize();
                    } else {
                        viewModelItemSize = 0;
                        viewModelItemCacheSize = 0;
                        viewModelItemDataSize = 0;
                        viewModelItemCodeFile = null;
                        viewModelItemPackageName = null;
                        viewModelItemLabel = null;
                        viewModelItemTrash = false;
                        viewModelItemVersionCode = 0;
                        viewModelItemCanRemove = false;
                    }
                    if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModelItemTrash) {
                            dirtyFlags |= 0x80L | 0x800L;
                        } else {
                            dirtyFlags |= 0x40L | 0x400L;
                        }
                    }
                    codePathText = viewModelItemCodeFile != null ? viewModelItemCodeFile.getPath() : null;
                    appSizeText = FormatUtils.formatBytes(viewModelItemSize);
                    cacheSizeText = FormatUtils.formatBytes(viewModelItemCacheSize);
                    // A trash item gets the delete label on the uninstall button and the code size
                    // label in place of the app size label; any other item gets the uninstall and
                    // app size labels.
                    btnUninstallText = btnUninstall.getResources().getString(viewModelItemTrash ? R.string.delete : R.string.app_uninstall);
                    tvAppSizeLabelText = viewModelItemTrash ? tvAppSizeLabel.getResources().getString(R.string.app_code_size)
                            : tvAppSizeLabel.getResources().getString(R.string.app_size);
                    // The value is inverted once here because the visibility calls for the freeze
                    // and info buttons and for the cache, code and data size views all take it.
                    viewModelItemNotTrash = !viewModelItemTrash;
                    versionCodeText = String.valueOf(viewModelItemVersionCode);
                    dataSizeText = FormatUtils.formatBytes(viewModelItemDataSize);
                } else {
                    tvAppSizeLabelText = null;
                    btnUninstallText = null;
                    versionCodeText = null;
                    codePathText = null;
                    appSizeText = null;
                    cacheSizeText = null;
                    viewModelItemPackageName = null;
                    viewModelItemLabel = null;
                    dataSizeText = null;
                    viewModelItemNotTrash = false;
                    viewModelItemCanRemove = false;
                }
                // Slot 1 follows the item's icon LiveData, which getIcon builds from the root
                // view's Context. Only the current value is taken here, so a later emission
                // reaches the view through onChangeIcon and another pass.
                if ((dirtyFlags & 0x32L) != 0) {
                    LiveData<Drawable> viewModelItemIcon;
                    if (viewModelItem != null) {
                        viewModelItemIcon = viewModelItem.getIcon(getRoot().getContext());
                    } else {
                        viewModelItemIcon = null;
                    }
                    updateLiveDataRegistration(1, viewModelItemIcon);
                    if (viewModelItemIcon != null) {
                        viewModelItemIconValue = viewModelItemIcon.getValue();
                    } else {
                        viewModelItemIconValue = null;
                    }
                } else {
                    viewModelItemIconValue = null;
                }
            } else {
                tvAppSizeLabelText = null;
                viewModelItemIconValue = null;
                btnUninstallText = null;
                versionCodeText = null;
                btnAppFreezeText = null;
                viewModelItem = null;
                codePathText = null;
                appSizeText = null;
                cacheSizeText = null;
                viewModelItemPackageName = null;
                viewModelItemLabel = null;
                dataSizeText = null;
                viewModelItemNotTrash = false;
                viewModelItemCanRemove = false;
            }
            // Slot 3 gets its own isRunning() call, separate from slot 2, so the freeze button's
            // enabled state and the progress view are tracked by different dirty bits (0x8 and
            // 0x4). Here a missing LiveData or a null value counts as not running, which sets
            // 0x2000 in the local snapshot.
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<java.lang.Boolean> viewModelRunningCheck;
                if (viewModel != null) {
                    viewModelRunningCheck = viewModel.isRunning();
                } else {
                    viewModelRunningCheck = null;
                }
                updateLiveDataRegistration(3, viewModelRunningCheck);
                viewModelNotRunning = !safeUnbox(viewModelRunningCheck != null ? viewModelRunningCheck.getValue() : null);
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelNotRunning) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                viewModelNotRunning = false;
            }
        } else {
            tvAppSizeLabelText = null;
            viewModelItemLabel = null;
            viewModelAppDetailListener = null;
            viewModelAppStoreListener = null;
            btnUninstallText = null;
            appSizeText = null;
            viewModelRemoveListener = null;
            viewModelFreezeListener = null;
            cacheSizeText = null;
            versionCodeText = null;
            viewModelItemPackageName = null;
            dataSizeText = null;
            codePathText = null;
            btnAppFreezeText = null;
            viewModelCodeSize = null;
            viewModelItemIconValue = null;
            viewModelItemNotTrash = false;
            viewModelNotRunning = false;
            viewModelItemCanRemove = false;
            viewModelIsRunning = false;
        }
        // freezing is only possible for non-core apps while nothing is running
        boolean btnAppFreezeIsEnabled;
        // The item is fetched again because it is still null from its declaration when only 0x8 is
        // dirty and the 0x33 branch was skipped. If there is no item, isCore counts as false,
        // which leaves the button enabled while nothing runs. Example: view model set, running
        // false, item is core, so 0x2000 is set, isCore is true and the button is disabled.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelItem = viewModel.getItem();
            }
            btnAppFreezeIsEnabled = !(viewModelItem != null ? viewModelItem.isCore() : false);
        } else {
            btnAppFreezeIsEnabled = false;
        }
        // Forces the button off when the app is running or when the running check was not
        // evaluated in this pass; in the second case the setEnabled call below is skipped anyway.
        if ((dirtyFlags & 0x38L) == 0 || !viewModelNotRunning) {
            btnAppFreezeIsEnabled = false;
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {
            // The enabled state is written only when slot 3, the view model or everything changed.
            // A change to the item's disabled state alone (0x1) leaves it as it was.
            btnAppFreeze.setEnabled(btnAppFreezeIsEnabled);
        }
        // Every text, listener and trash-dependent visibility is rewritten only when a new view
        // model is set or everything is invalidated. A null view model clears the listeners and
        // texts and disables the uninstall button.
        if ((dirtyFlags & 0x30L) != 0) {
            btnAppFreeze.setOnClickListener(viewModelFreezeListener);
            VisibilityUtils.goneUnless(btnAppFreeze, viewModelItemNotTrash);
            btnAppInfo.setOnClickListener(viewModelAppDetailListener);
            VisibilityUtils.goneUnless(btnAppInfo, viewModelItemNotTrash);
            btnAppInfoMarket.setOnClickListener(viewModelAppStoreListener);
            btnUninstall.setEnabled(viewModelItemCanRemove);
            btnUninstall.setOnClickListener(viewModelRemoveListener);
            TextViewBindingAdapter.setText(btnUninstall, btnUninstallText);
            TextViewBindingAdapter.setText(tvAppName, viewModelItemLabel);
            TextViewBindingAdapter.setText(tvAppSize, appSizeText);
            TextViewBindingAdapter.setText(tvAppSizeLabel, tvAppSizeLabelText);
            TextViewBindingAdapter.setText(tvCacheSize, cacheSizeText);
            VisibilityUtils.goneUnless(tvCacheSize, viewModelItemNotTrash);
            VisibilityUtils.goneUnless(tvCacheSizeLabel, viewModelItemNotTrash);
            TextViewBindingAdapter.setText(tvCodePath, codePathText);
            TextViewBindingAdapter.setText(tvCodeSize, viewModelCodeSize);
            VisibilityUtils.goneUnless(tvCodeSize, viewModelItemNotTrash);
            VisibilityUtils.goneUnless(tvCodeSizeLabel, viewModelItemNotTrash);
            TextViewBindingAdapter.setText(tvDataSize, dataSizeText);
            VisibilityUtils.goneUnless(tvDataSize, viewModelItemNotTrash);
            VisibilityUtils.goneUnless(tvDataSizeLabel, viewModelItemNotTrash);
            TextViewBindingAdapter.setText(tvPkg, viewModelItemPackageName);
            TextViewBindingAdapter.setText(tvVersionCode, versionCodeText);
        }
        // The freeze button's label follows the disabled slot and full updates, so the label can
        // change without its enabled state changing.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(btnAppFreeze, btnAppFreezeText);
        }
        // The icon value is applied, null included, when the icon slot or everything changed.
        if ((dirtyFlags & 0x32L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelItemIconValue);
        }
        // Progress visibility follows slot 2 through goneUnless, independently of the freeze
        // button's slot 3.
        if ((dirtyFlags & 0x34L) != 0) {
            VisibilityUtils.goneUnless(progress, viewModelIsRunning);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.item.disabled
        flag 1 (0x2L): viewModel.item.icon
        flag 2 (0x4L): viewModel.isRunning() for progress
        flag 3 (0x8L): viewModel.isRunning() for btnAppFreeze.enabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): !item.trash
        flag 7 (0x80L): item.trash
        flag 8 (0x100L): !item.disabled
        flag 9 (0x200L): item.disabled
        flag 10 (0x400L): !item.trash
        flag 11 (0x800L): item.trash
        flag 12 (0x1000L): viewModel running
        flag 13 (0x2000L): viewModel not running
    flag mapping end*/
}
