/*
 * Binds a layout holding an empty-state text, an EmptyRecyclerView, a MoPubView and a
 * CircularProgressIndicator, and passes them up to WolFragmentBinding. It declares no variables
 * and registers no observed values, so its binding cycle only sets and clears one dirty bit. Views
 * are located by mapBindings into a five-slot array, with slot 0 as the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;

public class EmptyListBinding extends WolFragmentBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 4 are looked up by id, including the platform's empty, list and progress ids.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.moPubView, 1);
    sViewsWithIds.put(android.R.id.progress, 2);
    sViewsWithIds.put(android.R.id.empty, 3);
    sViewsWithIds.put(android.R.id.list, 4);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public EmptyListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private EmptyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed values, so onFieldChange never has anything to route.
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[3]
        , (EmptyRecyclerView) bindings[4]
        , (MoPubView) bindings[1]
        , (CircularProgressIndicator) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves one pending bit, so hasPendingBindings is true until the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because there is nothing specific to refresh; it only marks that
        // a pass is due.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable is registered, so no change is ever handled here.
    return false;
  }
  @Override
  protected void executeBindings() {
    // Clears the pending bit; there are no expressions to apply.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
