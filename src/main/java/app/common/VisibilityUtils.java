/*
 * Static view helpers written as one-call setters: visibility driven by a boolean, image and
 * button icons, and loading an image URL with Glide. A button whose icon appears in a fixed table
 * also gets that icon's text label.
 */
package app.common;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.norbelia.txtoolbox.R;

public class VisibilityUtils {
    /**
     * INVISIBLE keeps the view's space in the layout, while goneUnless uses GONE, which gives that
     * space up.
     */
    public static void invisibleUnless(View view, boolean predicate) {
        view.setVisibility(predicate ? View.VISIBLE : View.INVISIBLE);
    }

    public static void goneUnless(View view, boolean predicate) {
        view.setVisibility(predicate ? View.VISIBLE : View.GONE);
    }

    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /** The word of each action icon, shown beside it on its button. */
    private static final SparseIntArray ACTION_WORDS = new SparseIntArray();

    static {
        ACTION_WORDS.put(R.drawable.ic_lock_open_24, R.string.purchase);
        ACTION_WORDS.put(R.drawable.ic_thumb_up_alt_24, R.string.rate);
        ACTION_WORDS.put(R.drawable.ic_trash_24, R.string.delete);
    }

    public static void setIconResource(MaterialButton button, int resId) {
        button.setIconResource(resId);
        // SparseIntArray.get returns 0 for an icon missing from the table, so such buttons keep
        // their current text. For example, the trash icon sets the delete string.
        int word = ACTION_WORDS.get(resId);
        if (word != 0) {
            button.setText(word);
        }
    }

    public static void loadImage(ImageView view, String imageUrl, Drawable placeholder, Drawable error) {
        // The placeholder shows while the image loads and the error drawable if the load fails.
        // Glide.with on the view's context ties the request to that context's lifecycle.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        Glide.with(view.getContext())
                .load(imageUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }
}
