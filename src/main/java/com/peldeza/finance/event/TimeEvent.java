/*
 * Counts seconds from construction on a clock unaffected by wall-time changes. Integer division
 * truncates, so 2999 ms reads as 2.
 */
package com.peldeza.finance.event;

import android.os.SystemClock;

/**
 * 计时事件，getSeconds 为事件创建以来经过的秒数；LiveService 每秒发出的 TimerCountEvent 即是它。
 */
public class TimeEvent {
    private long startTime = SystemClock.elapsedRealtime();

    public long getSeconds() {
        return (SystemClock.elapsedRealtime() - startTime) / 1000;
    }
}
