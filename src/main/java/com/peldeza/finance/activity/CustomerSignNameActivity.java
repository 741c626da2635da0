/*
 * Lets the customer draw a signature, saves it as an image file and opens CustomerSignActivity in
 * mode "2" with that file's path. The sortmodel and id from the starting Intent are passed on
 * unchanged, and fid decides the file path through FileUtil. This screen is not finished, so it
 * stays beneath the next one.
 */
package com.peldeza.finance.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.ImageBean;
import com.peldeza.finance.bean.SortModel;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.FileUtil;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.view.LinePathView;

import java.io.IOException;

/**
 * 签名
 */
public class CustomerSignNameActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.lpv_signaname)
    LinePathView lpvSignaname;
    @BindView(R.id.clearimg)
    ImageView clearimg;
    private SortModel sortModel;
    /**
     * id is the activity id passed through; fid only chooses where the signature file is written.
     */
    private String id, fid;
    private String imgid;

    private ImageBean imageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customersignname);
        ButterKnife.bind(this);
        sortModel = (SortModel) getIntent().getSerializableExtra("sortmodel");
        id = getIntent().getStringExtra("id");
        fid = getIntent().getStringExtra("fid");
        tvTitletwo.setText("客户签名");
        ActivityManager activityManager = ActivityManager.getActivityManager();
        activityManager.pushActivity(this);
        // Storage permission request; its reply only reaches the default dispatch in
        // permissionHandler.
        PermissionUtils.getInstanc().requesPermissions(this, permissionHandler, 3, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler permissionHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    };

    @OnClick({R.id.iv_title_backtwo, R.id.signcomplete, R.id.clearimg})
    public void onViewClicked(View view) {
        // Stays null when nothing was drawn, so the next screen gets no path and its confirm
        // button stops with an image-format message.
        String imgpath = null;
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.clearimg:
                lpvSignaname.clear();
                break;
            case R.id.signcomplete:
                // Only a drawn signature is saved. If save throws, the path is still passed on
                // even though the file may not exist.
                if (lpvSignaname.getTouched()) {
                    imgpath = FileUtil.getImgpath(fid);
                    try {
                        lpvSignaname.save(imgpath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                // Mode "2" makes the next screen show the current time and allow gift picking.
                Intent intent = new Intent(this, CustomerSignActivity.class);
                intent.putExtra("sortmodel", sortModel);
                intent.putExtra("id", id);
                intent.putExtra("path", imgpath);
                intent.putExtra("type", "2");
                startActivity(intent);

                break;
        }
    }
}
