/*
 * Shows the installed version name and asks the server for the latest release of this app, both on
 * open and whenever the check text is tapped. A check needs write access to external storage.
 * Without it, the permission is requested with code 3, and permissionHandler reruns the check when
 * a message with that code arrives. The server reply comes back on handler, which compares the
 * server version with the installed one and shows either the update dialog, through a reused
 * UpdateManager, or a toast. This page is the dialog's listener, and cancelling a forced update
 * closes every tracked activity.
 */
package com.peldeza.finance.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.VersionBean;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.utils.UpdateManager;

/**
 * 版本信息：显示当前版本并检查更新
 */
public class VersionActivity extends MyBaseActivity implements DialogClickListner {

    private VersionBean versionBean;
    private UpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        ActivityManager.getActivityManager().pushActivity(this);
        ((TextView) findViewById(R.id.tv_titletwo)).setText("版本信息");
        ((TextView) findViewById(R.id.tv_version_name)).setText("当前版本：" + MyUtil.getAppVersionName(this));
        // One listener serves both views: any tap that is not on the back icon starts a new check.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_title_backtwo) {
                    finish();
                } else {
                    checkVersion();
                }
            }
        };
        findViewById(R.id.iv_title_backtwo).setOnClickListener(listener);
        findViewById(R.id.tv_version_check).setOnClickListener(listener);
        checkVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    /**
     * 下载更新需要存储权限，授权后再查询最新版本
     */
    private void checkVersion() {
        if (PermissionUtils.getInstanc().isHasPermision(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            map = getMap();
            map.put("appinfo", "com.peldeza.finance");
            // The thread_checkversion id comes back in msg.arg1, which is how handler recognises
            // this reply.
            oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYAPPLATESTVERISON, map, this, R.id.thread_checkversion);
            oderAction.setDialogMessage("正在检查更新");
            oderAction.internet(handler);
        } else {
            // The request code 3 must match the arg1 value that permissionHandler tests for.
            PermissionUtils.getInstanc().requesPermissions(this, permissionHandler, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private Handler permissionHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.arg1 == 3) {
                checkVersion();
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_checkversion) {
                    try {
                        versionBean = MyUtil.parseJSON(msg.obj, VersionBean.class);
                        String clientVersion = MyUtil.getAppVersionName(VersionActivity.this);
                        String serverVersion = versionBean.getResult().getVersion();
                        // Only a positive result from compareVersion(server, client) leads to the
                        // dialog; zero or below shows the up-to-date toast.
                        if (MyUtil.compareVersion(serverVersion, clientVersion) > 0) {
                            // Created and given its listener once, then reused; the file name and
                            // both versions are refreshed on every newer-version reply.
                            if (updateManager == null) {
                                updateManager = new UpdateManager(VersionActivity.this);
                                updateManager.setDialogClickListner(VersionActivity.this);
                            }
                            updateManager.creatFileName();
                            updateManager.setClientVersion(clientVersion);
                            updateManager.setServerVersion(serverVersion);
                            // Only the exact string "1" forces the update; any other value, null
                            // included, lets the user cancel.
                            updateManager.setForceUpdate("1".equals(versionBean.getResult().getForceflag()));
                            updateManager.showNoticeDialog();
                        } else {
                            ToastUtil.show(VersionActivity.this, "已是最新版本");
                        }
                    } catch (Exception e) {
                        // A parse failure or a missing result is only logged, so the user sees
                        // neither a dialog nor a toast.
                        e.printStackTrace();
                    }
                }
            } else {
                // Failures show the server's message when the reply is an ErrorBean, otherwise a
                // generic network toast.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(VersionActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(VersionActivity.this, "网络异常");
                }
            }
        }
    };

    @Override
    public void onClickCancle() {
        // 强制更新被取消时退出应用
        if ("1".equals(versionBean.getResult().getForceflag())) {
            // Closes every page registered with ActivityManager, so refusing a forced update
            // leaves no page of the app open.
            ActivityManager.getActivityManager().popAllActivity();
        }
    }

    @Override
    public void onClickSure() {

    }
}
