/*
 * Single no-argument callback fired when more items should be loaded.
 */
package app.recycler.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
