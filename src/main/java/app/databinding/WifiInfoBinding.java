/*
 * Shows the current Wi-Fi connection as text, using the string form of a WifiInfo held in a
 * WiFiManagerViewModel LiveData. Two variables can be set. The view model marks a dirty bit and
 * requests a rebind. The fragment is only stored and never triggers a rebind here. A LiveData
 * emission sets bit 0 through onFieldChange. executeBindings clears the flags under the lock,
 * re-registers slot 0 on the view model's current LiveData and writes WifiInfo.toString() into
 * text2. It writes null when any link in that chain is null.
 */
package app.databinding;

import android.net.wifi.WifiInfo;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.norbelia.txtoolbox.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.network.wifi.WiFiManagerFragment;
import com.cytera.txtoolbox.network.wifi.WiFiManagerViewModel;

/**
 * desc wifi info list
 */
public class WifiInfoBinding extends FragmentWifiManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 are found by id. Slot 0 is the root LinearLayout and slot 1 is text2, whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moPubView, 2);
        sViewsWithIds.put(android.R.id.progress, 3);
        sViewsWithIds.put(android.R.id.empty, 4);
        sViewsWithIds.put(android.R.id.list, 5);
    }
    // views
    @NonNull
    private final LinearLayout wifiInfoLayout;
    // Bit 0: current connection changed, bit 2: view model set, bit 3: full invalidation
    private long mDirtyFlags = 0xffffffffffffffffL;
    public WifiInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WifiInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, index 0. The arguments follow the superclass
        // parameter order, not slot order; for example slot 4 is passed first.
        super(bindingComponent, root, 1
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.cytera.material.component.recyclerview.EmptyRecyclerView) bindings[5]
            , (com.mopub.mobileads.MoPubView) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // The root LinearLayout is not passed to the superclass and is held only by this class.
        this.wifiInfoLayout = (android.widget.LinearLayout) bindings[0];
        this.wifiInfoLayout.setTag(null);
        this.text2.setTag(null);
        setRootTag(root);
        // The first binding runs with whatever view model is set; with none, text2 is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment leaves bit 3 alone, which passes the 0xd mask in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 10 goes to setFragment and id 31 to setViewModel; any other id returns false.
            if (10 == variableId) {
                setFragment((WiFiManagerFragment) variable);
            }
            else if (31 == variableId) {
                setViewModel((WiFiManagerViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable WiFiManagerFragment Fragment) {
        // No dirty bit is set and no rebind is requested. executeBindings never reads the
        // fragment, so this changes nothing on screen.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable WiFiManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the currentConnection LiveData registered in executeBindings.
                return onChangeCurrentConnection((androidx.lifecycle.LiveData<android.net.wifi.WifiInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentConnection(androidx.lifecycle.LiveData<WifiInfo> CurrentConnection, int fieldId) {
        // Returning true makes the base class schedule a rebind for this change.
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
            // Reading and clearing in one locked step means an emission during binding sets a new
            // bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxLifecycleLiveDataAndroidNetWifiWifiInfoToString = null;
        WiFiManagerViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<android.net.wifi.WifiInfo> viewModelCurrentConnection = null;
        android.net.wifi.WifiInfo androidxLifecycleLiveDataAndroidNetWifiWifiInfoGetValue = null;

        // The mask 0xd covers bits 0, 2 and 3. For example, setViewModel alone gives 0x4 & 0xd =
        // 4, which is nonzero, so the connection is read again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentConnection
                    viewModelCurrentConnection = viewModel.getCurrentConnection();
                }
                // A null here drops the old registration, so a replaced view model's LiveData no
                // longer updates text2.
                updateLiveDataRegistration(0, viewModelCurrentConnection);


                if (viewModelCurrentConnection != null) {
                    // read viewModel.currentConnection.getValue()
                    androidxLifecycleLiveDataAndroidNetWifiWifiInfoGetValue = viewModelCurrentConnection.getValue();
                }


                // With no current WifiInfo value the string stays null and text2 is cleared.
                if (androidxLifecycleLiveDataAndroidNetWifiWifiInfoGetValue != null) {
                    // read viewModel.currentConnection.getValue().toString()
                    androidxLifecycleLiveDataAndroidNetWifiWifiInfoToString = androidxLifecycleLiveDataAndroidNetWifiWifiInfoGetValue.toString();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.text2, androidxLifecycleLiveDataAndroidNetWifiWifiInfoToString);
        }
    }
}
