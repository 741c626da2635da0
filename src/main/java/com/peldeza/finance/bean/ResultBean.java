/*
 * Generic envelope whose result is an Object, so callers cast or re-parse it into the type they
 * expect.
 */
package com.peldeza.finance.bean;

/**
 * 所有返回先按此解析；加密接口的 result 为密文字符串
 */
public class ResultBean {
    private String statusCode;
    private Object result;

    public String getStatusCode() {
        return statusCode;
    }

    public Object getResult() {
        return result;
    }
}
