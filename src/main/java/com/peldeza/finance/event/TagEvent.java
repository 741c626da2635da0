/*
 * Carries one text string from the sender, which is null until setContent is called.
 */
package com.peldeza.finance.event;

/**
 * 输入框输入的内容（自定义标签、延期或异常原因）
 */
public class TagEvent {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
