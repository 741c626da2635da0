/*
 * Wraps one VisitBean.ResultBean.RowsBean row for delivery; it is null until setRowsBean is
 * called.
 */
package com.peldeza.finance.event;

import com.peldeza.finance.bean.VisitBean;

public class VisitEvent {
    private VisitBean.ResultBean.RowsBean rowsBean;

    public VisitBean.ResultBean.RowsBean getRowsBean() {
        return rowsBean;
    }

    public void setRowsBean(VisitBean.ResultBean.RowsBean rowsBean) {
        this.rowsBean = rowsBean;
    }
}
