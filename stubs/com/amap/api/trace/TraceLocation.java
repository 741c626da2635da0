// Stand-in for AMap's TraceLocation: one recorded fix of a trace.
package com.amap.api.trace;

/**
 * Speed, bearing and time can only be set here; AMap's TraceLocation can also return them.
 */
public class TraceLocation {
    private double latitude, longitude;
    float speed, bearing;
    long time;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
