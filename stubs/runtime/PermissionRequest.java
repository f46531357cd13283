// Stand-in for the AndPermission-like runtime-permission library (not served): one runtime-permission request over the platform calls.
package runtime;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission.PermissionCallback;
import permission.RationaleRequest;

/**
 * Checks which of the given permissions are missing and, past an optional rationale, asks the
 * platform for them; unlike AndPermission, which calls back only after the user answers, the
 * callbacks here run straight away on the permission state at that moment.
 */
public final class PermissionRequest {
    public interface Rationale {
        void showRationale(Context context, List<String> permissions, RationaleRequest request);
    }

    private static final int REQUEST_CODE = 0x5e1;

    private final Fragment fragment;
    private final String[] permissions;
    private PermissionCallback<List<String>> granted;
    private PermissionCallback<List<String>> denied;
    private Rationale rationale;

    public PermissionRequest(Fragment fragment, String... permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    public PermissionRequest onGranted(PermissionCallback<List<String>> callback) { granted = callback; return this; }

    public PermissionRequest onDenied(PermissionCallback<List<String>> callback) { denied = callback; return this; }

    public PermissionRequest rationale(Rationale rationale) { this.rationale = rationale; return this; }

    /**
     * All granted: onGranted at once. Otherwise the rationale (if set and the platform asks for one), else the
     * platform request; the still-denied list then goes to onDenied at once (the dialog's answer is not awaited).
     */
    public void start() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            report();
            return;
        }
        if (rationale != null) {
            for (String p : missing) {
                if (fragment.shouldShowRequestPermissionRationale(p)) {
                    rationale.showRationale(fragment.requireContext(), missing, new RationaleRequest() {
                        @Override public void execute() { ask(missing); }
                        @Override public void cancel() { if (denied != null) denied.onAction(missing); }
                    });
                    return;
                }
            }
        }
        ask(missing);
    }

    private void ask(List<String> missing) {
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        report();
    }

    private void report() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            if (granted != null) granted.onAction(Arrays.asList(permissions));
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }

    private List<String> missing() {
        Context context = fragment.requireContext();
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) out.add(p);
        }
        return out;
    }
}
