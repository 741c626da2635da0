/*
 * Handles two push broadcasts. A custom message is merged with its title and message text into one
 * JSON object and posted on EventBus as a JPushEvent. An opened notification posts ClickMsgEvent
 * and then brings up MainActivityTwo.
 */
package com.peldeza.finance.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.peldeza.finance.activity.MainActivityTwo;
import com.peldeza.finance.event.ClickMsgEvent;
import com.peldeza.finance.event.JPushEvent;
import com.peldeza.finance.utils.MyUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：自定义消息转为 JPushEvent（附加字段 type、msgID、url、user_id、plan_id），点击通知打开消息列表
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e("LOG_TAG", "收到自定义消息" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            try {
                JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                // The title and message text arrive outside the extra JSON, so they are copied in
                // under the keys that match JPushEvent's field names.
                json.put("title", bundle.getString(JPushInterface.EXTRA_TITLE));
                json.put("content", bundle.getString(JPushInterface.EXTRA_MESSAGE));
                EventBus.getDefault().post(MyUtil.parseJSON(json, JPushEvent.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            EventBus.getDefault().post(new ClickMsgEvent());
            Intent main = new Intent(context, MainActivityTwo.class);
            main.putExtra("type", "7");
            // NEW_TASK is required when an activity is started from a receiver context. CLEAR_TOP
            // with SINGLE_TOP reuses a running MainActivityTwo and clears the screens above it
            // instead of stacking a new one.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(main);
        }
    }
}
