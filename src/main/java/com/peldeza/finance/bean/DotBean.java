/*
 * Parses a list reply of units into result.rows. The upper-case field names stand as the row's
 * keys, and every value, ID and level included, is a string.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 合作社/网点列表
 */
public class DotBean {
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
            private String ID;
            private String FC_NAME;
            private String FC_LVL;
            private String FC_CRTTIME;
            private String DELETE_FLAG;
            /**
             * Selection flag. It is false on each freshly parsed row and is changed only through
             * setChecked.
             */
            private boolean checked;

            public String getID() {
                return ID;
            }

            /**
             * ID, name and level have setters, so a row can be built or edited locally as well as
             * parsed. Creation time and delete flag can only be read.
             */
            public void setID(String ID) {
                this.ID = ID;
            }

            public String getFC_NAME() {
                return FC_NAME;
            }

            public void setFC_NAME(String FC_NAME) {
                this.FC_NAME = FC_NAME;
            }

            public String getFC_LVL() {
                return FC_LVL;
            }

            public void setFC_LVL(String FC_LVL) {
                this.FC_LVL = FC_LVL;
            }

            public String getFC_CRTTIME() {
                return FC_CRTTIME;
            }

            public String getDELETE_FLAG() {
                return DELETE_FLAG;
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
