/*
 * Ends one activity. It shows the activity name and the opening time, gets the current address by
 * location, and after a confirmation dialog sends the end time and position to the server.
 * Location runs from onCreate until a non-empty address arrives, and the confirm button refuses to
 * go on while address is empty. On a 200 reply it posts an event carrying the row position and
 * finishes. The location client is stopped and destroyed in onDestroy.
 */
package com.peldeza.finance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.ExeciseBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.AssignDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 结束活动：记录结束时间和地点，成功后通知活动列表把该行改为已结束（status "2"）
 */
public class ExeciseEndActivity extends MyBaseActivity implements AMapLocationListener, DialogClickListner, View.OnClickListener {

    private TextView tvExeciseendAddress;
    private TextView tvExeciseendSure;
    private AMapLocationClient mlocationClient;
    private AssignDialog assignDialog;
    private String id;
    /**
     * List row to update on success; stays -1 when the caller sends no position.
     */
    private int itemPosition = -1;
    private String address;
    /**
     * These stay 0.0 until a successful fix. They are only sent once address is non-empty, and
     * address is set in the same callback.
     */
    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_execiseend);
        ActivityManager.getActivityManager().pushActivity(this);
        id = getIntent().getStringExtra("id");
        itemPosition = getIntent().getIntExtra("position", -1);
        ((TextView) findViewById(R.id.tv_titletwo)).setText("结束活动");
        ((TextView) findViewById(R.id.tv_execiseend_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_execiseend_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        tvExeciseendAddress = findViewById(R.id.tv_execiseend_address);
        tvExeciseendSure = findViewById(R.id.tv_execiseend_sure);
        findViewById(R.id.iv_title_backtwo).setOnClickListener(this);
        tvExeciseendAddress.setOnClickListener(this);
        tvExeciseendSure.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the view clickable again. The address
        // label becomes a retry button only after a failed fix.
        tvExeciseendAddress.setClickable(false);

        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        // Waits up to 30 000 ms for the network part of a fix; setNeedAddress asks the SDK to
        // include address text in the result.
        option.setHttpTimeOut(30 * 1000);
        option.setOnceLocationLatest(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mlocationClient.setLocationListener(this);
        mlocationClient.setLocationOption(option);
        mlocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_execiseend_address:
                // Disabled again while retrying so repeated taps do not restart location;
                // onLocationChanged re-enables it on failure.
                tvExeciseendAddress.setClickable(false);
                tvExeciseendAddress.setText("定位中...");
                mlocationClient.startLocation();
                break;
            case R.id.tv_execiseend_sure:
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show(this, "定位失败，请重新定位！");
                    break;
                }
                // The dialog is built once and reused on later taps.
                if (assignDialog == null) {
                    assignDialog = new AssignDialog(this, R.style.MyDialogStyle);
                    assignDialog.setDialogClickListner(this);
                    assignDialog.setTitle("是否确认结束活动？");
                }
                assignDialog.show();
                break;
        }
    }

    @Override
    public void onClickSure() {
        // Blocks double submission; the handler re-enables the button on any reply, success or
        // failure.
        tvExeciseendSure.setClickable(false);
        map = getMap();
        map.put("id", id);
        // The end time is taken at confirmation and includes seconds, unlike the minute-precision
        // time shown since the screen opened.
        map.put("outtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        map.put("outaddr", address);
        // Doubles are sent as strings through concatenation, e.g. 116.4 becomes "116.4".
        map.put("outlongitude", "" + longitude);
        map.put("outlatitude", "" + latitude);
        oderAction = new OderAction(Constant.BASE_URL + Constant.ENDACTIVITY, map, this, R.id.thread_endActivity);
        oderAction.setDialogMessage("正在结束活动");
        oderAction.internet(handler);
    }

    @Override
    public void onClickCancle() {

    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            tvExeciseendSure.setClickable(true);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_endActivity) {
                    try {
                        successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                        // Only statusCode "200" posts the event and finishes. Any other code keeps
                        // the screen open, and the server message is toasted in either case.
                        if ("200".equals(successBean.getResult().getStatusCode())) {
                            ExeciseBean.ResultBean.RowsBean rowsBean = new ExeciseBean.ResultBean.RowsBean();
                            // The event is a RowsBean with type 2, status "2" and the row
                            // position, delivered to EventBus subscribers for RowsBean.
                            rowsBean.setType(2);
                            rowsBean.setStatus("2");
                            rowsBean.setCurrentPosition(itemPosition);
                            EventBus.getDefault().post(rowsBean);
                            finish();
                        }
                        ToastUtil.show(ExeciseEndActivity.this, successBean.getResult().getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(ExeciseEndActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(ExeciseEndActivity.this, "网络异常");
                }
            }
        }
    };

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix counts only when errorCode is 0. A success with an empty address is treated like a
        // failure and offers a retry.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            address = aMapLocation.getAddress();
            if (TextUtils.isEmpty(address)) {
                tvExeciseendAddress.setText("定位失败，请重新定位");
                tvExeciseendAddress.setClickable(true);
            } else {
                tvExeciseendAddress.setText(address);
                mlocationClient.stopLocation();
            }
        } else {
            if (aMapLocation != null) {
                Log.e("LOG_TAG", "定位失败:" + aMapLocation.getErrorCode() + "," + aMapLocation.getErrorInfo());
            }
            // Clearing address makes the confirm button refuse to submit until a later fix
            // succeeds, even if an earlier fix had worked.
            address = "";
            tvExeciseendAddress.setText("定位失败，请重新定位");
            tvExeciseendAddress.setClickable(true);
        }
    }
}
