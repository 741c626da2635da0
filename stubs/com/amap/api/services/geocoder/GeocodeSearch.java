// Stand-in for AMap's GeocodeSearch: hands each query to Android's Geocoder on a background thread
// and answers through the listener on the main thread, with 1000 on success.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
        geocoder = new Geocoder(context);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GeocodeAddress address = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    List<Address> found = geocoder.getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        address = new GeocodeAddress(found.get(0));
                    }
                } catch (IOException e) {
                    code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
                }
                final RegeocodeResult result = new RegeocodeResult(query, address);
                final int rCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(result, rCode);
                        }
                    }
                });
            }
        }).start();
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<GeocodeAddress> addresses = new ArrayList<>();
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    String city = query.getCity() == null ? "" : query.getCity();
                    // The city is put in front of the name because Android's Geocoder takes no
                    // city, while AMap's search keeps its results within that city.
                    List<Address> found = geocoder.getFromLocationName(city + query.getLocationName(), 10);
                    if (found != null) {
                        for (Address a : found) {
                            addresses.add(new GeocodeAddress(a));
                        }
                    }
                } catch (IOException e) {
                    code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
                }
                final GeocodeResult result = new GeocodeResult(query, addresses);
                final int rCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGeocodeSearched(result, rCode);
                        }
                    }
                });
            }
        }).start();
    }
}
