/*
 * Offers an app update and installs it. showNoticeDialog shows the client and server versions, and
 * its positive button opens a progress dialog that starts an OkHttp download of the package into
 * saveFileName. The response is streamed on OkHttp's background thread. Progress and the final
 * outcome are posted to the main-thread handler, which dismisses the dialog and then either hands
 * the file to the package installer or shows a failure toast. The versions, the forced flag and
 * the listener are set beforehand through the setters. creatFileName must run before the download
 * starts, because it alone sets saveFileName.
 */
package com.peldeza.finance.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.peldeza.finance.myinterface.DialogClickListner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新：提示对话框，下载安装包并安装
 */
public class UpdateManager {
    private Context mContext;
    private DialogClickListner dialogClickListner;
    private String clientVersion;
    private String serverVersion;
    /**
     * When true, the notice's negative button reads as exit and the download dialog gets no cancel
     * button.
     */
    private boolean forceUpdate;
    private String saveFileName;
    private ProgressBar progressBar;
    private AlertDialog downloadDialog;
    /**
     * Held so the cancel button can cancel the request and finish can tell a cancellation from a
     * real failure.
     */
    private Call call;
    /**
     * Bound to the main looper. OkHttp callbacks run on a background thread, so every view change
     * is posted through this handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context) {
        mContext = context;
    }

    public void setDialogClickListner(DialogClickListner dialogClickListner) {
        this.dialogClickListner = dialogClickListner;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * 安装包保存路径
     */
    public void creatFileName() {
        // Prefers the app-specific external downloads folder. getExternalFilesDir returns null
        // when external storage is unavailable, and internal storage is used instead.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        dir.mkdirs();
        // The name is fixed, so each download overwrites the previous package at the same path.
        saveFileName = new File(dir, "finance.apk").getAbsolutePath();
    }

    public void showNoticeDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("版本更新")
                .setMessage("当前版本：" + clientVersion + "\n最新版本：" + serverVersion + (forceUpdate ? "\n本次为强制更新，请更新后使用" : ""))
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDownloadDialog();
                    }
                })
                .setNegativeButton(forceUpdate ? "退出" : "以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener decides what refusing means; without one, the button only
                        // closes the dialog.
                        if (dialogClickListner != null) {
                            dialogClickListner.onClickCancle();
                        }
                    }
                })
                .show();
    }

    private void showDownloadDialog() {
        // A determinate horizontal bar with range 0 to 100, matching the percentages that download
        // computes.
        progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setPadding(40, 20, 40, 20);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle("正在下载").setView(progressBar).setCancelable(false);
        if (!forceUpdate) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling makes OkHttp report onFailure. finish then skips the failure
                    // toast because isCanceled is true.
                    call.cancel();
                }
            });
        }
        // The dialog is shown before the request starts, so downloadDialog is already set by the
        // time finish dismisses it.
        downloadDialog = builder.show();
        download();
    }

    private void download() {
        Request request = new Request.Builder().url(Constant.BASE_URL + Constant.DOWNLOADAPK + "?appinfo=com.peldeza.finance").build();
        call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx statuses count as failure, and nothing is written to the file.
                if (!response.isSuccessful()) {
                    finish(false);
                    return;
                }
                // contentLength is -1 when the server sends no length, and progress then stays
                // unreported.
                long total = response.body().contentLength();
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(saveFileName);
                try {
                    byte[] buf = new byte[8192];
                    long count = 0;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        count += len;
                        if (total > 0) {
                            // Percent done is computed from the running byte count: 4096 of 8192
                            // bytes gives 4096 * 100 / 8192 = 50. count is a long, so count * 100
                            // stays exact for large files.
                            final int progress = (int) (count * 100 / total);
                            // Posted because progressBar belongs to the main thread. progress is
                            // final, so each runnable keeps its own percentage.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress(progress);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    finish(false);
                    return;
                } finally {
                    out.close();
                    in.close();
                }
                // Reached only when the whole body was read without an IOException.
                finish(true);
            }
        });
    }

    private void finish(final boolean success) {
        // Runs on the main thread, which is where the dialog can be dismissed and the installer
        // started.
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadDialog.dismiss();
                if (success) {
                    installApk();
                } else if (!call.isCanceled()) {
                    ToastUtil.show(mContext, "下载失败");
                }
            }
        });
    }

    private void installApk() {
        // 以content://方式交给安装程序，并授予读取权限
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider the app declares under its package name plus
        // .fileprovider. getUriForFile throws if the file lies outside that provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(saveFileName));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
