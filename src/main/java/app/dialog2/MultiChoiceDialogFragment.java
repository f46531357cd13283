/*
 * Builds a Material list dialog with plain, single-choice or multiple-choice items and, for
 * multiple choice, can keep the positive button disabled while no item is checked.
 * multiChoiceItems wraps the caller's listener, so each toggle first reruns isAnyItemChecked and
 * updates the positive button through setButtonEnabled, and the same check runs once when the
 * dialog is shown. The check reads the array passed to the builder, which the alert dialog updates
 * in place as items are toggled. Setup must happen before show(), which adds the fragment to the
 * child fragment manager of the fragment given to create.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class MultiChoiceDialogFragment extends AppCompatDialogFragment {
    private MaterialAlertDialogBuilder builder;
    private FragmentManager fragmentManager;
    private AlertDialog alertDialog;
    private boolean[] checkedItems;
    private boolean requireChecked;

    public MultiChoiceDialogFragment() {
    }

    private MultiChoiceDialogFragment(Fragment fragment) {
        Context context = fragment.requireContext();
        builder = new MaterialAlertDialogBuilder(context);
        fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * requireChecked defaults to false, so for plain or single-choice lists this returns true
     * without reading checkedItems; with it on, {false, true, false} gives true and all false
     * gives false.
     */
    private boolean isAnyItemChecked() {
        if (!requireChecked)
            return true;
        for (boolean checked : checkedItems)
            if (checked)
                return true;
        return false;
    }

    private void onMultiChoiceClicked(DialogInterface.OnMultiChoiceClickListener listener,
                                      DialogInterface dialog,
                                      int which,
                                      boolean isChecked) {
        // The button is updated before the caller's listener runs, so that listener already sees
        // the new enabled state.
        setButtonEnabled(DialogInterface.BUTTON_POSITIVE, isAnyItemChecked());
        if (listener != null)
            listener.onClick(dialog, which, isChecked);
    }

    public static MultiChoiceDialogFragment create(Fragment fragment) {
        return new MultiChoiceDialogFragment(fragment);
    }

    public MultiChoiceDialogFragment items(@ArrayRes int arrayId,
                                           DialogInterface.OnClickListener listener) {
        builder.setItems(arrayId, listener);
        return this;
    }

    public MultiChoiceDialogFragment multiChoiceItems(@ArrayRes int arrayId,
                                                      boolean[] checkedItems,
                                                      boolean requireChecked,
                                                      DialogInterface.OnMultiChoiceClickListener listener) {
        // This array is shared with the dialog, so its values track what the user has checked.
        this.checkedItems = checkedItems;
        this.requireChecked = requireChecked;
        builder.setMultiChoiceItems(arrayId,
                checkedItems,
                (dialog, which, isChecked) -> this.onMultiChoiceClicked(listener,
                        dialog,
                        which,
                        isChecked));
        return this;
    }

    public MultiChoiceDialogFragment negativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        alertDialog = builder.create();
        // The check runs on show because the dialog's buttons can be looked up then; an array with
        // nothing checked and requireChecked on starts with the positive button disabled.
        alertDialog.setOnShowListener(d -> setButtonEnabled(DialogInterface.BUTTON_POSITIVE, isAnyItemChecked()));
        return alertDialog;
    }

    public MultiChoiceDialogFragment positiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    /**
     * Does nothing before onCreateDialog has run or when the dialog has no button of that kind.
     */
    public void setButtonEnabled(int whichButton, boolean enabled) {
        Button b = alertDialog != null ? alertDialog.getButton(whichButton) : null;
        if (b != null)
            b.setEnabled(enabled);
    }

    public MultiChoiceDialogFragment show() {
        // showNow adds the fragment synchronously.
        super.showNow(fragmentManager, getClass().getSimpleName());
        return this;
    }

    public MultiChoiceDialogFragment singleChoiceItems(@ArrayRes int arrayId,
                                                       int checkedItem,
                                                       DialogInterface.OnClickListener listener) {
        // Single-choice lists do not touch the checked-item requirement, so the positive button
        // stays enabled.
        builder.setSingleChoiceItems(arrayId, checkedItem, listener);
        return this;
    }

    public MultiChoiceDialogFragment title(@StringRes int titleId) {
        builder.setTitle(titleId);
        return this;
    }
}
