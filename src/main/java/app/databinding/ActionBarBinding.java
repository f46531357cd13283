/*
 * Binds the action-bar layout to a ManagerViewModel, so that the progress indicator, a state text
 * and three buttons each follow a LiveData exposed by the view model. Each of the nine LiveData
 * values owns one bit in mDirtyFlags. One more bit marks a swapped view model and another marks a
 * full refresh. Observers and setters only set bits and ask for a rebind; executeBindings later
 * takes the bits, re-reads only the affected LiveData, re-registers their observers and writes the
 * values into the views. Every read and write of mDirtyFlags happens under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.manager.ManagerViewModel;
import app.common.VisibilityUtils;

/**
 * The parent type holds mViewModel and the views passed to its constructor, such as progress and
 * tvState; this class keeps the root layout and the three buttons itself.
 */
public class ActionBarBinding extends AppManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four views with ids take slots 6–9 of the bindings array; slots 0–5 hold the root
        // layout, progress indicator, state text and three buttons, as the constructor's casts
        // show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moPubView, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.action_buttons, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout actionButtonsLayout;
    @NonNull
    private final com.google.android.material.button.MaterialButton leftButton;
    @NonNull
    private final com.google.android.material.button.MaterialButton centerButton;
    @NonNull
    private final com.google.android.material.button.MaterialButton rightButton;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to the full-refresh bit 0x400.
     */
    private long mDirtyFlags = -1L;

    public ActionBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 10 views into an array indexed as sViewsWithIds and the casts in
        // the private constructor expect; a layout whose views differ in count or order would
        // break those casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed here matches the nine observed LiveData slots, ids 0–8, that onFieldChange
        // handles and executeBindings registers.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[9]
            , (com.mopub.mobileads.MoPubView) bindings[6]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.actionButtonsLayout = (android.widget.RelativeLayout) bindings[0];
        this.actionButtonsLayout.setTag(null);
        this.leftButton = (com.google.android.material.button.MaterialButton) bindings[3];
        this.leftButton.setTag(null);
        this.centerButton = (com.google.android.material.button.MaterialButton) bindings[4];
        this.centerButton.setTag(null);
        this.rightButton = (com.google.android.material.button.MaterialButton) bindings[5];
        this.rightButton.setTag(null);
        this.progress.setTag(null);
        this.tvState.setTag(null);
        setRootTag(root);
        // Comes last so that every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any pending bits with 0x400 alone, and nothing
            // is lost: every section mask in executeBindings includes 0x400, so the next pass
            // refreshes all views.
            mDirtyFlags = 0x400L;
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
        // Only variable id 31 is accepted; any other id returns false and leaves the view model
        // and dirty flags unchanged. A value of the wrong type for id 31 fails with a
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((ManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ManagerViewModel ViewModel) {
        // Bit 0x200 is part of every section mask in executeBindings. The next pass therefore
        // re-reads and re-registers all nine LiveData from the new view model, or drops them to
        // null when the view model is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // requestRebind only schedules executeBindings, so the views change on the next binding
        // pass and not inside this call.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Each
        // case casts to the LiveData type registered in that slot and sets bit 1 << id. An unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRightActionEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeRightAction((androidx.lifecycle.LiveData<android.view.View.OnClickListener>) object, fieldId);
            case 2 :
                return onChangeCenterActionText((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3 :
                return onChangeRunning((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeLeftAction((androidx.lifecycle.LiveData<android.view.View.OnClickListener>) object, fieldId);
            case 5 :
                return onChangeCenterListener((androidx.lifecycle.LiveData<android.view.View.OnClickListener>) object, fieldId);
            case 6 :
                return onChangeState((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 7 :
                return onChangeCenterActionEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeRightActionIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change and sets bit 0x1; any other fieldId returns false and
     * leaves the flags alone. The eight handlers below follow the same pattern, each with its own
     * bit.
     */
    private boolean onChangeRightActionEnabled(androidx.lifecycle.LiveData<Boolean> RightActionEnabled, int fieldId) {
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
    private boolean onChangeRightAction(androidx.lifecycle.LiveData<android.view.View.OnClickListener> RightAction, int fieldId) {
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
    private boolean onChangeCenterActionText(androidx.lifecycle.LiveData<String> CenterActionText, int fieldId) {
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
    private boolean onChangeRunning(androidx.lifecycle.LiveData<Boolean> Running, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLeftAction(androidx.lifecycle.LiveData<android.view.View.OnClickListener> LeftAction, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCenterListener(androidx.lifecycle.LiveData<android.view.View.OnClickListener> CenterListener, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeState(androidx.lifecycle.LiveData<String> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCenterActionEnabled(androidx.lifecycle.LiveData<Boolean> CenterActionEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x100 is the highest LiveData bit; 0x200 and 0x400 belong to setViewModel and invalidateAll.
     */
    private boolean onChangeRightActionIcon(androidx.lifecycle.LiveData<java.lang.Integer> RightActionIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. A change that arrives while this method
        // runs therefore sets fresh bits and keeps hasPendingBindings true, instead of being wiped
        // at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when the view model or a LiveData is null. With
        // no view model, both enabled flags are false, all three click listeners become null and
        // the icon value is 0.
        boolean viewModelRightActionEnabledGetValueUnboxed = false;
        android.view.View.OnClickListener viewModelRightActionGetValue = null;
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> viewModelLeftAction = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelState = null;
        int viewModelRightActionIconGetValueUnboxed = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRightActionIcon = null;
        android.view.View.OnClickListener viewModelLeftActionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRunning = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCenterActionText = null;
        android.view.View.OnClickListener viewModelCenterListenerGetValue = null;
        java.lang.String viewModelCenterActionTextGetValue = null;
        com.cytera.txtoolbox.app.manager.ManagerViewModel viewModel = mViewModel;
        boolean viewModelCenterActionEnabledGetValueUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRightActionEnabled = null;
        java.lang.String viewModelStateGetValue = null;
        boolean viewModelIsRunningGetValueUnboxed = false;
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> viewModelCenterListener = null;
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> viewModelRightAction = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCenterActionEnabled = null;

        // 0x7ff covers all eleven bits. Each inner mask is one LiveData bit plus 0x600 (view model
        // swap or full refresh); for example, 0x601 is used for the right-action enabled flag.
        // Example: only the state LiveData changed, so dirtyFlags is 0x40, and of all the blocks
        // only the 0x640 read and the tvState write run.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {

                    // The LiveData object is fetched again from the view model on each pass
                    // because the view model may have been replaced since the last one.
                    if (viewModel != null) {
                        // read viewModel.isRightActionEnabled
                        viewModelIsRightActionEnabled = viewModel.isRightActionEnabled();
                    }
                    // Slot 0 ties this LiveData to onFieldChange case 0, which sets bit 0x1; slot
                    // numbers here and in onFieldChange must stay in step.
                    updateLiveDataRegistration(0, viewModelIsRightActionEnabled);


                    if (viewModelIsRightActionEnabled != null) {
                        // read viewModel.isRightActionEnabled.getValue()
                        viewModelRightActionEnabledGetValueUnboxed = safeUnbox(viewModelIsRightActionEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightAction
                        viewModelRightAction = viewModel.getRightAction();
                    }
                    updateLiveDataRegistration(1, viewModelRightAction);


                    if (viewModelRightAction != null) {
                        // read viewModel.rightAction.getValue()
                        viewModelRightActionGetValue = viewModelRightAction.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.centerActionText   viewModel.getCenterActionText(getRoot().getContext())
                        viewModelCenterActionText = viewModel.getCenterActionText(getRoot().getContext());
                    }
                    updateLiveDataRegistration(2, viewModelCenterActionText);


                    if (viewModelCenterActionText != null) {
                        // read viewModel.centerActionText   viewModel.getCenterActionText(getRoot().getContext()).getValue()
                        viewModelCenterActionTextGetValue = viewModelCenterActionText.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRunning
                        viewModelIsRunning = viewModel.isRunning();
                    }
                    updateLiveDataRegistration(3, viewModelIsRunning);


                    if (viewModelIsRunning != null) {
                        // read viewModel.isRunning.getValue()
                        viewModelIsRunningGetValueUnboxed = safeUnbox(viewModelIsRunning.getValue());
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftAction
                        viewModelLeftAction = viewModel.getLeftAction();
                    }
                    updateLiveDataRegistration(4, viewModelLeftAction);


                    if (viewModelLeftAction != null) {
                        // read viewModel.leftAction.getValue()
                        viewModelLeftActionGetValue = viewModelLeftAction.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.centerListener
                        viewModelCenterListener = viewModel.getCenterListener();
                    }
                    updateLiveDataRegistration(5, viewModelCenterListener);


                    if (viewModelCenterListener != null) {
                        // read viewModel.centerListener.getValue()
                        viewModelCenterListenerGetValue = viewModelCenterListener.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state   viewModel.getState(getRoot().getContext())
                        viewModelState = viewModel.getState(getRoot().getContext());
                    }
                    updateLiveDataRegistration(6, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state   viewModel.getState(getRoot().getContext()).getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCenterActionEnabled
                        viewModelIsCenterActionEnabled = viewModel.isCenterActionEnabled();
                    }
                    updateLiveDataRegistration(7, viewModelIsCenterActionEnabled);


                    if (viewModelIsCenterActionEnabled != null) {
                        // read viewModel.isCenterActionEnabled.getValue()
                        viewModelCenterActionEnabledGetValueUnboxed = safeUnbox(viewModelIsCenterActionEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightActionIcon
                        viewModelRightActionIcon = viewModel.getRightActionIcon();
                    }
                    updateLiveDataRegistration(8, viewModelRightActionIcon);


                    if (viewModelRightActionIcon != null) {
                        // read viewModel.rightActionIcon.getValue()
                        viewModelRightActionIconGetValueUnboxed = safeUnbox(viewModelRightActionIcon.getValue());
                    }
            }
        }
        // Each view is written only when its own bits were dirty, using the values read above; a
        // view whose bits are clear keeps what it had.
        if ((dirtyFlags & 0x610L) != 0) {
            this.leftButton.setOnClickListener(viewModelLeftActionGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.centerButton.setEnabled(viewModelCenterActionEnabledGetValueUnboxed);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.centerButton.setOnClickListener(viewModelCenterListenerGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.centerButton, viewModelCenterActionTextGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.rightButton.setEnabled(viewModelRightActionEnabledGetValueUnboxed);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.rightButton.setOnClickListener(viewModelRightActionGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            VisibilityUtils.setIconResource(this.rightButton, viewModelRightActionIconGetValueUnboxed);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // A null running value was unboxed to false above and arrives here as false.
            VisibilityUtils.goneUnless(this.progress, viewModelIsRunningGetValueUnboxed);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, viewModelStateGetValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.rightActionEnabled
        flag 1 (0x2L): viewModel.rightAction
        flag 2 (0x4L): viewModel.centerActionText
        flag 3 (0x8L): viewModel.running
        flag 4 (0x10L): viewModel.leftAction
        flag 5 (0x20L): viewModel.centerListener
        flag 6 (0x40L): viewModel.state
        flag 7 (0x80L): viewModel.centerActionEnabled
        flag 8 (0x100L): viewModel.rightActionIcon
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
