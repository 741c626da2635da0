/*
 * Carries one int type. The default of 0 matches neither the add step nor the subtract step.
 */
package com.peldeza.finance.event;

/**
 * 选择人数变化，type 1 加一，2 减一
 */
public class SelecCountEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
