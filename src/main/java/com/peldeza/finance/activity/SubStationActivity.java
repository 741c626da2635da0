/*
 * Shows an organisation's location on a map and lets the user set it when none is stored. If the
 * intent's "bean" has both latitude and longitude, the map is locked on a marker at that point and
 * a text is built from the maintainer and maintain time. Otherwise the marker is pinned to the
 * map's screen centre, the user drags the map beneath it, and each finished camera move records
 * the centre. The confirm button then opens a dialog whose sure action posts a SubStationEvent
 * with that point and the org id on EventBus. A user without a role gets a non-cancelable tip
 * dialog instead, and dialogType tells the shared dialog callbacks which dialog is open.
 */
package com.peldeza.finance.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.peldeza.finance.R;
import com.peldeza.finance.bean.SubStationBean;
import com.peldeza.finance.event.SubStationEvent;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.AMapUtil;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.view.AssignDialog;

import org.greenrobot.eventbus.EventBus;

public class SubStationActivity extends MyBaseActivity implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, DialogClickListner {
    @BindView(R.id.tv_substation_map)
    TextureMapView tvSubstationMap;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.tv_substation_tip)
    TextView tvSubstationTip;
    @BindView(R.id.tv_substationcancle)
    TextView tvSubstationcancle;
    @BindView(R.id.tv_substation_title)
    TextView tvSubstationTitle;

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_substation_sure)
    TextView tvSubstationSure;


    private AMap aMap;
    /**
     * mPoint is the saved location parsed in setUpMap. mCurrentPoint is the centre the user chose,
     * filled by onCameraChangeFinish or, failing that, by onClickSure.
     */
    private LatLonPoint mPoint, mCurrentPoint;
    private Marker mCenterMarker;
    private MarkerOptions mMarkerOptions;
    private SubStationBean subStationBean;
    private AssignDialog tipDialog;
    private AssignDialog assignDialog;
    /**
     * -1 before any dialog, 1 while the tip dialog is shown, 2 for the submit confirmation. Both
     * dialogs report to this activity, and the callbacks branch on this value.
     */
    private int dialogType = -1;

    private GeocodeSearch mGeocoderSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_substation);
        ButterKnife.bind(this);
        // Later code reads getResult().getMaintainorg() without null checks, so the extra must
        // carry a result with a maintainorg.
        subStationBean = (SubStationBean) getIntent().getSerializableExtra("bean");
        // The map view must receive onCreate with the saved state before getMap is called below;
        // the resume, pause and destroy overrides complete that forwarding.
        tvSubstationMap.onCreate(savedInstanceState);
        tvTitletwo.setText("机构位置");
        // A location counts as saved only when both coordinates are non-empty; if either is empty,
        // the editable branch runs.
        if (!TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLatitude()) && !TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLongitude())) {
            tvSubstationTip.setVisibility(View.GONE);
            tvSubstationTitle.setVisibility(View.GONE);
            tvSubstationSure.setVisibility(View.GONE);
            tvSubstationcancle.setVisibility(View.VISIBLE);
            tvSubstationcancle.setText(subStationBean.getResult().getMaintainorg().getMaintainer() + "于" + subStationBean.getResult().getMaintainorg().getMaintaintime() + "维护");
        } else {
            tvSubstationTitle.setText("可拖拉地图，将红标调整至机构所在正确位置");
            // With an empty user role, the confirm view's text becomes the org name plus a fixed
            // suffix and the tip dialog opens.
            if (TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getUserrole())) {
                tvSubstationSure.setText(subStationBean.getResult().getMaintainorg().getOrgname() + "尚未维护");
                if (null == tipDialog) {
                    tipDialog = new AssignDialog(this, R.style.MyDialogStyle);
                    tipDialog.setDialogClickListner(this);
                    // Back and outside taps can't dismiss it. Both onClickSure and onClickCancle
                    // finish the activity while dialogType is 1.
                    tipDialog.setCancelable(false);
                    tipDialog.setTitle(subStationBean.getResult().getMaintainorg().getOrgname() + "位置尚未维护,请联系支局长维护");
                }
                dialogType = 1;
                tipDialog.show();
            }
        }

        if (aMap == null) {
            aMap = tvSubstationMap.getMap();
            setUpMap();
        }
        ActivityManager.getActivityManager().pushActivity(this);
    }


    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.apl));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        // LOCATION_TYPE_LOCATE locates once and moves the camera to the result, so in the editable
        // case the map starts at the device's position.
        myLocationStyle.myLocationType(
                MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        mMarkerOptions = new MarkerOptions();
        if (!TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLatitude()) && !TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLongitude())) {

            // With a saved location all gestures are off, so the camera and marker stay where they
            // are placed here.
            aMap.getUiSettings().setAllGesturesEnabled(false);
            myLocationStyle.showMyLocation(false);
            // A coordinate that Double.parseDouble rejects leaves mPoint null, so the marker gets
            // no position and the camera keeps only the zoom set above.
            try {
                mPoint = new LatLonPoint(Double.parseDouble(subStationBean.getResult().getMaintainorg().getLatitude()), Double.parseDouble(subStationBean.getResult().getMaintainorg().getLongitude()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mPoint != null) {
                mMarkerOptions.position(AMapUtil.convertToLatLng(mPoint));
                // CameraPosition takes target, zoom, tilt and bearing, so this gives zoom 18, tilt
                // 0 and a 30 degree bearing.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(AMapUtil.convertToLatLng(mPoint), 18, 0, 30)));
            }
        } else {
            myLocationStyle.showMyLocation(true);
        }


        aMap.setMyLocationStyle(myLocationStyle);


        mMarkerOptions.title(subStationBean.getResult().getMaintainorg().getOrgname());
        mMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.purple_pin));
        // In the editable case the options carry no position when the marker is added; the layout
        // listener below places it.
        mCenterMarker = aMap.addMarker(mMarkerOptions);
        mCenterMarker.showInfoWindow();


        // The map's size is known only after layout, so the marker is pinned to its centre here;
        // for example, a 1080 by 1600 view puts it at pixel 540, 800. A marker placed by pixels
        // stays on that screen spot while the map moves. The listener removes itself only when
        // both coordinates are empty; otherwise it stays registered and does nothing on each
        // layout.
        tvSubstationMap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.e("LOG_TAG", "执行");
                if (TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLatitude()) && TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLongitude())) {
                    tvSubstationMap.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mCenterMarker.setPositionByPixels(tvSubstationMap.getWidth() >> 1, tvSubstationMap.getHeight() >> 1);
                }
            }
        });

        mGeocoderSearch = new GeocodeSearch(this);
        mGeocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Records a point only when both saved coordinates are empty and a move has finished, so a
        // map that is never dragged leaves mCurrentPoint null.
        if (TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLatitude()) && TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLongitude())) {
            mCurrentPoint = new LatLonPoint(position.target.latitude, position.target.longitude);
            Log.e("LOG_TAG", "当前位置" + mCurrentPoint.toString());
        }
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }


    @OnClick({R.id.iv_title_backtwo, R.id.tv_substation_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_substation_sure:
                // The confirmation opens only for a user with a role while either coordinate is
                // empty; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getUserrole()) && (TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLatitude()) || TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLongitude()))) {
                    if (null == assignDialog) {
                        assignDialog = new AssignDialog(this, R.style.MyDialogStyle);
                        assignDialog.setDialogClickListner(this);
                        assignDialog.setTitle("请确认所在机构定位无误后提交，提交后位置将无法修改！");
                    }
                    dialogType = 2;
                    assignDialog.show();
                }
                break;
        }
    }

    @Override
    public void onClickSure() {
        // mCurrentPoint is set only by a finished camera move, so when none has been recorded the
        // current camera target is used instead.
        if (dialogType == 2) {
            if (mCurrentPoint == null) {
                CameraPosition position = aMap.getCameraPosition();
                mCurrentPoint = new LatLonPoint(position.target.latitude, position.target.longitude);
            }
            SubStationEvent event = new SubStationEvent();
            event.setLatitude(mCurrentPoint.getLatitude());
            event.setLongtitude(mCurrentPoint.getLongitude());
            event.setOrgId(subStationBean.getResult().getMaintainorg().getOrgid());
            EventBus.getDefault().post(event);
        }
        // Sure always closes the screen, including from the tip dialog, where no event is posted.
        finish();
    }

    @Override
    public void onClickCancle() {
        // Cancel on the submit confirmation leaves the user on the map to keep adjusting; only the
        // tip dialog's cancel closes it.
        if (dialogType == 1) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvSubstationMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tvSubstationMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the base class runs, and popActivity undoes the
        // pushActivity from onCreate.
        tvSubstationMap.onDestroy();
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }
}
