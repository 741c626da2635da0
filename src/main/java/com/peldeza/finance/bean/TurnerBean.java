/*
 * Response holder for people a task can be transferred to: rows of id and name. A selected flag
 * that only the UI writes through setSelected starts as false.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 可转派人员列表
 */
public class TurnerBean {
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
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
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
