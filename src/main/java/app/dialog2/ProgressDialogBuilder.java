/*
 * Wraps a Material alert dialog with icon, message, custom view and up to three buttons, and
 * passes its show, cancel and dismiss events on to listeners set by the caller. create takes
 * either a fragment, using its child fragment manager, or an activity, using its support fragment
 * manager, and chained calls configure the shared MaterialAlertDialogBuilder. Enabled states asked
 * for before showing are kept in buttonStates and applied in onDialogShow, once the buttons exist,
 * while setButtonEnabled and updateMessage act on the live dialog after it is created. Builder
 * settings only take effect if made before the dialog is created.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ProgressDialogBuilder extends AppCompatDialogFragment {
    private MaterialAlertDialogBuilder builder;
    private FragmentManager fragmentManager;
    private AlertDialog alertDialog;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnShowListener onShowListener;
    // Enabled states to apply to the dialog buttons once the dialog is shown
    private SparseBooleanArray buttonStates = new SparseBooleanArray();

    public ProgressDialogBuilder() {
    }

    public static ProgressDialogBuilder create(Fragment fragment) {
        return new ProgressDialogBuilder(fragment);
    }

    public static ProgressDialogBuilder create(FragmentActivity fragmentActivity) {
        return new ProgressDialogBuilder(fragmentActivity);
    }

    /**
     * The constructors are protected rather than private, so subclasses can build on the same
     * setup; requireContext throws if the fragment is not attached.
     */
    protected ProgressDialogBuilder(Fragment fragment) {
        Context context = fragment.requireContext();
        builder = new MaterialAlertDialogBuilder(context);
        fragmentManager = fragment.getChildFragmentManager();
    }

    protected ProgressDialogBuilder(FragmentActivity activity) {
        builder = new MaterialAlertDialogBuilder(activity);
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system through the no-arg constructor, the fragment has no builder to
        // build its dialog from, so it shows none and removes itself.
        if (builder == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // DialogFragment's own cancel handling runs first, then the caller's listener.
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs after DialogFragment's own dismiss handling.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        alertDialog = builder.create();
        // The fragment takes the dialog's show listener for itself and calls the caller's
        // onShowListener from onDialogShow, so replacing it on the dialog from outside would skip
        // the stored button states.
        alertDialog.setOnShowListener(dialog -> this.onDialogShow(dialog));
        return alertDialog;
    }

    private void onDialogShow(DialogInterface dialog) {
        // For example, positiveButton(id, l, false) stores BUTTON_POSITIVE (-1) as false, so the
        // positive button is disabled as soon as the dialog appears, before the caller's show
        // listener runs.
        for (int i = 0; i < buttonStates.size(); i++) {
            int buttonId = buttonStates.keyAt(i);
            boolean enabled = buttonStates.valueAt(i);
            setButtonEnabled(buttonId, enabled);
        }
        if (onShowListener != null) {
            onShowListener.onShow(dialog);
        }
    }

    public ProgressDialogBuilder cancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    /**
     * Gives access to builder options not wrapped here; changes only count if made before
     * onCreateDialog.
     */
    public MaterialAlertDialogBuilder getBuilder() {
        return builder;
    }

    public ProgressDialogBuilder icon(@DrawableRes int res) {
        builder.setIcon(res);
        return this;
    }

    public ProgressDialogBuilder icon(Drawable drawable) {
        builder.setIcon(drawable);
        return this;
    }

    public ProgressDialogBuilder message(@StringRes int res) {
        builder.setMessage(res);
        return this;
    }

    public ProgressDialogBuilder message(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public ProgressDialogBuilder negativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
        // A textId of 0 adds no button and keeps any one set earlier.
        if (textId != 0)
            builder.setNegativeButton(textId, listener);
        return this;
    }

    public ProgressDialogBuilder negativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ProgressDialogBuilder neutralButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
        if (textId != 0)
            builder.setNeutralButton(textId, listener);
        return this;
    }

    public ProgressDialogBuilder neutralButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    public ProgressDialogBuilder onCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public ProgressDialogBuilder onDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public ProgressDialogBuilder onShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
        return this;
    }

    public ProgressDialogBuilder positiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
        if (textId != 0)
            builder.setPositiveButton(textId, listener);
        return this;
    }

    /**
     * Unlike the two-argument version, there is no zero check here, and the enabled state is
     * recorded to be applied when the dialog is shown.
     */
    public ProgressDialogBuilder positiveButton(@StringRes int textId,
                                                DialogInterface.OnClickListener listener,
                                                boolean enabled) {
        builder.setPositiveButton(textId, listener);
        buttonStates.put(DialogInterface.BUTTON_POSITIVE, enabled);
        return this;
    }

    public ProgressDialogBuilder positiveButton(String text, DialogInterface.OnClickListener listener) {
        // The two-argument positive button calls do not touch buttonStates, so a state recorded
        // earlier still applies on show.
        builder.setPositiveButton(text, listener);
        return this;
    }

    /**
     * Does nothing until onCreateDialog has created the dialog; to set a state before showing, use
     * the three-argument positiveButton.
     */
    public void setButtonEnabled(int whichButton, boolean enabled) {
        Button button = alertDialog != null ? alertDialog.getButton(whichButton) : null;
        if (button != null)
            button.setEnabled(enabled);
    }

    public ProgressDialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    public ProgressDialogBuilder show() {
        // showNow commits synchronously, so when the host is active the dialog exists by the time
        // this returns and setButtonEnabled and updateMessage can act on it.
        super.showNow(fragmentManager, getClass().getSimpleName());
        return this;
    }

    public ProgressDialogBuilder title(@StringRes int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public ProgressDialogBuilder title(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * Does nothing before the dialog is created; an initial message belongs in message() instead.
     */
    public void updateMessage(CharSequence message) {
        if (alertDialog != null)
            alertDialog.setMessage(message);
    }
}
