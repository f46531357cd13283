/*
 * Enables, disables or toggles app components with root, reporting through the FileBaseService
 * notify methods. setAutoStart sends package names and a target state, while toggleState sends
 * ready-made ComponentState objects. For autostart, onHandleJob expands each package into its
 * boot-completed or background broadcast receivers and keeps only those whose state must change.
 * Both paths then meet in applyStates, which walks the components in order and stops at the first
 * failure.
 */
package com.cytera.txtoolbox.app.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.norbelia.txtoolbox.R;
import com.cytera.base.app.ComponentState;
import com.cytera.txtoolbox.file.jobs.FileBaseService;

import java.util.ArrayList;
import java.util.List;

import app.util2.ShellUtils;

public class AppStateService extends FileBaseService {

    public static final String EXTRA_COMPONENTS = "extra_components";
    public static final String EXTRA_PACKAGES = "extra_packages";

    /**
     * GET_DISABLED_COMPONENTS includes receivers that are already disabled, so they can be found
     * again to re-enable; GET_RESOLVED_FILTER makes each result carry its matched filter.
     */
    private List<ResolveInfo> queryReceivers(String packageName) {
        Intent intent = new Intent().setPackage(packageName);
        return getPackageManager().queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_RESOLVED_FILTER);
    }

    /**
     * When toggle is true, enable is ignored and each component flips its own state. result starts
     * true, so an empty list reports success without changing anything.
     */
    private void applyStates(boolean enable, boolean toggle, Parcelable... state) {
        if (!ShellUtils.isRootGranted()) {
            notifyStatusChanged(ERROR, createResultBundle(R.string.root_need));
        } else {
            int total = state.length;
            String title = getString(R.string.autostart);

            boolean result = true;
            int progress = 1;
            for (Parcelable pk : state) {
                ComponentState cs = (ComponentState) pk;

                // The post-increment sends 1 for the first component, then 2, and so on up to
                // total.
                notifyProgressChanged(title, cs.getClassName(), progress++, total);
                if (toggle) {
                    result = cs.toggleState(this);
                } else {
                    result = cs.setState(this, enable);
                }

                // Components changed before a failure keep their new state; the rest are not
                // touched.
                if (!result) break;
            }
            // The message reflects the last component processed, so it reads as success only when
            // every component succeeded.
            notifyStatusChanged(FINISHED, createResultBundle(result ? R.string.execute_successfully : R.string.execute_failure));
        }
    }

    /**
     * The toggle flag is forced false here so applyStates uses the requested enable value.
     */
    public static void setAutoStart(Context context, boolean enable, ResultReceiver receiver, String... packageNames) {
        Intent intent = new Intent(context, AppStateService.class);
        intent.setAction("action_change_autostart_state");
        intent.putExtra("extra_enable", enable);
        intent.putExtra(EXTRA_PACKAGES, packageNames);
        intent.putExtra("extra_toggle_state", false);
        intent.putExtra("com.cytera.txtoolbox.file.extra.RECEIVER", receiver);
        context.startService(intent);
    }

    /**
     * No enable extra is sent, so it defaults to false, which applyStates ignores in toggle mode.
     */
    public static void toggleState(Context context, ResultReceiver receiver, ComponentState... states) {
        Intent intent = new Intent(context, AppStateService.class);
        intent.setAction("action_change_state");
        intent.putExtra(EXTRA_COMPONENTS, states);
        intent.putExtra("extra_toggle_state", true);
        intent.putExtra("com.cytera.txtoolbox.file.extra.RECEIVER", receiver);
        context.startService(intent);
    }

    @Override
    protected void onHandleJob(Intent intent) {
        boolean state = intent.getBooleanExtra("extra_enable", false);
        boolean toggle = intent.getBooleanExtra("extra_toggle_state", false);
        String action = intent.getAction();
        // Only the toggle path fills this extra; for autostart it is rebuilt from package names
        // below and ends up empty if no packages were given.
        Parcelable[] comps = intent.getParcelableArrayExtra(EXTRA_COMPONENTS);

        if ("action_change_autostart_state".equals(action)) {
            String[] packages = intent.getStringArrayExtra(EXTRA_PACKAGES);
            if (packages != null && packages.length > 0) {
                List<ComponentState> receivers = new ArrayList<>();
                for (String pkg : packages) {
                    List<ResolveInfo> receiverInfos = queryReceivers(pkg);
                    for (ResolveInfo info : receiverInfos) {
                        ComponentState launcherState = new ComponentState(pkg, info.activityInfo.name);
                        // only boot/background receivers whose current state differs from the requested one
                        if (com.cytera.txtoolbox.app.AppIntentService.isBootCompleted(info)
                                || com.cytera.txtoolbox.app.AppIntentService.isBackground(info)) {
                            // Example: with state true (enable), a disabled receiver has
                            // isDisabled true, which equals state, so it is queued; an already
                            // enabled receiver is skipped.
                            if (launcherState.isDisabled(getApplicationContext()) == state) {
                                receivers.add(launcherState);
                            }
                        }
                    }
                }

                // Packages with no matching receivers give an empty array here, which applyStates
                // reports as success.
                comps = receivers.toArray(new ComponentState[0]);
            }
        }

        // An autostart request with no package names still has the null extra at this point, as
        // does any intent without components; both become an empty array.
        if (comps == null) comps = new Parcelable[0];
        applyStates(state, toggle, comps);
    }
}
