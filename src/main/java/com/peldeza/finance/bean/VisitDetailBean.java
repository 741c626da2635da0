/*
 * Holds the details of one visit in the same outer shape as VisitBean (status code string, session
 * id string, one result), but here the result is a single flat object rather than a counted list
 * of rows. The nested ResultBean repeats many RowsBean field names, such as cmid, inaddr, outtime,
 * planid, iszhuanpai and zpcname. It adds fields of its own, among them detail, topic, pattern,
 * nextpattern, nextvisittime, three photo slots and addrtype. All of its fields are Strings stored
 * and returned unchanged through get/set pairs, and each is null until set.
 */
package com.peldeza.finance.bean;

/**
 * Neither extends nor contains VisitBean, so a field added or renamed there has no effect here and
 * matching fields must be edited in both classes.
 */
public class VisitDetailBean {

    private String statusCode;
    /**
     * A single ResultBean rather than a list, so there is no total and no rows; it is null until
     * setResult is called.
     */
    private ResultBean result;
    private String jsessionid;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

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
     * Static nested class that differs from VisitBean.ResultBean despite the same simple name;
     * code using both must qualify at least one with its outer class name.
     */
    public static class ResultBean {

        /**
         * Every field here is a String, so unset values read as null rather than 0. Several
         * RowsBean fields have no counterpart here (crtdate, importdate, zpcustomerid, zpdate,
         * isdelay, position, updateType, communid, attribute, plantype), so copying a row into
         * this bean drops them.
         */
        private String noticeresult;

        private String cmid;
        private String cmname;

        private String customeraddr;
        private String customerid;
        private String customermobile;
        private String customername;
        private String detail;
        private String id;
        private String planid;
        private String platformid;
        private String inaddr;
        private String inlatitude;
        private String inlongitude;
        private String inremark;
        private String intentionproduct;
        private String intime;
        private String outaddr;
        private String outlatitude;
        private String outlongitude;
        private String outtime;
        private String marketresult;
        /**
         * Three fixed slots rather than a list, so a fourth value needs a new field and accessor
         * pair; each slot is independent and may be null while a later one is set.
         */
        private String photo1;
        private String photo2;
        private String photo3;
        private String status;
        private String recsts;
        private String returnvisitid;
        private String orgid;
        private String plantime;
        private String visittime;





        /**
         * nextvisittime and nextpattern sit beside visittime and pattern as separate strings; no
         * code here derives one from the other or checks their order.
         */
        private String nextvisittime;
        private String topic;
        private String pattern;
        private String nextpattern;
        private String iszhuanpai;
        private String zpcname;

        /**
         * Appears before its field declaration, which compiles because instance fields are in
         * scope across the whole class body.
         */
        public String getAddrtype() {
            return addrtype;
        }

        public void setAddrtype(String addrtype) {
            this.addrtype = addrtype;
        }

        private String addrtype;

        public String getIszhuanpai() {
            return iszhuanpai;
        }

        public void setIszhuanpai(String iszhuanpai) {
            this.iszhuanpai = iszhuanpai;
        }

        public String getZpcname() {
            return zpcname;
        }

        public void setZpcname(String zpcname) {
            this.zpcname = zpcname;
        }



        public String getNoticeresult() {
            return noticeresult;
        }

        public void setNoticeresult(String noticeresult) {
            this.noticeresult = noticeresult;
        }

        public String getCmid() {
            return cmid;
        }

        public void setCmid(String cmid) {
            this.cmid = cmid;
        }

        public String getCmname() {
            return cmname;
        }

        public void setCmname(String cmname) {
            this.cmname = cmname;
        }

        public String getCustomeraddr() {
            return customeraddr;
        }

        public void setCustomeraddr(String customeraddr) {
            this.customeraddr = customeraddr;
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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getInremark() {
            return inremark;
        }

        public void setInremark(String inremark) {
            this.inremark = inremark;
        }

        public String getIntentionproduct() {
            return intentionproduct;
        }

        public void setIntentionproduct(String intentionproduct) {
            this.intentionproduct = intentionproduct;
        }

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        public String getMarketresult() {
            return marketresult;
        }

        public void setMarketresult(String marketresult) {
            this.marketresult = marketresult;
        }

        /**
         * Returns the stored string unchanged; being a plain String, its allowed values are not
         * constrained anywhere in this class.
         */
        public String getNextpattern() {
            return nextpattern;
        }

        public void setNextpattern(String nextpattern) {
            this.nextpattern = nextpattern;
        }

        public String getNextvisittime() {
            return nextvisittime;
        }

        public void setNextvisittime(String nextvisittime) {
            this.nextvisittime = nextvisittime;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getOutaddr() {
            return outaddr;
        }

        public void setOutaddr(String outaddr) {
            this.outaddr = outaddr;
        }

        public String getOutlatitude() {
            return outlatitude;
        }

        public void setOutlatitude(String outlatitude) {
            this.outlatitude = outlatitude;
        }

        public String getOutlongitude() {
            return outlongitude;
        }

        public void setOutlongitude(String outlongitude) {
            this.outlongitude = outlongitude;
        }

        public String getOuttime() {
            return outtime;
        }

        public void setOuttime(String outtime) {
            this.outtime = outtime;
        }

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public String getPhoto1() {
            return photo1;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public String getPhoto2() {
            return photo2;
        }

        public void setPhoto2(String photo2) {
            this.photo2 = photo2;
        }

        public String getPhoto3() {
            return photo3;
        }

        public void setPhoto3(String photo3) {
            this.photo3 = photo3;
        }

        public String getPlanid() {
            return planid;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public String getPlantime() {
            return plantime;
        }

        public void setPlantime(String plantime) {
            this.plantime = plantime;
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

        public String getReturnvisitid() {
            return returnvisitid;
        }

        public void setReturnvisitid(String returnvisitid) {
            this.returnvisitid = returnvisitid;
        }

        /**
         * status and recsts are two separate strings; setting one never updates the other, and
         * neither is limited to a fixed set of values here.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        /**
         * Kept apart from plantime, and both are raw strings, so nothing checks that the visit
         * time comes before or after the planned time.
         */
        public String getVisittime() {
            return visittime;
        }

        public void setVisittime(String visittime) {
            this.visittime = visittime;
        }
    }
}
