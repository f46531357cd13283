/*
 * Keeps the sensor detail screen in step with two LiveData values of SensorDetailViewModel: the
 * sensor event text shown in statusText, and a flag that shows or hides statusCard. Setting the
 * view model, a LiveData change, or invalidateAll each sets a bit in dirtyFlags and asks for a
 * rebind. executeBindings then reads the bits and touches only the views those bits affect.
 * LiveData slots 0 and 1 are registered again on each pass, so observation follows whichever view
 * model is current.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.common.VisibilityUtils;
import com.norbelia.txtoolbox.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import app.sensor.SensorDetailViewModel;

public class SensorDetailFragmentBindingImpl extends SensorDetailFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_sensor_detail, 3);
        sViewsWithIds.put(R.id.tv_sensor_status_label, 4);
    }
    /**
     * Kept private because only this class writes them; the parent exposes container, the list and
     * the status label instead.
     */
    private final MaterialCardView statusCard;
    private final MaterialTextView statusText;

    /**
     * The bits mean: 0x1 the sensor event changed, 0x2 the visibility flag changed, 0x4 the view
     * model was replaced, and 0x8 a full invalidation set by invalidateAll.
     */
    private long dirtyFlags = -1L;

    public SensorDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SensorDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for the sensor event LiveData and slot 1 for the
        // visibility LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                );
        this.container.setTag(null);
        this.statusCard = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.statusCard.setTag(null);
        this.statusText = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSensorEventChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onStatusVisibleChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Only field id 0 marks the event bit. Any other id is ignored and reports no change.
     */
    private boolean onSensorEventChanged(LiveData<String> SensorDetailViewModelSensorEvent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onStatusVisibleChanged(LiveData<Boolean> SensorDetailViewModelStatusVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SensorDetailViewModel ViewModel) {
        // Setting 0x4 makes both branches of executeBindings run, since 0x4 is in both masks, 0xd
        // and 0xe.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((SensorDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelSensorEventGetValue = null;
        androidx.lifecycle.LiveData<String> viewModelSensorEvent = null;
        Boolean viewModelStatusVisibleGetValue = null;
        androidx.lifecycle.LiveData<Boolean> viewModelStatusVisible = null;
        SensorDetailViewModel viewModel = this.viewModel;
        boolean nullableViewModelStatusVisibleValue = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8, so the text is rebound when the event changed, the view model
            // changed or everything was invalidated; a lone 0x2 skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sensorEvent
                        viewModelSensorEvent = viewModel.getSensorEvent();
                    }

                // Runs even when viewModel is null, and passing null drops the observer on the
                // previous LiveData.
                updateLiveDataRegistration(0, viewModelSensorEvent);


                if (viewModelSensorEvent != null) {
                    // read viewModel.sensorEvent.getValue()
                    viewModelSensorEventGetValue = viewModelSensorEvent.getValue();
                }
            }
            // 0xe is 0x2|0x4|0x8. For example, a visibility change alone gives 0x2 & 0xe = 0x2, so
            // only the card is updated and the text stays as it is.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusVisible
                        viewModelStatusVisible = viewModel.getStatusVisible();
                    }

                updateLiveDataRegistration(1, viewModelStatusVisible);


                // safeUnbox below turns a null LiveData, or a null value inside it, into false
                // before goneUnless is called.
                if (viewModelStatusVisible != null) {
                    // read viewModel.statusVisible.getValue()
                    viewModelStatusVisibleGetValue = viewModelStatusVisible.getValue();
                }


                // read ViewModelStatusVisibleGetValue == true
                nullableViewModelStatusVisibleValue = ViewDataBinding.safeUnbox(viewModelStatusVisibleGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            VisibilityUtils.goneUnless(this.statusCard, nullableViewModelStatusVisibleValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelSensorEventGetValue);
        }
    }
}
