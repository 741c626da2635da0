/*
 * Parses an activity sign-in reply into a status code and a result object whose values are all
 * strings, kept as received. Only the inner result is Serializable, so it can be handed on alone
 * while the outer wrapper cannot.
 */
package com.peldeza.finance.bean;

import java.io.Serializable;

/**
 * 活动签到详情
 */
public class ActSignBean {
    private String statusCode;
    private ResultBean result;

    public String getStatusCode() {
        return statusCode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String issign;
        private String workername;
        private String intime;
        private String inaddr;
        private String remark;
        /**
         * Up to three photo ids. Each one stays null unless the reply fills it.
         */
        private String photoid1;
        private String photoid2;
        private String photoid3;

        public String getIssign() {
            return issign;
        }

        public String getWorkername() {
            return workername;
        }

        public String getIntime() {
            return intime;
        }

        public String getInaddr() {
            return inaddr;
        }

        public String getRemark() {
            return remark;
        }

        public String getPhotoid1() {
            return photoid1;
        }

        public String getPhotoid2() {
            return photoid2;
        }

        public String getPhotoid3() {
            return photoid3;
        }
    }
}
