/*
 * Base fragment that wraps runtime permission requests, launches of settings screens and
 * navigation with dialogs and fallbacks for the user. requestPermissions builds a request through
 * UriHelper that reports grants to the caller's callback. When showAlwaysDeny is set, it also
 * sends rationale prompts to a dialog whose buttons resume or cancel that same request, and sends
 * denials to a dialog that offers the app settings screen. The startResolveActivity variants check
 * that some activity can handle an intent before they launch it and show a snackbar otherwise.
 */
package app.ui;

import permission.PermissionCallback;
import permission.RationaleRequest;
import permission.UriHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDirections;

import com.google.android.material.snackbar.Snackbar;

import runtime.PermissionRequest;
import runtime.TextTransformer;

import java.util.List;

import app.settings.AppDetailsIntents;
import app.settings.VersionCheck;

import app.dialog2.ProgressDialogBuilder;

public class PermissionFragment extends Fragment {

    /**
     * Formats permission_rationale with one argument: the display texts that TextTransformer
     * returns for the permission names, joined one per line. For two permissions, the argument is
     * their two texts separated by a single newline.
     */
    private String buildRationaleMessage(String... permissions) {
        return getString(StringIds.permission_rationale, TextUtils.join("\n", TextTransformer.transformText(requireContext(), permissions)));
    }

    /**
     * The context and permissionList are ignored. The dialog lists the permissions that were first
     * passed to requestPermissions, not the ones in permissionList.
     */
    private void onRationale(String[] permissions, Context context, List permissionList, RationaleRequest request) {
        showRationaleDialog(request, permissions);
    }

    /**
     * Converts the denied list to an array for the varargs dialog method and carries requestCode
     * through, so the settings screen is later started with the caller's code.
     */
    private void onPermissionsDenied(int requestCode, List permissionList) {
        showAlwaysDeniedDialog(requestCode, (String[]) permissionList.toArray(new String[0]));
    }

    /**
     * Starts the app settings screen through UriHelper with requestCode. The dialog and which
     * parameters only match the shape of the click listener.
     */
    private void openAppSettings(int requestCode, DialogInterface dialog, int which) {
        UriHelper.with(this).runtime().setting().start(requestCode);
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        startResolveActivity(AppDetailsIntents.locationIntent());
    }

    /**
     * The Resume button calls execute and the Cancel button calls cancel on the same
     * RationaleRequest, so both buttons act on the request that raised the rationale.
     */
    private static void continueRequest(RationaleRequest request, DialogInterface dialog, int which) {
        request.execute();
    }

    private static void cancelRequest(RationaleRequest request, DialogInterface dialog, int which) {
        request.cancel();
    }

    // Offers the settings screen only when a permission was denied permanently
    private void showAlwaysDeniedDialog(int requestCode, String... permissions) {
        // If UriHelper.hasAlwaysDeniedPermission returns false, no dialog is shown and the denial
        // has no visible effect here.
        if (UriHelper.hasAlwaysDeniedPermission(this, permissions)) {
            ProgressDialogBuilder.create(this).title(StringIds.permission).message(buildRationaleMessage(permissions))
                    .positiveButton(StringIds.settings, (dialog, which) -> openAppSettings(requestCode, dialog, which)).negativeButton(StringIds.cancel, null).show();
        }
    }

    private void showRationaleDialog(RationaleRequest request, String... permissions) {
        ProgressDialogBuilder.create(this).title(StringIds.permission).message(buildRationaleMessage(permissions)).positiveButton(StringIds.resume, (dialog, which) -> continueRequest(request, dialog, which))
                .negativeButton(StringIds.cancel, (dialog, which) -> cancelRequest(request, dialog, which)).show();
    }

    /**
     * The Settings button goes through startResolveActivity, so a device with no handler for the
     * location intent shows a snackbar instead of throwing.
     */
    protected void showLocationDialog() {
        ProgressDialogBuilder.create(this).title(StringIds.permission_location).message(StringIds.permission_location_enabled_need)
                .positiveButton(StringIds.settings, (dialog, which) -> openLocationSettings(dialog, which)).negativeButton(StringIds.cancel, null).show();
    }

    /**
     * findNavController needs this fragment to sit inside a NavHostFragment hierarchy; otherwise
     * it throws IllegalStateException. The same holds for the NavDirections overload.
     */
    public void navigate(int id) {
        NavHostFragment.findNavController(this).navigate(id);
    }

    public void navigate(NavDirections directions) {
        NavHostFragment.findNavController(this).navigate(directions);
    }

    /**
     * Without showAlwaysDeny, only the grant callback is attached, so this class adds no rationale
     * or denial handling. The code value only reaches the settings launch after a denial.
     */
    public void requestPermissions(int code, boolean showAlwaysDeny, PermissionCallback<List<String>> callback, String... permissions) {
        PermissionRequest request = UriHelper.with(this).runtime().permission(permissions).onGranted(callback);
        if (showAlwaysDeny) {
            request.rationale((context, permissionList, rationaleRequest) -> onRationale(permissions, context, permissionList, rationaleRequest))
                    .onDenied(permissionList -> onPermissionsDenied(code, permissionList));
        }
        // Runs last, so the request starts with every handler already attached.
        request.start();
    }

    public void requestPermissions(boolean showAlwaysDeny, PermissionCallback<List<String>> callback, String... permissions) {
        // Passes -1 as the request code for callers that do not need one.
        requestPermissions(-1, showAlwaysDeny, callback, permissions);
    }

    /**
     * Uses activity_not_found as the snackbar message.
     */
    public void startResolveActivity(Intent intent) {
        startResolveActivity(intent, StringIds.activity_not_found);
    }

    /**
     * requireView and requireContext throw if the fragment has no view or is not attached, so
     * these methods must be called while the fragment's view exists.
     */
    public void startResolveActivity(Intent intent, int messageId) {
        // Checking first prevents the exception startActivity throws when no activity matches the
        // intent. The user sees a snackbar instead.
        if (!VersionCheck.resolveActivity(requireContext(), intent)) {
            Snackbar.make(requireView(), messageId, Snackbar.LENGTH_LONG).show();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Same check as startResolveActivity, but the result is delivered to this fragment's
     * onActivityResult with requestCode.
     */
    public void startResolveActivityForResult(Intent intent, int requestCode) {
        startResolveActivityForResult(intent, requestCode, StringIds.activity_not_found);
    }

    public void startResolveActivityForResult(Intent intent, int requestCode, int messageId) {
        if (!VersionCheck.resolveActivity(requireContext(), intent)) {
            Snackbar.make(requireView(), messageId, Snackbar.LENGTH_LONG).show();
        } else {
            startActivityForResult(intent, requestCode);
        }
    }
}
