/*
 * Converts a search-service LatLonPoint into a map LatLng. A null point throws
 * NullPointerException.
 */
package com.peldeza.finance.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
