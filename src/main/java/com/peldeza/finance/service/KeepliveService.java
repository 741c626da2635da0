/*
 * Registers a screen-off receiver for the service's lifetime and asks the system to recreate the
 * service after it is killed. It offers no binding.
 */
package com.peldeza.finance.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.peldeza.finance.activity.KeepLiveActivity;

/**
 * 保活服务：被系统杀死后自动重启，锁屏时打开一个像素的 KeepLiveActivity 提高进程优先级
 */
public class KeepliveService extends Service {

    /**
     * Screen-off is only delivered to receivers registered at runtime, which is why this receiver
     * is registered here rather than declared in the manifest.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("LOG_TAG", "锁屏");
            Intent keepIntent = new Intent(context, KeepLiveActivity.class);
            // NEW_TASK is needed because the activity is started from a service, not from another
            // activity.
            keepIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(keepIntent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after killing it, calling
        // onStartCommand again with a null intent, which is ignored here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, and skipping it would leak the receiver.
        unregisterReceiver(screenReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
