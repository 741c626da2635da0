/*
 * Carries a type string that the sender sets before posting. There is no getter.
 */
package com.peldeza.finance.event;

/**
 * 退出登录，type "out"
 */
public class LoginEvent {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
