package com.peldeza.finance.event;

/**
 * 拜访共享成功
 */
public class ShareEvent {
}
