/*
 * Binds a layout whose root is a LinearLayout holding one RecyclerView, and passes the list up to
 * MainFragmentBinding. It accepts a MainViewModel through variable id 31, but no expression reads
 * it, so executeBindings only clears the pending bit. Views are found by mapBindings in a two-slot
 * array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cytera.txtoolbox.main.MainViewModel;

public class MainListBinding extends MainFragmentBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 is the platform list id; slot 0 is the root.
    sViewsWithIds.put(android.R.id.list, 1);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public MainListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private MainListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed values, so onFieldChange has nothing to route.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the single bit set; any nonzero value keeps hasPendingBindings true until
        // executeBindings runs.
        dirtyFlags = 0x2L;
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
    // Only id 31 is taken; other ids return false.
    if (31 == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel viewModel) {
    // Only stores the model, with no dirty bit or rebind, since no view expression depends on it.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the pending bit; no view is updated.
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
