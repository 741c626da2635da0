/*
 * Push payload with getters only. JPushReceiver fills it by parsing a JSON object whose keys match
 * these field names, including the title and content keys it adds itself.
 */
package com.peldeza.finance.event;

/**
 * 极光推送的自定义消息
 */
public class JPushEvent {
    private String type;
    private String title;
    private String content;
    private String msgID;
    private String url;
    private String user_id;
    private String plan_id;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPlan_id() {
        return plan_id;
    }
}
