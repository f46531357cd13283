/*
 * Supplies a sort submenu for a file list, backed by a selector that holds a file-entry
 * comparator. Each time the submenu opens, it is rebuilt from a menu resource and the item
 * matching the current sort is checked. Clicking an item updates the selector by that item's id
 * and passes the resulting comparator to the registered callback.
 */
package com.cytera.txtoolbox.main;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.view.ActionProvider;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.file.list.FileEntry;
import com.cytera.txtoolbox.utils.BaseComparator;
import com.cytera.txtoolbox.utils.FileEntryComparator;
import com.cytera.txtoolbox.utils.SortSelector;

public class SortingActionProvider extends ActionProvider implements MenuItem.OnMenuItemClickListener {
    public static final String TAG = SortingActionProvider.class.getSimpleName();

    private final SortSelector<FileEntry> sorter;
    private ComparatorCallback resultCallback;

    public SortingActionProvider(Context context) {
        super(context);
        // The selector owns this comparator, and getComparator returns the selector's current
        // target.
        final FileEntryComparator comparator = new FileEntryComparator();
        sorter = new SortSelector<>(context, comparator);
    }

    public BaseComparator<FileEntry> getComparator() {
        return sorter.getTarget();
    }

    @Override
    public boolean hasSubMenu() {
        // Returning true makes the menu call onPrepareSubMenu instead of expecting an action view,
        // which is why onCreateActionView returns null.
        return true;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (resultCallback != null) {
            // The selector is updated only while a callback is set, so without one a click moves
            // the check mark but leaves the sort unchanged.
            sorter.toggleOrUpdate(item.getItemId());
            resultCallback.onResult(sorter.getTarget());
        }
        item.setChecked(true);
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Clearing first stops repeated openings from inflating duplicate items.
        subMenu.clear();
        final MenuInflater inflater = new MenuInflater(getContext());
        inflater.inflate(R.menu.fragment_file_sort, subMenu);
        for (int i = 0; i < subMenu.size(); i++) {
            final MenuItem item = subMenu.getItem(i);
            item.setOnMenuItemClickListener(this);
            item.setChecked(sorter.isSameSortBy(item.getItemId()));
        }
        // Making the group exclusively checkable turns the items into radio buttons, so checking
        // one item unchecks the others.
        subMenu.setGroupCheckable(subMenu.getItem().getGroupId(), true, true);
    }

    public void setMenuItemCallback(ComparatorCallback callback) {
        resultCallback = callback;
    }

    public interface ComparatorCallback {
        void onResult(BaseComparator<FileEntry> comparator);
    }
}
