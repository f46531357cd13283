/*
 * show builds the dialog from the fragment and wires OK to the given Runnable.
 */
package com.cytera.txtoolbox.file.bookmarks;

import androidx.fragment.app.Fragment;

import com.norbelia.txtoolbox.R;

import app.dialog2.ProgressDialogBuilder;

/**
 * Asks before a bookmark is deleted; only OK runs the deletion.
 */
final class DeleteConfirmDialog {
    private DeleteConfirmDialog() {
    }

    static void show(Fragment fragment, Runnable onConfirm) {
        // Cancel has a null listener, so it only closes the dialog and onConfirm never runs.
        ProgressDialogBuilder.create(fragment)
                .message(R.string.bookmark_delete_confirm)
                .positiveButton(R.string.ok, (dialog, which) -> onConfirm.run())
                .negativeButton(R.string.cancel, null)
                .show();
    }
}
