/*
 * Fills a device-information screen. Most text views get fixed values from DeviceInfo, CpuInfo and
 * FormatUtils, while root access, elapsed realtime and deep sleep follow LiveData from a
 * DeviceInfoViewModel. The three LiveData slots own bits 0x1, 0x2 and 0x4; a view model swap sets
 * 0x8 and invalidateAll sets 0x10. executeBindings takes and clears the bits under the lock and
 * re-reads and re-registers only the dirty LiveData. It writes the fixed values only when 0x10 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import app.sysinfo.DeviceInfo;
import app.sysinfo.DeviceInfoViewModel;
import device.cpu.CpuInfo;
import app.format.FormatUtils;

/**
 * The parent holds mViewModel and the views passed to its constructor, including the tv fields
 * written here; this class keeps the scroll view and three text views itself.
 */
public class DeviceInfoBinding extends SystemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The twenty-six views with ids take slots 19–44 of the bindings array; slots 0–18 are the
        // scroll view and the text views that executeBindings writes, as the constructor's casts
        // show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moPubView, 19);
        sViewsWithIds.put(R.id.tv_android, 20);
        sViewsWithIds.put(R.id.tv_android_version, 21);
        sViewsWithIds.put(R.id.tv_api_level_label, 22);
        sViewsWithIds.put(R.id.tv_build_version_label, 23);
        sViewsWithIds.put(R.id.tv_build_date_label, 24);
        sViewsWithIds.put(R.id.tv_fingerprint_label, 25);
        sViewsWithIds.put(R.id.tv_bootloader_label, 26);
        sViewsWithIds.put(R.id.tv_radio_label, 27);
        sViewsWithIds.put(R.id.tv_security_patch_label, 28);
        sViewsWithIds.put(R.id.tv_language_label, 29);
        sViewsWithIds.put(R.id.tv_time_zone_label, 30);
        sViewsWithIds.put(R.id.tv_kernel_label, 31);
        sViewsWithIds.put(R.id.tv_os_arch_label, 32);
        sViewsWithIds.put(R.id.tv_abi_label, 33);
        sViewsWithIds.put(R.id.tv_opengl_label, 34);
        sViewsWithIds.put(R.id.tv_treble_label, 35);
        sViewsWithIds.put(R.id.tv_elapsed_realtime_label, 36);
        sViewsWithIds.put(R.id.tv_deep_sleep_label, 37);
        sViewsWithIds.put(R.id.tv_root_label, 38);
        sViewsWithIds.put(R.id.tv_java, 39);
        sViewsWithIds.put(R.id.rv_java, 40);
        sViewsWithIds.put(R.id.tv_vm, 41);
        sViewsWithIds.put(R.id.rv_vm, 42);
        sViewsWithIds.put(R.id.tv_drm, 43);
        sViewsWithIds.put(R.id.rv_drm, 44);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView androidVersionText;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView buildIdText;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView buildTimeText;

    /**
     * Starts with every bit set, so a rebind counts as pending until invalidateAll narrows the
     * flags to 0x10.
     */
    private long mDirtyFlags = -1L;

    public DeviceInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 45 views into the array the private constructor indexes; the count
        // has to cover the highest slot used, 44.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private DeviceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three slots that onFieldChange handles and
        // executeBindings registers.
        super(bindingComponent, root, 3
            , (com.mopub.mobileads.MoPubView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[33]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[37]
            , (com.google.android.material.textview.MaterialTextView) bindings[43]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[36]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[39]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[34]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[32]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[38]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[35]
            , (com.google.android.material.textview.MaterialTextView) bindings[41]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.androidVersionText = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.androidVersionText.setTag(null);
        this.buildIdText = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.buildIdText.setTag(null);
        this.buildTimeText = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.buildTimeText.setTag(null);
        this.tvAbi.setTag(null);
        this.tvApiLevel.setTag(null);
        this.tvBootloader.setTag(null);
        this.tvDeepSleep.setTag(null);
        this.tvElapsedRealtime.setTag(null);
        this.tvFingerprint.setTag(null);
        this.tvKernel.setTag(null);
        this.tvLanguage.setTag(null);
        this.tvOpengl.setTag(null);
        this.tvOsArch.setTag(null);
        this.tvRadio.setTag(null);
        this.tvRoot.setTag(null);
        this.tvSecurityPatch.setTag(null);
        this.tvTimeZone.setTag(null);
        this.tvTreble.setTag(null);
        setRootTag(root);
        // Called after all view fields are set. This call sets 0x10, which makes the first pass
        // write the fixed device values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 drops other pending bits, but every section mask includes 0x10, so
            // the next pass still covers all views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 31 is accepted; any other id returns false and leaves the view model and flags
        // unchanged.
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((DeviceInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceInfoViewModel ViewModel) {
        // Bit 0x8 is in the three LiveData masks but not in the fixed-value block. A new view
        // model therefore refreshes root access, elapsed realtime and deep sleep, while the fixed
        // texts keep their values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match executeBindings: 0 is root access (bit 0x1), 1 is elapsed realtime (0x2)
        // and 2 is deep sleep (0x4). An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRootAccess((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1 :
                return onChangeElapsedRealtime((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 2 :
                return onChangeDeepSleep((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRootAccess(androidx.lifecycle.LiveData<String> RootAccess, int fieldId) {
        // Only fieldId 0 marks the value dirty; other ids return false. The two handlers below
        // work the same way with bits 0x2 and 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeElapsedRealtime(androidx.lifecycle.LiveData<String> ElapsedRealtime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDeepSleep(androidx.lifecycle.LiveData<String> DeepSleep, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a LiveData change during this pass sets
        // new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model, or a LiveData that holds no value, the three dynamic text views
        // receive null.
        java.lang.String viewModelDeepSleepGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelElapsedRealtime = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDeepSleep = null;
        java.lang.String viewModelElapsedRealtimeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRootAccess = null;
        DeviceInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelRootAccessGetValue = null;

        // Each inner mask is one LiveData bit plus 0x18; for example, 0x19 is 0x10 | 0x8 | 0x1.
        // Example: elapsed realtime posts a value, so onChangeElapsedRealtime sets 0x2 and
        // dirtyFlags is 0x2. Then 0x2 & 0x1a is nonzero, while the 0x19, 0x1c and 0x10 tests all
        // give zero, so only tvElapsedRealtime is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // The LiveData is fetched again from the view model, with the root view's
                    // Context, because the view model may have been replaced since the last pass.
                    if (viewModel != null) {
                        // read viewModel.rootAccess
                        viewModelRootAccess = viewModel.getRootAccess(getRoot().getContext());
                    }
                    // Slot 0 here must stay the slot that onFieldChange sends to
                    // onChangeRootAccess.
                    updateLiveDataRegistration(0, viewModelRootAccess);


                    if (viewModelRootAccess != null) {
                        // read viewModel.rootAccess.getValue()
                        viewModelRootAccessGetValue = viewModelRootAccess.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.elapsedRealtime
                        viewModelElapsedRealtime = viewModel.getElapsedRealtime();
                    }
                    updateLiveDataRegistration(1, viewModelElapsedRealtime);


                    if (viewModelElapsedRealtime != null) {
                        // read viewModel.elapsedRealtime.getValue()
                        viewModelElapsedRealtimeGetValue = viewModelElapsedRealtime.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deepSleep
                        viewModelDeepSleep = viewModel.getDeepSleep();
                    }
                    updateLiveDataRegistration(2, viewModelDeepSleep);


                    if (viewModelDeepSleep != null) {
                        // read viewModel.deepSleep.getValue()
                        viewModelDeepSleepGetValue = viewModelDeepSleep.getValue();
                    }
            }
        }
        // Only the full-refresh bit reaches this block, so these values are read once per
        // invalidateAll; LiveData changes and view model swaps never re-read them.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.androidVersionText, DeviceInfo.androidVersionToString());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buildIdText, DeviceInfo.getBuildId());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buildTimeText, DeviceInfo.getBuildTime());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAbi, CpuInfo.getABIs());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApiLevel, DeviceInfo.getAPILevel());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBootloader, DeviceInfo.getBootLoader());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFingerprint, DeviceInfo.getFingerprint());
            // Joins the OS name and version with one space; for example, "Linux" and "5.10" give
            // "Linux 5.10".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKernel, String.format("%s %s", DeviceInfo.getOSName(), DeviceInfo.getOSVersion()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLanguage, DeviceInfo.getLanguage());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpengl, DeviceInfo.getOpenGLVersion(getRoot().getContext()));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOsArch, DeviceInfo.getOSArch());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRadio, DeviceInfo.getRadioVersion());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecurityPatch, DeviceInfo.getSecurityPatch());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeZone, DeviceInfo.getTimeZone());
            this.tvTreble.setText(FormatUtils.supportOrNot(DeviceInfo.getProjectTrebleSupported()));
        }
        // Each dynamic view is written only when its own bit, the view model bit or the
        // full-refresh bit is set.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeepSleep, viewModelDeepSleepGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvElapsedRealtime, viewModelElapsedRealtimeGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoot, viewModelRootAccessGetValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.rootAccess
        flag 1 (0x2L): viewModel.elapsedRealtime
        flag 2 (0x4L): viewModel.deepSleep
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
