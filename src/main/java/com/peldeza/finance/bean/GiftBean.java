/*
 * Parses a gift list reply into result.rows. Each row holds ids, a name and outNum, all as
 * strings.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * 活动礼品列表
 */
public class GiftBean {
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
            private String giftid;
            private String giftname;
            /**
             * outNum is text, so convert it before comparing or adding: as strings, "10" sorts
             * before "9".
             */
            private String outNum;
            private String actid;

            public String getGiftid() {
                return giftid;
            }

            public String getGiftname() {
                return giftname;
            }

            public String getOutNum() {
                return outNum;
            }

            public String getActid() {
                return actid;
            }
        }
    }
}
