// Stand-in for AMap's UiSettings: the map's control and gesture switches, kept as set.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, myLocationButton, gestures = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }

    /**
     * Reflects only setAllGesturesEnabled, as this stub has no per-gesture setters, unlike AMap.
     */
    public boolean isScrollGesturesEnabled() {
        return gestures;
    }
}
