/*
 * Holds a visit listing as a tree of plain mutable value objects. The outer object carries a
 * status code, a session id string and one ResultBean. That ResultBean carries a total count, a
 * yibaifang string and a list of RowsBean entries, each holding one record's values as fields. No
 * method computes, validates or converts anything: every getter returns exactly what its setter
 * last stored, and each field stays null (or 0 for the int fields) until set. The get/set pairs
 * follow JavaBeans naming, so each property name comes from the accessor name minus its get or set
 * prefix.
 */
package com.peldeza.finance.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled through
 * the setters; the three fields are independent and none is required by any method here.
 */
public class VisitBean {

    /**
     * Kept as a String, so a caller comparing it numerically has to parse it first; nothing here
     * checks its content or that it was set at all.
     */
    private String statusCode;
    private ResultBean result;
    /**
     * The accessors below are getJsessionid/setJsessionid, so the bean property is jsessionid;
     * because property names come from the methods, renaming this field alone does not change the
     * property name.
     */
    private String jsessionid;
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns the same ResultBean reference that was set, not a copy, so changes made through it
     * are seen by everyone holding this VisitBean.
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
     * Static nested class, so it can be created as new VisitBean.ResultBean() without an outer
     * instance; VisitDetailBean nests its own class of the same simple name with different fields,
     * and the two are not interchangeable.
     */
    public static class ResultBean {
        /**
         * A primitive int that defaults to 0, so an unset total cannot be told apart from a real
         * zero; nothing ties it to rows.size(), e.g. a result with total 25 may carry a list of
         * only 10 rows.
         */
        private int total;
        private String yibaifang;
        /**
         * Null until setRows is called, which differs from an empty list, so code iterating it
         * must check for null first.
         */
        private List<RowsBean> rows;
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getYibaifang() {
            return yibaifang;
        }

        public void setYibaifang(String yibaifang) {
            this.yibaifang = yibaifang;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Stores the caller's list reference itself, so later additions or removals on that list
         * show up through getRows.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }
        /**
         * One element of the rows list. All its fields are Strings except position.
         */
        public static class RowsBean {

            /**
             * Dates, times and coordinates below, such as crtdate, intime and inlatitude, are raw
             * strings with no parsing or format check, so ordering or arithmetic on them needs
             * conversion by the caller.
             */
            private String iszhuanpai;
            private String cmid;
            private String cmname;
            private String crtdate;
            private String customeraddr;
            private String customerid;
            private String customermobile;
            private String customername;
            private String id;
            private String importdate;
            private String inaddr;
            private String inlatitude;
            private String inlongitude;
            private String intime;
            private String orgid;
            private String outtime;
            private String planid;
            private String plantime;
            private String platformid;
            private String recsts;
            private String returnvisitid;
            private String status;
            private String visittime;
            private String zpcustomerid;
            private String zpdate;
            private String outlatitude;
            private String outlongitude;
            private String outaddr;
            private String zpcname;

            public String getZpcname() {
                return zpcname;
            }

            public void setZpcname(String zpcname) {
                this.zpcname = zpcname;
            }

            public String getZpcustomerid() {
                return zpcustomerid;
            }

            public void setZpcustomerid(String zpcustomerid) {
                this.zpcustomerid = zpcustomerid;
            }

            public String getZpdate() {
                return zpdate;
            }

            public void setZpdate(String zpdate) {
                this.zpdate = zpdate;
            }

            /**
             * This field and several others (position, updateType, communid, attribute, plantype)
             * are declared between accessors. Instance fields are in scope across the whole class
             * body, so getCommunid compiles above its field, and moving declarations changes no
             * behaviour.
             */
            private String isdelay;

            public String getIsdelay() {
                return isdelay;
            }

            public void setIsdelay(String isdelay) {
                this.isdelay = isdelay;
            }

            /**
             * The only int field in RowsBean; a row whose position was never set reads as 0 rather
             * than null.
             */
            private int position;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            private String updateType;

            public String getUpdateType() {
                return updateType;
            }

            public void setUpdateType(String updateType) {
                this.updateType = updateType;
            }

            public String getCommunid() {
                return communid;
            }

            public void setCommunid(String communid) {
                this.communid = communid;
            }

            public String getAttribute() {
                return attribute;
            }

            public void setAttribute(String attribute) {
                this.attribute = attribute;
            }

            private String communid;
            private String attribute;
            public String getPlantype() {
                return plantype;
            }

            public void setPlantype(String plantype) {
                this.plantype = plantype;
            }

            private String plantype;
            public String getIszhuanpai() {
                return iszhuanpai;
            }

            public void setIszhuanpai(String iszhuanpai) {
                this.iszhuanpai = iszhuanpai;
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImportdate() {
                return importdate;
            }

            public void setImportdate(String importdate) {
                this.importdate = importdate;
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

            public String getOrgid() {
                return orgid;
            }

            public void setOrgid(String orgid) {
                this.orgid = orgid;
            }

            public String getOuttime() {
                return outtime;
            }

            public void setOuttime(String outtime) {
                this.outtime = outtime;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getVisittime() {
                return visittime;
            }

            public void setVisittime(String visittime) {
                this.visittime = visittime;
            }

            /**
             * Each out field has an in counterpart (inaddr, inlatitude, inlongitude), but they are
             * separate fields, so setting one never fills or checks the other.
             */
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

            /**
             * Latitude and longitude are stored separately, so nothing stops a row from having one
             * set and the other null.
             */
            public String getOutlongitude() {
                return outlongitude;
            }

            public void setOutlongitude(String outlongitude) {
                this.outlongitude = outlongitude;
            }


        }
    }
}
