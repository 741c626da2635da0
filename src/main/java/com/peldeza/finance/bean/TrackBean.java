/*
 * Response holder for today's visit track. Rows extend VisitBean.ResultBean.RowsBean and add
 * nothing, so any change to that class changes this shape too.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 今日拜访轨迹，行与拜访列表的行相同
 */
public class TrackBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean extends VisitBean.ResultBean.RowsBean {
        }
    }
}
