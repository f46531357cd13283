/*
 * Shows a progress dialog for a FileCopyService that is already running. It binds in onCreate, and
 * on connection registers listeners on the binder that fill the dialog's from, to and count
 * fields, then shows a dialog that cannot be dismissed by cancelling. OK only closes the activity,
 * Cancel asks the service to cancel first, and a FINISHED status closes it automatically.
 * Unbinding happens in onDestroy.
 */
package com.cytera.txtoolbox.file.list;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.file.jobs.FileBaseService;
import com.cytera.txtoolbox.file.jobs.FileCopyService;

import java.util.Locale;

import app.databinding.ServiceDialogBinding;
import app.dialog2.ProgressDialogBuilder;
import app.util2.Logger;

public class ServiceDialogActivity extends AppCompatActivity implements ServiceConnection {

    public static final String TAG = ServiceDialogActivity.class.getSimpleName();
    /**
     * Records whether bindService succeeded, so unbindService is only called for a live binding;
     * unbinding a connection that is not bound throws IllegalArgumentException.
     */
    private boolean bound;
    private FileCopyService.ServiceBinder service;
    private ProgressDialogBuilder dialog;

    private void bindToService() {
        // Flags 0 omits BIND_AUTO_CREATE, so this connects only to a service that is already
        // running and does not start one.
        bound = bindService(new Intent(this, FileCopyService.class), this, 0);
        Logger.d(TAG, "bindService:" + bound);
    }

    private void cancelAndFinish() {
        // service is null before connection and after disconnection; the activity still finishes
        // in those cases.
        if (service != null) {
            service.cancelService();
        }
        finish();
    }

    private FileCopyService.ServiceBinder setupBinder(ServiceDialogBinding binding, IBinder iBinder) {
        FileCopyService.ServiceBinder serviceBinder = (FileCopyService.ServiceBinder) iBinder;
        serviceBinder.setOnProgressListener(ServiceDialogActivity::logProgress);
        serviceBinder.setOnStatusChangedListener(this::onStatusChanged);
        // The listener delivers count before total, but updateActionInfo takes total first, so the
        // lambda swaps them; count 3 of total 10 shows "3/10".
        serviceBinder.setOnActionInfoListener((String from, String to, int count, int total) ->
                updateActionInfo(binding, from, to, total, count));
        return serviceBinder;
    }

    private static void logProgress(float progress) {
        Logger.d(TAG, "onProgress:" + progress);
    }

    private void onStatusChanged(int status, Bundle msg) {
        Logger.d(TAG, "OnStatusChanged:" + status + " msg:" + msg);
        // FINISHED closes the activity. Other statuses are only logged, and the dialog stays open.
        if (status == FileBaseService.FINISHED) {
            finish();
        }
    }

    private static void updateActionInfo(ServiceDialogBinding binding, String from, String to, int total, int count) {
        binding.setFrom(from);
        binding.setTo(to);
        binding.setProgressInfo(String.format(Locale.ENGLISH, "%d/%d", count, total));
    }

    private void onPositiveClick(DialogInterface dialogInterface, int which) {
        finish();
    }

    private void onNegativeClick(DialogInterface dialogInterface, int which) {
        cancelAndFinish();
    }

    private void showDialog(ServiceDialogBinding binding) {
        // Built once per connection; onServiceDisconnected clears it, so a later connection builds
        // a new dialog around its fresh binding. It reads service.getTitle(), so service must
        // already be assigned.
        if (dialog == null) {
            dialog = ProgressDialogBuilder.create(this)
                    .title(service.getTitle())
                    .setView(binding.getRoot())
                    .cancelable(false)
                    .positiveButton(R.string.ok, this::onPositiveClick)
                    .negativeButton(R.string.cancel, this::onNegativeClick)
                    .show();
        }
    }

    private void unbindFromService() {
        if (bound) {
            unbindService(this);
            bound = false;
            // Clearing service keeps cancelAndFinish from calling a binder that is no longer
            // bound.
            service = null;
            Logger.d(TAG, "unBindService:");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindToService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindFromService();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A new view binding for each connection; the binder's listeners write into this instance.
        ServiceDialogBinding binding = ServiceDialogBinding.inflate(getLayoutInflater());
        service = setupBinder(binding, iBinder);
        showDialog(binding);
        Logger.d(TAG, "onServiceConnected:");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Dismisses and clears the dialog so the next connection shows a new one tied to the new
        // binder.
        service = null;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        Logger.d(TAG, "onServiceDisconnected:");
    }


}
