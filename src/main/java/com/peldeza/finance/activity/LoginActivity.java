/*
 * Runs the login screen as a chain of network requests whose replies all come back to one Handler,
 * routed by the request id in arg1. Each onResume wipes the saved login state and asks for a key.
 * The key reply either sends the login, when the user pressed login, or loads a picture captcha.
 * The captcha reply can go on to an app version check that may open an update dialog. The islogin
 * and needCheckVersion flags carry state between these replies, and a good login stores the user's
 * details and opens CodeActivity.
 */
package com.peldeza.finance.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.peldeza.finance.bean.KeyBean;
import com.peldeza.finance.bean.LoginBean;
import com.peldeza.finance.bean.VersionBean;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.AesUtil;
import com.peldeza.finance.utils.Cache;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.RsaUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.utils.UpdateManager;

import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 登录界面
 */
public class LoginActivity extends MyBaseActivity implements DialogClickListner {

    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.iv_login_piccode)
    ImageView ivLoginPiccode;
    @BindView(R.id.tv_login_pwd)
    TextView tvLoginPwd;
    @BindView(R.id.tv_login_login)
    TextView tvLoginLogin;
    /**
     * AES key read from Cache; login encrypts the fields with the Cache copy and passes this one
     * to RsaUtil.encrypt.
     */
    private String key;
    /**
     * Parsed key reply; if parsing fails it keeps its previous value, and that value is what gets
     * cached.
     */
    private KeyBean keyBean;
    private LoginBean loginBean;
    private String JpushID;
    private UpdateManager updateManager;
    /**
     * True only between a login click and the key reply it waits for; it tells that reply to send
     * the login instead of loading a captcha.
     */
    private boolean islogin = false;
    /**
     * Lets a captcha reply go on to the version check; cleared when an optional update is
     * declined, and set again after a good login.
     */
    private boolean needCheckVersion = true;
    private VersionBean versionBean;
    /**
     * Form body of the last login request.
     */
    private Map<String, String> values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registered with ActivityManager here and removed again in onDestroy.
        ActivityManager.getActivityManager().pushActivity(this);
        JpushID = MyApplication.getJpushID();

        // Falls back to asking JPush for the registration id when the application has none cached.
        if (TextUtil.isEmpty(JpushID)) {

            JpushID = JPushInterface.getRegistrationID(this);
            Log.e("LOG_TAG", JpushID + "极光id登陆");

        } else {
            Log.e("LOG_TAG", JpushID + "极光id");
        }

        // Asks for READ_PHONE_STATE with request code 5; permissionHandler acts only on code 3, so
        // this reply has no follow-up.
        PermissionUtils.getInstanc().requesPermissions(this, permissionHandler, 5, Manifest.permission.READ_PHONE_STATE);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-enables the login button that a login click disabled, for example on return from
        // CodeActivity.
        tvLoginLogin.setClickable(true);


        // Clears the stored login id, login key and user profile on disk and in MyApplication, so
        // every visit to this screen starts logged out; commit writes synchronously.
        MyUtil.getShareprefrenceByActivity(this, Constant.PREFRENCE_COOKIE).edit().putString(
                Constant.PayMgr_USER_LOGINID, "").putString(Constant.PayMgr_USER_LOGINKEY, "")
                .commit();
        MyUtil.getShareprefrence(this, Constant.NAME).edit()
                .putString(Constant.NAME, "").putString(Constant.USERID, "")
                .putString(Constant.CONFIRMED, "").putString(Constant.ROLE, "").commit();

        MyApplication.setPayMgr_USER_LOGINID("");
        MyApplication.setPayMgr_USER_LOGINKEY("");
        MyApplication.setUSERID("");
        MyApplication.setName("");
        MyApplication.setTel("");

        // A pending login click must not outlive a return to this screen; with the flag off, the
        // key reply loads a captcha instead.
        islogin = false;

        // Starts the chain: key reply, then captcha, then version check.
        oderAction = new OderAction(Constant.KEY_URL, null, this, R.id.thread_get_key);
        oderAction.setNeedShowDialog(false);
        oderAction.internet(handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @OnClick({R.id.iv_login_piccode, R.id.tv_login_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_piccode:
                //请求图片验证码
                oderAction = new OderAction(Constant.BASE_URL + Constant.VALIDCODE, map, this, R.id.thread_iamge);
                oderAction.setNeedShowDialog(false);
                oderAction.internet(handler);
                break;
            case R.id.tv_login_login:
                islogin = true;
                if (checkData()) {
                    //登陆
                    //请求key
                    tvLoginLogin.setClickable(false);
                    // A fresh key is fetched for every login; its reply sees islogin and calls
                    // login.
                    oderAction = new OderAction(Constant.KEY_URL, null, this, R.id.thread_get_key);
                    oderAction.setNeedShowDialog(false);
                    oderAction.internet(handler);
                }

                break;
        }
    }

    /**
     * Builds the login form with each field AES-encrypted under the Cache key, adds that key run
     * through RsaUtil.encrypt with the key bean, and posts it; the reply arrives as thread_lgoin.
     * Name and password are trimmed but the captcha is not. If any encryption throws, the trace is
     * printed and the form is still sent with the fields set so far.
     */
    private void login(KeyBean keyBean) {
        values = getMap();
        key = Cache.instance().getAesKey();
        try {

            values.put("userno", AesUtil.aesEncrypt(etLoginName.getText().toString().trim(), Cache.instance().getAesKey()));
            values.put("password", AesUtil.aesEncrypt(etLoginPwd.getText().toString().trim(), Cache.instance().getAesKey()));
            values.put("captcha", AesUtil.aesEncrypt(etLoginCode.getText().toString(), Cache.instance().getAesKey()));
            values.put("keep_login", AesUtil.aesEncrypt("1", Cache.instance().getAesKey()));

            // reinfo is "Android," followed by the app's version name.
            values.put("reinfo", AesUtil.aesEncrypt("Android," + MyUtil.getAppVersionName(this), Cache.instance().getAesKey()));
            values.put("_ENCRYPT_", RsaUtil.encrypt(keyBean, key));
            /*
             * 获取机器udid
             * */
            String udid = JPushInterface.getUdid(this);
            Log.e("LOG_TAG", "Android==UUID" + udid);

            if (TextUtil.isEmpty(udid)) {
                values.put("machineId", AesUtil.aesEncrypt(JPushInterface.getUdid(this), Cache.instance().getAesKey()));
            } else {
                values.put("machineId", AesUtil.aesEncrypt(udid, Cache.instance().getAesKey()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the other requests here, this one keeps OderAction's own dialog setting.
        oderAction = new OderAction(Constant.BASE_URL + Constant.LOGIN, values, this, R.id.thread_lgoin);
        oderAction.internet(handler);
    }

    /*
     * 检查数据完整性
     * */
    private boolean checkData() {
        if (TextUtil.isEmpty(etLoginName.getEditableText().toString())) {
            ToastUtil.show(this, "请输入用户名");
            return false;
        }
        if (TextUtil.isEmpty(etLoginCode.getEditableText().toString())) {
            ToastUtil.show(this, "请输入图形验证码");
            return false;
        }
        if (TextUtil.isEmpty(etLoginPwd.getText().toString())) {
            ToastUtil.show(this, "请输入密码");
            return false;
        }
        return true;
    }

    /**
     * Single reply point for every OderAction started here. When what equals SUCCESS, the request
     * id in arg1 picks the branch; any other result re-enables login and shows an error toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {

                switch (msg.arg1) {
                    case R.id.thread_get_key:
                        try {
                            keyBean = MyUtil.parseJSON(msg.obj.toString(), KeyBean.class);
                        } catch (Exception e) {
                        }

                        Cache.instance().setKeyBean(keyBean);
                        key = Cache.instance().getAesKey();

                        // Only when Cache holds no AES key is a new one generated and stored;
                        // otherwise the cached key is reused, so login encrypts with whatever
                        // Cache holds.
                        if (key == null) {
                            key = AesUtil.getKey();
                            Cache.instance().setAesKey(key);
                        }
                        // The flag is cleared before login, so a later key reply, such as the one
                        // from onResume, loads a captcha instead of logging in again.
                        if (islogin) {
                            islogin = false;
                            login(keyBean);
                        } else {
                            oderAction = new OderAction(Constant.BASE_URL + Constant.VALIDCODE, map, LoginActivity.this, R.id.thread_iamge);
                            oderAction.setNeedShowDialog(false);
                            oderAction.internet(handler);

                        }
                        break;
                    case R.id.thread_lgoin:

                        try {
                            //登陆请求
                            loginBean = MyUtil.parseJSON(msg.obj, LoginBean.class);
                            Intent intent = new Intent(LoginActivity.this, CodeActivity.class);

                            intent.putExtra("tel", loginBean.getMobile());

                            // Saves mobile, user name, user id and role string to storage; the
                            // MyApplication setters below keep the same values in memory.
                            MyUtil.setName(LoginActivity.this, loginBean.getMobile(), loginBean.getUserName(), loginBean.getUserId(), loginBean.getRolesNameStr());


                            MyApplication.setName(loginBean.getUserName());
                            MyApplication.setTel(loginBean.getMobile());
                            MyApplication.setUSERID(loginBean.getUserId());

                            // So that a return to this screen checks for updates again on the next
                            // captcha load.
                            needCheckVersion = true;


                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure reading the reply re-enables login, since the click
                            // disabled it.
                            tvLoginLogin.setClickable(true);

                        }
                        break;
                    case R.id.thread_iamge:

                        // The captcha reply carries raw image bytes; decodeByteArray returns null
                        // when they are not a decodable image.
                        byte[] data = (byte[]) msg.obj;
                        Bitmap img = BitmapFactory.decodeByteArray(data, 0, data.length);
                        ivLoginPiccode.setImageBitmap(img);

                        // The version check is chained after the captcha, so it runs only once a
                        // captcha has loaded.
                        if (needCheckVersion) {
                            //检查app更新
                            map = getMap();

                            map.put("appinfo", "com.peldeza.finance");
                            oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYAPPLATESTVERISON,
                                    map, LoginActivity.this, R.id.thread_checkversion);
                            oderAction.setNeedShowDialog(false);
                            oderAction.internet(handler);
                        }

                        break;
                    case R.id.thread_checkversion:

                        // The version is only checked while external storage can be written.
                        // Otherwise storage permission is requested with code 3, and
                        // permissionHandler sends this request again.
                        if (PermissionUtils.getInstanc().
                                isHasPermision(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            try {
                                versionBean = MyUtil.parseJSON(msg.obj, VersionBean.class);

                                String clientVersion = MyUtil.getAppVersionName(LoginActivity.this);
                                String serverVersion = versionBean.getResult().getVersion();

                                // Dot-separated parts are compared numerically, so "1.10" is newer
                                // than "1.9".
                                if ((MyUtil.compareVersion(serverVersion, clientVersion) > 0)) {
                                    // Created once and registered for dialog clicks, then reused
                                    // by later checks.
                                    if (updateManager == null) {

                                        updateManager = new UpdateManager(LoginActivity.this);
                                        updateManager.setDialogClickListner(LoginActivity.this);
                                    }

                                    updateManager.creatFileName();
                                    updateManager.setClientVersion(clientVersion);
                                    updateManager.setServerVersion(serverVersion);
                                    // A force flag of "1" makes the update mandatory;
                                    // onClickCancle then closes this screen.
                                    if ("1".equals(versionBean.getResult().getForceflag())) {
                                        updateManager.setForceUpdate(true);
                                    } else {
                                        updateManager.setForceUpdate(false);
                                    }

                                    updateManager.showNoticeDialog();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            PermissionUtils.getInstanc().requesPermissions
                                    (LoginActivity.this, permissionHandler, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                }

            } else {

                // Re-enabled on any failure, whichever request failed.
                tvLoginLogin.setClickable(true);
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;

                    // A failed login leaves the used captcha stale, so a new one is fetched along
                    // with the error toast.
                    if (msg.arg1 == R.id.thread_lgoin) {
                        oderAction = new OderAction(Constant.BASE_URL + Constant.VALIDCODE, map, LoginActivity.this, R.id.thread_iamge);
                        oderAction.setNeedShowDialog(false);
                        oderAction.internet(handler);
                    }

                    ToastUtil.show(LoginActivity.this, errorBean.getMessage());

                } else {

                    // Failures that carry no ErrorBean get a generic network error toast.
                    ToastUtil.show(LoginActivity.this, "网络异常");
                }

            }

        }
    };

    /*
    * 下载文件弹框点击取消
    * */
    @Override
    public void onClickCancle() {

        // versionBean is the one parsed just before the dialog was shown. Declining a forced
        // update closes the login screen. Declining an optional one turns off further version
        // checks and reruns the key request, whose reply loads a new captcha without another
        // update prompt.
        if ("1".equals(versionBean.getResult().getForceflag())) {

            LoginActivity.this.finish();

        } else {
            needCheckVersion = false;
            oderAction = new OderAction(Constant.KEY_URL, null, this, R.id.thread_get_key);
            oderAction.setNeedShowDialog(false);
            oderAction.internet(handler);
        }


    }

    /**
     * Confirming the dialog triggers nothing in this activity.
     */
    @Override
    public void onClickSure() {

    }

    /**
     * Receives PermissionUtils replies, but acts only on request code 3, the storage request from
     * the version check, by sending that check again; the code 5 reply is ignored.
     */
    private Handler permissionHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.arg1 == 3) {

                // Takes a fresh parameter map from MyBaseActivity.getMap and adds this package
                // name as appinfo.
                map = MyBaseActivity.getMap();
                map.put("appinfo", "com.peldeza.finance");

                oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYAPPLATESTVERISON,
                        map, LoginActivity.this, R.id.thread_checkversion);
                oderAction.setNeedShowDialog(false);
                oderAction.internet(handler);
            }
        }
    };
}
