/*
 * Password change screen: checkData validates the old, new and confirm fields, then confirm sends
 * the old and new password through OderAction to the update-password endpoint. Replies come back
 * to handler on the main thread, keyed by msg.what for outcome and msg.arg1 for the request tag. A
 * reply with status code "200" closes the screen, and the server message is shown as a toast
 * whatever the code. The activity is pushed onto ActivityManager in onCreate and popped in
 * onDestroy.
 */
package com.peldeza.finance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

import org.feezu.liuli.timeselector.Utils.TextUtil;

//修改密码
public class EditPwdActivity extends MyBaseActivity {


    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.et_editpwd_old)
    EditText etEditpwdOld;
    @BindView(R.id.et_editpwd_new)
    EditText etEditpwdNew;
    @BindView(R.id.et_editpwd_confim)
    EditText etEditpwdConfim;
    @BindView(R.id.tv_editpwd_sure)
    TextView tvEditpwdSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editpwd);
        ButterKnife.bind(this);
        tvTitletwo.setText("修改密码");
        // Registered with ActivityManager here; the matching pop is in onDestroy.
        ActivityManager.getActivityManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_editpwd_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_editpwd_sure:
                if (checkData()) {
                    // map, oderAction, successBean and errorBean are inherited from
                    // MyBaseActivity; getMap supplies the base parameters before the two passwords
                    // are added.
                    map = getMap();
                    map.put("password", etEditpwdNew.getText().toString());
                    map.put("oldpassword", etEditpwdOld.getText().toString());
                    // R.id.thread_updatePassword tags the request so the handler can match the
                    // reply through msg.arg1.
                    oderAction = new OderAction(Constant.BASE_URL + Constant.UPDATEPWD, map, this, R.id.thread_updatePassword);
                    oderAction.internet(handler);
                }
                break;
        }
    }

    /**
     * 检查数据
     */
    private boolean checkData() {
        // Checks run in order and stop at the first failure, so only one toast appears per tap.
        if (TextUtil.isEmpty(etEditpwdOld.getText().toString())) {
            ToastUtil.show(this, "请输入原密码");
            return false;
        }
        if (TextUtil.isEmpty(etEditpwdNew.getText().toString())) {
            ToastUtil.show(this, "请输入新密码");
            return false;
        }
        if (TextUtil.isEmpty(etEditpwdConfim.getText().toString())) {
            ToastUtil.show(this, "请确认密码");
            return false;
        }
        // The new password and its confirmation must match exactly, including case.
        if (!etEditpwdNew.getText().toString().equals(etEditpwdConfim.getText().toString())) {
            ToastUtil.show(this, "两次密码输入不一致");
            return false;
        }
        return true;
    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case BaseAction.SUCCESS:
                    switch (msg.arg1) {
                        case R.id.thread_updatePassword:
                            try {
                                successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                                // The status code is compared as the string "200".
                                if ("200".equals(successBean.getResult().getStatusCode())) {
                                    //修改成功，关闭页面
                                    finish();
                                }
                                // This toast shows for failures and for success, since finish does
                                // not stop the rest of the method.
                                ToastUtil.show(EditPwdActivity.this, successBean.getResult().getMessage());
                            } catch (Exception e) {
                                // A reply that fails to parse is only logged, with no toast.
                                e.printStackTrace();
                            }
                            break;
                    }
                    break;

                // Any outcome other than SUCCESS shows the ErrorBean message when one is attached,
                // else a generic network error toast.
                default:
                    if (msg.obj instanceof ErrorBean) {
                        errorBean = (ErrorBean) msg.obj;
                        ToastUtil.show(EditPwdActivity.this, errorBean.getMessage());
                    } else {
                        ToastUtil.show(EditPwdActivity.this, "网络异常");
                    }
                    break;
            }
        }
    };
}
