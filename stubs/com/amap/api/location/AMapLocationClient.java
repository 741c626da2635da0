// Stand-in for AMap's AMapLocationClient: hands on to Android's LocationManager. startLocation
// delivers the newest last known fix first, then the fixes of every enabled provider at the option's
// interval (or only the first one in once mode), with the address from Android's Geocoder when asked.
// Without location permission it reports error 12. Results arrive on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        try {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException();
            }
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location l = LocationManager.PASSIVE_PROVIDER.equals(provider) ? null : manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            // With no provider enabled and no last fix, nothing is ever delivered here, where AMap
            // reports a failed result with an error code instead.
            if (last == null || !option.once) {
                for (String provider : manager.getProviders(true)) {
                    if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                        manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
                    }
                }
            }
            if (last != null) {
                final Location first = last;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(first);
                    }
                });
            }
        } catch (SecurityException e) {
            final AMapLocation error = new AMapLocation(new Location(""));
            error.errorCode = 12;
            error.errorInfo = "缺少定位权限";
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stopLocation();
                    if (listener != null) {
                        listener.onLocationChanged(error);
                    }
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        if (option.once) {
            stopLocation();
        }
        // The coordinates stay Android's WGS-84 values, whereas AMap's client gives GCJ-02
        // coordinates in mainland China, so positions here are offset from what AMap itself would
        // report.
        AMapLocation location = new AMapLocation(fix);
        boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        location.locationType = gps ? 1 : 5;
        location.trustedLevel = gps ? 1 : 2;
        if (option.needAddress) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.address = text(a.getAddressLine(0));
                    location.city = text(a.getLocality());
                    location.poiName = text(a.getFeatureName());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
