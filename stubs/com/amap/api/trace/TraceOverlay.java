// Stand-in for AMap's TraceOverlay: holds a trace's points, status, distance and wait time; fitting
// the camera moves the map's centre to the middle of the points.
package com.amap.api.trace;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TraceOverlay {
    public static final int TRACE_STATUS_PROCESSING = 1;
    public static final int TRACE_STATUS_FINISH = 2;
    public static final int TRACE_STATUS_FAILURE = 3;
    public static final int TRACE_STATUS_PREPARE = 4;
    private final AMap map;
    private final List<LatLng> points = new ArrayList<>();
    private int status = TRACE_STATUS_PREPARE;
    private int distance, waitTime;

    public TraceOverlay(AMap map) {
        this.map = map;
    }

    /**
     * Only collects the points, unlike AMap, which draws each added segment on the map.
     */
    public void add(List<LatLng> segment) {
        points.addAll(segment);
    }

    public void setTraceStatus(int status) {
        this.status = status;
    }

    public int getTraceStatus() {
        return status;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void zoopToSpan() {
        setProperCamera(points);
    }

    public void setProperCamera(List<LatLng> list) {
        if (map == null || list.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : list) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        // The zoom stays as it was, so the whole trace may not fit, unlike AMap, which also zooms
        // so the points' bounds fill the view.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
    }
}
