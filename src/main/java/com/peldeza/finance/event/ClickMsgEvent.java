package com.peldeza.finance.event;

/**
 * 点击了推送通知
 */
public class ClickMsgEvent {
}
