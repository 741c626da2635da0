/*
 * Mutable memo content item. Text goes in content, while a recording uses filepath and time.
 */
package com.peldeza.finance.bean;

/**
 * 备忘录内容项：type "1" 文字，"2" 录音（time 为秒）
 */
public class AudioBean {
    private String type;
    private String content;
    private String filepath;
    /**
     * Kept as a float, so fractional seconds survive.
     */
    private float time;
    /**
     * False by default. Callers set it to mark the item that is playing.
     */
    private boolean playing;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
