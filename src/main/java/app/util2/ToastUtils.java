/*
 * Shows short or long toasts. The resource forms resolve their text with getString, formatting it
 * with any arguments, and then pass it to the text forms. The text forms create the toast and show
 * it at once.
 */
package app.util2;

import android.content.Context;
import android.widget.Toast;

@SuppressWarnings("unused")
public final class ToastUtils {

    private static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static void show(Context context, int strId) {
        show(context, context.getString(strId));
    }

    /**
     * A call with no format arguments resolves to the fixed-arity overload above, and both give
     * the same text.
     */
    public static void show(Context context, int strId, Object... args) {
        show(context, context.getString(strId, args));
    }

    public static void show(Context context, CharSequence text) {
        // Toast.makeText needs a thread with a Looper, so calling this from a plain worker thread
        // throws.
        makeToast(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int strId) {
        showLong(context, context.getString(strId));
    }

    public static void showLong(Context context, int strId, Object... args) {
        showLong(context, context.getString(strId, args));
    }

    public static void showLong(Context context, CharSequence text) {
        makeToast(context, text, Toast.LENGTH_LONG).show();
    }
}
