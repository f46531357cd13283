/*
 * Binds the autostart screen's views to an AutostartViewModel by watching seven LiveData values
 * from the model and pushing their current values into three buttons and a state text view. Each
 * LiveData change or model swap sets a bit in dirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose masks they hit. Bit 0x80
 * marks a new view model and 0x100 a full invalidation; both sit in every mask, so either one
 * refreshes every view.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.norbelia.txtoolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.app.autostart.AutostartViewModel;
import app.common.VisibilityUtils;

public class AutostartBindingImpl extends AutostartFragmentBinding {
  /**
   * No included layouts are mapped, so mapBindings receives null for them.
   */
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to their slot in the bindings array. Slots 0 to 4 hold the root, the state text
   * and the three buttons, as the casts in the private constructor show.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.moPubView, 5);
    sViewsWithIds.put(android.R.id.progress, 6);
    sViewsWithIds.put(R.id.tabLayout, 7);
    sViewsWithIds.put(R.id.view_pager, 8);
    sViewsWithIds.put(R.id.action_buttons, 9);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final MaterialButton leftButton;
  @NonNull
  private final MaterialButton centerButton;
  @NonNull
  private final MaterialButton rightButton;

  /**
   * The bindings array has 10 slots, one for each index from 0 to 9 that the private constructor
   * casts.
   */
  public AutostartBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AutostartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the count of LiveData slots, matching registration ids 0 to 6 used in executeBindings
    // and onFieldChange.
    super(bindingComponent, root, 7
        , (LinearLayout) bindings[9]
        , (MoPubView) bindings[5]
        , (LinearProgressIndicator) bindings[6]
        , (TabLayout) bindings[7]
        , (MaterialTextView) bindings[1]
        , (ViewPager2) bindings[8]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Each captured view's tag is cleared once the view is held in a field.
    this.rootLayout.setTag(null);
    this.leftButton = (MaterialButton) bindings[2];
    this.leftButton.setTag(null);
    this.centerButton = (MaterialButton) bindings[3];
    this.centerButton.setTag(null);
    this.rightButton = (MaterialButton) bindings[4];
    this.rightButton.setTag(null);
    this.tvState.setTag(null);
    setRootTag(root);
    // Runs after the all-ones field initializer, so the first pending state is 0x100, and the
    // first executeBindings updates every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x100 alone. Since 0x100 is in every mask checked in
        // executeBindings, the next pass rereads all seven values.
        dirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, whether from a LiveData change, a new model or invalidateAll, means some view
      // may still show a stale value.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 31 is the only variable id this binding accepts. For any other id it returns false, so the
    // caller knows the value was not taken.
    if (31 == variableId) {
      setViewModel((AutostartViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AutostartViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x80 is in every mask, so a new model, even null, makes the next pass fetch all seven
      // LiveData again and move the observers onto them.
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, and slot n sets bit 1 << n:
    // slot 4, the state, sets 0x10. Unknown slots return false and cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeActionText((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeRightAction((LiveData<OnClickListener>) object, fieldId);
      case 2 :
        return onChangeLeftAction((LiveData<OnClickListener>) object, fieldId);
      case 3 :
        return onChangeCenterListener((LiveData<OnClickListener>) object, fieldId);
      case 4 :
        return onChangeState((LiveData<String>) object, fieldId);
      case 5 :
        return onChangeActionEnabled((LiveData<Boolean>) object, fieldId);
      case 6 :
        return onChangeRightActionIcon((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActionText(LiveData<String> viewModelActionText, int fieldId) {
    // Only a field id of 0 marks the bit; any other id is ignored and returns false. The six
    // handlers below follow the same rule with bits 0x2 to 0x40.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRightAction(LiveData<OnClickListener> viewModelRightAction, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLeftAction(LiveData<OnClickListener> viewModelLeftAction, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCenterListener(LiveData<OnClickListener> viewModelCenterListener, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState(LiveData<String> viewModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeActionEnabled(LiveData<Boolean> viewModelActionEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRightActionIcon(LiveData<Integer> viewModelRightActionIcon, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Locals start as null, false and 0. With no model, every bound view therefore gets a null
    // listener or text, the center button is disabled and the icon is 0.
    long dirtyFlags = 0;
    int viewModelRightActionIconUnboxed = 0;
    OnClickListener viewModelCenterListenerValue = null;
    String viewModelActionTextValue = null;
    OnClickListener viewModelRightActionValue = null;
    boolean viewModelActionEnabledValue = false;
    OnClickListener viewModelLeftActionValue = null;
    LiveData<String> viewModelActionText = null;
    String viewModelStateValue = null;
    LiveData<OnClickListener> viewModelCenterListener = null;
    Integer viewModelRightActionIconValue = null;
    LiveData<OnClickListener> viewModelRightAction = null;
    LiveData<OnClickListener> viewModelLeftAction = null;
    LiveData<String> viewModelState = null;
    LiveData<Boolean> viewModelActionEnabled = null;
    // The model is read once, so one pass never mixes two models if setViewModel runs meanwhile.
    AutostartViewModel viewModel = this.viewModel;
    LiveData<Integer> viewModelRightActionIcon = null;

    synchronized(this) {
      // Bits are taken and zeroed under the lock. A change that arrives while views are being
      // updated sets fresh bits and calls for another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // 0x1ff covers bits 0x1 through 0x100, every bit this binding sets.
    if ((dirtyFlags & 0x1ffL) != 0) {

        // Example: after setViewModel the flags are 0x80, which hits 0x181, so actionText is
        // fetched again. When only the state LiveData changes, the flags are 0x10, which misses
        // 0x181, and this block is skipped.
        if (((dirtyFlags & 0x181L) != 0)) {
          if (viewModel != null) {
            // read viewModel.actionText
            viewModelActionText = viewModel.getActionText(getRoot().getContext());
          }
          // Registering under slot 0 sends later changes of this LiveData to onFieldChange with
          // that id. A null here leaves the slot with nothing to observe.
          updateLiveDataRegistration(0, viewModelActionText);


          if (viewModelActionText != null) {
            // read viewModel.actionText.getValue()
            viewModelActionTextValue = viewModelActionText.getValue();
          }
        }
        if (((dirtyFlags & 0x182L) != 0)) {
          if (viewModel != null) {
            // read viewModel.rightAction
            viewModelRightAction = viewModel.getRightAction();
          }
          updateLiveDataRegistration(1, viewModelRightAction);


          if (viewModelRightAction != null) {
            // read viewModel.rightAction.getValue()
            viewModelRightActionValue = viewModelRightAction.getValue();
          }
        }
        if (((dirtyFlags & 0x184L) != 0)) {
          if (viewModel != null) {
            // read viewModel.leftAction
            viewModelLeftAction = viewModel.getLeftAction();
          }
          updateLiveDataRegistration(2, viewModelLeftAction);


          if (viewModelLeftAction != null) {
            // read viewModel.leftAction.getValue()
            viewModelLeftActionValue = viewModelLeftAction.getValue();
          }
        }
        if (((dirtyFlags & 0x188L) != 0)) {
          if (viewModel != null) {
            // read viewModel.centerListener
            viewModelCenterListener = viewModel.getCenterListener();
          }
          updateLiveDataRegistration(3, viewModelCenterListener);


          if (viewModelCenterListener != null) {
            // read viewModel.centerListener.getValue()
            viewModelCenterListenerValue = viewModelCenterListener.getValue();
          }
        }
        if (((dirtyFlags & 0x190L) != 0)) {
          if (viewModel != null) {
            // read viewModel.state
            viewModelState = viewModel.getState(getRoot().getContext());
          }
          updateLiveDataRegistration(4, viewModelState);


          if (viewModelState != null) {
            // read viewModel.state.getValue()
            viewModelStateValue = viewModelState.getValue();
          }
        }
        if (((dirtyFlags & 0x1a0L) != 0)) {
          if (viewModel != null) {
            // read viewModel.actionEnabled
            viewModelActionEnabled = viewModel.getActionEnabled();
          }
          updateLiveDataRegistration(5, viewModelActionEnabled);


          // read safeUnbox(viewModel.actionEnabled.getValue())
          viewModelActionEnabledValue = ViewDataBinding.safeUnbox((viewModelActionEnabled != null) ? viewModelActionEnabled.getValue() : null);
        }
        if (((dirtyFlags & 0x1c0L) != 0)) {
          if (viewModel != null) {
            // read viewModel.rightActionIcon
            viewModelRightActionIcon = viewModel.getRightActionIcon();
          }
          updateLiveDataRegistration(6, viewModelRightActionIcon);


          if (viewModelRightActionIcon != null) {
            // read viewModel.rightActionIcon.getValue()
            viewModelRightActionIconValue = viewModelRightActionIcon.getValue();
          }

          // read safeUnbox(viewModel.rightActionIcon.getValue())
          viewModelRightActionIconUnboxed = ViewDataBinding.safeUnbox(viewModelRightActionIconValue);
        }
    }
    // View updates use the same masks as the reads above, so each view is touched only when the
    // value it shows may have changed.
    if ((dirtyFlags & 0x184L) != 0) {

      this.leftButton.setOnClickListener(viewModelLeftActionValue);
    }
    // The center button takes its listener from centerListener (0x8), its text from actionText
    // (0x1) and its enabled state from actionEnabled (0x20), each applied on its own.
    if ((dirtyFlags & 0x188L) != 0) {

      this.centerButton.setOnClickListener(viewModelCenterListenerValue);
    }
    if ((dirtyFlags & 0x181L) != 0) {

      TextViewBindingAdapter.setText(this.centerButton, viewModelActionTextValue);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

      this.centerButton.setEnabled(viewModelActionEnabledValue);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {

      VisibilityUtils.setIconResource(this.rightButton, viewModelRightActionIconUnboxed);
    }
    if ((dirtyFlags & 0x182L) != 0) {

      this.rightButton.setOnClickListener(viewModelRightActionValue);
    }
    // The state text follows bit 0x10 and shows null when the model or its value is missing.
    if ((dirtyFlags & 0x190L) != 0) {

      TextViewBindingAdapter.setText(this.tvState, viewModelStateValue);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
