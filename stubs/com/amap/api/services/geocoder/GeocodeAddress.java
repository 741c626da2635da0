// Stand-in for AMap's GeocodeAddress: one address found, made from an android.location.Address.
package com.amap.api.services.geocoder;

import android.location.Address;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress, district;
    private final LatLonPoint latLonPoint;

    GeocodeAddress(Address a) {
        formatAddress = a.getAddressLine(0) == null ? "" : a.getAddressLine(0);
        district = a.getSubLocality() == null ? "" : a.getSubLocality();
        latLonPoint = new LatLonPoint(a.getLatitude(), a.getLongitude());
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getDistrict() {
        return district;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
