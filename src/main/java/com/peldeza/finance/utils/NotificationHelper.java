/*
 * Builds and posts reminder notifications on one high-importance channel. The constructor makes
 * sure the channel exists on Android 8.0 and later, where every notification needs one.
 */
package com.peldeza.finance.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 提醒通知
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "remind";
    private Context context;
    private NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so making a new helper for
            // each notification is fine.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public NotificationCompat.Builder getNotification(String title, String content) {
        // With auto-cancel set, tapping the notification removes it.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
    }

    public void notify(int id, NotificationCompat.Builder builder) {
        manager.notify(id, builder.build());
    }
}
