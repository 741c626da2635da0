// Stand-in for AMap's map controller: draws nothing, keeps what the app puts on the map (markers,
// polylines, camera, listeners, settings) and reports each camera change on the main thread. The
// my-location layer takes fixes from the app's LocationSource or, without one, from an
// AMapLocationClient (Android's LocationManager), and moves the camera as the location type says.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnCameraChangeListener cameraChangeListener;
    /**
     * These listeners and the adapter are only stored: this view takes no taps and draws no info
     * windows, so unlike AMap none of them is ever called.
     */
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private AMapLocationClient locationClient;
    private boolean showMyLocation = true;
    private int myLocationType = 4;
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Type 1 centres on the first fix, types 2-4 follow every fix, the others leave the camera.
            if (showMyLocation && (myLocationType == 1 ? myLocation == null : myLocationType >= 2 && myLocationType <= 4)) {
                // Only the target moves: type 3 here never turns the camera's bearing, where AMap
                // rotates the map with the device's heading.
                moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            myLocation = location;
        }
    };

    AMap(View view) {
        this.view = view;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition position = camera = update.apply(camera);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, projection);
        markers.add(marker);
        return marker;
    }

    /**
     * Gives every marker added since the last clear, as the live list itself, where AMap gives
     * only the markers now on screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Not in AMap's API: the lines added since the last clear, for reading back. */
    public List<Polyline> getPolylines() {
        return polylines;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * An empty body here; AMap moves its map labels to this z-index.
     */
    public void setMapTextZIndex(int zIndex) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        showMyLocation = style.isMyLocationShowing();
        myLocationType = style.getMyLocationType();
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            stopMyLocation();
        } else if (locationSource != null) {
            locationSource.activate(myLocationListener);
        } else {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(view.getContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setNeedAddress(false);
                locationClient.setLocationOption(option);
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        if (location.getErrorCode() == 0) {
                            myLocationListener.onLocationChanged(location);
                        }
                    }
                });
            }
            locationClient.startLocation();
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    void stopMyLocation() {
        if (locationSource != null) {
            locationSource.deactivate();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
}
