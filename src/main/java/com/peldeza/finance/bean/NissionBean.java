/*
 * Parses a list reply of performance tasks into result.rows. Rows are read-only strings. Amounts,
 * rates and dates are not parsed here, so callers convert them and must handle null or malformed
 * text.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 业绩清分任务列表
 */
public class NissionBean {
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
            /**
             * Kept as a string, so leading zeros and letters survive.
             */
            private String policy_no;
            private String unit;
            /**
             * input_value and qfamount are both amounts as text. This class does not relate them.
             */
            private String input_value;
            private String input_time;
            private String input_name;
            private String confirm_status;
            private String qfamount;
            /**
             * Passed through untouched as a raw value.
             */
            private String calfun;
            private String rolename;
            private String perf_date;
            /**
             * Text. Converting it is up to the caller, e.g. "0.5" through Double.parseDouble gives
             * 0.5, and null there throws.
             */
            private String rate;
            /**
             * A string code that is given no meaning here.
             */
            private String user_type;

            public String getItem_id() {
                return item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getPolicy_no() {
                return policy_no;
            }

            public String getUnit() {
                return unit;
            }

            public String getInput_value() {
                return input_value;
            }

            public String getInput_time() {
                return input_time;
            }

            public String getInput_name() {
                return input_name;
            }

            public String getConfirm_status() {
                return confirm_status;
            }

            public String getQfamount() {
                return qfamount;
            }

            public String getCalfun() {
                return calfun;
            }

            public String getRolename() {
                return rolename;
            }

            public String getPerf_date() {
                return perf_date;
            }

            public String getRate() {
                return rate;
            }

            public String getUser_type() {
                return user_type;
            }
        }
    }
}
