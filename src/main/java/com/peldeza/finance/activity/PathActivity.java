/*
 * Shows today's walked track on an AMap view, with a running distance in kilometres. Points passed
 * in through the intent are sorted by time and drawn at once. A task sent through TaskHanler then
 * reads today's track segments from DataManager into durationList and signals handler, which
 * measures and draws each segment. Location events posted on EventBus extend the line, add their
 * distance and recentre the camera. Segment lengths and event distances all add into the one
 * allDistance total, which the label shows divided by 1000.
 */
package com.peldeza.finance.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.bravalio.baselib.common.CFAsyncTask;
import com.bravalio.baselib.common.TaskHanler;
import com.peldeza.finance.R;
import com.peldeza.finance.bean.IMoveTrack;
import com.peldeza.finance.bean.TrackPoint;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.modules.map.AmapWrapper;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.PathSmoothTool;
import com.peldeza.finance.utils.SparseParcelableArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PathActivity extends MyBaseActivity {
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.mp_track)
    TextureMapView mpTrack;
    @BindView(R.id.tv_path_distance)
    TextView tvPathDistance;
    private AMap aMap;

    private AmapWrapper amapWrapper;

    private List<TrackPoint> poilist;
    private PathSmoothTool pathSmoothTool;
    /**
     * Running total in metres, shared by the database segments and the live location events;
     * nothing resets it while the activity lives.
     */
    private float allDistance = 0.00f;
    /**
     * Today's segments from DataManager, written inside the task in getDataByTime and read when
     * handler runs.
     */
    private SparseParcelableArray<List<TrackPoint>> durationList;

    private List<TrackPoint> mPoilist;


    /**
     * Built with the no-argument constructor, so it delivers on the thread that created the
     * activity; the task uses it to hand its work back there, and any message, whatever its what
     * value, runs this body.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (durationList != null && durationList.size() > 0) {
                for (int i = 0; i < durationList.size(); i++) {
                    poilist = durationList.valueAt(i);
                    // Segments of two points or fewer are skipped, because drawLine drops the
                    // first and last point.
                    if (poilist != null && poilist.size() > 2) {
                        caculateDistance(poilist);
                        drawLine(poilist);
                    }
                }

            }

            // The metre total is shown as kilometres to two places, so 1234.5 becomes 1.23.
            tvPathDistance.setText("今日已走" + String.format("%.2f", allDistance / 1000f) + "公里");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);
        ActivityManager.getActivityManager().pushActivity(this);
        tvTitletwo.setText("今日轨迹分布");
        tvPathDistance.setVisibility(View.VISIBLE);
        pathSmoothTool = new PathSmoothTool();
        pathSmoothTool.setIntensity(4);
        // The map view receives the activity's onCreate before its map is fetched below.
        mpTrack.onCreate(savedInstanceState);
        // setUpMap also creates amapWrapper, which onEventLocationChanged needs.
        if (aMap == null) {
            aMap = mpTrack.getMap();
            setUpMap();
        }

        mPoilist = getIntent().getParcelableArrayListExtra("pois");
        // At least three points are needed for the same reason as in the handler: drawLine keeps
        // only the inner points.
        if (mPoilist != null && mPoilist.size() > 2) {
            // Orders the points by ascending timestamp so the line follows the order of the walk.
            Collections.sort(mPoilist, new Comparator<TrackPoint>() {
                @Override
                public int compare(TrackPoint o1, TrackPoint o2) {
                    if (o1.getTimeStamp() > o2.getTimeStamp())
                        return 1;
                    else
                        return -1;
                }
            });
            drawLine(mPoilist);
        }
        // drawLine adds no distance, so allDistance is still zero here and the label reads 0.00
        // until the handler or an event updates it.
        tvPathDistance.setText("今日已走" + String.format("%.2f", allDistance) + "公里");
        getDataByTime();
        // Registered last, after the map, the wrapper and the database task are set up.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mpTrack.onDestroy();
    }

    @Subscribe
    public void onEventLocationChanged(IMoveTrack iMoveTrack) {
        TrackPoint t = iMoveTrack.getTrackPoint();
        // Only a positive distance adds to the total; the line and camera still update when the
        // distance is zero.
        if (t.getDis() > 0.00f) {
            allDistance += t.getDis();
            tvPathDistance.setText("今日已走" + String.format("%.2f", allDistance / 1000f) + "公里");
        }
        // Draws one piece from the previous location to this one and passes the speed along to the
        // wrapper.
        amapWrapper.drawPolyLine(t.getSpeed(), t.getLocation(), t.getPreLocation());
        LatLng lat1 = new LatLng(t.getLatitude(), t.getLongitude());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(lat1);
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * 从数据库中按当前日期获取对应的所有轨迹点
     */
    void getDataByTime() {
        // The result travels through the durationList field and handler, not through
        // onTaskFinished, which is empty; the task itself returns null.
        CFAsyncTask task = new CFAsyncTask<List<String>>() {
            @Override
            public void onTaskFinished(List<String> data) {
            }

            @Override
            public List<String> onTaskExecuted(Object... param) {
                String date = MyUtil.getOldDate(0, "yyyyMMdd");// 指定查询的日期
                String time = DataManager.getInstance().queryTimeDurationByDay(date);
                // When the time string is empty, nothing is read and no message is sent, so the
                // label keeps the value onCreate gave it.
                if (!TextUtil.isEmpty(time)) {
                    durationList = DataManager.getInstance().readTrackPointFormDataBaseByTime(date, time);
                    if (durationList != null)
                        handler.sendEmptyMessage(1);
                }
                return null;
            }
        };
        TaskHanler.getInstance().sendTask(task);
    }

    /**
     * 计算某一段时间的全程距离， 对相邻点之间的直线距离进行累加
     *
     * @param poilist 连续轨迹的轨迹点集合
     */
    private void caculateDistance(List<TrackPoint> poilist) {
        // Each step between neighbouring points is measured, so a path that loops back counts in
        // full.
        if (poilist != null && !poilist.isEmpty()) {
            // Starts at 1 so each point pairs with the one before it: for points A, B and C the
            // total grows by d(A,B) plus d(B,C), and a single point adds nothing. The sum goes
            // into allDistance rather than being returned.
            for (int i = 1; i < poilist.size(); i++) {
                LatLng startPoint = new LatLng(poilist.get(i - 1).getLatitude(), poilist.get(i - 1).getLongitude());
                LatLng endPoint = new LatLng(poilist.get(i).getLatitude(), poilist.get(i).getLongitude());
                // calculateLineDistance gives the straight-line distance in metres.
                allDistance += AMapUtils.calculateLineDistance(startPoint, endPoint);
            }
        }
    }

    /**
     * 对过滤后的轨迹点进行轨迹优化处理
     *
     * @param poilist 单段时间 连续轨迹去掉起始点和终点，进行轨迹优化，
     */
    private void drawLine(List<TrackPoint> poilist) {
        List<LatLng> arrPoints = new ArrayList<>();
        // With five points, indexes 1 to 3 are kept; with three points, only the middle one
        // reaches the smoother.
        for (int i = 1; i < poilist.size() - 1; i++)
            arrPoints.add(new LatLng(poilist.get(i).getLatitude(), poilist.get(i).getLongitude()));
        PolylineOptions polylineOp = new PolylineOptions();
        // The smoother's output, not the raw points, becomes the red polyline of width 20.
        List<LatLng> pathoptimizeList = pathSmoothTool.pathOptimize(arrPoints);

        polylineOp.addAll(pathoptimizeList);
        polylineOp.color(Color.RED);
        polylineOp.width(20);
        aMap.addPolyline(polylineOp);//绘制轨迹优化后的轨迹线
        // The camera zooms to 18 after each segment but is not moved onto it.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(18f);
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        amapWrapper = new AmapWrapper(aMap);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Both colours have zero alpha, so the circle around the location dot is invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        // The location type is chosen from the shared MyApplication.needEnd flag, read once when
        // the map is set up.
        if (MyApplication.needEnd)
            myLocationStyle.myLocationType(4);
        else
            myLocationStyle.myLocationType(1);
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(18f);
        aMap.moveCamera(cameraUpdate);
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示
        // Turns on the location dot with the style set above.
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

    }

    @OnClick(R.id.iv_title_backtwo)
    public void onViewClicked() {
        finish();
    }

}
