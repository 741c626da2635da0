/*
 * Parses a history reply in two levels. result.rows holds one entry per date, and each entry's
 * datelist holds that day's items. Date groups have setters so they can be rebuilt or regrouped
 * locally, while item rows are read-only. Every value is a string.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 业绩清分历史，按日期分组
 */
public class NissionHistoryBean {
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
            /**
             * Grouping key. Each item also carries its own perf_date, which this class never
             * checks against this one.
             */
            private String date;
            /**
             * Starts as null, so check it before iterating a group.
             */
            private List<DatelistBean> datelist;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<DatelistBean> getDatelist() {
                return datelist;
            }

            /**
             * Keeps the list passed in as the group's list.
             */
            public void setDatelist(List<DatelistBean> datelist) {
                this.datelist = datelist;
            }

            /**
             * Same fields as NissionBean rows minus the input time, name and confirm status, plus
             * pertype.
             */
            public static class DatelistBean {
                private String item_id;
                private String item_name;
                private String policy_no;
                private String unit;
                private String input_value;
                private String qfamount;
                private String calfun;
                private String rolename;
                private String perf_date;
                private String rate;
                private String user_type;
                /**
                 * Found only on history items. Its values are kept as raw text.
                 */
                private String pertype;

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

                public String getPertype() {
                    return pertype;
                }
            }
        }
    }
}
