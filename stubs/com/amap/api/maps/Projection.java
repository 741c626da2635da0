// Stand-in for AMap's Projection: a plain linear mapping of view pixels around the view centre to
// degrees around the camera target (256 px spans 360 degrees at zoom 0).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition c = map.getCameraPosition();
        double degreesPerPixel = 360 / (256 * Math.pow(2, c.zoom));
        // Latitude is scaled like longitude, without Mercator's stretch, so points away from the
        // centre drift from AMap's.
        return new LatLng(c.target.latitude - (point.y - map.view.getHeight() / 2.0) * degreesPerPixel,
                c.target.longitude + (point.x - map.view.getWidth() / 2.0) * degreesPerPixel);
    }
}
