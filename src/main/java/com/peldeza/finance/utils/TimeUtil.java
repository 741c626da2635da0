/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative Chinese label for how long ago it was.
 * The label uses the largest unit the elapsed time exceeds, and empty or unparsable input gives
 * "".
 */
package com.peldeza.finance.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TimeUtil {
    private static final long minute = 60 * 1000;
    private static final long hour = minute * 60;
    private static final long day = hour * 24;
    /**
     * A month is fixed at 31 days and a year at 12 such months, which is 372 days, so the labels
     * are approximate.
     */
    private static final long month = day * 31;
    private static final long year = month * 12;

    /**
     * Parsing uses the device's default time zone.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String getTimeFormatText(String timeText) {
        if (TextUtil.isEmpty(timeText)) {
            return "";
        }
        Date date = null;
        try {
            date = simpleDateFormat.parse(timeText);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // Integer division truncates, e.g. 90 minutes is 5,400,000 ms, which exceeds hour, and /
        // hour gives 1. Times in the future give a negative diff and fall through to the last
        // branch.
        long diff = new Date().getTime() - date.getTime();

        if (diff > year) {
            return diff / year + "年前";
        } else if (diff > month) {
            return diff / month + "个月前";
        } else if (diff > day) {
            return diff / day + "天前";
        } else if (diff > hour) {
            return diff / hour + "小时前";
        } else if (diff > minute) {
            return diff / minute + "分钟前";
        } else {
            return "刚刚";
        }
    }

}
