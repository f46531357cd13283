/*
 * RecyclerView that switches among itself, a progress view and an empty view. Every adapter
 * content change, adapter swap and setListShown call funnels into updateEmptyState. That method
 * shows progress while the list is not marked shown, and the empty view when the list is shown
 * with zero items. It also records the long-pressed child's position and id so context menus
 * receive adapter info.
 */
package com.cytera.material.component.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
  /**
   * Resource ids read from layout attributes, defaulting to 0 when the attribute is absent.
   */
  private final int emptyViewId;
  private final int progressViewId;

  private View emptyView;
  private View progressView;

  /**
   * Starts false, so progress shows and the list stays gone until setListShown(true).
   */
  private boolean listShown;

  /**
   * Only full changes, insertions and removals re-evaluate emptiness; moves and item range changes
   * do not.
   */
  private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
    @Override
    public void onChanged() {
      updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      updateEmptyState();
    }
  };

  private AdapterView.AdapterContextMenuInfo contextMenuInfo;

  public EmptyRecyclerView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    TypedArray ta = context.obtainStyledAttributes(attributeSet, com.norbelia.txtoolbox.R.styleable.EmptyRecyclerView);
    emptyViewId = ta.getResourceId(com.norbelia.txtoolbox.R.styleable.EmptyRecyclerView_emptyView, 0);
    progressViewId = ta.getResourceId(com.norbelia.txtoolbox.R.styleable.EmptyRecyclerView_progressView, 0);
    ta.recycle();
  }

  private void updateEmptyState() {
    // Views not set explicitly are looked up lazily in the root view by their attribute id, and
    // the lookup is repeated while still not found.
    if (progressView == null) {
      progressView = getRootView().findViewById(progressViewId);
    }
    // Without an adapter the progress and empty views are left untouched, but the list's own
    // visibility is still applied below.
    if (progressView != null && getAdapter() != null) {
      progressView.setVisibility(listShown ? View.GONE : View.VISIBLE);
    }

    if (emptyView == null) {
      emptyView = getRootView().findViewById(emptyViewId);
    }
    if (emptyView != null && getAdapter() != null) {
      // With listShown true and 0 items, the empty view shows; with listShown false it stays gone
      // regardless of count.
      boolean showEmptyView = listShown && getAdapter().getItemCount() == 0;
      emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
    }

    setVisibility(listShown ? View.VISIBLE : View.GONE);
  }

  @Override
  protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
    return contextMenuInfo;
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    final RecyclerView.Adapter previousAdapter = getAdapter();
    // The observer is detached from the old adapter before swapping, so stale adapters cannot
    // trigger updates.
    if (previousAdapter != null) {
      previousAdapter.unregisterAdapterDataObserver(dataObserver);
    }

    super.setAdapter(adapter);

    if (adapter != null) {
      adapter.registerAdapterDataObserver(dataObserver);
    }

    updateEmptyState();
  }

  public void setEmptyView(View emptyView) {
    this.emptyView = emptyView;
    updateEmptyState();
  }

  public void setListShown(boolean listShown) {
    this.listShown = listShown;
    updateEmptyState();
  }

  public void setProgressView(View progressView) {
    // This does not refresh visibility; the new view takes effect on the next update.
    this.progressView = progressView;
  }

  @Override
  public boolean showContextMenuForChild(View originalView) {
    final int longPressPosition = getChildAdapterPosition(originalView);
    final long longPressId = getChildItemId(originalView);
    // Built on every long-press so getContextMenuInfo returns details for the pressed child.
    contextMenuInfo = new AdapterView.AdapterContextMenuInfo(originalView, longPressPosition, longPressId);
    return super.showContextMenuForChild(originalView);
  }
}
