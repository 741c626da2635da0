/*
 * Read-only user details. rolesNameStr holds all role names in one string, so splitting it is up
 * to callers.
 */
package com.peldeza.finance.bean;

/**
 * 登录返回（AES 解密后）
 */
public class LoginBean {
    private String userId;
    private String userName;
    private String mobile;
    private String rolesNameStr;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRolesNameStr() {
        return rolesNameStr;
    }
}
