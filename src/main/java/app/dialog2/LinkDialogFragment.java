/*
 * Shows a Material alert dialog whose message has chosen substrings turned into coloured clickable
 * spans, each calling its own listener, with web addresses in the text linked as well.
 * create(fragment) takes the fragment's child fragment manager, and message(...) stores the text,
 * link strings, colour and listeners that onCreateDialog turns into a SpannableString inside an
 * inflated layout. Title and button calls go straight to the MaterialAlertDialogBuilder, so setup
 * must come before show(), which adds the fragment synchronously.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norbelia.txtoolbox.R;

public class LinkDialogFragment extends AppCompatDialogFragment {
    private MaterialAlertDialogBuilder builder;
    private FragmentManager fragmentManager;
    private String text;
    private String[] linkTexts;
    private View.OnClickListener[] linkListeners;
    private int linkColor;

    public LinkDialogFragment() {
    }

    private LinkDialogFragment(Fragment fragment) {
        Context context = fragment.requireContext();
        builder = new MaterialAlertDialogBuilder(context);
        fragmentManager = fragment.getChildFragmentManager();
    }

    // Makes the first occurrence of link in the text clickable
    private void addLinkSpan(SpannableString spannable,
                             String link,
                             View.OnClickListener listener) {
        int len = link.length();
        int max = spannable.length();
        // Only the first match is used; for example text "Read terms and terms" with link "terms"
        // gives idx 5 and end 10, so the span covers characters 5 to 9, and a link not found gives
        // -1 and no span.
        int idx = spannable.toString().indexOf(link);
        if (!TextUtils.isEmpty(spannable) && idx < max && idx != -1) {
            int end = idx + len;
            if (end > max)
                end = max - 1;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    // The span is styled even with a null listener, but tapping it then does
                    // nothing.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.clearShadowLayer();
                }
            }, idx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static LinkDialogFragment create(Fragment fragment) {
        return new LinkDialogFragment(fragment);
    }

    public LinkDialogFragment cancelable(boolean cancelable) {
        // The flag is kept on the fragment, and DialogFragment applies it to the dialog it
        // creates.
        super.setCancelable(cancelable);
        return this;
    }

    /**
     * The arrays are paired by index: linkTexts must be non-null and linkListeners at least as
     * long, because onCreateDialog loops over linkTexts and indexes linkListeners with the same
     * counter.
     */
    public LinkDialogFragment message(String text, String[] linkTexts, @ColorInt int linkColor, View.OnClickListener[] linkListeners) {
        this.text = text;
        this.linkTexts = linkTexts;
        this.linkColor = linkColor;
        this.linkListeners = linkListeners;
        return this;
    }

    public LinkDialogFragment negativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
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
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_link_text,
                null,
                false);
        TextView tv = view.findViewById(android.R.id.text1);
        // text must have been set through message() before the dialog is created, since it is
        // wrapped here directly.
        SpannableString spannable = new SpannableString(this.text);
        for (int i = 0; i < linkTexts.length; i++)
            addLinkSpan(spannable, linkTexts[i], linkListeners[i]);
        tv.setText(spannable);
        // Web addresses found in the text get URL spans on top of the clickable spans added above.
        Linkify.addLinks(tv, Linkify.WEB_URLS);
        // Without LinkMovementMethod, neither the clickable spans nor the web links would receive
        // taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setView(view);
        return builder.create();
    }

    public LinkDialogFragment positiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public LinkDialogFragment show() {
        // showNow commits the transaction synchronously instead of scheduling it.
        super.showNow(fragmentManager, getClass().getSimpleName());
        return this;
    }

    public LinkDialogFragment title(@StringRes int titleId) {
        builder.setTitle(titleId);
        return this;
    }
}
