// Stand-in for AMap's Marker: a copy of its options; a marker pinned to a screen pixel takes its
// position from the map's projection.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.Projection;

public class Marker {
    private final Projection projection;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private String title;
    private Point pixel;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Projection projection) {
        this.projection = projection;
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public LatLng getPosition() {
        return pixel != null ? projection.fromScreenLocation(pixel) : position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only sets the flag that isInfoWindowShown reads and draws nothing, unlike AMap, which shows
     * the window on the map.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
