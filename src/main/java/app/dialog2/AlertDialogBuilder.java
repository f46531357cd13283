/*
 * Builds a Material alert dialog whose content is an inflated layout holding an optional checkbox
 * and a message line, set up through chained calls on an instance from create(fragment). Button
 * and title calls go straight to a shared MaterialAlertDialogBuilder, while checkbox and message
 * values are kept in fields that onCreateDialog reads when the fragment manager asks for the
 * dialog. show() either adds the fragment to the manager holding the given fragment or, with
 * auto-click on, calls the positive listener at once and shows nothing. All setup has to happen
 * before show(), because the dialog is built from the builder only at creation time.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norbelia.txtoolbox.R;

public class AlertDialogBuilder extends AppCompatDialogFragment {
    /**
     * Set only by the private constructor, so it stays null after a re-creation through the no-arg
     * constructor, which is what onCreate tests.
     */
    private MaterialAlertDialogBuilder builder;
    private FragmentManager fragmentManager;
    private LayoutInflater layoutInflater;
    /**
     * A non-empty messageText takes precedence over messageRes in onCreateDialog.
     */
    private CharSequence messageText;
    private int messageRes;
    /**
     * The default of 0 keeps the checkbox hidden, because onCreateDialog shows it only for values
     * above zero.
     */
    private int checkBoxTextRes;
    private boolean checkBoxChecked;
    /**
     * When true and a positive listener is stored, show() skips the dialog entirely.
     */
    private boolean positiveAutoClick;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private DialogInterface.OnClickListener positiveListener;

    public AlertDialogBuilder() {
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so create must
     * be called while the fragment has a context.
     */
    private AlertDialogBuilder(Fragment fragment) {
        Context context = fragment.requireContext();
        builder = new MaterialAlertDialogBuilder(context);
        fragmentManager = fragment.getFragmentManager();
        layoutInflater = LayoutInflater.from(context);
    }

    public static AlertDialogBuilder create(Fragment fragment) {
        return new AlertDialogBuilder(fragment);
    }

    /**
     * Passing textId 0 leaves the checkbox hidden, and then the checked state and listener are
     * never applied.
     */
    public AlertDialogBuilder checkBoxInfo(@StringRes int textId,
                                           boolean checked,
                                           CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        checkBoxTextRes = textId;
        checkBoxChecked = checked;
        checkedChangeListener = onCheckedChangeListener;
        return this;
    }

    public AlertDialogBuilder message(@StringRes int messageId) {
        messageRes = messageId;
        return this;
    }

    public AlertDialogBuilder message(CharSequence message) {
        messageText = message;
        return this;
    }

    public AlertDialogBuilder negativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
        // A textId of 0 adds no button and leaves any negative button set by an earlier call in
        // place.
        if (textId != 0)
            builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder neutralButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
        if (textId != 0)
            builder.setNeutralButton(textId, listener);
        return this;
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

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent and is handed to the builder below as the dialog's
        // content.
        View view = layoutInflater.inflate(R.layout.dialog_checkbox, null, false);
        MaterialCheckBox checkBox = view.findViewById(android.R.id.checkbox);
        MaterialTextView message = view.findViewById(android.R.id.summary);
        // For example, checkBoxInfo(0, true, l) gives visible false, so the checkbox is GONE and l
        // is never attached.
        boolean visible = checkBoxTextRes > 0;
        if (visible) {
            checkBox.setText(checkBoxTextRes);
            checkBox.setChecked(checkBoxChecked);
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }
        checkBox.setVisibility(!visible ? View.GONE : View.VISIBLE);
        // With both message("Hi") and message(someRes) set, "Hi" is shown; with neither, the text
        // view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(messageText))
            message.setText(messageText);
        else if (messageRes != 0)
            message.setText(messageRes);
        builder.setView(view);
        return builder.create();
    }

    public AlertDialogBuilder positiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
        // Passes autoClick false, so a nonzero textId here also turns off an auto-click set by an
        // earlier call.
        positiveButton(textId, listener, false);
        return this;
    }

    public AlertDialogBuilder positiveButton(@StringRes int textId,
                                             DialogInterface.OnClickListener listener,
                                             boolean autoClick) {
        // With textId 0 nothing is stored, so any earlier listener and auto-click value remain.
        if (textId != 0) {
            builder.setPositiveButton(textId, listener);
            positiveListener = listener;
            positiveAutoClick = autoClick;
        }
        return this;
    }

    public AlertDialogBuilder show() {
        // With auto-click set, the positive action runs directly instead of showing the dialog
        if (positiveAutoClick && positiveListener != null) {
            // No dialog exists on this path, so the listener receives null as its dialog argument.
            positiveListener.onClick(null, DialogInterface.BUTTON_POSITIVE);
        } else
            show(fragmentManager, getClass().getSimpleName());
        return this;
    }

    public AlertDialogBuilder title(@StringRes int titleId) {
        builder.setTitle(titleId);
        return this;
    }
}
