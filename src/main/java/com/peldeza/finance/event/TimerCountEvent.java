/*
 * Subclass of TimeEvent that adds a private integer count and an Android Handler.
 */
package com.peldeza.finance.event;

import android.os.Handler;

public class TimerCountEvent extends TimeEvent {
    private int all;

    private Handler handler;
}
