/*
 * Requests runtime permissions for an activity through XXPermissions and reports the result. On
 * grant it posts a message to the caller's handler carrying the caller's id. On denial it shows a
 * confirm dialog whose confirm button opens the app's permission settings. One lazily created
 * shared instance keeps the last activity passed to any public method, and onClickSure opens
 * settings for that activity.
 */
package com.peldeza.finance.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.peldeza.finance.R;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.view.ConfirmDialog;

import java.util.List;

public class PermissionUtils implements DialogClickListner {

    private static PermissionUtils inStance;
    private ConfirmDialog confirmDialog;
    /**
     * The activity the cached confirmDialog was built for, compared by reference on each denial.
     */
    private AppCompatActivity dialogActivity;
    /**
     * Overwritten by every public method, so it always holds the most recent caller's activity,
     * which onClickSure uses.
     */
    private AppCompatActivity activity;

    private PermissionUtils() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static PermissionUtils getInstanc() {
        if (inStance == null) inStance = new PermissionUtils();
        return inStance;
    }

    public void requesPermissions(final AppCompatActivity activity, final Handler handler, final int id, String... permissions) {
        this.activity = activity;
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Log.e("LOG_TAG", "申请权限成功" + granted.toString());
                        if (handler != null) {
                            Message msg = new Message();
                            // what = 1 marks a grant, and arg1 carries the caller's id so one
                            // handler can tell several requests apart; the message is sent even
                            // when isAll is false and only some permissions were granted.
                            msg.what = 1;
                            msg.arg1 = id;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        Log.e("LOG_TAG", "申请权限失败" + denied.toString());
                        // The dialog is bound to the activity that saw the denial and reused while
                        // denials come from that same activity.
                        if (confirmDialog == null || dialogActivity != activity) {
                            confirmDialog = new ConfirmDialog(activity, R.style.MyDialogStyle);
                            dialogActivity = activity;
                            confirmDialog.setTitle("申请权限失败，是否手动设置权限？");
                            confirmDialog.setDialogClickListner(PermissionUtils.this);
                        }
                        confirmDialog.show();
                    }
                });
    }

    public boolean isHasPermision(AppCompatActivity activity, String... permissions) {
        this.activity = activity;
        return XXPermissions.isHasPermission(activity, permissions);
    }

    public void gotoSettings(AppCompatActivity activity) {
        this.activity = activity;
        XXPermissions.gotoPermissionSettings(activity);
    }

    @Override
    public void onClickSure() {
        gotoSettings(activity);
    }

    /**
     * Cancelling takes no further action, and the request is not retried.
     */
    @Override
    public void onClickCancle() {
    }

}
