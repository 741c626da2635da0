/*
 * Counts down from initTime seconds on the Chronometer's once-a-second tick, shows the remaining
 * time through mTimeFormat, and at zero stops and calls the listener. The caller calls initTime
 * and then start.
 */
package com.peldeza.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Chronometer that counts down from initTime seconds, showing the time left in the format set,
 * and tells its listener when it reaches zero.
 */
public class Anticlockwise extends Chronometer {
    private long mTime;
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("mm:ss");
    private OnTimeCompleteListener mListener;

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(new OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Zero is checked before counting down, so initTime(3) shows 00:02, 00:01 and
                // 00:00, and the fourth tick fires onTimeComplete.
                if (mTime <= 0) {
                    stop();
                    if (mListener != null) {
                        mListener.onTimeComplete();
                    }
                    return;
                }
                mTime--;
                // Set on every tick because setTimeFormat replaces the formatter. In UTC the
                // seconds format as an elapsed time: 90 gives 01:30.
                mTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                setText(mTimeFormat.format(new Date(mTime * 1000)));
            }
        });
    }

    public void initTime(int seconds) {
        mTime = seconds;
    }

    public void setTimeFormat(String pattern) {
        mTimeFormat = new SimpleDateFormat(pattern);
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        mListener = listener;
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
