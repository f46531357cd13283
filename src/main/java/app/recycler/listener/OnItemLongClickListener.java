/*
 * Callback for a long press on a whole adapter item; it returns a boolean.
 */
package app.recycler.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
    boolean onItemLongClick(final BaseQuickAdapter adapter, final View view, final int position);
}
