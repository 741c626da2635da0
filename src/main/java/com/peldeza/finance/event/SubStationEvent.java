/*
 * Carries a branch id and coordinates as doubles, unlike the strings in SubStationBean. The field
 * and its accessors are spelled longtitude, and callers must use that spelling as it stands.
 */
package com.peldeza.finance.event;

/**
 * 支局的新位置
 */
public class SubStationEvent {
    private String orgId;
    private double latitude;
    private double longtitude;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }
}
