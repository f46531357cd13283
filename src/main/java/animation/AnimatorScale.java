/*
 * Returns the animator duration scale: on API 17 and later it reads the global setting, on API 16
 * the system setting, each defaulting to 1.0 when unset, and below API 16 a static fallback.
 */
package animation;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public class AnimatorScale {
    /**
     * Shared by every instance; stays 1.0 until setDefaultSystemAnimatorDurationScale changes it,
     * and is read only below API 16.
     */
    private static float durationScale = 1.0f;

    public static void setDefaultSystemAnimatorDurationScale(float defaultScale) {
        durationScale = defaultScale;
    }

    public float getSystemAnimatorDurationScale(ContentResolver cr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getFloat(cr, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            return Settings.System.getFloat(cr, Settings.System.ANIMATOR_DURATION_SCALE, 1.0f);
        } else {
            return durationScale;
        }
    }
}
