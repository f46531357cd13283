/*
 * Base for the per-type behaviour of the app manager screen. Subclasses supply the menu, text and
 * icon choices, while the shared code builds the empty-list and status texts and ties sorting to
 * stored settings. The checked sort id and the toggled order are both stored under the name
 * returned by getType, so each repository type keeps its own sort state.
 */
package com.cytera.txtoolbox.app.manager;

import app.storage.StorageSpace;

import android.content.Context;
import android.os.Environment;

import app.format.FormatUtils;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.AppEntry;

import java.util.List;

import app.di.AppSettings;

public abstract class AppManagerAction {
    final private Repository repository;

    public AppManagerAction(Repository repository) {
        this.repository = repository;
    }

    public abstract boolean getActionEnabled(int menuId);

    public abstract String getActionText(Context context, int actionId);

    public String getEmptyText(Context context, boolean shouldShowRequestPermissionRationale) {
        // The storage permission name is passed as a format argument to whichever string is
        // chosen.
        return context.getString(shouldShowRequestPermissionRationale ? R.string.permission_rationale
                : R.string.no_records, context.getString(R.string.permission_name_storage));
    }

    /**
     * Counts the entries that report disabled; a null list counts as 0.
     */
    protected int getFeatureCount(List<AppEntry> entries) {
        int disabledCount = 0;
        if (entries != null) {
            for (AppEntry e : entries) {
                disabledCount += e.isDisabled() ? 1 : 0;
            }
        }
        return disabledCount;
    }

    public Repository getRepository() {
        return repository;
    }

    public abstract boolean getRightActionEnabled(int menuId);

    public abstract int getRightActionIcon(boolean hasPurchased);

    public abstract int getSortMenu();

    public int getSortMenuCheckedId(Context context) {
        return AppSettings.get(context).getSortMenuId(getType().name());
    }

    public String getState(Context context, List<AppEntry> entries) {
        // The free and total figures come from the external storage directory. The list only
        // supplies the two counts, and a null list gives 0 and 0.
        StorageSpace storageSpace = new StorageSpace(Environment.getExternalStorageDirectory());
        int count = entries != null ? entries.size() : 0;
        return context.getString(getStateRes(), count, getFeatureCount(entries),
                FormatUtils.formatBytes(storageSpace.getFreeBytes()),
                FormatUtils.formatBytes(storageSpace.getTotalBytes()));
    }

    protected int getStateRes() {
        return R.string.app_status;
    }

    public AppEntryComparator getToggleSortComparator(Context context, int menuId) {
        // The flag returned by toggleSortOrder, stored per type name and menu id, becomes the
        // ascending argument of the new comparator.
        boolean toggled = AppSettings.get(context).toggleSortOrder(getType().name(), menuId);
        return AppEntryComparator.create(menuId, toggled);
    }

    public abstract Repository.Type getType();
}
