/*
 * Schedules a daily wake-up alarm for 9:00 that sends an app-private broadcast. A receiver
 * registered on the stored context turns each broadcast into a reminder notification.
 * Notifications appear only while that receiver stays registered. stopRemind cancels the alarm and
 * the receiver only if startRemind ran on this instance, but it always clears the notification.
 */
package com.peldeza.finance.utils;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Calendar;

/**
 * 每天9点提醒查看当天的走访计划和消息
 */
public class MyAlarmManager {
    private static final String ACTION = "com.peldeza.finance.remind";
    private static final int NOTIFY_ID = 9000;
    private Context context;
    private PendingIntent pendingIntent;
    private BroadcastReceiver receiver;

    public MyAlarmManager(Context context) {
        this.context = context;
    }

    public void startRemind() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NotificationHelper helper = new NotificationHelper(context);
                // The fixed NOTIFY_ID makes each day's reminder replace the previous one, and lets
                // stopRemind cancel it.
                helper.notify(NOTIFY_ID, helper.getNotification("工作提醒", "请查看今日走访计划和消息"));
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ACTION));
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // If 9:00 today has already passed, the first trigger moves to tomorrow. For example, a
        // call at 10:30 first fires tomorrow at 9:00, while a call at 8:00 fires today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // setPackage keeps the broadcast within this app. The fixed request code with
        // FLAG_UPDATE_CURRENT means repeated calls refer to one PendingIntent.
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION).setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * 取消提醒，并清除已显示的提醒通知
     */
    public void stopRemind() {
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            context.unregisterReceiver(receiver);
            pendingIntent = null;
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
    }
}
