/*
 * A new event has a null path and type 0, so the sender sets whichever one the receiver checks.
 */
package com.peldeza.finance.event;

/**
 * 拍照确认后的图片路径；没有路径时 type 1 拍照，2 选择本地图片
 */
public class PhotoEvent {
    private String path;
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
