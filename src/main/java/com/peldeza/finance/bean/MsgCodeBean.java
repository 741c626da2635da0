/*
 * Reads a check code from a nested result; result and chkcode are null when absent.
 */
package com.peldeza.finance.bean;

/**
 * 短信验证码
 */
public class MsgCodeBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String chkcode;

        public String getChkcode() {
            return chkcode;
        }
    }
}
