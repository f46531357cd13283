/*
 * Preference-screen base that reports lifecycle events to Umeng on resume and pause and to Google
 * Analytics on start and stop. Unlike the other bases, it leaves instance-state saving to the
 * parent class.
 */
package com.norbelia.ui.activity;

import android.content.Intent;

import com.norbelia.util.AppUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

import org.holoeverywhere.preference.PreferenceActivity;

public class PreferenceActivityBase extends PreferenceActivity {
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
		// Launches go through the shared helper, with this activity as context.
		AppUtils.startEnsureActivity(this, intent);
	}
}
