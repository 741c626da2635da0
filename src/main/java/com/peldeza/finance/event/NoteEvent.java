/*
 * Carries an action type, a list position and a time string. Each is set separately, so a sender
 * must set every value the receiver reads.
 */
package com.peldeza.finance.event;

/**
 * 备忘录操作，type 1 删除 position 处创建时间为 time 的备忘录
 */
public class NoteEvent {
    private int type;
    private int position;
    private String time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
