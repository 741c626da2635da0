/*
 * Lets the user join an activity by its id, either typed into the text field and confirmed in an
 * AssignDialog, or read by ScanActivity once camera permission is held. Both paths put the id
 * under "actid" in the map from getMap() and send it through an OderAction to BASE_URL +
 * JOININACTIVITY, tagged with R.id.thread_joinInActivity, so that every reply lands in mHandler. A
 * status code of "200" closes the screen, and the server message is toasted in either case. The
 * screen is pushed onto ActivityManager in onCreate and popped in onDestroy.
 */
package com.peldeza.finance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.AssignDialog;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class AddWorkerActivity extends MyBaseActivity implements DialogClickListner {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.et_addworker_num)
    EditText etAddworkerNum;
    @BindView(R.id.tv_addworker_sure)
    TextView tvAddworkerSure;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    private AssignDialog mAssignDialog;
    /**
     * Runs its logic after super.dispatchMessage. A SUCCESS reply is parsed only when arg1 carries
     * the join tag. Any other value of what is treated as a failure: an ErrorBean shows its own
     * message, and anything else shows a fixed network text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_joinInActivity) {
                    try {
                        // A parse failure or a missing result is caught below and only printed, so
                        // the user sees no toast in that case.
                        successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                        if ("200".equals(successBean.getResult().getStatusCode())) {
                            finish();
                        }
                        // This toast runs even after finish() on a "200" status, so a successful
                        // join still shows the server's message.
                        ToastUtil.show(AddWorkerActivity.this, successBean.getResult().getMessage());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(AddWorkerActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(AddWorkerActivity.this, "网络异常");
                }
            }
        }
    };
    /**
     * The arg1 value of 4 matches the code passed to requesPermissions in onViewClicked. The
     * scanner is opened only when the permission reply carries that code.
     */
    private Handler permissionHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.arg1 == 4) {
                Intent i = new Intent(AddWorkerActivity.this, ScanActivity.class);
                // Request code 1 is the only code that onActivityResult acts on.
                startActivityForResult(i, 1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addworker);
        ButterKnife.bind(this);
        tvTitletwo.setText("新添工作人员");
        ivTitleAdd.setVisibility(View.VISIBLE);
        ivTitleAdd.setImageResource(R.mipmap.sys);
        ActivityManager.getActivityManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);

    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_addworker_sure,R.id.iv_title_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_addworker_sure:
                // An empty id stops the confirm step before any dialog is built.
                if (TextUtils.isEmpty(etAddworkerNum.getText().toString())) {
                    ToastUtil.show(AddWorkerActivity.this, "请输入互动编号");
                    break;
                }
                // The dialog is built once and reused, so its listener and title are set a single
                // time.
                if (mAssignDialog == null) {
                    mAssignDialog = new AssignDialog(AddWorkerActivity.this,R.style.MyDialogStyle);
                    mAssignDialog.setDialogClickListner(this);
                    mAssignDialog.setTitle("是否确认加入");
                }
                mAssignDialog.show();


                break;
            case R.id.iv_title_add:
                // When the camera permission is already granted, the break inside this branch
                // skips the permission request below.
                if(PermissionUtils.getInstanc().isHasPermision(this, "android.permission.CAMERA")){
                    Intent i = new Intent(AddWorkerActivity.this,ScanActivity.class);
                    startActivityForResult(i,1);
                    break;
                }
                PermissionUtils.getInstanc().requesPermissions(this, permissionHandler, 4, "android.permission.CAMERA");
               break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or a cancelled scan, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String bar = data.getStringExtra("SCAN_RESULT");
            Log.e("LOG_TAG", bar);
            map = getMap();
            map.put("actid", bar);

            // Uses the same endpoint and tag as onClickSure, so mHandler treats both join paths
            // the same way.
            oderAction=new OderAction(Constant.BASE_URL+Constant.JOININACTIVITY,map,AddWorkerActivity
                    .this,R.id.thread_joinInActivity);
            // Only the scan path sets a custom loading message.
            oderAction.setDialogMessage("正在加入活动。。。");
            oderAction.internet(mHandler);
        }}

    @Override
    public void onClickSure() {
        // The field is checked again here because its text is read when the dialog is confirmed,
        // not when it was opened.
        if(TextUtil.isEmpty(etAddworkerNum.getText().toString())){
            ToastUtil.show(this,"请输入活动编号");
        }else {
            map = getMap();
            map.put("actid",etAddworkerNum.getText().toString());

            oderAction=new OderAction(Constant.BASE_URL+Constant.JOININACTIVITY,map,AddWorkerActivity
                    .this,R.id.thread_joinInActivity);
            oderAction.internet(mHandler);
        }
    }

    /**
     * Cancelling sends no request.
     */
    @Override
    public void onClickCancle() {

    }
}
