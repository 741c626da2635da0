/*
 * Parses a message list reply into result.rows. Every row field has a setter, so rows can be built
 * or edited locally rather than only parsed. All values, ids and dates included, are strings.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 消息/知识列表
 */
public class MessageBean {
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
            private String title;
            /**
             * The body text is kept apart from contenturl, so a row may carry text, a link or
             * both.
             */
            private String bfcontent;
            /**
             * Raw status text. This class gives its values no meaning.
             */
            private String status;
            /**
             * Creation date kept as text. Sorting rows by it works only if every row uses the same
             * fixed-width format.
             */
            private String crtdate;
            private String id;
            /**
             * crtuser, userId and planId are separate string ids, and none is checked against the
             * others.
             */
            private String crtuser;
            private String userId;
            private String planId;
            /**
             * Stored exactly as given, with no checks.
             */
            private String contenturl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBfcontent() {
                return bfcontent;
            }

            public void setBfcontent(String bfcontent) {
                this.bfcontent = bfcontent;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCrtdate() {
                return crtdate;
            }

            public void setCrtdate(String crtdate) {
                this.crtdate = crtdate;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCrtuser() {
                return crtuser;
            }

            public void setCrtuser(String crtuser) {
                this.crtuser = crtuser;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getPlanId() {
                return planId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }

            public String getContenturl() {
                return contenturl;
            }

            public void setContenturl(String contenturl) {
                this.contenturl = contenturl;
            }
        }
    }
}
