/*
 * Shows the user's live location on an AMap map in follow mode and sends the collected fixes to
 * the trace client for path correction. The map has this activity as its location source. Enabling
 * the location layer makes it call activate, which starts a location client with a ten-second
 * interval. Each good fix goes to onLocationChanged. It passes the fix to the map's blue dot and,
 * when the coordinates differ from the last fix, records it as a TraceLocation. After more than
 * five recorded points, traceGrasp submits the whole list under one fixed line ID. The trace
 * callbacks find the overlay by that ID, update its status and the distance and stop-time labels,
 * and draw the final path in red.
 */
package com.peldeza.finance.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.peldeza.finance.R;
import com.peldeza.finance.utils.PermissionUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MapFollowActivity extends AppCompatActivity implements LocationSource,
        AMapLocationListener, TraceListener {

    private MapView mapView;

    private AMap aMap;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;


    /**
     * Trace overlays keyed by the line ID passed to queryProcessedTrace. The trace callbacks
     * receive that ID as their first argument and act only when it is present here.
     */
    private ConcurrentMap<Integer, TraceOverlay> mOverlayList = new ConcurrentHashMap<Integer, TraceOverlay>();
    /**
     * Grows by one for every fix whose coordinates differ from the previous one and is not cleared
     * in this class, so each submission carries every recorded point since onCreate.
     */
    private List<TraceLocation> mTraceList;//存储定位点
    /**
     * Set from the first successful fix and replaced after each later one, so every new fix is
     * compared against the one just before it.
     */
    private LatLng oldLatLng;//存储定位点
    /**
     * Line ID under which the overlay is registered and the trace is submitted. It never changes
     * here, so after the first request every later traceGrasp call takes the status-report branch.
     */
    private int mSequenceLineID = 1000;
    /**
     * Passed unchanged as the coordinate type argument of queryProcessedTrace.
     */
    private int mCoordinateType = 1;
    private LBSTraceClient mTraceClient;

    @BindView(R.id.distance)
    TextView tvDistance;
    @BindView(R.id.time)
    TextView tvTime;
    /**
     * True until the first successful fix. It also decides whether a failed fix is shown as a
     * toast or only logged.
     */
    private boolean isFirstLatLng;
    private List<LatLng> mlist;
    private static final String DISTANCE_UNIT_DES = " KM", TIME_UNIT_DES = " 分钟";
    /**
     * Label prefixes read from resources in onCreate; setDistanceWaitInfo puts them in front of
     * the formatted numbers.
     */
    private static String mDistanceString;
    private static String mStopTimeString;

    private Handler permissionHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            int msgWhat = msg.arg1;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_follow);
        ButterKnife.bind(this);
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        isFirstLatLng = true;
        mTraceList = new ArrayList<>();
        mlist = new ArrayList<>();
        mlist.add(new LatLng(36.662457, 117.019745));
        mlist.add(new LatLng(36.662440, 117.019863));
        mlist.add(new LatLng(36.662466, 117.019960));
        mlist.add(new LatLng(36.662470, 117.020062));
        mlist.add(new LatLng(36.662476, 117.020212));
        mlist.add(new LatLng(36.662500, 117.020381));
        mDistanceString = getResources().getString(R.string.distance);
        mStopTimeString = getResources().getString(R.string.stop_time);
        init();

        // Requested after init, so the map's location layer is already enabled when the permission
        // request is made.
        PermissionUtils
                .getInstanc()
                .requesPermissions(
                        this,
                        permissionHandler,
                        1,
                        Manifest.permission.ACCESS_COARSE_LOCATION);// 定位权限
    }

    /**
     * Keeps an already held map object. Setting this activity as the location source before
     * enabling the location layer lets the map route its activate and deactivate calls here.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(2);// 设置定位的类型为跟随模式
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.setMapTextZIndex(2);
    }

    /**
     * Draws a single red geodesic segment between two points. onLocationChanged calls it only when
     * both points have equal coordinates.
     */
    private void setUpMap(LatLng l1, LatLng l2) {
        aMap.addPolyline(new PolylineOptions().
                add(l1, l2).geodesic(true).color(Color.RED));
    }

    /**
     * Draws the full corrected path returned by onFinished as one red polyline.
     */
    private void setUpMap(List<LatLng> points) {
        aMap.addPolyline(new PolylineOptions().addAll(points).geodesic(true).color(Color.RED));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes arriving while no map listener is set, that is before activate or after
        // deactivate, are dropped entirely.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                LatLng currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (isFirstLatLng) {
                    oldLatLng = currentLatLng;//第一次定位给oldLatLng赋值
                    isFirstLatLng = false;
                }
                // Reference comparison. On the first fix both variables hold the same object, so
                // that fix is only stored. Every later fix is a new object and enters this branch
                // even when its coordinates repeat.
                if (oldLatLng != currentLatLng) {//不是第一次定位时处理新的定位点
                    // A fix with exactly the same latitude and longitude adds a zero-length
                    // segment and is not recorded. A change in either coordinate records a
                    // TraceLocation instead.
                    if (oldLatLng.latitude == currentLatLng.latitude
                            && oldLatLng.longitude == currentLatLng.longitude) {
                        setUpMap(oldLatLng, currentLatLng);
                    } else {
                        TraceLocation tl = new TraceLocation();
                        tl.setLatitude(aMapLocation.getLatitude());
                        tl.setLongitude(aMapLocation.getLongitude());
                        tl.setSpeed(aMapLocation.getSpeed());
                        tl.setBearing(aMapLocation.getBearing());
                        tl.setTime(aMapLocation.getTime());
                        mTraceList.add(tl);
                        Log.e("LOG_TAG", "点集合" + mTraceList.size());
                        // The sixth recorded point is the first to trigger a trace request. Every
                        // point after it calls traceGrasp again, which then only reports the
                        // existing overlay's status.
                        if (mTraceList.size() > 5) {
                            traceGrasp();
                        }
                    }
                    Log.e("Amap", aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());
                    // Updated for both repeated and changed points, so the next fix is compared
                    // with this one.
                    oldLatLng = currentLatLng;
                }
            } else {
                // Failures are always logged. A toast appears only before the first good fix, so a
                // failure after tracking has started is only logged.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                if (isFirstLatLng) {
                    Toast.makeText(this, errText, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The client is built only when none exists; a repeated activate with a live client just swaps
     * in the new listener. High accuracy, GPS first, continuous mode and a 10000 ms interval give
     * a fix about every ten seconds, each delivered to onLocationChanged.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setGpsFirst(true);
            mLocationOption.setInterval(10000);
            //设置为连续定位模式
            mLocationOption.setOnceLocation(false);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged drop any fix still in flight. Clearing the
        // client lets the next activate build a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    //The following methods are required by the MapView
    //to properly respond to the lifecycle of the MapView.

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView.onResume ()
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mapView.onPause();
        // Stops location requests while paused. The points already recorded in mTraceList are
        // kept.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时 执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
        // Only reached with a live client if no deactivate ran first; after deactivate this field
        // is already null.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    //path 回调
    @Override
    public void onRequestFailed(int i, String s) {
        // The trace request failed. The library's message is shown, the overlay is marked as
        // failed, and the labels are refreshed with whatever distance and wait time the overlay
        // holds.
        Log.e("LOG_TAG", "onRequestFailed");
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        if (mOverlayList.containsKey(i)) {
            TraceOverlay mTraceOverlay = mOverlayList.get(i);
            mTraceOverlay.setTraceStatus(TraceOverlay.TRACE_STATUS_FAILURE);
            setDistanceWaitInfo(mTraceOverlay);
        }
    }

    @Override
    public void onTraceProcessing(int i, int i1, List<LatLng> list) {
        Log.e("LOG_TAG", "onTraceProcessing");
        // Partial result. A null list is ignored; otherwise the corrected points so far are
        // appended to the overlay registered for this line ID.
        if (list == null) {
            return;
        }
        if (mOverlayList.containsKey(i)) {
            TraceOverlay mTraceOverlay = mOverlayList.get(i);
            mTraceOverlay.setTraceStatus(TraceOverlay.TRACE_STATUS_PROCESSING);
            mTraceOverlay.add(list);
        }
    }

    @Override
    public void onFinished(int i, List<LatLng> list, int i1, int i2) {
        // Final result. The first argument is the line ID, and the last two are stored as the
        // overlay's distance and wait time. The corrected points are also drawn as a separate red
        // polyline.
        Log.e("LOG_TAG", "onFinished");
        Toast.makeText(getApplicationContext(), "onFinished", Toast.LENGTH_SHORT).show();
        if (mOverlayList.containsKey(i)) {
            setUpMap(list);
            TraceOverlay mTraceOverlay = mOverlayList.get(i);
            mTraceOverlay.setTraceStatus(TraceOverlay.TRACE_STATUS_FINISH);
            mTraceOverlay.setDistance(i1);
            mTraceOverlay.setWaitTime(i2);
            setDistanceWaitInfo(mTraceOverlay);
        }
    }

    private void traceGrasp() {
        // An overlay already exists for this ID, so nothing is resubmitted. The camera zooms to it
        // and a toast shows its status; only the processing and finished states refresh the
        // labels.
        if (mOverlayList.containsKey(mSequenceLineID)) {
            TraceOverlay overlay = mOverlayList.get(mSequenceLineID);
            overlay.zoopToSpan();
            int status = overlay.getTraceStatus();
            String statusInfo = "";
            if (status == TraceOverlay.TRACE_STATUS_PROCESSING) {
                setDistanceWaitInfo(overlay);
                statusInfo = "该线路轨迹纠偏进行中...";
            } else if (status == TraceOverlay.TRACE_STATUS_FINISH) {
                setDistanceWaitInfo(overlay);
                statusInfo = "该线路轨迹已完成";
            } else if (status == TraceOverlay.TRACE_STATUS_FAILURE) {
                statusInfo = "该线路轨迹失败";
            } else if (status == TraceOverlay.TRACE_STATUS_PREPARE) {
                statusInfo = "该线路轨迹纠偏已经开始";
            }
            Toast.makeText(getApplicationContext(), statusInfo, Toast.LENGTH_SHORT).show();
            return;
        }
        TraceOverlay mTraceOverlay = new TraceOverlay(aMap);
        // Registered before queryProcessedTrace, so any callback for this ID finds the overlay.
        mOverlayList.put(mSequenceLineID, mTraceOverlay);
        List<LatLng> mapList = traceLocationToMap(mTraceList);
        // Frames the camera on the raw, uncorrected points.
        mTraceOverlay.setProperCamera(mapList);
        if (mTraceClient == null) {
            // Created once and reused for later requests.
            mTraceClient = new LBSTraceClient(getApplicationContext());
        }
        mTraceClient.queryProcessedTrace(mSequenceLineID, mTraceList, mCoordinateType, this);
    }

    /**
     * Converts trace points to map coordinates one for one, keeping their order. An empty list
     * gives an empty result.
     */
    public List<LatLng> traceLocationToMap(List<TraceLocation> list) {
        List<LatLng> mLineList = new ArrayList<>();
        for (TraceLocation location : list) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            mLineList.add(latLng);
        }
        return mLineList;
    }

    private void setDistanceWaitInfo(TraceOverlay mTraceOverlay) {
        // Without an overlay both values stay -1, which formats as "-0.0".
        int distance = -1, waitTime = -1;
        if (mTraceOverlay != null) {
            distance = mTraceOverlay.getDistance();
            waitTime = mTraceOverlay.getWaitTime();
        }
        String mdistance = "";
        String mwaittime = "";
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // Divides the distance by 1000 and the wait time by 60 to match the KM and minute labels,
        // with one decimal. For example, 2345 and 90 show as "2.3 KM" and "1.5 分钟".
        mdistance = decimalFormat.format(distance / (double) 1000);
        mwaittime = decimalFormat.format(waitTime / (double) 60);
        tvDistance.setText(mDistanceString + mdistance + DISTANCE_UNIT_DES);
        tvTime.setText(mStopTimeString + mwaittime + TIME_UNIT_DES);
    }
}
