/*
 * Shows the day's visits on a map. onCreate sends one schedule request, and the handler parses the
 * reply into TrackBean rows, sorts them by check-in time and draws a numbered marker for each row
 * that qualifies. If no row qualifies, the map falls back to the device's own location. Tapping a
 * marker opens its info window; tapping that window or the bare map closes it. The TextureMapView
 * needs each activity lifecycle call passed on to it, which the onResume, onPause,
 * onSaveInstanceState and onDestroy overrides do.
 */
package com.peldeza.finance.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.TrackBean;
import com.peldeza.finance.utils.AMapUtil;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.MyInfoWindow;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.DateUtil;
import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Receives geocode results and map taps for the same map that the schedule markers are drawn on.
 */
public class TrackActivity extends MyBaseActivity implements GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener {


    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.mp_track)
    TextureMapView mpTrack;
    /**
     * Fetched from mpTrack once in onCreate; every later map call goes through it.
     */
    private AMap aMap;

    private TrackBean trackBean;

    private GeocodeSearch geocodeSearch;
    private GeocodeQuery geocodeQuery;
    private LatLng latLng;
    private LatLonPoint mPoint;

    /**
     * Rows from the last successful reply, sorted in place by check-in time before drawing.
     */
    private List<TrackBean.ResultBean.RowsBean> mlist;
    /**
     * Last tapped marker, kept so a map tap can close its window; null until the first marker tap.
     */
    private Marker mMarker;
    /**
     * Running marker label shared by both addMarker overloads: the list overload restarts it at 0,
     * the geocode overload keeps counting on from its current value.
     */
    private int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);
        ActivityManager.getActivityManager().pushActivity(this);
        tvTitletwo.setText("足迹分布");
        count = 0;
        // The map view must get onCreate with the saved bundle before getMap is used, like the
        // other lifecycle calls passed on below.
        mpTrack.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mpTrack.getMap();
        }


        geocodeSearch = new GeocodeSearch(this);
        setListner();

        // Sent once per activity; the reply comes back on handler with this id in msg.arg1, which
        // is how the handler recognises it.
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYTODAYSCHEDULENOPAGE, getMap(), this, R.id.thread_queryTodayScheduleNoPage);
        oderAction.internet(handler);

        aMap.setOnMarkerClickListener(markerClickListener);
        aMap.setInfoWindowAdapter(new MyInfoWindow(this));

        aMap.setOnInfoWindowClickListener(listenerinfo);
        aMap.setOnMapClickListener(this);
    }

    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            mMarker = marker;

            marker.showInfoWindow();

            // Returning true consumes the tap so the map's own marker handling does not also run;
            // the window is shown explicitly and the marker is remembered for onMapClick.
            return true;
        }
    };


    AMap.OnInfoWindowClickListener listenerinfo = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            marker.hideInfoWindow();
        }
    };



    /**
     * Builds a query limited to the fixed region string and runs it asynchronously; the answer
     * arrives in onGeocodeSearched.
     */
    private void geoCode(String name) {

        geocodeQuery = new GeocodeQuery(name, "山东省");
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    private void setListner() {
        geocodeSearch.setOnGeocodeSearchListener(this);

    }

    /**
     * Draws a marker per row that has both coordinates and status "2"; labels count only drawn
     * rows, so statuses 2, 1, 2 give labels 1 and 2. The camera jumps to each marker at zoom 18,
     * so it ends on the last one drawn in the list's sort order.
     */
    private void addMarker(List<TrackBean.ResultBean.RowsBean> list) {
        count = 0;
        for (TrackBean.ResultBean.RowsBean rowsBean : list) {
            if (!TextUtil.isEmpty(rowsBean.getInlatitude()) && !TextUtil.isEmpty(rowsBean.getInlongitude()) && "2".equals(rowsBean.getStatus())) {
                count++;

                // Double.parseDouble throws on non-numeric text; the exception reaches the
                // handler's catch, which stops drawing the rest of the list.
                latLng = new LatLng(Double.parseDouble(rowsBean.getInlatitude()), Double.parseDouble(rowsBean.getInlongitude()));

                // A fresh marker layout is inflated for each marker so each bitmap carries its own
                // number.
                View view = View.inflate(this, R.layout.layout_marker, null);
                TextView tv = view.findViewById(R.id.tv_marker);

                tv.setText(count + "");
                Bitmap b = convertViewToBitmap(view);


                // Name, check-in time and address on separate lines, read back by the info window
                // adapter set in onCreate.
                String title = rowsBean.getCustomername() + "\n" + rowsBean.getIntime() + "\n" + rowsBean.getInaddr();

                aMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title(title)
                        .icon(BitmapDescriptorFactory.fromBitmap(b)));

                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));


            }
        }


        // Nothing qualified, so show the user's own location instead of an empty map.
        if (count == 0) {
            setUpMap();
        }


    }


    /**
     * Geocode marker: continues the shared count without resetting it and does not move the
     * camera.
     */
    private void addMarker(LatLonPoint latLonPoint, String address) {
        count++;
        View view = View.inflate(this, R.layout.layout_marker, null);
        TextView tv = view.findViewById(R.id.tv_marker);
        FrameLayout fl = view.findViewById(R.id.fl_marker);

        tv.setText(count + "");
        Bitmap b = convertViewToBitmap(view);


        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(latLonPoint))
                .title(address)
                .icon(BitmapDescriptorFactory.fromBitmap(b)));


    }


    /**
     * Fully transparent stroke and fill hide the accuracy circle around the location dot, leaving
     * only the dot at zoom 16 with the zoom and locate buttons hidden.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(1));// 设置定位蓝点的Style

    }


    /**
     * Runs on the thread that created the activity. On success it handles only the schedule reply;
     * any exception in parsing, sorting or drawing is printed and dropped, so the map stays as it
     * was. Otherwise it shows the ErrorBean message or a generic network error.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_queryTodayScheduleNoPage) {
                    try {
                        trackBean = MyUtil.parseJSON(msg.obj, TrackBean.class);
                        // A null parse result does nothing, not even the own-location fallback.
                        if (trackBean != null) {
                            mlist = trackBean.getResult().getRows();

                            if (mlist != null && mlist.size() > 0) {

                                // Sorts ascending by check-in time in "yyyy-MM-dd HH:mm:ss" form;
                                // for example 08:15 comes before 09:30 on the same day. If either
                                // time is empty the pair compares as 0, and equal times return -1.
                                Collections.sort(mlist, new Comparator<TrackBean.ResultBean.RowsBean>() {
                                    @Override
                                    public int compare(TrackBean.ResultBean.RowsBean o1, TrackBean.ResultBean.RowsBean o2) {

                                        if (!TextUtil.isEmpty(o1.getIntime()) && !TextUtil.isEmpty(o2.getIntime())) {


                                            Date dm1 = DateUtil.parse(o1.getIntime(), "yyyy-MM-dd HH:mm:ss");

                                            Date dm2 = DateUtil.parse(o2.getIntime(), "yyyy-MM-dd HH:mm:ss");


                                            if (dm1.getTime() > dm2.getTime()) {
                                                return 1;
                                            } else {
                                                return -1;
                                            }
                                        } else {
                                            return 0;
                                        }


                                    }
                                });

                                addMarker(mlist);


                            } else {
                                setUpMap();
                            }


                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(TrackActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(TrackActivity.this, "网络异常");
                }
            }
        }
    };


    @OnClick(R.id.iv_title_backtwo)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        mpTrack.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mpTrack.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mpTrack.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removes the activity from the ActivityManager stack it joined in onCreate.
        mpTrack.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // 1000 is the only result code treated as success; any other code goes to
        // ToastUtil.showerror.
        if (i == 1000) {//成功
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                String addressName = geocodeResult.getGeocodeQuery().getLocationName();

                // Only the first match is used; its label is the formatted address followed by the
                // district.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                mPoint = new LatLonPoint(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());


                addMarker(mPoint, address.getFormatAddress() + address.getDistrict());


            }


        } else {
            ToastUtil.showerror(this, i);
        }


    }


    /**
     * 方法必须重写
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {


    }

    /**
     * 将一个View对象转化为Bitmap
     *
     * @param v
     * @return
     */
    public static Bitmap convertViewToBitmap(View v) {
        // An inflated view that is not attached has no size, so it is measured with UNSPECIFIED to
        // take its natural size and laid out at that size before it is drawn into the cache.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        v.buildDrawingCache();
        return v.getDrawingCache();
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Null until a marker has been tapped; this closes only the last tapped marker's window.
        if (mMarker != null) {
            mMarker.hideInfoWindow();
        }
    }
}
