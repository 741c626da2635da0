/*
 * One checkable option whose checked flag is toggled by the UI. Besides the label in topic, it
 * carries giftid, outNum and actid, plus an optional list of sub-entries in results. Each
 * sub-entry has its own tip text and ischecked flag. Every field has a setter, and both classes
 * are Serializable, so a filled list can be passed in an Intent.
 */
package com.peldeza.finance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可勾选的选项（话题、方式、通知、礼品）
 */
public class TopicBean implements Serializable {
    private String topic;
    private boolean checked;
    private String giftid;
    /**
     * Stored as a string, so any arithmetic on the count needs parsing first.
     */
    private String outNum;
    private String actid;
    /**
     * Null until setResults is called, so callers check it before iterating.
     */
    private List<Result> results;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getOutNum() {
        return outNum;
    }

    public void setOutNum(String outNum) {
        this.outNum = outNum;
    }

    public String getActid() {
        return actid;
    }

    public void setActid(String actid) {
        this.actid = actid;
    }

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    public static class Result implements Serializable {
        private String tip;
        private boolean ischecked;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public boolean isIschecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }
    }
}
