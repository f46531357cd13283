/*
 * Base for the file job services: an IntentService that runs each job intent on its worker thread,
 * one at a time, under a foreground notification. onCreate starts the foreground notification with
 * id 10000, which later progress updates reuse. onHandleIntent stores the intent's ResultReceiver
 * before calling the subclass's onHandleJob, so notifyStatusChanged reports to the sender of the
 * current job. A STOP action intent is handled in onStartCommand instead of being queued: it sets
 * the cancel flag that subclasses poll through isCancelled and stops the service.
 */
package com.cytera.txtoolbox.file.jobs;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.norbelia.txtoolbox.R;

import app.util2.Logger;

import p2.NotificationHelper;

public abstract class FileBaseService extends IntentService {

    public static final String EXTRA_RECEIVER
            = "com.cytera.txtoolbox.file.extra.RECEIVER";

    public static final String EXTRA_MSG
            = "com.cytera.txtoolbox.file.extra.MSG";

    public static final String EXTRA_SOURCE_FILES
            = "com.cytera.txtoolbox.file.extra.SOURCE_FILES";

    public static final String TAG = FileBaseService.class.getSimpleName();

    /**
     * Result codes sent to the receiver, each with a bundle holding the message under EXTRA_MSG.
     */
    public static final int FINISHED = 1;
    public static final int ERROR = 2;
    public static final int CANCEL = 3;
    public static final int CONFLICT = 4;

    public static final int MAX_PROGRESS = 100;

    private volatile boolean canceled;

    private NotificationHelper notificationHelper;

    private ResultReceiver receiver;

    public FileBaseService() {
        super("BaseFileJobService");
    }

    private int calculatePercent(int current, int total) {
        // Dividing as double avoids integer truncation: current 3 of total 4 gives 0.75, reported
        // as 75. With total 0 and current 0 the result is NaN, which the int cast turns into 0.
        double v = (double) current / total;
        return (int) (v * MAX_PROGRESS);
    }

    protected abstract void onHandleJob(Intent intent);

    protected boolean isCancelled() {
        return canceled;
    }

    public void cancelNotify() {
        notificationHelper.cancel(10000);
    }

    protected Bundle createResultBundle(@StringRes int msg, Object... args) {
        Bundle resultBundle = new Bundle();
        resultBundle.putString(EXTRA_MSG, getString(msg, args));
        return resultBundle;
    }

    public Intent getCancelIntent(Context context) {
        Intent intent = new Intent(context, getClass());
        // onStartCommand checks for this action, so delivering this intent cancels the running job
        // instead of queuing a new one.
        intent.setAction("com.cytera.txtoolbox.file.action.STOP");
        return intent;
    }

    public void notifyProgressChanged(String title, String content, int current, int total) {
        notificationHelper.notifyFileProgress(10000, title, content, calculatePercent(current, total), getCancelIntent(this));
    }

    public void notifyStatusChanged(int code, Bundle data) {
        // receiver is null when the job intent carried none; then only subclass overrides see the
        // status.
        if (receiver != null) {
            receiver.send(code, data);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "onCreate");
        notificationHelper = new NotificationHelper(this);
        Notification notification = notificationHelper.createFileNotification(getString(R.string.executing), "", 0, getCancelIntent(this));
        // The start helpers use startForegroundService, which requires startForeground shortly
        // after the service is created.
        startForeground(10000, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
        stopForeground(true);
        cancelNotify();
    }


    @Override
    protected final void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // Read per intent, so each queued job reports to its own receiver.
            receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
            onHandleJob(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any other intent goes to IntentService, which queues it for onHandleIntent.
        if (intent == null || !"com.cytera.txtoolbox.file.action.STOP".equals(intent.getAction())) {
            return super.onStartCommand(intent, flags, startId);
        }
        // The flag is volatile because this runs on the main thread while job loops read it on the
        // worker thread.
        canceled = true;
        stopSelf();
        return START_NOT_STICKY;
    }
}
