// Stand-in for the JPush client API used by this app: the registration id and the device udid,
// made at random on first use and kept in the app's preferences, so they stay the same per install;
// and the names of the broadcasts (actions, extras) that the push service sends to the app's receiver.
// The push service is the backend stand-in's (backend.PushApi): the registration id links this
// device to it, and what it sends here reaches the app as the MESSAGE_RECEIVED broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

import backend.PushApi;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * Never returns an empty string here, unlike JPush, whose id stays empty until the device has
     * registered with its server; each call also links this app to PushApi.DEVICES again,
     * replacing the earlier entry for the id.
     */
    public static String getRegistrationID(Context context) {
        String id = get(context, "registration_id");
        Context app = context.getApplicationContext();
        PushApi.DEVICES.put(id, extras -> new Handler(Looper.getMainLooper()).post(() -> {
            Intent intent = new Intent(ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName());
            for (Map.Entry<String, String> e : extras.entrySet()) intent.putExtra(e.getKey(), e.getValue());
            app.sendBroadcast(intent);
        }));
        return id;
    }

    public static String getUdid(Context context) {
        return get(context, "udid");
    }

    private static synchronized String get(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        if (value.isEmpty()) {
            value = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(key, value).commit();
        }
        return value;
    }
}
