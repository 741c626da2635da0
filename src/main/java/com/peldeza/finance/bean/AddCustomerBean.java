/*
 * Wraps the reply to creating a customer. The status code and message sit one level down inside
 * result, not at the top, and the new row is typed as VisitBean.ResultBean.RowsBean.
 */
package com.peldeza.finance.bean;

/**
 * 新建客户的返回，result.result 为新的拜访行
 */
public class AddCustomerBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String statusCode;
        private String message;
        private VisitBean.ResultBean.RowsBean result;

        public String getStatusCode() {
            return statusCode;
        }

        public String getMessage() {
            return message;
        }

        public VisitBean.ResultBean.RowsBean getResult() {
            return result;
        }
    }
}
