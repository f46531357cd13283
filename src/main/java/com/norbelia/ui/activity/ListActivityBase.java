/*
 * List-screen base activity that reports lifecycle events to Umeng on resume and pause and to
 * Google Analytics on start and stop. It skips saving instance state and exposes the shared
 * intent-launch helper.
 */
package com.norbelia.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.norbelia.util.AppUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

import org.holoeverywhere.app.ListActivity;

public class ListActivityBase extends ListActivity {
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

    /**
     * 意图检查
     */
    public void startEnsureActivity(Intent intent) {
        // The helper gets this activity as the launching context.
        AppUtils.startEnsureActivity(this, intent);
    }
}
