package com.cytera.txtoolbox.utils;

import android.content.Context;

import com.norbelia.txtoolbox.R;

/**
 * Turns the sort menu's picks into the comparator's key and direction: a new key sorts
 * ascending, picking the current key again flips the direction.
 */
public class SortSelector<T> {
    private final BaseComparator<T> target;

    public SortSelector(Context context, BaseComparator<T> target) {
        this.target = target;
    }

    private static BaseComparator.SortBy sortByOf(int menuId) {
        if (menuId == R.id.action_sort_date) {
            return BaseComparator.SortBy.DATE;
        }
        if (menuId == R.id.action_sort_size) {
            return BaseComparator.SortBy.SIZE;
        }
        return BaseComparator.SortBy.NAME;
    }

    public BaseComparator<T> getTarget() {
        return target;
    }

    public boolean isSameSortBy(int menuId) {
        return target.getSortBy() == sortByOf(menuId);
    }

    public void toggleOrUpdate(int menuId) {
        if (isSameSortBy(menuId)) {
            target.reversed();
        } else {
            target.update(sortByOf(menuId), true);
        }
    }
}
