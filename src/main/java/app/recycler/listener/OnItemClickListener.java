/*
 * Callback for a click on a whole adapter item at a given position.
 */
package app.recycler.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(final BaseQuickAdapter<?, ?> adapter, final View view, final int position);
}
