/*
 * Expandable-list variant for entry screens that initializes Umeng on creation and hands every
 * back press to a BackPressHandler without calling the default back behavior.
 */
package com.norbelia.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.norbelia.util.AppUtils;
import com.norbelia.util.BackPressHandler;

public class ExpandableListMainActivityBase extends ExpandableListActivityBase {

    private BackPressHandler backPressHandler;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        backPressHandler.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.initUmeng(this);// 初始化

        // onBackPressed calls this handler without a null check, so it has to be set here during
        // creation.
        backPressHandler = new BackPressHandler(this);
    }

}
