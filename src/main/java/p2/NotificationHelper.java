/*
 * Builds and posts the ongoing progress notification for file jobs. The constructor registers a
 * low-importance channel, and createFileNotification wraps the caller's cancel intent in a service
 * PendingIntent and builds the notification. notifyFileProgress posts it under an id that cancel
 * later removes. Posting again under the same id replaces the earlier notification, and
 * setOnlyAlertOnce keeps those repeated updates from sounding again.
 */
package p2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norbelia.txtoolbox.R;

/**
 * The file jobs' foreground notification: title, text, a percent bar and a cancel action that
 * sends the job's STOP intent back to its service.
 */
public class NotificationHelper {
    private static final String CHANNEL_FILE = "file_jobs";

    private final Context context;
    private final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_FILE,
                    context.getString(R.string.file_jobs_channel), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public Notification createFileNotification(String title, String content, int progress, Intent cancel) {
        // With request code 0 and FLAG_UPDATE_CURRENT, cancel intents that match in action, data
        // and component share one PendingIntent, and the newest extras replace the older ones.
        PendingIntent cancelIntent = PendingIntent.getService(context, 0, cancel,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The bar is determinate out of a maximum of 100, so progress is read as a percent. For
        // example, 40 fills two fifths of the bar.
        return new NotificationCompat.Builder(context, CHANNEL_FILE)
                .setSmallIcon(R.drawable.ic_storage_24)
                .setContentTitle(title)
                .setContentText(content)
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .addAction(0, context.getString(R.string.cancel), cancelIntent)
                .build();
    }

    public void notifyFileProgress(int id, String title, String content, int progress, Intent cancel) {
        manager.notify(id, createFileNotification(title, content, progress, cancel));
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}
