/*
 * Builds the navigation action from the bookmark list to a folder, carrying the FileEntry under
 * the key "entry".
 */
package com.cytera.txtoolbox.file.bookmarks;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cytera.txtoolbox.file.list.FileEntry;
import com.norbelia.txtoolbox.R;

/**
 * The bookmark list's way to the bookmarked folder, with the folder as its argument.
 */
public class BookmarkFragmentDirections {
    /**
     * No instances are made; only the static factory is used.
     */
    private BookmarkFragmentDirections() {
    }

    public static NavDirections actionFile(FileEntry entry) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_file;
            }

            @Override
            public Bundle getArguments() {
                // A new Bundle is built on every call, so callers never share or change one
                // another's arguments.
                Bundle arguments = new Bundle();
                arguments.putParcelable("entry", entry);
                return arguments;
            }
        };
    }
}
