/*
 * Parses a product list reply into result.rows. Only the rows are Serializable, which lets
 * CommuBean hold a list of them and still serialize.
 */
package com.peldeza.finance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 产品列表
 */
public class ProductBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private String proruct_name;
            /**
             * Selection flag. It is false on each parsed row until setChecked changes it.
             */
            private boolean checked;

            public String getProruct_name() {
                return proruct_name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
