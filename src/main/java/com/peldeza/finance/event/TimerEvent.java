/*
 * Carries a timer command, START_TIMER (1) or END_TIMER (2), plus a time string; AccountFragment
 * posts END_TIMER on EventBus before logging out.
 */
package com.peldeza.finance.event;

public class TimerEvent {

    /**
     * 开始计时
     */
    public final static int START_TIMER = 1;
    /**
     * 结束计时
     */
    public final static int END_TIMER = 2;

    private String currrenTime;


    /**
     * Starts at 0, which matches neither constant until setType is called.
     */
    private int type;

    public String getCurrrenTime() {
        return currrenTime;
    }

    public void setCurrrenTime(String currrenTime) {
        this.currrenTime = currrenTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
