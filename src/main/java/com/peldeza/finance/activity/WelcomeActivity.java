/*
 * Splash screen that decides whether the user goes to the login screen or the main screen, then
 * opens that screen after a one-second delay and closes itself. onCreate reads the stored login id
 * and phone-confirmed flag to set needLogin, resets the stored sign-in time and distance when
 * MyUtil reports a new day, and registers a receiver for "net_change" broadcasts. onResume uses
 * needLogin, so onCreate must run first. When the network is up, the receiver posts a version
 * query whose reply reaches the handler; when it is down, it shows a toast and clears
 * NetWorkUtils.isNerConnect.
 */
package com.peldeza.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.KeyBean;
import com.peldeza.finance.receiver.NetWorkChangeBroadcastReceiver;
import com.peldeza.finance.utils.AesUtil;
import com.peldeza.finance.utils.Cache;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.NetWorkUtils;
import com.peldeza.finance.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends MyBaseActivity {
    /**
     * Starts true and is cleared only in onCreate, when a login id exists and the confirm flag
     * equals "1". Both onResume and the handler read it to pick the target screen.
     */
    private boolean needLogin = true;
    private Intent intent;
    private String loginId;
    private String hasConfirmTel;
    private NetWorkChangeBroadcastReceiver netReceiver;
    private KeyBean keyBean;
    private String key;

    /**
     * On a SUCCESS message tagged thread_get_key, it parses the key bean, stores its session id,
     * caches the bean and makes sure an AES key exists before routing on. Any other outcome shows
     * either the ErrorBean message or a generic network-error toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_get_key) {
                    try {
                        keyBean = MyUtil.parseJSON(msg.obj.toString(), KeyBean.class);
                        MyApplication.setJsessionid(keyBean.getJsessionid());
                    } catch (Exception e) {
                    }
                    Cache.instance().setKeyBean(keyBean);
                    key = Cache.instance().getAesKey();
                    // An AES key is created only when the cache has none, so the key is reused for
                    // as long as the cache holds it.
                    if (key == null) {
                        key = AesUtil.getKey();
                        Cache.instance().setAesKey(key);
                    }

                    if (needLogin) {
                        intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    } else {
                        intent = new Intent(WelcomeActivity.this, MainActivityTwo.class);
                    }
                    // The one-second delay keeps the welcome layout visible; finish() then removes
                    // this screen so Back does not return to it.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(intent);
                            finish();
                        }
                    }, 1000);

                }

            } else {
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(WelcomeActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(WelcomeActivity.this, "网络异常");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        loginId = MyUtil.getCookieLoginId(this);
        Log.e("LOG_TAG", "登录id" + loginId);
        hasConfirmTel = MyUtil.getConfirmed(this);
        // Both conditions are required: a stored id "abc" with a confirm flag of "0" still leads
        // to the login screen.
        if (!TextUtils.isEmpty(loginId) && "1".equals(hasConfirmTel)) {
            //有登录记录
            needLogin = false;
            MyApplication.setName(MyUtil.getName(this));
            MyApplication.setTel(MyUtil.getUserTel(this));
        }
        //清空上次登录计算的距离，上次签到的时间
        if (MyUtil.isNewday(this)) {
            clearCache();
        }
        initReceiver();
    }

    private void initReceiver() {
        //网络变化监听器
        netReceiver = new NetWorkChangeBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // When the broadcast carries no "net_type" extra, the value defaults to 0 and is
                // treated as no network.
                int netWorkState = intent.getIntExtra("net_type", 0);

                if (netWorkState == 0) {
                    //无网络
                    Log.e("LOG_TAG", "无网络");
                    ToastUtil.show(WelcomeActivity.this, "您已断开网络连接");
                    NetWorkUtils.isNerConnect = false;
                } else {
                    //查询app最新版本号
                    map = getMap();
                    map.put("appinfo", "com.peldeza.finance");
                    oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYAPPLATESTVERISON, map, WelcomeActivity.this, R.id.thread_checkversion);
                    oderAction.setNeedShowDialog(false);
                    oderAction.internet(handler);
                }
            }
        };

        // Registered in onCreate for the custom "net_change" action and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("net_change");
        registerReceiver(netReceiver, intentFilter);
    }

    /**
     * 清空缓存中的计算的距离，最后一次签到的时间
     */
    private void clearCache() {
        String time = MyApplication.getDate();
        SharedPreferences shareprefrence = MyUtil.getShareprefrence(this, Constant.TIME);
        // TIME and DISTTANCE are blanked and DATE is set to today's value. commit() writes
        // synchronously.
        shareprefrence.edit().putString(Constant.TIME, "").putString(Constant.DATE, time).putString(Constant.DISTTANCE, "").commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before going to login, the stored login id and login key in the cookie preferences are
        // blanked. Each onResume schedules a new one-second timer.
        if (needLogin) {
            intent = new Intent(this, LoginActivity.class);
            //清空缓存
            SharedPreferences shareprefrenceByActivity = MyUtil.getShareprefrenceByActivity(this, Constant.PREFRENCE_COOKIE);
            shareprefrenceByActivity.edit().putString(Constant.PayMgr_USER_LOGINID, "").putString(Constant.PayMgr_USER_LOGINKEY, "").commit();
        } else {
            intent = new Intent(this, MainActivityTwo.class);
        }
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when the receiver was never created.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
    }

}
