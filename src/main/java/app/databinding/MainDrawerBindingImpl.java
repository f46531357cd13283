/*
 * Binds the main drawer layout, which has no variables and no observed data: it locates the
 * DrawerLayout root and the NavigationView and binds the included app-bar view. invalidateAll sets
 * one bit and executeBindings merely clears it, as there is nothing to refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norbelia.txtoolbox.R;
import com.google.android.material.navigation.NavigationView;

public class MainDrawerBindingImpl extends MainDrawerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // nav_view is found by its id and stored at index 2 of the 3-slot array; index 0 is the root
    // and index 1 the included app-bar view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_view, 2);
  }

  public MainDrawerBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root
      ) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MainDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields, so onFieldChange has no cases and returns false for every input.
    super(bindingComponent, root, 0
        , (DrawerLayout) bindings[0]
        , (NavigationView) bindings[2]
        );
    this.drawerLayout.setTag(null);
    // The included view may be absent from the array, so it is bound only when present; the
    // returned binding is not kept.
    if (bindings[1] != null) { AppBarMainBinding.bind( (View) bindings[1]); }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
