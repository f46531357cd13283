/*
 * Orders AppEntry items for the app manager list. The constructor turns a sort menu item id into
 * one of the SORT_BY constants, and compare switches on that constant to pick the field and
 * direction. Ties are then broken by package name, so entries with equal keys still get a
 * repeatable order.
 */
package com.cytera.txtoolbox.app.manager;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.AppEntry;

import androidx.core.util.Pair;

import java.util.Comparator;

public class AppEntryComparator implements Comparator<AppEntry> {
    public static final int SORT_BY_DATE = 0;
    public static final int SORT_BY_NAME = 1;
    public static final int SORT_BY_SIZE = 2;
    public static final int SORT_BY_FREEZE = 3;
    public static final int SORT_BY_INSTALLED = 4;
    public static final int SORT_BY_VERSION = 5;

    public static final int SORT_BY_FILE_NAME = 6;
    public static final int SORT_BY_FILE_PATH = 7;
    public static final int SORT_BY_WIDGETS = 8;
    public static final int SORT_BY_SELECTED = 9;
    public static final int SORT_BY_AUTOSTART = 99;
    private final int sortType;

    public AppEntryComparator(int menuId, boolean ascending) {
        sortType = mapSortMenuId(menuId);
        this.ascending = ascending;
    }

    final private boolean ascending;

    /**
     * Each recognised menu id maps to one constant, and any other id falls through to
     * SORT_BY_DATE.
     */
    private int mapSortMenuId(int menuId) {
        if (menuId == R.id.action_sort_name) {
            return SORT_BY_NAME;
        }
        if (menuId == R.id.action_sort_size) {
            return SORT_BY_SIZE;
        }
        if (menuId == R.id.action_sort_freeze) {
            return SORT_BY_FREEZE;
        }
        if (menuId == R.id.action_sort_filename) {
            return SORT_BY_FILE_NAME;
        }
        if (menuId == R.id.action_sort_path) {
            return SORT_BY_FILE_PATH;
        }
        if (menuId == R.id.action_sort_selected) {
            return SORT_BY_SELECTED;
        }
        if (menuId == R.id.action_sort_installed) {
            return SORT_BY_INSTALLED;
        }
        return SORT_BY_DATE;
    }

    public static AppEntryComparator create(int menu, boolean asc) {
        return new AppEntryComparator(menu, asc);
    }

    /**
     * Pair.first is the menu id and Pair.second is the ascending flag; both are unboxed, so
     * neither may be null.
     */
    public static AppEntryComparator create(Pair<Integer, Boolean> sortOrder) {
        return create(sortOrder.first, sortOrder.second);
    }

    public int getType() {
        return this.sortType;
    }

    @Override
    public int compare(AppEntry e1, AppEntry e2) {
        int result = -1;
        switch (sortType) {
            case SORT_BY_FREEZE:
                Boolean disabled1 = e1.isDisabled(), disabled2 = e2.isDisabled();
                // For the flag and number fields, ascending compares e2 to e1. With sizes 10 and
                // 20 and ascending true, 20.compareTo(10) is positive, so the larger entry sorts
                // first. Boolean orders false before true, so ascending freeze order puts disabled
                // entries first.
                result = ascending ? disabled2.compareTo(disabled1) : disabled1.compareTo(disabled2);
                break;
            case SORT_BY_SIZE:
                Long size1 = e1.getSize(), size2 = e2.getSize();
                result = ascending ? size2.compareTo(size1) : size1.compareTo(size2);
                break;
            case SORT_BY_INSTALLED:
                Boolean installed1 = e1.isInstalled(), installed2 = e2.isInstalled();
                result = ascending ? installed2.compareTo(installed1) : installed1.compareTo(installed2);
                break;
            case SORT_BY_VERSION:
                Integer version1 = e1.getVersionCode(), version2 = e2.getVersionCode();
                result = ascending ? version2.compareTo(version1) : version1.compareTo(version2);
                break;
            case SORT_BY_FILE_NAME:
                String name1 = e1.getCodeFileName(), name2 = e2.getCodeFileName();
                // For the text fields, ascending compares e1 to e2, which gives String's
                // case-sensitive lexicographic order, so "Zoo" sorts before "apple".
                result = ascending ? name1.compareTo(name2) : name2.compareTo(name1);
                break;
            case SORT_BY_FILE_PATH:
                String path1 = e1.getCodeFileParent(), path2 = e2.getCodeFileParent();
                result = ascending ? path1.compareTo(path2) : path2.compareTo(path1);
                break;
            case SORT_BY_SELECTED:
                Boolean selected1 = e1.isChecked(), selected2 = e2.isChecked();
                result = ascending ? selected2.compareTo(selected1) : selected1.compareTo(selected2);
                break;
            case SORT_BY_NAME:
                String label1 = e1.getLabel(), label2 = e2.getLabel();
                result = ascending ? label1.compareTo(label2) : label2.compareTo(label1);
                break;
            case SORT_BY_DATE:
                // Date order compares the code file's modification times, and ascending puts the
                // most recently modified file first.
                Long lastModified1 = e1.getCodeFile().lastModified(), lastModified2 = e2.getCodeFile().lastModified();
                result = ascending ? lastModified2.compareTo(lastModified1) : lastModified1.compareTo(lastModified2);
                break;
            default:
                break;
        }
        // The package-name tie-break ignores ascending, so entries with equal keys stay in
        // package-name order whichever direction is chosen.
        if (result == 0) {
            result = e1.getPackageName().compareTo(e2.getPackageName());
        }
        return result;
    }
}
