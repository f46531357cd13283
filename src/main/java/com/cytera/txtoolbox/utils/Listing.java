/*
 * Bundles a list of entries with a status that tells the view what to show, such as loading,
 * loaded, a denied permission or a missing path.
 */
package com.cytera.txtoolbox.utils;

import java.util.List;

public class Listing<T> {
    private final List<T> entries;
    private final ViewStatus status;

    public Listing(List<T> entries, ViewStatus status) {
        this.entries = entries;
        this.status = status;
    }

    public List<T> getEntries() {
        return entries;
    }

    public ViewStatus getStatus() {
        return status;
    }

    public enum ViewStatus {
        PERMISSION, LOADING, LOADED, DENIED, PATH_NOT_EXISTS
    }
}
