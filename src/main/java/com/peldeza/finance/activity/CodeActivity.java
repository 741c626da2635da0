/*
 * Shows the signed-in account's phone number with its middle digits masked and runs a 60-second
 * countdown, after which a resend button appears; the user then types the SMS code and submits it.
 * Every request goes through an OderAction built with a request id and the shared handler, and the
 * handler branches on that id when the reply arrives. A correct code registers the push ids with
 * the server, marks the account confirmed and switches to MainActivityTwo. Leaving by the back key
 * or the title arrow logs out and clears the stored session instead of just closing.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.MsgCodeBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.Anticlockwise;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Implements the countdown's completion callback so the timer can hand the screen back to the
 * resend button.
 */
public class CodeActivity extends MyBaseActivity implements Anticlockwise.OnTimeCompleteListener{

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_code_tel)
    TextView tvCodeTel;
    @BindView(R.id.alk_code_timer)
    Anticlockwise alkCodeTimer;
    @BindView(R.id.tv_code_get)
    TextView tvCodeGet;
    @BindView(R.id.et_code_input)
    EditText etCodeInput;
    @BindView(R.id.tv_code_sure)
    TextView tvCodeSure;
    /**
     * tel is the raw number from the "tel" extra; hidetel is its masked form and stays null when
     * tel is missing or 10 characters or fewer.
     */
    private String tel;
    private String hidetel;
    private MsgCodeBean msgCodeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        tel = getIntent().getStringExtra("tel");
        // Masks the characters at indexes 3 to 6, so "12345678901" becomes "123" + "****" +
        // "8901". The length guard keeps substring(7) in range. A shorter or missing number leaves
        // the label empty, and the resend click then only shows a toast.
        if (!TextUtil.isEmpty(tel) && tel.length() > 10){
            hidetel = tel.substring(0, 3) + "****" + tel.substring(7, tel.length());
        }
        tvCodeTel.setText(hidetel);
        tvTitletwo.setText(getResources().getString(R.string.code_title));
        // The countdown starts as soon as the screen opens, so the resend button stays hidden for
        // the first 60 seconds; the format string renders the remaining seconds.
        tvCodeGet.setVisibility(View.GONE);
        alkCodeTimer.setVisibility(View.VISIBLE);
        alkCodeTimer.initTime(60);
        alkCodeTimer.setOnTimeCompleteListener(this);
        alkCodeTimer.setTimeFormat("ss秒重新获取");
        alkCodeTimer.start();
        // Registers with ActivityManager so the stack can be cleared after a successful check;
        // onDestroy removes the entry again.
        ActivityManager.getActivityManager().pushActivity(this);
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

    @OnClick({R.id.iv_title_backtwo, R.id.tv_code_get, R.id.tv_code_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                // The title arrow does not finish directly: it sends the logout request, and the
                // screen closes only when the handler receives that request's success.
                oderAction = new OderAction(Constant.BASE_URL + Constant.LOGINOUT, getMap(), this, R.id.thread_logout);
                oderAction.internet(handler);
                break;
            case R.id.tv_code_get:
                // Resend works only while a masked number is shown. The countdown restarts at once
                // without waiting for the reply, so further taps are blocked for another 60
                // seconds.
                if (!TextUtil.isEmpty(tvCodeTel.getText().toString())) {
                    oderAction = new OderAction(Constant.BASE_URL + Constant.GETCHECKMSGNOCAPTCHA, null, this, R.id.thread_getCheckMsgNoCaptcha);
                    oderAction.setNeedShowDialog(false);
                    oderAction.internet(handler);
                    tvCodeGet.setVisibility(View.GONE);
                    alkCodeTimer.setVisibility(View.VISIBLE);
                    alkCodeTimer.initTime(60);
                    alkCodeTimer.start();
                } else {
                    ToastUtil.show(this, "当前帐号没有设置手机号，请联系后台人员");
                }
                break;
            case R.id.tv_code_sure:
                if (TextUtil.isEmpty(etCodeInput.getText().toString())){
                    ToastUtil.show(this, "请输入短信验证码");
                }else {
                    // Disabled so the code cannot be submitted twice while validation is pending.
                    // Every failure path in the handler re-enables it; on success it stays
                    // disabled because the user moves on.
                    tvCodeSure.setClickable(false);
                    // Starts from the parameter map returned by the inherited getMap() and adds
                    // the typed code as chkCode.
                    map = getMap();
                    map.put("chkCode", etCodeInput.getText().toString());
                    oderAction = new OderAction(Constant.BASE_URL + Constant.VALIDATECHECKMSG , map, this,R.id.thread_validateCheckMsg);
                    oderAction.internet(handler);
                }
                break;
        }
    }

    @Override
    public void onTimeComplete() {
        // Runs when the countdown reaches zero: the timer is hidden and the resend button comes
        // back.
        tvCodeGet.setVisibility(View.VISIBLE);
        alkCodeTimer.setVisibility(View.GONE);
    }

    /**
     * super.dispatchMessage runs first. The method then branches on what (success or anything
     * else) and, on success, on arg1, which is compared with the request ids given to each
     * OderAction.
     */
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS){
                switch (msg.arg1){
                    case R.id.thread_logout:
                        // A successful logout blanks the login id and key, the cached user fields
                        // in both preference files and the MyApplication statics before finishing,
                        // so no part of the session is left behind.
                        MyUtil.getShareprefrenceByActivity(CodeActivity.this, Constant.PREFRENCE_COOKIE).edit().putString(Constant.PayMgr_USER_LOGINID, "").putString(Constant.PayMgr_USER_LOGINKEY, "").commit();
                        MyUtil.getShareprefrence(CodeActivity.this, Constant.NAME).edit().putString(Constant.NAME, "").putString(Constant.USERID, "").putString(Constant.CONFIRMED, "").putString(Constant.ROLE, "").commit();
                        MyApplication.setPayMgr_USER_LOGINID("");
                        MyApplication.setJsessionid("");
                        MyApplication.setPayMgr_USER_LOGINKEY("");
                        MyApplication.setUSERID("");
                        MyApplication.setName("");
                        MyApplication.setTel("");
                        finish();
                        break;
                    case R.id.thread_validateCheckMsg://验证短信是否正确
                        try {
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            // Only status code "200" accepts the code. Any other status shows the
                            // server's message and makes submit clickable again.
                            if ("200".equals(successBean.getResult().getStatusCode())){
                                //推送regid
                                map = getMap();
                                Log.e("LOG_TAG","极光ID+"+JPushInterface.getRegistrationID(CodeActivity.this));
                                map.put("jgregid",JPushInterface.getRegistrationID(CodeActivity.this));
                                String udid = JPushInterface.getUdid(CodeActivity.this);
                                Log.e("LOG_TAG","设备ID+"+udid);
                                if (TextUtil.isEmpty(udid)){
                                    map.put("machineid",JPushInterface.getUdid(CodeActivity.this));
                                }else {
                                    map.put("machineid",udid);
                                }
                                // Sent without a dialog. No case here handles its successful
                                // reply; a failed reply falls into the error branch below.
                                oderAction = new OderAction(Constant.BASE_URL + Constant.SAVEJG , map, CodeActivity.this,R.id.thread_actSaveJGID);
                                oderAction.setNeedShowDialog(false);
                                oderAction.internet(handler);

                                // Marks the account confirmed, asks ActivityManager to pop every
                                // tracked activity except MainActivityTwo, then starts
                                // MainActivityTwo.
                                MyUtil.setConfirmed(CodeActivity.this,"1");
                                ActivityManager.getActivityManager().popAllActivityExceptOne(MainActivityTwo.class);
                                Intent intent = new Intent(CodeActivity.this,MainActivityTwo.class);
                                startActivity(intent);
                            }else {
                                tvCodeSure.setClickable(true);
                                ToastUtil.show(CodeActivity.this, successBean.getResult().getMessage());
                            }
                        }catch (Exception e){
                            tvCodeSure.setClickable(true);
                            e.printStackTrace();
                        }
                        break;

                    case R.id.thread_getCheckMsgNoCaptcha:
                        try {
                            msgCodeBean = MyUtil.parseJSON(msg.obj, MsgCodeBean.class);
                            // The resend reply carries the code itself, and it is written straight
                            // into the input field.
                            etCodeInput.setText(msgCodeBean.getResult().getChkcode());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;

                }
            }else {
                // Any non-success reply, whichever request it belongs to, re-enables submit. It
                // shows the ErrorBean's message, or a generic network-error toast when the payload
                // is not an ErrorBean.
                tvCodeSure.setClickable(true);
                if(msg.obj instanceof ErrorBean){
                    errorBean = (ErrorBean)msg.obj;
                    ToastUtil.show(CodeActivity.this, errorBean.getMessage());
                }else {
                    ToastUtil.show(CodeActivity.this, "网络异常");
                }
            }

        }
    };

    /**
     * The back key does the same as the title arrow. Because super is not called, back does
     * nothing else, and the screen stays open until logout succeeds.
     */
    @Override
    public void onBackPressed() {
        oderAction = new OderAction(Constant.BASE_URL + Constant.LOGINOUT, getMap(), this, R.id.thread_logout);
        oderAction.internet(handler);
    }
}
