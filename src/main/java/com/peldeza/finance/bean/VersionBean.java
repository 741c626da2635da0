/*
 * Response holder for the latest app version. Both version and forceflag are strings, so comparing
 * versions or checking the flag is text work for the caller.
 */
package com.peldeza.finance.bean;

/**
 * 最新版本，forceflag "1" 为强制更新
 */
public class VersionBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String version;
        private String forceflag;

        public String getVersion() {
            return version;
        }

        public String getForceflag() {
            return forceflag;
        }
    }
}
