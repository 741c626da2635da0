/*
 * Maps each system connectivity change to one int and broadcasts it again inside the app.
 */
package com.peldeza.finance.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 监听系统网络变化，转发为应用内广播 "net_change"，net_type：0 无网络，1 WIFI，2 移动网络。
 * 页面注册 "net_change" 时用匿名子类重写 onReceive。
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so any receiver registration with extra actions has no effect
        // here.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        int netType = 0;
        // A null or disconnected active network keeps 0. Any connected type other than WiFi, not
        // only mobile, maps to 2.
        if (info != null && info.isConnected()) {
            netType = info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        }
        Log.e("LOG_TAG", "网络变化" + netType);
        Intent netIntent = new Intent("net_change");
        // Setting the package limits delivery to this app's own receivers.
        netIntent.setPackage(context.getPackageName());
        netIntent.putExtra("net_type", netType);
        context.sendBroadcast(netIntent);
    }
}
