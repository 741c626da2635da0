/*
 * Holds a single-record response: a status code, a session id and one ResultBean with twenty-six
 * String fields. The record has matching in and out groups of address, latitude, longitude and
 * time. It also has a planned start and end time pair, three numbered photo ids and paired count
 * fields, all stored as text. Getters and setters store and return references directly with no
 * checks, so any field may be null until it is set.
 */
package com.peldeza.finance.bean;

public class ExeciseDetailBean {

    private String statusCode;
    /**
     * Null until setResult is called.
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
     * Nothing ties the in group to the out group: setting the out fields leaves the in fields
     * unchanged, and no method checks that outtime comes after intime.
     */
    public static class ResultBean {

        private String detail;
        /**
         * cusnumer and cusrealnumer are separate strings, so comparing them needs both parsed as
         * numbers first. As text, "10" sorts before "9".
         */
        private String cusnumer;
        private String cusrealnumer;
        private String id;
        /**
         * inaddr, inlatitude, inlongitude and intime form one group, mirrored by the out-prefixed
         * group below.
         */
        private String inaddr;
        /**
         * Coordinates are held as text: parse them before use and handle null or non-numeric
         * values.
         */
        private String inlatitude;
        private String inlongitude;
        private String intime;
        /**
         * A text flag, as in CustomerBean.ResultBean, checked by string comparison.
         */
        private String issign;
        /**
         * managerid and managername are stored apart, and nothing here keeps the name in step with
         * the id.
         */
        private String managerid;
        private String managername;
        private String method;
        private String name;
        private String outaddr;
        private String outlatitude;
        private String outlongitude;
        private String outtime;
        /**
         * Pairs with pstarttime below; there is no check that the end comes after the start.
         */
        private String pendtime;
        /**
         * Three fixed photo slots rather than a list, so a fourth photo would need a new field,
         * getter and setter.
         */
        private String photoid1;
        private String photoid2;
        private String photoid3;
        private String pstarttime;
        private String purpose;
        /**
         * Status is held as text; no allowed values are enforced here.
         */
        private String status;
        /**
         * Paired as text numbers in the same way as cusnumer and cusrealnumer.
         */
        private String workernumer;
        private String workerrealnumer;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * The accessors are not in field order: photoid1's pair follows getDetail, while photoid2
         * and photoid3 come after getPendtime.
         */
        public String getPhotoid1() {
            return photoid1;
        }

        public void setPhotoid1(String photoid1) {
            this.photoid1 = photoid1;
        }

        public String getCusnumer() {
            return cusnumer;
        }

        public void setCusnumer(String cusnumer) {
            this.cusnumer = cusnumer;
        }

        public String getCusrealnumer() {
            return cusrealnumer;
        }

        public void setCusrealnumer(String cusrealnumer) {
            this.cusrealnumer = cusrealnumer;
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

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        public String getIssign() {
            return issign;
        }

        public void setIssign(String issign) {
            this.issign = issign;
        }

        public String getManagerid() {
            return managerid;
        }

        public void setManagerid(String managerid) {
            this.managerid = managerid;
        }

        public String getManagername() {
            return managername;
        }

        public void setManagername(String managername) {
            this.managername = managername;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getPendtime() {
            return pendtime;
        }

        public void setPendtime(String pendtime) {
            this.pendtime = pendtime;
        }

        public String getPhotoid2() {
            return photoid2;
        }

        public void setPhotoid2(String photoid2) {
            this.photoid2 = photoid2;
        }

        public String getPhotoid3() {
            return photoid3;
        }

        public void setPhotoid3(String photoid3) {
            this.photoid3 = photoid3;
        }

        public String getPstarttime() {
            return pstarttime;
        }

        public void setPstarttime(String pstarttime) {
            this.pstarttime = pstarttime;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getWorkernumer() {
            return workernumer;
        }

        public void setWorkernumer(String workernumer) {
            this.workernumer = workernumer;
        }

        public String getWorkerrealnumer() {
            return workerrealnumer;
        }

        public void setWorkerrealnumer(String workerrealnumer) {
            this.workerrealnumer = workerrealnumer;
        }
    }
}
