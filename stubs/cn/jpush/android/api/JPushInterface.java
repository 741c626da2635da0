// Stand-in for the JPush client API used by this app: the registration id and the device udid,
// made at random on first use and kept in the app's preferences, so they stay the same per install;
// and the names of the broadcasts (actions, extras) that the push service sends to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static String getRegistrationID(Context context) {
        return get(context, "registration_id");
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
