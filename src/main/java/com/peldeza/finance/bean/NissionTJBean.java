/*
 * Parses a statistics reply into result.rows, one row per item with an item id, name, unit and
 * input_value.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 业绩清分统计
 */
public class NissionTJBean {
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
            private String item_id;
            private String item_name;
            private String unit;
            /**
             * Text, so parse each row's value before summing: joining strings would turn "12" and
             * "3" into "123".
             */
            private String input_value;

            public String getItem_id() {
                return item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getUnit() {
                return unit;
            }

            public String getInput_value() {
                return input_value;
            }
        }
    }
}
