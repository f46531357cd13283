package com.cytera.txtoolbox.utils;

import com.cytera.txtoolbox.file.list.FileEntry;

/**
 * Orders file entries by name (ignoring case), date or size; starts by name, A to Z.
 */
public class FileEntryComparator extends BaseComparator<FileEntry> {

    public FileEntryComparator() {
        // No list module: the file list is not one of the shared app lists.
        super(null, SortBy.NAME, true);
    }

    @Override
    public int compare(FileEntry e1, FileEntry e2) {
        int result;
        switch (getSortBy()) {
            case DATE:
                result = Long.compare(e1.lastModified(), e2.lastModified());
                break;
            case SIZE:
                result = Long.compare(e1.length(), e2.length());
                break;
            default:
                result = e1.getName().compareToIgnoreCase(e2.getName());
                break;
        }
        return isAsc() ? result : -result;
    }
}
