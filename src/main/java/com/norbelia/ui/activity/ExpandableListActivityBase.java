/*
 * Expandable-list base activity with the same hooks as the plain base: Umeng session timing on
 * resume and pause, Google Analytics tracking on start and stop, no saved instance state, and
 * intent launches passed to a shared helper.
 */
package com.norbelia.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.norbelia.util.AppUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

import org.holoeverywhere.app.ExpandableListActivity;

public class ExpandableListActivityBase extends ExpandableListActivity {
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
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * 意图检查
	 */
	public void startEnsureActivity(Intent intent) {
		// Passes this activity as context to the shared helper.
		AppUtils.startEnsureActivity(this, intent);
	}
}
