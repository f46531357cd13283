package com.norbelia.util;

import android.app.Activity;

import app.settings.DoubleBackExitChecker;

/**
 * Finishes the activity on the second back press within the checker's interval.
 */
public class BackPressHandler {
    private final Activity activity;
    private final DoubleBackExitChecker checker;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
        this.checker = new DoubleBackExitChecker(activity);
    }

    public void onBackPressed() {
        if (checker.checkDoublePressed()) {
            activity.finish();
        }
    }
}
