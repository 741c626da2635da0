/*
 * Response holder for the people a visit can be shared with: result wraps rows of name and mobile.
 * The only writable field, selected, lets a list screen mark rows, and it starts as false.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 可共享人员列表
 */
public class ShareList {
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
            private String name;
            private String mobile;
            private boolean selected;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
