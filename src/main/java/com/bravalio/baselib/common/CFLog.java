/*
 * Thin wrapper that forwards error messages to android.util.Log.e unchanged.
 */
package com.bravalio.baselib.common;

import android.util.Log;

public class CFLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
