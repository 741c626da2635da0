/*
 * Smooths a track of LatLng points by running a simple Kalman filter over it intensity times, each
 * pass filtering the output of the one before it.
 */
package com.peldeza.finance.utils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹平滑：对经纬度做卡尔曼滤波，intensity为滤波次数
 */
public class PathSmoothTool {
    private int intensity = 3;

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public List<LatLng> pathOptimize(List<LatLng> originlist) {
        List<LatLng> list = originlist;
        // An intensity of zero or less returns the caller's own list untouched.
        for (int i = 0; i < intensity; i++) {
            list = kalmanFilter(list);
        }
        return list;
    }

    private List<LatLng> kalmanFilter(List<LatLng> list) {
        // With two points or fewer there is nothing to smooth, so the same list instance comes
        // back.
        if (list == null || list.size() <= 2) {
            return list;
        }
        List<LatLng> result = new ArrayList<>();
        double lat = list.get(0).latitude, lng = list.get(0).longitude;
        // p is the estimate's variance, q the process noise and r the reading noise: the gain k
        // starts near 0.9999, drops to about 0.52 at the next point and settles near 0.27, so
        // later readings pull the estimate only about a quarter of the way.
        double p = 1, q = 1e-5, r = 1e-4;
        result.add(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            p = p + q;
            double k = p / (p + r);
            lat = lat + k * (list.get(i).latitude - lat);
            lng = lng + k * (list.get(i).longitude - lng);
            p = (1 - k) * p;
            result.add(new LatLng(lat, lng));
        }
        return result;
    }
}
