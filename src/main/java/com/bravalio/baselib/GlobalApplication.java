/*
 * Stores the application Context in a static field during onCreate so getAppContext can serve code
 * that has no Context; it returns null before then.
 */
package com.bravalio.baselib;

import android.app.Application;
import android.content.Context;

/**
 * 基础模块的Application，保存全局Context
 */
public class GlobalApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
