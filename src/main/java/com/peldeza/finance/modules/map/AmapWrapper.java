/*
 * Wraps one AMap instance. initMap hides the zoom controls and location button and sets zoom 18.
 * moveCamera recentres at that same zoom, and drawPolyLine adds one coloured segment per call.
 */
package com.peldeza.finance.modules.map;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

/**
 * 地图的常用操作：初始化、移动镜头、按速度着色画轨迹线段
 */
public class AmapWrapper {
    private AMap aMap;

    public AmapWrapper(AMap aMap) {
        this.aMap = aMap;
    }

    public void initMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
    }

    public void moveCamera(LatLng latLng) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
    }

    /**
     * 画从 preLocation 到 location 的一段，速度(米/秒)越快颜色越红
     */
    public void drawPolyLine(float speed, LatLng location, LatLng preLocation) {
        // Nothing is drawn when either end is missing, such as on the first point of a track.
        if (location == null || preLocation == null) {
            return;
        }
        int color;
        // Below 2 m/s is green, from 2 up to but not including 8 is blue, and 8 or more is red.
        // For example, 5 m/s draws blue.
        if (speed < 2) {
            color = Color.GREEN;
        } else if (speed < 8) {
            color = Color.BLUE;
        } else {
            color = Color.RED;
        }
        // Each call adds a separate polyline that stays on the map, and nothing here removes
        // earlier segments.
        aMap.addPolyline(new PolylineOptions().add(preLocation, location).color(color).width(20));
    }
}
