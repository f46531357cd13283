/*
 * Concrete binding for fragment_wifi_detail that copies a WiFiAP from the view model's accessPoint
 * LiveData into the detail text views and wires one button to the fragment's Wi-Fi picker. Setters
 * and LiveData changes OR bits into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock, re-reads the access point, formats it through
 * WiFiFormatter and pushes strings and visibility into the views. The LiveData sits in observer
 * slot 0, so its changes return through onFieldChange and onChangeAccessPoint, and the button
 * reads the fragment only when it is clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.network.wifi.WiFiAP;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.common.VisibilityUtils;
import app.wifi.WiFiDetailViewModel;
import app.wifi.WiFiFormatter;

public class WiFiDetailBindingImpl extends WiFiDetailBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by tag take slots 16 to 25; slots 0 to 15 hold the root
        // and the views that receive values or a listener.
        sViewsWithIds.put(R.id.moPubView, 16);
        sViewsWithIds.put(R.id.tv_pkg_label, 17);
        sViewsWithIds.put(R.id.tv_app_size_label, 18);
        sViewsWithIds.put(R.id.tv_code_size_label, 19);
        sViewsWithIds.put(R.id.tv_data_size_label, 20);
        sViewsWithIds.put(R.id.tv_cache_size_label, 21);
        sViewsWithIds.put(R.id.tv_channel_range_label, 22);
        sViewsWithIds.put(R.id.tv_freq_title, 23);
        sViewsWithIds.put(R.id.tv_security_title, 24);
        sViewsWithIds.put(R.id.tv_stander_label, 25);
    }
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView15;
    // listeners
    private final View.OnClickListener mCallback1;

    public WiFiDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots cover indexes 0 through 25, the ones used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private WiFiDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which executeBindings fills with
        // viewModel.accessPoint.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.mopub.mobileads.MoPubView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // Clearing the tags on slots 0 to 15 removes the markers mapBindings used to locate these
        // views.
        this.linearLayout2.setTag(null);
        // The button in slot 15 has no public field in WiFiDetailBinding; this private reference
        // is what executeBindings attaches mCallback1 to.
        this.mboundView15 = (com.google.android.material.button.MaterialButton) bindings[15];
        this.mboundView15.setTag(null);
        this.tvAppName.setTag(null);
        this.tvAppSize.setTag(null);
        this.tvCacheSize.setTag(null);
        this.tvChannelRange.setTag(null);
        this.tvCodeSize.setTag(null);
        this.tvDataSize.setTag(null);
        this.tvFreq.setTag(null);
        this.tvPkg.setTag(null);
        this.tvSecurity.setTag(null);
        this.tvStander.setTag(null);
        this.tvVersionCode.setTag(null);
        this.tvVersionCodeLabel.setTag(null);
        this.tvWifiBand.setTag(null);
        this.tvWifiConnected.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Runs after mCallback1 is built with source id 1, which _internalCallbackOnClick ignores,
        // so the first pass finds every field and the listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, which also drops the all-ones initial
                // value. 0x8 alone is enough because both masks tested in executeBindings contain
                // it: 0xd for text and visibility, and 0x8 for the click listener.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Ids 10 and 31 match the ids passed to notifyPropertyChanged in setFragment and
        // setViewModel; an unknown id returns false and changes nothing.
        if (10 == variableId) {
            setFragment((com.cytera.txtoolbox.network.wifi.WiFiDetailFragment) variable);
        }
        else if (31 == variableId) {
            setViewModel((WiFiDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.cytera.txtoolbox.network.wifi.WiFiDetailFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x2 lies in neither mask of executeBindings, so a new fragment causes a pass that
            // writes no view; the click handler simply reads the new value on its next call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WiFiDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside mask 0xd, so a new view model re-registers the accessPoint observer
            // and refreshes all Wi-Fi text and visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the accessPoint LiveData, is observed; any other slot returns false so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeAccessPoint((androidx.lifecycle.LiveData<com.cytera.txtoolbox.network.wifi.WiFiAP>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccessPoint(androidx.lifecycle.LiveData<com.cytera.txtoolbox.network.wifi.WiFiAP> AccessPoint, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true, which lets the base class schedule
        // executeBindings, where 0x1 & 0xd is non-zero.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter or LiveData update that
            // arrives while views are being written adds fresh bits and schedules another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WiFiDetailViewModel viewModel = this.viewModel;
        // These defaults are what a missing view model or access point leaves behind: null
        // strings, networkId 0 and isConnected false.
        java.lang.String viewModelFormatSSIDJavaLangStringTvAppNameAndroidStringEmpty = null;
        java.lang.String viewModelGetBSSIDTvAppSizeAndroidStringEmpty = null;
        java.lang.String viewModelFormatChannelWidthJavaLangStringTvCacheSizeAndroidStringEmpty = null;
        java.lang.String viewModelFormatLinkSpeedJavaLangStringTvVersionCodeAndroidStringEmpty = null;
        java.lang.String viewModelFormatBandJavaLangStringTvWifiBandAndroidStringEmpty = null;
        java.lang.String viewModelFormatFreqJavaLangStringTvFreqAndroidStringEmpty = null;
        java.lang.String viewModelGetNetworkIdJavaLangStringTvCodeSizeAndroidStringEmpty = null;
        java.lang.String viewModelFormatStandardJavaLangStringTvStanderAndroidStringEmpty = null;
        java.lang.String viewModelFormatChannelJavaLangStringTvDataSizeAndroidStringEmpty = null;
        java.lang.String viewModelFormatRssiJavaLangStringTvPkgAndroidStringEmpty = null;
        java.lang.String viewModelFormatChannelRangeJavaLangStringTvChannelRangeAndroidStringEmpty = null;
        java.lang.String viewModelGetCapabilitiesTvSecurityAndroidStringEmpty = null;
        boolean viewModelAccessPointGetValueIsConnected = false;
        int viewModelAccessPointGetValueNetworkId = 0;
        LiveData viewModelAccessPoint = null;
        WiFiAP viewModelAccessPointGetValue = null;

        // 0xd combines 0x1, 0x4 and 0x8, that is the LiveData value, the view model and
        // invalidate-all; a change to the fragment alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.accessPoint
                if (viewModel != null) {
                    viewModelAccessPoint = viewModel.getAccessPoint();
                }
                // Called even when viewModelAccessPoint is null, so switching to a null view model
                // drops the observer on the previous LiveData instead of leaving it attached.
                updateLiveDataRegistration(0, viewModelAccessPoint);

                // read viewModel.accessPoint.getValue()
                if (viewModelAccessPoint != null) {
                    // getValue() is null until the LiveData holds a value, and then the block
                    // below leaves the defaults in place.
                    viewModelAccessPointGetValue = (WiFiAP) viewModelAccessPoint.getValue();
                }

                if (viewModelAccessPointGetValue != null) {
                    viewModelAccessPointGetValueNetworkId = viewModelAccessPointGetValue.networkId;
                    viewModelAccessPointGetValueIsConnected = viewModelAccessPointGetValue.isConnected();
                    // BSSID and capabilities are copied without formatting, so a null field in
                    // WiFiAP ends up as empty text through TextViewBindingAdapter.setText.
                    viewModelGetBSSIDTvAppSizeAndroidStringEmpty = viewModelAccessPointGetValue.BSSID;
                    viewModelGetCapabilitiesTvSecurityAndroidStringEmpty = viewModelAccessPointGetValue.capabilities;
                }

                // the formatters also receive a missing access point
                viewModelFormatBandJavaLangStringTvWifiBandAndroidStringEmpty = WiFiFormatter.formatBand(viewModelAccessPointGetValue);
                viewModelFormatFreqJavaLangStringTvFreqAndroidStringEmpty = WiFiFormatter.formatFreq(viewModelAccessPointGetValue);
                viewModelFormatSSIDJavaLangStringTvAppNameAndroidStringEmpty = WiFiFormatter.formatSSID(viewModelAccessPointGetValue);
                viewModelFormatLinkSpeedJavaLangStringTvVersionCodeAndroidStringEmpty = WiFiFormatter.formatLinkSpeed(viewModelAccessPointGetValue);
                viewModelFormatStandardJavaLangStringTvStanderAndroidStringEmpty = WiFiFormatter.formatStandard(viewModelAccessPointGetValue);
                viewModelFormatChannelWidthJavaLangStringTvCacheSizeAndroidStringEmpty = WiFiFormatter.formatChannelWidth(viewModelAccessPointGetValue);
                viewModelFormatRssiJavaLangStringTvPkgAndroidStringEmpty = WiFiFormatter.formatRssi(viewModelAccessPointGetValue);
                viewModelFormatChannelRangeJavaLangStringTvChannelRangeAndroidStringEmpty = WiFiFormatter.formatChannelRange(viewModelAccessPointGetValue);
                viewModelFormatChannelJavaLangStringTvDataSizeAndroidStringEmpty = WiFiFormatter.formatChannel(viewModelAccessPointGetValue);
                // With no access point networkId stays 0, so tvCodeSize shows "0" rather than
                // blank; a networkId of 3 shows "3".
                viewModelGetNetworkIdJavaLangStringTvCodeSizeAndroidStringEmpty = String.valueOf(viewModelAccessPointGetValueNetworkId);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on an invalidate-all pass, and the constructor's
            // invalidateAll makes the first pass one.
            this.mboundView15.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Every text view is rewritten on each pass through this mask, even when only one of
            // its three flags changed.
            TextViewBindingAdapter.setText(this.tvAppName, viewModelFormatSSIDJavaLangStringTvAppNameAndroidStringEmpty);
            TextViewBindingAdapter.setText(this.tvAppSize, viewModelGetBSSIDTvAppSizeAndroidStringEmpty);
            TextViewBindingAdapter.setText(this.tvCacheSize, viewModelFormatChannelWidthJavaLangStringTvCacheSizeAndroidStringEmpty);
            TextViewBindingAdapter.setText(this.tvChannelRange, viewModelFormatChannelRangeJavaLangStringTvChannelRangeAndroidStringEmpty);
            TextViewBindingAdapter.setText(this.tvCodeSize, viewModelGetNetworkIdJavaLangStringTvCodeSizeAndroidStringEmpty);
            TextViewBindingAdapter.setText(this.tvDataSize, viewModelFormatChannelJavaLangStringTvDataSizeAndroidStringEmpty);
            TextViewBindingAdapter.setText(this.tvFreq, viewModelFormatFreqJavaLangStringTvFreqAndroidStringEmpty);
            TextViewBindingAdapter.setText(this.tvPkg, viewModelFormatRssiJavaLangStringTvPkgAndroidStringEmpty);
            TextViewBindingAdapter.setText(this.tvSecurity, viewModelGetCapabilitiesTvSecurityAndroidStringEmpty);
            TextViewBindingAdapter.setText(this.tvStander, viewModelFormatStandardJavaLangStringTvStanderAndroidStringEmpty);
            TextViewBindingAdapter.setText(this.tvVersionCode, viewModelFormatLinkSpeedJavaLangStringTvVersionCodeAndroidStringEmpty);
            // tvVersionCode, its label and tvWifiConnected share the isConnected value, so a
            // disconnected or missing access point passes false for all three to
            // VisibilityUtils.goneUnless.
            VisibilityUtils.goneUnless(this.tvVersionCode, viewModelAccessPointGetValueIsConnected);
            VisibilityUtils.goneUnless(this.tvVersionCodeLabel, viewModelAccessPointGetValueIsConnected);
            TextViewBindingAdapter.setText(this.tvWifiBand, viewModelFormatBandJavaLangStringTvWifiBandAndroidStringEmpty);
            VisibilityUtils.goneUnless(this.tvWifiConnected, viewModelAccessPointGetValueIsConnected);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cytera.txtoolbox.network.wifi.WiFiDetailFragment fragment = this.fragment;
        // fragment != null
        boolean javaLangObjectNull = false;

        javaLangObjectNull = (fragment) != (null);
        // With no fragment set the click does nothing; because the check reads the local copy, a
        // concurrent setFragment(null) cannot take effect between the check and the call.
        if (javaLangObjectNull) {
            fragment.showWifiPicker();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.accessPoint
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
