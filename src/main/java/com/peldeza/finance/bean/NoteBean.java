/*
 * Mutable, Serializable memo record, so a whole note can be put into a Bundle or Intent extra and
 * read back.
 */
package com.peldeza.finance.bean;

import java.io.Serializable;

/**
 * 备忘录，audiopath/audiotime 为逗号分隔的录音文件和时长；position 为列表位置，-1 表示未知
 */
public class NoteBean implements Serializable {
    /**
     * Defaults to 0, so a note that was never given an id cannot be told from one with id 0 by
     * this field alone.
     */
    private int id;
    private String title;
    private String content;
    private String time;
    /**
     * Alarm time and flag are both strings. This class gives the flag's values no meaning.
     */
    private String alermTime;
    private String alermFlag;
    /**
     * The two comma lists pair by index: the n-th path goes with the n-th time, e.g. "a,b" with
     * "3,5". Both must be split and kept the same length.
     */
    private String audiopath;
    private String audiotime;
    private String status;
    /**
     * The -1 default must be replaced before use as a list index, since get(-1) throws.
     */
    private int position = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAlermTime() {
        return alermTime;
    }

    public void setAlermTime(String alermTime) {
        this.alermTime = alermTime;
    }

    public String getAlermFlag() {
        return alermFlag;
    }

    public void setAlermFlag(String alermFlag) {
        this.alermFlag = alermFlag;
    }

    public String getAudiopath() {
        return audiopath;
    }

    public void setAudiopath(String audiopath) {
        this.audiopath = audiopath;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
