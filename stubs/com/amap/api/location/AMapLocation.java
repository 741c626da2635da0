// Stand-in for AMap's AMapLocation: an android.location.Location with AMap's result code and the
// address parts that Android's Geocoder gave (empty when it gave none).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";
    int locationType;
    int trustedLevel;
    String address = "", city = "", cityCode = "", poiName = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 = GPS, 5 = network; 0 on an error. */
    public int getLocationType() {
        return locationType;
    }

    /** 1 = from GPS, 2 = from the network; 0 on an error. */
    public int getTrustedLevel() {
        return trustedLevel;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    /**
     * Always empty in this stub, as no code here sets cityCode; AMap fills in the city's code.
     */
    public String getCityCode() {
        return cityCode;
    }

    public String getPoiName() {
        return poiName;
    }
}
