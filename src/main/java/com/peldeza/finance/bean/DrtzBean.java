/*
 * Parses a list reply of daily adjustments into result.rows. Each row is a read-only set of
 * strings with getters and no setters. Amounts, dates and statuses are not parsed here, so any
 * numeric or date handling is left to callers.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 当日调整列表
 */
public class DrtzBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * result and rows start as null, so callers check both before iterating.
     */
    public static class ResultBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String item_id;
            private String item_name;
            private String input_name;
            /**
             * The amount stays text, so a null or malformed value reaches the caller unchanged.
             */
            private String qfamount;
            private String unit;
            private String perf_date;
            private String input_time;
            private String rolename;
            private String calfun;
            /**
             * recsts and confirm_status are raw status strings. This class gives their values no
             * meaning.
             */
            private String recsts;
            private String confirm_status;

            public String getItem_id() {
                return item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getInput_name() {
                return input_name;
            }

            public String getQfamount() {
                return qfamount;
            }

            public String getUnit() {
                return unit;
            }

            public String getPerf_date() {
                return perf_date;
            }

            public String getInput_time() {
                return input_time;
            }

            public String getRolename() {
                return rolename;
            }

            public String getCalfun() {
                return calfun;
            }

            public String getRecsts() {
                return recsts;
            }

            public String getConfirm_status() {
                return confirm_status;
            }
        }
    }
}
