/*
 * Binds an AppManagerViewModel to the app manager list layout, where three LiveData values drive
 * the empty-state text, the retry button's click listener and the retry button's visibility.
 * Setters and LiveData callbacks only set bits in dirtyFlags under a lock and request a rebind.
 * executeBindings then takes and clears those bits, re-reads only the values whose bits are set,
 * re-registers the matching LiveData observer slot and updates the views. The bits are 0x1
 * listener changed, 0x2 permission flag changed, 0x4 empty text changed, 0x8 view model replaced
 * and 0x10 full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.app.manager.AppManagerViewModel;

import app.common.VisibilityUtils;

public class AppManagerListBindingImpl extends AppManagerListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Maps the platform ids of the three views the base class exposes to slots 3 to 5 of the
    // bindings array; slots 0 to 2 hold the root and the two expression-bound views.
    viewsWithIds.put(android.R.id.progress, 3);
    viewsWithIds.put(android.R.id.list, 4);
    viewsWithIds.put(android.R.id.empty, 5);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final MaterialTextView emptyText;

  @NonNull
  private final MaterialButton retryButton;

  // dirty flag
  private       long dirtyFlags = -1L;

  public AppManagerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings sizes its result to 6 slots, the highest index used (5) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private AppManagerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 passed here is the number of LiveData observer slots, matching the slot numbers 0, 1
    // and 2 used in onFieldChange and executeBindings.
    super(bindingComponent, root, 3
      , (LinearLayout) bindings[5]
      , (EmptyRecyclerView) bindings[4]
      , (CircularProgressIndicator) bindings[3]
      );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.emptyText = (MaterialTextView) bindings[1];
    this.emptyText.setTag(null);
    this.retryButton = (MaterialButton) bindings[2];
    this.retryButton.setTag(null);
    // setRootTag ties the root view back to this binding once the tags used to locate the child
    // views are cleared.
    setRootTag(root);
    // Overwrites the initial -1 with 0x10, so the first executeBindings recomputes every
    // expression.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 31 is accepted, the same id setViewModel announces through
      // notifyPropertyChanged; any other id returns false so the caller knows the variable does
      // not belong to this layout.
      if (31 == variableId) {
        setViewModel((AppManagerViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AppManagerViewModel ViewModel) {
    // Only 0x8 is set, and each of the three masks in executeBindings includes it, so a new view
    // model re-reads all three LiveData values and moves the observers to the new model's
    // LiveData.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the observer slot chosen in updateLiveDataRegistration, so each case matches
    // one LiveData; returning true tells the base class a rebind is needed.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelStoragePermissionListener((LiveData<View.OnClickListener>) object, fieldId);
        case 1 :
            return onChangeViewModelNeedsStoragePermissions((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelEmptyText((LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelStoragePermissionListener(LiveData<View.OnClickListener> ViewModelStoragePermissionListener, int fieldId) {
    // Only fieldId 0 marks the listener bit 0x1; any other field id returns false and leaves the
    // flags unchanged, and the two handlers below follow the same rule for 0x2 and 0x4.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNeedsStoragePermissions(LiveData<Boolean> ViewModelNeedsStoragePermissions, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmptyText(LiveData<String> ViewModelEmptyText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags inside the lock means a change that arrives while views are
      // being updated sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelNeedsStoragePermissions = false;
    LiveData<Boolean> viewModelNeedsStoragePermissions1 = null;
    Boolean viewModelNeedsStoragePermissionsGetValue = null;
    View.OnClickListener viewModelStoragePermissionListenerGetValue = null;
    LiveData<View.OnClickListener> viewModelStoragePermissionListener = null;
    AppManagerViewModel viewModel = this.mViewModel;
    String viewModelEmptyTextGetValue = null;
    LiveData<String> viewModelEmptyText1 = null;

    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 is listener change, view model change or invalidation; for example a lone
        // empty-text change (0x4) skips this block and leaves the button's listener as it is.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getStoragePermissionListener()
                    viewModelStoragePermissionListener = viewModel.getStoragePermissionListener();
                }
                // Called even when viewModel is null, so slot 0 is re-pointed at the current
                // LiveData, or at null, every time this value is recomputed.
                updateLiveDataRegistration(0, viewModelStoragePermissionListener);


                if (viewModelStoragePermissionListener != null) {
                    // read viewModel.getStoragePermissionListener().getValue()
                    viewModelStoragePermissionListenerGetValue = viewModelStoragePermissionListener.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNeedsStoragePermissions()
                    viewModelNeedsStoragePermissions1 = viewModel.getNeedsStoragePermissions();
                }
                updateLiveDataRegistration(1, viewModelNeedsStoragePermissions1);


                if (viewModelNeedsStoragePermissions1 != null) {
                    // read viewModel.getNeedsStoragePermissions().getValue()
                    viewModelNeedsStoragePermissionsGetValue = viewModelNeedsStoragePermissions1.getValue();
                }
                // safeUnbox turns a missing or null value into false, so with no view model the
                // visibility call receives false.
                viewModelNeedsStoragePermissions = safeUnbox(viewModelNeedsStoragePermissionsGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getEmptyText(getRoot().getContext())
                    viewModelEmptyText1 = viewModel.getEmptyText(getRoot().getContext());
                }
                updateLiveDataRegistration(2, viewModelEmptyText1);


                if (viewModelEmptyText1 != null) {
                    // read viewModel.getEmptyText(getRoot().getContext()).getValue()
                    viewModelEmptyTextGetValue = viewModelEmptyText1.getValue();
                }
        }
    }
    // The view updates reuse the masks of the reads above, so a view is only touched when its
    // value was recomputed in this pass.
    if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, viewModelEmptyTextGetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
            this.retryButton.setOnClickListener(viewModelStoragePermissionListenerGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
            VisibilityUtils.goneUnless(this.retryButton, viewModelNeedsStoragePermissions);
    }
  }
}
