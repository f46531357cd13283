/*
 * Callback for a click on a child view inside an adapter item, given the item position.
 */
package app.recycler.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position);
}
