/*
 * Binds a list screen's sort, center and right-action buttons and its state label to a fragment
 * and a view model. Setters and LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits, re-reads only the affected view-model LiveData
 * values, and pushes them into the views. The four LiveData sources are registered under local
 * field ids 0 to 3, and their change callbacks come back through onFieldChange as dirty bits.
 * Clicks on the center and right buttons arrive through ClickCallback ids 1 and 2 and go to
 * whatever fragment is set at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.norbelia.txtoolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.app.app2sd.App2SDListFragment;
import com.cytera.txtoolbox.app.app2sd.AppToSdViewModel;

import callback.ClickCallback;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.VisibilityUtils;

/**
 * Concrete binding for the superclass's layout fields; it also handles the shared ClickCallback
 * dispatch for the two action buttons.
 */
public class App2SdListFragmentBinding extends App2SdFragmentBinding implements ClickCallback.ClickHandler {
    // views
    @NonNull
    private final RelativeLayout layoutRoot;
    /**
     * These buttons are taken from fixed slots of the bindings array, not from the superclass, so
     * this class alone sets their listeners and state.
     */
    @Nullable
    private final MaterialButton btnSort;
    @Nullable
    private final MaterialButton btnCenterAction;
    @Nullable
    private final MaterialButton btnRightAction;
    // listeners
    private final OnClickListener centerClickListener;
    /**
     * These listeners are created once and hold no fragment, so a fragment swap needs no new
     * listener; the fragment is read only when a click arrives.
     */
    private final OnClickListener rightClickListener;
    // cached listener for the sort button, created on first bind
    private SortClickListener sortClickListener;
    /**
     * Dirty bits are 0x1 action text, 0x2 state, 0x4 action enabled, 0x8 right icon, 0x10
     * fragment, 0x20 view model, and 0x40 for a full rebind. invalidateAll replaces the initial -1
     * with 0x40 before any binding runs.
     */
    private long mDirtyFlags = -1;

