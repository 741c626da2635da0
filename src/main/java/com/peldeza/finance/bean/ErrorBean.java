/*
 * Read-only pair of status code and message; MDSuccessBean extends it for replies of the same
 * shape.
 */
package com.peldeza.finance.bean;

/**
 * 服务器返回的错误 {statusCode, message}
 */
public class ErrorBean {
    private String statusCode;
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
