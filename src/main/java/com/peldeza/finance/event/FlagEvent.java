/*
 * Carries a single int type, which reads 0 until setType is called.
 */
package com.peldeza.finance.event;

/**
 * type 0：有轨迹点上传失败，显示未同步标志
 */
public class FlagEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
