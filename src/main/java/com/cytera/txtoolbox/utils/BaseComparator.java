/*
 * Base for comparators that carry a mutable sort field and direction alongside the module they
 * serve; subclasses supply compare and read this state through the getters. update and reversed
 * change the state in place and return the same instance, so every holder of the reference sees
 * the new ordering.
 */
package com.cytera.txtoolbox.utils;

import com.cytera.txtoolbox.MainApp;

import java.util.Comparator;

public abstract class BaseComparator<T> implements Comparator<T> {
    private final MainApp.Module module;
    private boolean ascending;
    private SortBy sortBy;

    public BaseComparator(MainApp.Module module, SortBy sortBy, boolean ascending) {
        this.ascending = ascending;
        this.sortBy = sortBy;
        this.module = module;
    }

    protected MainApp.Module getModule() {
        return module;
    }

    public SortBy getSortBy() {
        return sortBy;
    }

    public String getSortByName() {
        return sortBy.name();
    }

    public boolean isAsc() {
        return ascending;
    }

    /**
     * Flips the sort direction in place and returns this comparator.
     */
    @Override
    public BaseComparator<T> reversed() {
        // XOR with true negates the flag, so true becomes false and false becomes true.
        ascending ^= true;
        return this;
    }

    public BaseComparator<T> update(SortBy sortBy, boolean ascending) {
        this.ascending = ascending;
        this.sortBy = sortBy;
        return this;
    }

    public enum SortBy {
        NAME, DATE, SIZE, FREEZE, INSTALLED, FILENAME, PATH, SELECTED, VERSION
    }
}
