/*
 * Base activity that feeds lifecycle events to two analytics services: Umeng session timing on
 * resume and pause, and Google Analytics activity tracking on start and stop. Subclasses inherit
 * this reporting, skip saving instance state, and get a shared helper for launching intents.
 */
package com.norbelia.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.norbelia.util.AppUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

import org.holoeverywhere.app.Activity;

public class ActivityBase extends Activity {

    /**
     * 意图检查
     */
    public void startEnsureActivity(Intent intent) {
        // Delegates to the shared helper, passing this activity as the launching context.
        AppUtils.startEnsureActivity(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved.
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
