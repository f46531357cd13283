/*
 * Single no-argument callback for the up-fetch event of a list.
 */
package app.recycler.listener;

public interface OnUpFetchListener {
    void onUpFetch();
}
