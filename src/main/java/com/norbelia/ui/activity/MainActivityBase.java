/*
 * Base for entry screens that initializes Umeng when created and hands every back press to a
 * BackPressHandler built in onCreate.
 */
package com.norbelia.ui.activity;

import android.os.Bundle;

import com.norbelia.util.AppUtils;
import com.norbelia.util.BackPressHandler;

public class MainActivityBase extends ActivityBase {

	private BackPressHandler backPressHandler;

	@Override
	public void onBackPressed() {
		backPressHandler.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppUtils.initUmeng(this);// 初始化

		backPressHandler = new BackPressHandler(this);
	}
}
