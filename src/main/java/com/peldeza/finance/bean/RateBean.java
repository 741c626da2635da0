/*
 * Reads the android value two result levels down via getResult().getResult().getAndroid(); either
 * level may be null.
 */
package com.peldeza.finance.bean;

/**
 * 轨迹上传的返回
 */
public class RateBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultBeanX result;

        public ResultBeanX getResult() {
            return result;
        }

        public static class ResultBeanX {
            private String android;

            public String getAndroid() {
                return android;
            }
        }
    }
}
