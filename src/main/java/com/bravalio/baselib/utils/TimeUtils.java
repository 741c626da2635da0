/*
 * Turns a past timestamp in seconds into a localized elapsed-time label.
 */
package com.bravalio.baselib.utils;

import android.content.Context;

import com.bravalio.baselib.GlobalApplication;
import com.bravalio.baselib.R;

/**
 * 通用时间工具类
 */
public class TimeUtils {
    /**
     * 根据时间戳计算已过去的时间
     */
    public static String calculateTimeGap(long timeStamp) {
        String timeGapLabel;
        // timeStamp is in seconds: it is scaled to milliseconds, subtracted from now and scaled
        // back, so a future stamp gives a negative gap that takes the seconds branch.
        long timeGap = (System.currentTimeMillis() - timeStamp * 1000) / 1000;
        if (timeGap < 60) {
            timeGapLabel = GlobalApplication.getAppContext()
                    .getString(R.string.v2_time_gap_hint_second, timeGap);
        } else if (timeGap < 6000) {
            timeGapLabel = GlobalApplication.getAppContext()
                    .getString(R.string.v2_time_gap_hint_minute, timeGap / 60);
        } else if (timeGap < 86400) {
            // Example: 7260 seconds gives 2 hours and 1 minute; 90000 seconds in the last branch
            // gives 1 day.
            timeGapLabel = GlobalApplication.getAppContext()
                    .getString(R.string.v2_time_gap_hint_hour, timeGap / 60 / 60, timeGap / 60 % 60);
        } else {
            timeGapLabel = GlobalApplication.getAppContext()
                    .getString(R.string.v2_time_gap_hint_long, timeGap / 60 / 60 / 24);
        }
        return timeGapLabel;
    }
}
