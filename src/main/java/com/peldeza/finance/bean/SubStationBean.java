/*
 * Response holder for a branch's maintained location: result wraps one maintainorg record with the
 * org id and name, latitude and longitude, who maintained it and when, and the user's role. All
 * three levels implement Serializable so the whole tree can go into an Intent or Bundle. A nested
 * class without it would make serialization fail.
 */
package com.peldeza.finance.bean;

import java.io.Serializable;

/**
 * 支局维护位置，经纬度为空表示未维护
 */
public class SubStationBean implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private MaintainorgBean maintainorg;

        public MaintainorgBean getMaintainorg() {
            return maintainorg;
        }

        public static class MaintainorgBean implements Serializable {
            private String orgid;
            private String orgname;
            /**
             * Latitude and longitude are strings, so a caller must handle null or empty values and
             * parse them before using them as numbers.
             */
            private String latitude;
            private String longitude;
            private String maintainer;
            private String maintaintime;
            private String userrole;

            public String getOrgid() {
                return orgid;
            }

            public String getOrgname() {
                return orgname;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getMaintainer() {
                return maintainer;
            }

            public String getMaintaintime() {
                return maintaintime;
            }

            public String getUserrole() {
                return userrole;
            }
        }
    }
}
