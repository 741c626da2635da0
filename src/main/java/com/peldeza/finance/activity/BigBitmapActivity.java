/*
 * Shows a single image full screen and, when type is 1, offers retake, save and use actions below
 * it. The source comes from the intent: an empty path loads the server download URL built from id,
 * an http path loads directly, and any other path is read as a local file. Save hands the path to
 * the media scanner, and mHandler then closes the screen. Use posts a PhotoEvent carrying the path
 * on EventBus and closes both this screen and CameraAty through ActivityManager.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.event.PhotoEvent;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.AVLoadingIndicatorDialog;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;

public class BigBitmapActivity extends MyBaseActivity {

    @BindView(R.id.iv_bitmap)
    ImageView ivBitmap;
    @BindView(R.id.tv_bigmap_again)
    TextView tvBigmapAgain;
    @BindView(R.id.tv_bigmap_save)
    TextView tvBigmapSave;
    @BindView(R.id.tv_bigmap_use)
    TextView tvBigmapUse;
    @BindView(R.id.ll_bigmap)
    LinearLayout llBigmap;
    private String path;
    /**
     * The value -1 means "no type passed", which keeps the action bar hidden and lets a tap on the
     * image close the screen.
     */
    private int type = -1;
    private Uri uri;
    private String id;
    private AVLoadingIndicatorDialog avLoadingIndicatorDialog;
    private String url;
    /**
     * Reacts to any message without checking what: it toasts, dismisses the loading dialog and
     * finishes. Its only sender is the scan callback in onViewClicked.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            ToastUtil.show(BigBitmapActivity.this, "保存成功");
            avLoadingIndicatorDialog.dismiss();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigbitmap);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            llBigmap.setVisibility(View.VISIBLE);
        }
        // When needSave is false the Use button is removed, so no PhotoEvent can be posted from
        // here.
        if(!MyApplication.needSave){
            tvBigmapUse.setVisibility(View.GONE);
        }

        ivBitmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type != 1) {
                    finish();
                }
            }
        });
        // With an empty path and an id of "42", the request goes to BASE_URL + DOWNLOAD +
        // "?fileid=42".
        if (TextUtil.isEmpty(path)) {
            url=Constant.BASE_URL + Constant.DOWNLOAD + "?fileid=";
            MyApplication.getImageLoeader().displayImage(url +
                    id, ivBitmap, MyApplication.options);

        } else if (path.startsWith("http")) {
            MyApplication.getImageLoeader().displayImage(path, ivBitmap, MyApplication.options);
        } else {
            MyApplication.getImageLoeader().displayImage("file://" + path, ivBitmap, MyApplication.options);
            // Only the local-file branch registers this screen with ActivityManager, which
            // popOnectivityByName relies on in the Use action.
            ActivityManager.getActivityManager().pushActivity(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @OnClick({R.id.tv_bigmap_again, R.id.tv_bigmap_save, R.id.tv_bigmap_use})
    public void onViewClicked(View view) {
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.tv_bigmap_again://重拍
                finish();
                break;
            case R.id.tv_bigmap_save://保存
                // The loading dialog is created once and reused on later saves.
                if (avLoadingIndicatorDialog == null) {
                    avLoadingIndicatorDialog = new AVLoadingIndicatorDialog(this);
                    avLoadingIndicatorDialog.setMessage("正在保存");
                }
                avLoadingIndicatorDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MediaScannerConnection.scanFile(BigBitmapActivity.this, new
                                        String[]
                                        {path}
                                , null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        // Posting through mHandler moves the completion onto the
                                        // thread that created the handler, the UI thread, before
                                        // the dialog is touched.
                                        mHandler.sendEmptyMessage(1);
                                    }
                                });
                    }
                }).run();

                break;
            case R.id.tv_bigmap_use://使用//传到原界面
                PhotoEvent event = new PhotoEvent();
                event.setPath(path);
                EventBus.getDefault().post(event);
                // Closes this viewer and the camera screen, so the user returns to the screen that
                // receives the PhotoEvent.
                ActivityManager.getActivityManager().popOnectivityByName(BigBitmapActivity.class);
                ActivityManager.getActivityManager().popOnectivityByName(CameraAty.class);
                break;
        }
    }

}
