// Stand-in for AMap's MyLocationStyle: whether the my-location dot shows and how the camera follows
// it (the colours and icon are not drawn, so not kept).
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;
    private boolean show = true;
    private int type = 4;

    public MyLocationStyle showMyLocation(boolean show) {
        this.show = show;
        return this;
    }

    public boolean isMyLocationShowing() {
        return show;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }
}
