/*
 * Response holder for the list of village communities, where each row pairs commun_id with
 * commun_name. Every level is Serializable, so the parsed list or a single row can be put into an
 * Intent or Bundle.
 */
package com.peldeza.finance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 村社列表
 */
public class VillageBean implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private String commun_id;
            private String commun_name;

            public String getCommun_id() {
                return commun_id;
            }

            public String getCommun_name() {
                return commun_name;
            }
        }
    }
}
