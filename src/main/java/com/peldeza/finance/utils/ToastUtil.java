/*
 * Shows short toasts from any thread by posting to a Handler bound to the main looper whenever the
 * caller is on another thread.
 */
package com.peldeza.finance.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 可在任意线程调用，非主线程时转到主线程显示
     */
    public static void show(final Context context, final String msg) {
        // Comparing loopers tells whether the caller is on the main thread, where Toast can be
        // made directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 地图搜索失败的错误码
     */
    public static void showerror(Context context, int rCode) {
        show(context, "搜索失败，错误码：" + rCode);
    }
}
