package image;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Drawable helpers for the app lists.
 */
public class ImageUtils {

    /** Greys the drawable out (saturation 0) when gray is true, otherwise clears its filter; returns it. */
    public static Drawable setGrayScale(Drawable drawable, boolean gray) {
        if (drawable == null) return null;
        drawable = drawable.mutate();
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            drawable.clearColorFilter();
        }
        return drawable;
    }
}
