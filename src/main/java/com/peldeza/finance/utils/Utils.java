/*
 * Helpers for the location service: a foreground notification, a date formatter and a readable
 * summary of an AMapLocation fix.
 */
package com.peldeza.finance.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 定位服务用到的工具
 */
public class Utils {
    private static final String CHANNEL_ID = "location";

    /**
     * 定位服务的前台通知
     */
    public static Notification buildNotification(Context context) {
        Notification.Builder builder;
        // From Android O on, a notification must name a channel that exists, so the low-importance
        // "location" channel is created before the builder uses its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "定位", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("正在定位")
                .setContentText("工作轨迹记录中")
                .setWhen(System.currentTimeMillis())
                .build();
    }

    /**
     * A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss". No time zone is set, so the
     * time is shown in the device's default zone, not in UTC.
     */
    public static String formatUTC(long time, String strPattern) {
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(strPattern).format(new Date(time));
    }

    /**
     * An error code of 0 means the fix succeeded: its type, coordinates, accuracy, address and
     * time are listed one per line. Otherwise only the error code and error text are listed.
     */
    public static String getLocationStr(AMapLocation location) {
        StringBuffer sb = new StringBuffer();
        if (location.getErrorCode() == 0) {
            sb.append("定位成功\n");
            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度: " + location.getLongitude() + "\n");
            sb.append("纬    度: " + location.getLatitude() + "\n");
            sb.append("精    度: " + location.getAccuracy() + "米\n");
            sb.append("地    址: " + location.getAddress() + "\n");
            sb.append("定位时间: " + formatUTC(location.getTime(), null) + "\n");
        } else {
            sb.append("定位失败\n");
            sb.append("错误码: " + location.getErrorCode() + "\n");
            sb.append("错误信息: " + location.getErrorInfo() + "\n");
        }
        return sb.toString();
    }
}
