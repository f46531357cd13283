/*
 * Implements press-back-twice-to-exit: a press more than two seconds after the last recorded one
 * shows a toast, stores the time and returns false, while a press inside that window returns true.
 */
package app.settings;

import android.content.Context;

import app.util2.ToastUtils;

import java.util.concurrent.TimeUnit;

import app.ui.StringIds;

public class DoubleBackExitChecker {
    private final Context context;
    private long lastBackPressTime;

    private static final long DOUBLE_BACK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(2);

    public DoubleBackExitChecker(Context context) {
        this.context = context;
    }

    public boolean checkDoublePressed() {
        // lastBackPressTime starts at 0, so the first call always takes this branch; a true result
        // leaves the stored time unchanged.
        if (System.currentTimeMillis() - lastBackPressTime > DOUBLE_BACK_INTERVAL_MS) {
            ToastUtils.show(context, StringIds.back_again_exit);
            lastBackPressTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }
}
