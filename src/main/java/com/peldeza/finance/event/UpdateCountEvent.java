/*
 * Carries one int type set by the sender. It reads 0 until setType is called.
 */
package com.peldeza.finance.event;

/**
 * 拜访数量变化，type 见 VisitRecyAdpetr
 */
public class UpdateCountEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
