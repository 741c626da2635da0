/*
 * Parses a list reply of activities into result.rows. Rows mix reply fields with two int fields,
 * type and currentPosition, that start at 0. status, issign, type and currentPosition have
 * setters, so a row can be updated in place after an action without reloading the list.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 营销活动列表
 */
public class ExeciseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String id;
            private String name;
            private String managername;
            private String pstarttime;
            private String pendtime;
            private String status;
            private String issign;
            /**
             * isManager is a String, not a boolean, so compare its text rather than testing it.
             */
            private String isManager;
            /**
             * Defaults to 0 until setType is called.
             */
            private int type;
            /**
             * Holds a list index once set. Its default of 0 is also a valid index, so the value
             * alone cannot show that it was never set.
             */
            private int currentPosition;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getManagername() {
                return managername;
            }

            public String getPstarttime() {
                return pstarttime;
            }

            public String getPendtime() {
                return pendtime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIssign() {
                return issign;
            }

            public void setIssign(String issign) {
                this.issign = issign;
            }

            public String getIsManager() {
                return isManager;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCurrentPosition() {
                return currentPosition;
            }

            public void setCurrentPosition(int currentPosition) {
                this.currentPosition = currentPosition;
            }
        }
    }
}
