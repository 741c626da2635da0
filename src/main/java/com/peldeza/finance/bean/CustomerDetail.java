/*
 * Holds a single-record response: a status code, a session id and one ResultBean with nineteen
 * String fields. Each getter and setter returns or stores the reference directly, with no parsing
 * or checks, so any field may be null. Unlike CustomerBean, result here is one object rather than
 * a list.
 */
package com.peldeza.finance.bean;

public class CustomerDetail {

    private String statusCode;
    /**
     * A single object, not a list. It is null until setResult is called, and getResult then
     * returns null.
     */
    private ResultBean result;
    private String jsessionid;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns the held object itself, so edits made through it change this response's data.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getJsessionid() {
        return jsessionid;
    }

    public void setJsessionid(String jsessionid) {
        this.jsessionid = jsessionid;
    }

    /**
     * Every field is a String, including crtdate and the id fields, so callers parse or compare
     * dates and ids themselves.
     */
    public static class ResultBean {

        private String cons_farmercoo;
        private String cbcontent;
        private String yaoyuekaid;
        /**
         * attribute and attrdetail are separate free strings, and nothing here keeps them
         * consistent.
         */
        private String attrdetail;
        private String attribute;
        private String clientmanagerid;
        private String communid;
        private String communname;
        /**
         * Stored as text with no format enforced here, so any date parsing happens in callers.
         */
        private String crtdate;
        private String customeraddr;
        private String customeridentify;
        /**
         * Kept as text, which preserves leading zeros that a numeric type would drop: "0123" stays
         * as written, while an int would hold 123.
         */
        private String customermobile;
        private String customername;
        /**
         * Held as text like the other ids, so it can be passed on unchanged as a String.
         */
        private String id;
        /**
         * A text flag rather than a boolean, so checks against it are string comparisons.
         */
        private String isotherdeposit;
        private String orgid;
        private String platformid;
        /**
         * Stored as text; no allowed values are enforced here.
         */
        private String recsts;
        private String remark;

        /**
         * The getter and setter keep the underscore in cons_farmercoo, matching the field name
         * exactly.
         */
        public String getCons_farmercoo() {
            return cons_farmercoo;
        }

        public void setCons_farmercoo(String cons_farmercoo) {
            this.cons_farmercoo = cons_farmercoo;
        }

        public String getCbcontent() {
            return cbcontent;
        }

        public void setCbcontent(String cbcontent) {
            this.cbcontent = cbcontent;
        }

        public String getYaoyuekaid() {
            return yaoyuekaid;
        }

        public void setYaoyuekaid(String yaoyuekaid) {
            this.yaoyuekaid = yaoyuekaid;
        }

        public String getAttrdetail() {
            return attrdetail;
        }

        public void setAttrdetail(String attrdetail) {
            this.attrdetail = attrdetail;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getClientmanagerid() {
            return clientmanagerid;
        }

        public void setClientmanagerid(String clientmanagerid) {
            this.clientmanagerid = clientmanagerid;
        }

        public String getCommunid() {
            return communid;
        }

        public void setCommunid(String communid) {
            this.communid = communid;
        }

        public String getCommunname() {
            return communname;
        }

        public void setCommunname(String communname) {
            this.communname = communname;
        }

        public String getCrtdate() {
            return crtdate;
        }

        public void setCrtdate(String crtdate) {
            this.crtdate = crtdate;
        }

        public String getCustomeraddr() {
            return customeraddr;
        }

        public void setCustomeraddr(String customeraddr) {
            this.customeraddr = customeraddr;
        }

        public String getCustomeridentify() {
            return customeridentify;
        }

        public void setCustomeridentify(String customeridentify) {
            this.customeridentify = customeridentify;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsotherdeposit() {
            return isotherdeposit;
        }

        public void setIsotherdeposit(String isotherdeposit) {
            this.isotherdeposit = isotherdeposit;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getPlatformid() {
            return platformid;
        }

        public void setPlatformid(String platformid) {
            this.platformid = platformid;
        }

        public String getRecsts() {
            return recsts;
        }

        public void setRecsts(String recsts) {
            this.recsts = recsts;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