    public App2SdListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array: slots 0 to 4 from tagged bound views and slots 5 to 8
        // from the ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private App2SdListFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The local field count of 4 reserves the LiveData registration ids 0 to 3 used in
        // executeBindings; slots 5 to 8 and slot 1 become the superclass's view fields.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[8]
                , (MoPubView) bindings[5]
                , (TabLayout) bindings[6]
                , (MaterialTextView) bindings[1]
                , (ViewPager2) bindings[7]
        );
        this.layoutRoot = (RelativeLayout) bindings[0];
        // Clearing the tag that mapBindings used to find each view keeps it from being taken for a
        // binding tag later.
        this.layoutRoot.setTag(null);
        this.btnSort = (MaterialButton) bindings[2];
        this.btnSort.setTag(null);
        this.btnCenterAction = (MaterialButton) bindings[3];
        this.btnCenterAction.setTag(null);
        this.btnRightAction = (MaterialButton) bindings[4];
        this.btnRightAction.setTag(null);
        this.tvState.setTag(null);
        setRootTag(root);
        // listeners
        centerClickListener = new ClickCallback(this, 1);
        // Ids 1 and 2 here must match the cases in _internalCallbackOnClick; changing either side
        // alone sends clicks to the wrong action.
        rightClickListener = new ClickCallback(this, 2);
        // runtime
        invalidateAll();
    }

    /**
     * Dispatches a click by the id its ClickCallback was built with: 1 calls performCenterAction
     * and 2 calls performRightAction. Any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        switch (sourceId) {
            case 1: {
                // fragment
                final App2SDListFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                // The field is copied to a local first, so a concurrent setFragment(null) between
                // the check and the call cannot cause a null dereference; with no fragment the
                // click is dropped.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.performCenterAction();
                }
                break;
            }
            case 2: {
                // fragment
                final App2SDListFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.performRightAction();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining dirty bit, including the 0x40 set at construction, means the views do
            // not yet match the variables.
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
            // Taking and clearing the bits under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SortClickListener fragmentSortToViewOnClickListener = null;
        AppToSdViewModel appToSdViewModel = null;
        String appToSdViewModelGetActionTextContextToString = null;
        String appToSdViewModelGetStateContextToString = null;
        boolean appToSdViewModelGetActionEnabledValue = false;
        int appToSdViewModelGetRightActionIconValue = 0;
        // localize variables for thread safety
        // fragment
        final App2SDListFragment fragment = this.fragment;
        // viewModel
        appToSdViewModel = this.viewModel;
        // dirty flag values
        final long dirtyFlagsFor5 = dirtyFlags & 0x50L;
        // Each mask joins one value's own bit with view model 0x20 and full rebind 0x40. For
        // example, after setViewModel alone, dirtyFlags is 0x20, so all four LiveData are re-read,
        // but 0x50 & 0x20 is 0 and the sort listener is left alone.
        final long dirtyFlagsFor0 = dirtyFlags & 0x61L;
        final long dirtyFlagsFor1 = dirtyFlags & 0x62L;
        final long dirtyFlagsFor2 = dirtyFlags & 0x64L;
        final long dirtyFlagsFor3 = dirtyFlags & 0x68L;
        final long dirtyFlagsFor6 = dirtyFlags & 0x6fL;

        // The sort listener object is reused across binds, and only its fragment is replaced. With
        // a null fragment the local stays null, and the sort button's listener is cleared below.
        if (dirtyFlagsFor5 != 0 && fragment != null) {
            // read fragment::performSortAction
            if (sortClickListener == null) {
                sortClickListener = new SortClickListener();
            }
            fragmentSortToViewOnClickListener = sortClickListener.setValue(fragment);
        }
        if (dirtyFlagsFor6 != 0) {
            if (dirtyFlagsFor0 != 0) {
                // read viewModel.getActionText(context).getValue()
                LiveData<String> appToSdViewModelActionText = null;
                if (appToSdViewModel != null) {
                    // The root view's context is passed because the view model's text and state
                    // LiveData are obtained per context.
                    appToSdViewModelActionText = appToSdViewModel.getActionText(getRoot().getContext());
                }
                // Registration runs even with a null LiveData, so the observer on the previous
                // view model's LiveData under id 0 is replaced or dropped.
                updateLiveDataRegistration(0, appToSdViewModelActionText);
                if (appToSdViewModelActionText != null) {
                    appToSdViewModelGetActionTextContextToString = appToSdViewModelActionText.getValue();
                }
            }
            if (dirtyFlagsFor1 != 0) {
                // read viewModel.getState(context).getValue()
                LiveData<String> appToSdViewModelState = null;
                if (appToSdViewModel != null) {
                    appToSdViewModelState = appToSdViewModel.getState(getRoot().getContext());
                }
                updateLiveDataRegistration(1, appToSdViewModelState);
                if (appToSdViewModelState != null) {
                    appToSdViewModelGetStateContextToString = appToSdViewModelState.getValue();
                }
            }
            if (dirtyFlagsFor2 != 0) {
                // read viewModel.getActionEnabled().getValue()
                LiveData<Boolean> appToSdViewModelActionEnabled = null;
                if (appToSdViewModel != null) {
                    appToSdViewModelActionEnabled = appToSdViewModel.getActionEnabled();
                }
                updateLiveDataRegistration(2, appToSdViewModelActionEnabled);
                // safeUnbox turns a null LiveData or null value into false, so the center button
                // is disabled until the view model supplies true.
                appToSdViewModelGetActionEnabledValue = safeUnbox(appToSdViewModelActionEnabled != null ? appToSdViewModelActionEnabled.getValue() : null);
            }
            if (dirtyFlagsFor3 != 0) {
                // read viewModel.getRightActionIcon().getValue()
                LiveData<Integer> appToSdViewModelRightActionIcon = null;
                if (appToSdViewModel != null) {
                    appToSdViewModelRightActionIcon = appToSdViewModel.getRightActionIcon();
                }
                updateLiveDataRegistration(3, appToSdViewModelRightActionIcon);
                // A null icon value unboxes to 0, and that 0 is passed on to setIconResource.
                appToSdViewModelGetRightActionIconValue = safeUnbox(appToSdViewModelRightActionIcon != null ? appToSdViewModelRightActionIcon.getValue() : null);
            }
        }
        if ((dirtyFlagsFor5) != 0) {
            this.btnSort.setOnClickListener(fragmentSortToViewOnClickListener);
        }
        if ((dirtyFlagsFor2) != 0) {
            this.btnCenterAction.setEnabled(appToSdViewModelGetActionEnabledValue);
        }
        // Only a full rebind attaches these fixed listeners; later variable changes never need to
        // reattach them.
        if ((0x40L & dirtyFlags) != 0) {
            this.btnCenterAction.setOnClickListener(centerClickListener);
            this.btnRightAction.setOnClickListener(rightClickListener);
        }
        if ((dirtyFlagsFor0) != 0) {
            TextViewBindingAdapter.setText(this.btnCenterAction, appToSdViewModelGetActionTextContextToString);
        }
        if ((dirtyFlagsFor3) != 0) {
            VisibilityUtils.setIconResource(this.btnRightAction, appToSdViewModelGetRightActionIconValue);
        }
        if ((dirtyFlagsFor1) != 0) {
            TextViewBindingAdapter.setText(this.tvState, appToSdViewModelGetStateContextToString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed, so only the 0x40 bit remains; it is enough
            // because every mask includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    private boolean onActionTextChanged(LiveData<String> viewModelActionText, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which lets the base class schedule a
        // rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onActionEnabledChanged(LiveData<Boolean> viewModelActionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onRightActionIconChanged(LiveData<Integer> viewModelRightActionIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateChanged(LiveData<String> viewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the id given to updateLiveDataRegistration: 0 action text, 1 state,
        // 2 action enabled, 3 right icon.
        switch (localFieldId) {
            case 0:
                return onActionTextChanged((LiveData<String>) object, fieldId);
            case 1:
                return onStateChanged((LiveData<String>) object, fieldId);
            case 2:
                return onActionEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onRightActionIconChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable App2SDListFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Bit 0x10 only affects the sort listener mask 0x50; the center and right listeners
            // need no rebinding because they read the fragment at click time.
            mDirtyFlags |= 0x10L;
        }
        // Observers of variable id 10 are notified; this is the same id that setVariable routes to
        // setFragment.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AppToSdViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in every LiveData mask, so a new view model makes all four of its
            // LiveData be fetched and registered again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for an id it doesn't know, so a caller can tell whether this layout
        // declares that variable.
        if (10 == variableId) {
            this.setFragment((App2SDListFragment) variable);
        } else if (31 == variableId) {
            this.setViewModel((AppToSdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This single click listener is rebound to the current fragment on each bind, instead of a new
     * listener being made per bind.
     */
    public static class SortClickListener implements OnClickListener {
        private App2SDListFragment value;

        public SortClickListener setValue(App2SDListFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller clear the button's listener
            // rather than keep one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The fragment is read at click time, so a click always reaches the fragment from the
            // most recent bind.
            this.value.performSortAction(arg0);
        }
    }
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fix the array slots 5 to 8 that the constructor casts to the superclass's view
        // fields; a slot changed here must match those casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moPubView, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.action_buttons, 8);
    }
}
