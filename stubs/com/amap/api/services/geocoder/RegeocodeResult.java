// Stand-in for AMap's RegeocodeResult: the query searched and the address found there (null when
// none; the stand-in reuses GeocodeAddress for it).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final GeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, GeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public GeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
