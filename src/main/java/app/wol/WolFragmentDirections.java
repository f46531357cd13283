/*
 * Navigation actions reachable from the Wol screens: one local action from the detail screen back
 * to the Wol list, and four app-wide actions passed through unchanged from AppNavDirections.
 */
package app.wol;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.toolbox.AppNavDirections;

import com.norbelia.txtoolbox.R;

public class WolFragmentDirections {
    public static NavDirections actionAbout() {
        return AppNavDirections.actionAbout();
    }

    public static NavDirections actionDetailToWol() {
        // ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
        return new ActionOnlyNavDirections(R.id.action_detail_to_wol);
    }

    public static NavDirections actionPurchase() {
        return AppNavDirections.actionPurchase();
    }

    public static NavDirections actionSettings() {
        return AppNavDirections.actionSettings();
    }

    public static AppNavDirections.ActionWebview actionWebview() {
        return AppNavDirections.actionWebview();
    }
}
