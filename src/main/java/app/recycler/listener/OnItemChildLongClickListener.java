/*
 * Callback for a long press on a child view inside an adapter item; it returns a boolean.
 */
package app.recycler.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildLongClickListener {
   boolean onItemChildLongClick(final BaseQuickAdapter adapter, final View view, final int position);
}
