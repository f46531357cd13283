/*
 * Static factory for the navigation actions that leave the dashboard. Screen-specific actions wrap
 * a resource action id in ActionOnlyNavDirections, which carries no arguments. About, purchase,
 * settings and webview delegate to the app-wide AppNavDirections, so their destinations are
 * defined there. actionWebview returns the concrete AppNavDirections.ActionWebview type rather
 * than plain NavDirections.
 */
package ui.dashboard;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norbelia.txtoolbox.R;

import app.toolbox.AppNavDirections;

public class DashboardDirections {

  public static NavDirections actionAbout() {
    return AppNavDirections.actionAbout();
  }

  public static NavDirections actionDashboardToBattery() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_battery);
  }

  public static NavDirections actionDashboardToLocation() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_location);
  }

  public static NavDirections actionDashboardToSensor() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_sensor);
  }

  public static NavDirections actionDashboardToSoc() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_soc);
  }

  public static NavDirections actionDashboardToStorage() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_storage);
  }

  public static NavDirections actionDashboardToSystem() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_system);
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
