/*
 * Shows a map dialog for a substation's maintenance organisation, built on an AMap TextureMapView.
 * When the bean carries both latitude and longitude, updateMaker places a draggable pin there and
 * centres the camera. Otherwise the pin is placed at the middle of the map view, the user pans the
 * map, and onCameraChangeFinish records each settled camera target. Confirming posts a
 * SubStationEvent with that point and the org id, but only for a user with a role and no stored
 * location. setSubStationBean must come before show(), and the map is destroyed in onStop and
 * rebuilt in onStart.
 */
package com.peldeza.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.peldeza.finance.R;
import com.peldeza.finance.bean.SubStationBean;
import com.peldeza.finance.event.SubStationEvent;
import com.peldeza.finance.utils.AMapUtil;
import com.peldeza.finance.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapDialog extends Dialog implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_map)
    TextureMapView tvDialogMap;
    @BindView(R.id.v_dialog)
    View vDialog;
    @BindView(R.id.tv_dialog_cancle)
    TextView tvDialogCancle;
    @BindView(R.id.tv_dialog_sure)
    TextView tvDialogSure;
    @BindView(R.id.tv_dialog_tip)
    TextView tvDialogTip;
    private String title;
    private Context context;
    /**
     * Non-null only while the map view is alive: onCreate or onStart create it, and onStop sets it
     * back to null.
     */
    private AMap aMap;

    private MarkerOptions mMarkerOptions;
    private Marker mCenterMarker;
    /**
     * Created only when the bean lacks a coordinate, so stored positions never trigger
     * reverse-geocode requests.
     */
    private GeocodeSearch mGeocoderSearch;
    /**
     * The parsed stored location. It stays null until updateMaker parses both coordinates.
     */
    private LatLonPoint mPoint;
    /**
     * The latest settled camera target, read by the confirm button.
     */
    private LatLonPoint mCurrentPoint;
    /**
     * Must be set before show(): setUpMap, show and updateMaker all dereference it without a null
     * check.
     */
    private SubStationBean subStationBean;

    public SubStationBean getSubStationBean() {
        return subStationBean;
    }

    public void setSubStationBean(SubStationBean subStationBean) {
        this.subStationBean = subStationBean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MapDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MapDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected MapDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map);
        ButterKnife.bind(this);
        tvDialogMap.onCreate(savedInstanceState);// 此方法必须调用
        if (aMap == null) {
            aMap = tvDialogMap.getMap();
            setUpMap();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The map is released when the dialog is dismissed, so it is set up again when shown anew.
        if (aMap == null) {
            tvDialogMap.onCreate(null);
            aMap = tvDialogMap.getMap();
            setUpMap();
        }
    }

    @Override
    protected void onStop() {
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
            // Destroying the view releases the map. aMap is set to null so that onStart knows to
            // rebuild it.
            tvDialogMap.onDestroy();
            aMap = null;
        }
        super.onStop();
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        //设置蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        // Alpha 0 makes the border and fill of the accuracy circle invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(1);
        // The camera starts at zoom level 18; any stored position is applied later in updateMaker.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);//上下缩放按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        mMarkerOptions = new MarkerOptions();
        mMarkerOptions.draggable(false);
        mMarkerOptions
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.purple_pin));
        // Runs on the first layout pass, after show() has called updateMaker, so mCenterMarker is
        // set by then. The listener removes itself, so it runs only once.
        tvDialogMap.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tvDialogMap.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        if (mPoint == null) {
                            // With no stored point the pin goes to the view's pixel centre: a
                            // 900x600 map gives (450, 300), since >> 1 halves each size.
                            mCenterMarker.setPositionByPixels(tvDialogMap.getWidth() >> 1,
                                    tvDialogMap.getHeight() >> 1);
                        }
                        mCenterMarker.showInfoWindow();
                    }
                });
        //如果没有维护位置  注册逆地理查询
        if(TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLatitude()) || TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLongitude()))
        {
            mGeocoderSearch = new GeocodeSearch(context);
            mGeocoderSearch.setOnGeocodeSearchListener(this);
        }

    }

    @Override
    public void show() {
        // super.show() runs onCreate and onStart first, so the map and the views exist before
        // updateMaker and the text changes below.
        super.show();
        tvDialogTitle.setText(title);
        updateMaker();
        // With both coordinates stored, the tip is hidden and the title is replaced by the org
        // name and the maintainer.
        if(!TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLatitude())&&!TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLongitude())) {
            tvDialogTip.setVisibility(View.GONE);
            tvDialogTitle.setText(subStationBean.getResult().getMaintainorg().getOrgname() +"(维护人:"+subStationBean.getResult().getMaintainorg().getMaintainer()+ ")");
        }
        // && binds tighter than ||, so the label is 确认 when the role is empty or both coordinates
        // are present. Only a user with a role and a missing coordinate sees 上传, which is the same
        // case in which onViewClicked posts an event.
        if(TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getUserrole())||!TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLatitude())&&!TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLongitude())){
            tvDialogSure.setText("确认");
        }
        else {
            tvDialogSure.setText("上传");
        }
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Half the display height and 90% of its width, truncated: a 1920x1080 display gives 960
        // by 972 pixels.
        p.height = (int) (d.getHeight() * 0.5);
        p.width = (int) (d.getWidth() * 0.9);
        dialogWindow.setAttributes(p);
    }

    @OnClick({R.id.tv_dialog_sure,R.id.tv_dialog_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_sure:
                // mCurrentPoint is set in onCameraChangeFinish; before the camera has settled the
                // current camera target is used instead.
                if(!TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getUserrole())&&(TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLatitude())||TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLongitude()))){
                    if (mCurrentPoint == null) {
                        LatLng target = aMap.getCameraPosition().target;
                        mCurrentPoint = new LatLonPoint(target.latitude, target.longitude);
                    }
                    SubStationEvent subStationEvent = new SubStationEvent();
                    subStationEvent.setLatitude(mCurrentPoint.getLatitude());
                    subStationEvent.setLongtitude(mCurrentPoint.getLongitude());
                    // The event carries the camera-centre point, because in this branch there is
                    // no stored point.
                    subStationEvent.setOrgId(subStationBean.getResult().getMaintainorg().getOrgid());
                    EventBus.getDefault().post(subStationEvent);
                }
                dismiss();
                break;
            case R.id.tv_dialog_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Records the settled target for the confirm button even when no geocoder exists.
        mCurrentPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        Log.e("LOG_TAG","当前位置"+mCurrentPoint.toString());
        // 位置改变后，响应逆地理编码
        RegeocodeQuery query = new RegeocodeQuery(mCurrentPoint, 200,
                GeocodeSearch.AMAP);
        // The query uses a 200 radius and the AMAP coordinate type. It is sent only when setUpMap
        // created mGeocoderSearch.
        if (mGeocoderSearch != null) {
            mGeocoderSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * 坐标转地址回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    }


    /**
     * 地址转坐标回调
     **/
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // 1000 is the success code checked here. Any other code is passed to ToastUtil.showerror.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                result.getGeocodeQuery().getLocationName();
                // Only the first address is used. The marker title becomes its formatted address
                // followed by the district.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                mCenterMarker.setTitle(address.getFormatAddress() + address.getDistrict());
            }

        } else {
            ToastUtil.showerror(context, rCode);
        }
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }

    /**
     * Converts the map view's centre from pixels to a LatLng. Half the width and height, using
     * integer division, is added to getX and getY: a view at x 0 with width 901 gives x 450. It
     * needs aMap, so the map must be alive.
     */
    public LatLng getMapCenterPoint() {
        int left = tvDialogMap.getLeft();
        int top = tvDialogMap.getTop();
        int right = tvDialogMap.getRight();
        int bottom = tvDialogMap.getBottom();
        // 获得中心点的屏幕坐标.
        float x = tvDialogMap.getX() + (right - left) / 2;
        float y = tvDialogMap.getY() + (bottom - top) / 2;

        Point centerPoint = new Point((int) x, (int) y);

        // 返回中心点的经纬度坐标
        return aMap.getProjection().fromScreenLocation(centerPoint);

    }

    private void updateMaker() {
        // clear() removes the previous markers, so repeated show() calls do not stack pins.
        aMap.clear();
        // Without both coordinates the marker gets no position here. The layout listener in
        // setUpMap places it at the view centre.
        if (TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLatitude()) || TextUtils.isEmpty(subStationBean.getResult().getMaintainorg().getLongitude())) {
            mMarkerOptions.draggable(false);
        } else {
            // If a coordinate fails to parse, the error is printed and mPoint keeps its previous
            // value, which is null on the first show, so the pin falls back to the centre
            // placement.
            try {
                mPoint = new LatLonPoint(Double.parseDouble(subStationBean.getResult().getMaintainorg().getLatitude()), Double.parseDouble(subStationBean.getResult().getMaintainorg().getLongitude()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mPoint != null) {
                mMarkerOptions.position(AMapUtil.convertToLatLng(mPoint));
                mMarkerOptions.title(subStationBean.getResult().getMaintainorg().getOrgname());
                mMarkerOptions.draggable(true);
            }
        }
        mCenterMarker = aMap.addMarker(mMarkerOptions);
        // Moves the camera onto the stored point and opens the info window that shows the org name
        // title.
        if (mPoint != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLng(AMapUtil.convertToLatLng(mPoint)));
            mCenterMarker.showInfoWindow();
        }
    }
}
