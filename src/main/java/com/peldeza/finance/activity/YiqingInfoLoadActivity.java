/*
 * Visitor registration form that collects name, phone, ID number, address, temperature, a yes/no
 * "arrivalwh" choice and business details. Submitting checks that the six text fields are filled,
 * disables the submit button and posts the fields to the CUSADD endpoint. The handler closes the
 * form on success and re-enables the button on failure. The title-bar icon opens a card-capture
 * screen, asking for the camera permission first if needed, and fills name, address and ID number
 * from its JSON result. A time picker keeps the chosen time in mTime and shows it on screen.
 */
package com.peldeza.finance.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.exidcard.CaptureActivity;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.LastInputEditText;

import java.util.Date;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.DateUtil;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class YiqingInfoLoadActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;

    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;

    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.et_yq_name)
    LastInputEditText etYqName;
    @BindView(R.id.et_yq_id)
    LastInputEditText etYqId;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.et_yq_tel)
    LastInputEditText etYqTel;
    @BindView(R.id.et_yq_address)
    LastInputEditText etYqAddress;
    @BindView(R.id.et_yq_wd)
    LastInputEditText etYqWd;
    @BindView(R.id.bt_yq_yes)
    RadioButton btYqYes;
    @BindView(R.id.bt_yq_no)
    RadioButton btYqNo;
    @BindView(R.id.et_yq_detail)
    LastInputEditText etYqDetail;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_yq_time)
    TextView tvYqTime;
    @BindView(R.id.tv_yq_sure)
    TextView tvYqSure;
    /**
     * Created on the first tap of the time field and reused afterwards.
     */
    private TimeSelector timeSelector;

    /**
     * Starts as the current time in "yyyy-MM-dd HH:mm" form and is replaced by each non-empty
     * picker result. It also sets where the picker opens.
     */
    private String mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yqinfoload);
        ButterKnife.bind(this);
        // Pushed here and popped in onDestroy, so the shared ActivityManager stack holds this
        // screen only while it exists.
        ActivityManager.getActivityManager().pushActivity(this);
        ivTitleAdd.setVisibility(View.VISIBLE);
        ivTitleAdd.setImageResource(R.mipmap.sys);
        mTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm");
        tvTitletwo.setText("访客登记");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_cusadd) {
                    try {
                        successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                        // Shows the server's result message, then closes the form.
                        ToastUtil.show(YiqingInfoLoadActivity.this, successBean.getResult().getMessage());
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Re-enables submit, which was disabled before sending, so the user can try again
                // after a failed request.
                tvYqSure.setClickable(true);
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(YiqingInfoLoadActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(YiqingInfoLoadActivity.this, "网络异常");
                }
            }
        }
    };

    /**
     * Called after a permission request. arg1 4 matches the code passed with the camera request
     * and opens the capture screen; other codes are ignored.
     */
    private Handler permissionHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.arg1) {
                case 4:
                    Intent intent = new Intent(YiqingInfoLoadActivity.this, CaptureActivity.class);
                    // Request code 100 is the one onActivityResult handles to fill the form.
                    startActivityForResult(intent, 100);
                    break;
            }
        }
    };

    @OnClick({R.id.iv_title_backtwo, R.id.tv_yq_sure, R.id.iv_title_add, R.id.tv_yq_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_yq_sure:
                if (checkdata()) {
                    // Disabled while the request is in flight, so repeated taps do not send
                    // duplicate submissions.
                    tvYqSure.setClickable(false);
                    map = getMap();
                    map.put("username", etYqName.getText().toString());
                    map.put("mobile", etYqTel.getText().toString());
                    map.put("sfzh", etYqId.getText().toString());
                    map.put("address", etYqAddress.getText().toString());
                    map.put("temperature", etYqWd.getText().toString());
                    // "0" when No is checked; "1" otherwise, including when neither button is
                    // checked.
                    if (btYqNo.isChecked()) {
                        map.put("arrivalwh", "0");
                    } else {
                        map.put("arrivalwh", "1");
                    }
                    map.put("business", etYqDetail.getText().toString());
                    oderAction = new OderAction(Constant.BASE_URL + Constant.CUSADD, map, this, R.id.thread_cusadd);
                    oderAction.internet(handler);
                }
                break;
            case R.id.iv_title_add:
                if (MyUtil.hasPermision(this, Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(YiqingInfoLoadActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    //请求相机权限
                    PermissionUtils.getInstanc().requesPermissions(this, permissionHandler, 4, Manifest.permission.CAMERA);

                }
                break;
            case R.id.tv_yq_time:
                if (timeSelector == null) {
                    // The picker is limited to "1900-01-01 00:00" through "2999-01-01 00:00 " and,
                    // after setMode, selects year, month, day, hour and minute.
                    timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time) {
                            // An empty result is ignored, so mTime and the shown time keep their
                            // previous value.
                            if (!TextUtils.isEmpty(time)) {
                                mTime = time;
                                tvYqTime.setText(mTime);
                            }
                        }
                    }, "1900-01-01 00:00", "2999-01-01 00:00 ");
                    timeSelector.setMode(TimeSelector.MODE.YMDHM);
                }

                // Each time the picker opens, it starts at the last chosen time, or at the current
                // time if none was chosen.
                timeSelector.setCurrentCalendar(mTime);// 设置起始时间

                timeSelector.show();
                break;
        }
    }

    /**
     * Checks name, phone, ID number, address, temperature and details in that order. The first
     * empty field shows its own prompt and returns false. Only emptiness is checked, not format.
     */
    private boolean checkdata() {
        if (TextUtil.isEmpty(etYqName.getText().toString())) {
            ToastUtil.show(this, "请输入客户姓名");
            return false;
        }
        if (TextUtil.isEmpty(etYqTel.getText().toString())) {
            ToastUtil.show(this, "请输入联系电话");
            return false;
        }
        if (TextUtil.isEmpty(etYqId.getText().toString())) {
            ToastUtil.show(this, "请输入身份证号");
            return false;
        }
        if (TextUtil.isEmpty(etYqAddress.getText().toString())) {
            ToastUtil.show(this, "请输入现住址");
            return false;
        }
        if (TextUtil.isEmpty(etYqWd.getText().toString())) {
            ToastUtil.show(this, "请输入体温");
            return false;
        }
        if (TextUtil.isEmpty(etYqDetail.getText().toString())) {
            ToastUtil.show(this, "请输入业务详情");
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled capture leaves the fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The JSON must contain "name", "address" and "number". If "number" is
                    // missing, JSONObject.get throws after name and address are already filled;
                    // the exception is caught and those two values stay.
                    String info = data.getStringExtra("info");
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        etYqName.setText(jsonObject.get("name").toString());
                        etYqAddress.setText(jsonObject.get("address").toString());
                        etYqId.setText(jsonObject.get("number").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
