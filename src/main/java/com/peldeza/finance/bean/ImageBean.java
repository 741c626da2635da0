/*
 * Reads a file id from a nested result; getResult is null when absent, so check before getId.
 */
package com.peldeza.finance.bean;

/**
 * 上传图片的返回，result.id 为文件 id
 */
public class ImageBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
