/*
 * Each entry pairs a worker name with an issign string that callers compare as text. getResult
 * returns the list itself, so a null result means the list was absent.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 活动人员列表，result 为数组
 */
public class WorkerListBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String workername;
        private String issign;

        public String getWorkername() {
            return workername;
        }

        public String getIssign() {
            return issign;
        }
    }
}
