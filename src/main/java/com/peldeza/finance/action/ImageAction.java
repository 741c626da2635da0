/*
 * Uploads a multipart form and reports the result to a Handler. Each map entry becomes a text
 * part, or a file part when the value is a File. The request carries a cookie header with the
 * login id and key from MyApplication. A reply is SUCCESS only when it parses as an ImageBean, and
 * arg1 carries the caller's id on every Message. While the call runs, a loading dialog is shown.
 */
package com.peldeza.finance.action;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.peldeza.finance.bean.ImageBean;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.view.AVLoadingIndicatorDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传
 */

public class ImageAction {
    /**
     * Replaced by a new client on every upLoadFile call.
     */
    private OkHttpClient mOkHttpClient;
    private AVLoadingIndicatorDialog avLoadingIndicatorDialog;

    public <T> void upLoadFile(String tag, HashMap<String, Object> stringMap,
                               final Handler mHandler, final int id, Context context) {
        // The dialog is created with the context of the first call and reused by later calls.
        if (avLoadingIndicatorDialog == null) {
            avLoadingIndicatorDialog = new AVLoadingIndicatorDialog(context);
            avLoadingIndicatorDialog.setMessage("正在上传");
        }
        mOkHttpClient = new OkHttpClient();
        try {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            Set<String> set = stringMap.keySet();
            // A null value throws on toString; the outer catch logs it and no Message is sent.
            for (String key : set) {
                Object object = stringMap.get(key);
                if (!(object instanceof File)) {
                    multipartBuilder.addFormDataPart(key, object.toString());
                } else {
                    File file = (File) object;
                    // The file part gets the file's name and a body with no media type.
                    multipartBuilder.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
                }

            }
            // Unlike BaseAction, this header omits JSESSIONID and the user id.
            String cookie = Constant.PayMgr_USER_LOGINID + "=" + MyApplication.getPayMgr_USER_LOGINID() + ";" + Constant.PayMgr_USER_LOGINKEY + "=" + MyApplication.getPayMgr_USER_LOGINKEY();
            Log.e("LOG_TAG", "cookie参数");
            RequestBody requestBody = multipartBuilder.build();
            Request request = new Request.Builder().url(tag).addHeader("cookie", cookie).post(requestBody).build();
            avLoadingIndicatorDialog.show();
            // A derived client with a 50-second write timeout; its other timeouts keep OkHttp's
            // defaults.
            mOkHttpClient.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build().newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            avLoadingIndicatorDialog.dismiss();
                            // A new Message for each callback; arg2 is never set.
                            Message message = new Message();
                            message.arg1 = id;
                            message.what = BaseAction.FALURE;
                            message.obj = e.getMessage();
                            mHandler.sendMessage(message);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            avLoadingIndicatorDialog.dismiss();
                            String result = new String(response.body().bytes());
                            Message message = new Message();
                            message.arg1 = id;
                            try {
                                // The status code is not checked: any body that parses as an
                                // ImageBean counts as SUCCESS, and anything else sends the raw
                                // string as FALURE.
                                ImageBean imageBean = MyUtil.parseJSON(result, ImageBean.class);
                                message.what = BaseAction.SUCCESS;
                                message.obj = imageBean;
                            } catch (Exception e) {
                                e.printStackTrace();
                                message.what = BaseAction.FALURE;
                                message.obj = result;
                            }
                            mHandler.sendMessage(message);
                        }
                    });
        } catch (Exception e) {
            // A failure while building the request is only logged, so the Handler never hears of
            // it.
            Log.e("LOG_TAG", e.toString());
        }


    }

}
