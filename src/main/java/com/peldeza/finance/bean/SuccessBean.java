/*
 * Reply to a generic operation, with the status code and message both kept as strings, so callers
 * compare statusCode as text.
 */
package com.peldeza.finance.bean;

/**
 * 操作结果，statusCode 和 message 在 result 里
 */
public class SuccessBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String statusCode;
        private String message;

        public String getStatusCode() {
            return statusCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
