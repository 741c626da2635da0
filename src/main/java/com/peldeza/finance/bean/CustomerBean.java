/*
 * Holds a response made of a status code, a session id string and a list of ResultBean records,
 * each a flat set of String fields with getters and setters. Nothing validates, converts or
 * copies: setters store the reference they are given and getters return it, so every field stays
 * null until it is set.
 */
package com.peldeza.finance.bean;

import java.util.List;

public class CustomerBean {

    /**
     * Kept as a String, so callers compare it as text rather than as a number.
     */
    private String statusCode;
    private String jsessionid;
    /**
     * Null until setResult is called, and getResult then returns null.
     */
    private List<ResultBean> result;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getJsessionid() {
        return jsessionid;
    }

    public void setJsessionid(String jsessionid) {
        this.jsessionid = jsessionid;
    }

    /**
     * Returns the held list itself, so changes made through it are seen by this object.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One entry of the result list; the in-prefixed fields inaddr, inlatitude, inlongitude and
     * intime sit together as plain text.
     */
    public static class ResultBean {

        private String actid;
        private String customerid;
        private String customermobile;
        private String customername;
        private String gift;
        private String inaddr;
        /**
         * Coordinates are strings, so any distance or map use must parse them first and handle
         * null or non-numeric text.
         */
        private String inlatitude;
        private String inlongitude;
        private String intime;
        private String photoid;
        /**
         * Stored as text rather than as a boolean, so any check on it is a string comparison.
         */
        private String issign;

        public String getActid() {
            return actid;
        }

        public void setActid(String actid) {
            this.actid = actid;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getCustomermobile() {
            return customermobile;
        }

        public void setCustomermobile(String customermobile) {
            this.customermobile = customermobile;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public String getInaddr() {
            return inaddr;
        }

        public void setInaddr(String inaddr) {
            this.inaddr = inaddr;
        }

        public String getInlatitude() {
            return inlatitude;
        }

        public void setInlatitude(String inlatitude) {
            this.inlatitude = inlatitude;
        }

        public String getInlongitude() {
            return inlongitude;
        }

        public void setInlongitude(String inlongitude) {
            this.inlongitude = inlongitude;
        }

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        public String getPhotoid() {
            return photoid;
        }

        public void setPhotoid(String photoid) {
            this.photoid = photoid;
        }

        public String getIssign() {
            return issign;
        }

        public void setIssign(String issign) {
            this.issign = issign;
        }
    }
}
