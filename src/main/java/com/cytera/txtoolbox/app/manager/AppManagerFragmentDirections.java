/*
 * Static navigation factories for the app manager screen. All of them except actionAppToMain
 * forward to the shared AppNavDirections, and actionAppToMain builds an argument-free direction
 * from its action id.
 */
package com.cytera.txtoolbox.app.manager;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norbelia.txtoolbox.R;

import app.toolbox.AppNavDirections;

public class AppManagerFragmentDirections {
    public static AppNavDirections.ActionWebview actionWebview() {
        return AppNavDirections.actionWebview();
    }

    public static NavDirections actionAbout() {
        return AppNavDirections.actionAbout();
    }

    public static NavDirections actionAppToMain() {
        return new ActionOnlyNavDirections(R.id.action_app_to_main);
    }

    public static NavDirections actionPurchase() {
        return AppNavDirections.actionPurchase();
    }

    public static NavDirections actionSettings() {
        return AppNavDirections.actionSettings();
    }
}
