// Stand-in for AMap's PoiSearch: hands the search to Android's Geocoder on a background thread (the
// addresses around the bound's centre when there is no keyword, else the keyword within the bound)
// and answers through the listener on the main thread, with 1000 on success. The POI type is not
// used: the Geocoder has no categories.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword, city;
        private int pageSize = 20, pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /**
         * distanceSort is ignored and results keep the Geocoder's order, unlike AMap, which can
         * sort them by distance from the centre.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            this.center = center;
            radius = radiusInMeters;
        }
    }

    public PoiSearch(Context context, Query query) {
        geocoder = new Geocoder(context);
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> pois = new ArrayList<>();
                int code = AMapException.CODE_AMAP_SUCCESS;
                int max = (q.pageNum + 1) * q.pageSize;
                try {
                    List<Address> found;
                    if (b == null) {
                        found = geocoder.getFromLocationName(q.city + q.keyword, max);
                    } else if (q.keyword.isEmpty()) {
                        // With no keyword the radius is not used at all: the Geocoder's addresses
                        // for the centre stand in for AMap's places within the circle.
                        found = geocoder.getFromLocation(b.center.getLatitude(), b.center.getLongitude(), max);
                    } else {
                        // The circle becomes a box of plus or minus d degrees, at 111320 m per
                        // degree on both axes, so 1000 m gives d of about 0.00898; AMap searches
                        // the circle itself, so here results can lie in the box's corners beyond
                        // the radius, and away from the equator the box reaches less far east and
                        // west.
                        double d = b.radius / 111320.0;
                        found = geocoder.getFromLocationName(q.keyword, max, b.center.getLatitude() - d,
                                b.center.getLongitude() - d, b.center.getLatitude() + d, b.center.getLongitude() + d);
                    }
                    for (int i = q.pageNum * q.pageSize; found != null && i < found.size(); i++) {
                        Address a = found.get(i);
                        pois.add(new PoiItem(new LatLonPoint(a.getLatitude(), a.getLongitude()), text(a.getFeatureName()),
                                text(a.getThoroughfare()) + text(a.getSubThoroughfare()), text(a.getAdminArea()),
                                text(a.getLocality()), text(a.getSubLocality())));
                    }
                } catch (IOException e) {
                    code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
                }
                final PoiResult result = new PoiResult(q, pois);
                final int rCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(result, rCode);
                        }
                    }
                });
            }
        }).start();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
