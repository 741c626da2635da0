/*
 * Builds one form-encoded POST per instance, runs it asynchronously and reports the outcome to a
 * Handler as a Message. The constructor calls init, which prepares the loading dialog, a fresh
 * Message, the form body from the parameter map and a cookie header read from MyApplication.
 * internet shows the dialog, enqueues the call and sorts the reply by its statusCode into SUCCESS
 * or FALURE, with a payload in obj. The first instance creates a static OkHttpClient and cookie
 * map, and every later instance reuses them.
 */
package com.peldeza.finance.action;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.peldeza.finance.R;
import com.peldeza.finance.activity.LoginActivity;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.ResultBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.AesUtil;
import com.peldeza.finance.utils.Cache;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.LogUtil;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.view.AVLoadingIndicatorDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseAction {
    private ResultBean resultBean;
    private ErrorBean errorBean;
    private Request request;
    /**
     * Static, created by the first init; its 60-second timeouts and cookie jar stay fixed for all
     * later instances.
     */
    private static OkHttpClient okHttpClient;
    private FormBody.Builder builder;
    /**
     * Created in init and filled and sent by the callbacks in internet; arg1 carries threadID and
     * arg2 the list position.
     */
    private Message message;
    private int threadID;
    /**
     * Values placed in Message.what: SUCCESS is 1, FALURE is 0.
     */
    public final static int SUCCESS = 1;
    public final static int FALURE = 0;
    private String result;
    private Context context;
    /**
     * Static map filled by the client's cookie jar, keyed by host in saveFromResponse.
     */
    private static HashMap<String, List<Cookie>> cookieStore;
    private AVLoadingIndicatorDialog avLoadingIndicatorDialog;
    private boolean needShowDialog = true;
    /**
     * listPosition comes from the five-argument constructor and position from setPosition; a
     * position other than -1 takes precedence in arg2.
     */
    private int listPosition = -1;
    private boolean canDissmissDialog = true;
    private int position = -1;
    private String uri;

    protected BaseAction(String uri, Map<String, String> map, Context context, int threadID) {
        init(uri, map, context, threadID);
    }

    protected BaseAction(String uri, Map<String, String> map, Context context, int threadID, int listPostion) {
        listPosition = listPostion;
        init(uri, map, context, threadID);
    }

    /**
     * 设置dialog是否可以被取消
     */
    public void setCanDissmissDialog(boolean bool) {
        canDissmissDialog = bool;
    }

    /**
     * 设置list的position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 设置是否需要显示dialog
     */
    public void setNeedShowDialog(boolean bool) {
        needShowDialog = bool;
    }

    /**
     * 设置dialog内容
     */
    public void setDialogMessage(String message) {
        // The dialog is created in init, so this works any time after construction.
        avLoadingIndicatorDialog.setMessage(message);
    }

    /**
     * 初始化
     *
     * @param uri      请求的URL
     * @param map      请求的参数
     * @param context  上下文
     * @param threadID 线程ID
     */
    private void init(String uri, Map<String, String> map, Context context, int threadID) {
        this.context = context;
        if (avLoadingIndicatorDialog == null) {
            avLoadingIndicatorDialog = new AVLoadingIndicatorDialog(context);
            avLoadingIndicatorDialog.setMessage("正在载入");
        }
        this.threadID = threadID;
        message = new Message();
        if (cookieStore == null)
            cookieStore = new HashMap<String, List<Cookie>>();
        if (okHttpClient == null)
            okHttpClient = new OkHttpClient().newBuilder().readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS).cookieJar(new CookieJar() {
                        /*
                         * 绑定cookie
                         */
                        @Override
                        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                            // Replaces any earlier list for the same host.
                            cookieStore.put(httpUrl.host(), list);
                            Log.e("LOG_TAG", list.size() + "cookie内容");
                            // With two or more cookies and no stored login id, MyUtil parses the
                            // cookies and the login id and key are copied into MyApplication; a
                            // single cookie is taken as the new session id.
                            if (list.size() >= 2 && TextUtils.isEmpty(MyApplication.getPayMgr_USER_LOGINID())) {
                                MyUtil.parseCookie(list, context);
                                Log.e("LOG_TAG", "开始存Cookie");
                                MyApplication.setPayMgr_USER_LOGINID(MyUtil.getCookieLoginId(context));
                                MyApplication.setPayMgr_USER_LOGINKEY(MyUtil.getCookieLoginKey(context));
                            } else if (list.size() == 1) {
                                Log.e("LOG_TAG", "變化後的session");
                                MyApplication.setJsessionid(list.get(0).value());
                            }
                        }

                        /*
                         * 设置cookie
                         */
                        @Override
                        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                            // The lookup key is httpUrl.uri(). When nothing is stored an empty
                            // list is returned, so the jar adds no cookies; the cookie header set
                            // in init is sent either way.
                            List<Cookie> cookies = cookieStore.get(httpUrl.uri());
                            return cookies != null ? cookies : new ArrayList<Cookie>();
                        }
                    }).build();
        builder = new FormBody.Builder();
        // Logs only the parameter names, not their values.
        Log.e("LOG_TAG", (map != null ? map.keySet() : null) + "参数列表");
        if (map != null && map.size() > 0) {
            Set<String> set = map.keySet();
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A pair that fails to add is printed and skipped, so the remaining parameters are
                // still sent.
                try {
                    builder.add(key, map.get(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reads MyApplication at construction time and joins JSESSIONID, login id, login key and
        // user id with semicolons; later changes to those values do not affect this request.
        String cookie="JSESSIONID=" + MyApplication.getJsessionid()+";"+ Constant.PayMgr_USER_LOGINID + "=" + MyApplication.getPayMgr_USER_LOGINID() + ";" + Constant.PayMgr_USER_LOGINKEY + "=" + MyApplication.getPayMgr_USER_LOGINKEY();
        cookie = cookie + ";" + Constant.USERID + "=" + MyApplication.getUSERID();

        Log.e("LOG_TAG", "cookie参数");
        // The request is built once here; internet only sends it.
        request = new Request.Builder().url(uri).addHeader("cookie", cookie).post(builder.build()).build();

    }


    public void internet(final Handler mHandler) {
        // The dialog shows only when needShowDialog is true and a context exists; any exception
        // from show is ignored so the call still goes out.
        if (needShowDialog) {
            if (context != null) {
                try {
                    avLoadingIndicatorDialog.show();
                } catch (Exception e) {
                }
            }
        }
        // Making the dialog non-cancelable takes effect only if setCanDissmissDialog(false) was
        // called before internet.
        if (!canDissmissDialog) {
            avLoadingIndicatorDialog.setCanceledOnTouchOutside(false);
            avLoadingIndicatorDialog.setCancelable(false);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                avLoadingIndicatorDialog.dismiss();
                // The body is read fully and decoded with the platform default charset; the raw
                // bytes are kept for the image case in the catch.
                byte[] result1 = response.body().bytes();
                result = new String(result1);
                LogUtil.e("LOG_TAG", result);
                message.what = SUCCESS;
                message.arg1 = threadID;
                // arg2 is position when it was set, otherwise listPosition, which defaults to -1.
                if (position == -1) {
                    message.arg2 = listPosition;
                } else {
                    message.arg2 = position;
                }
                // For the image thread id, the first Set-Cookie header is passed to
                // MyUtil.getSessionID.
                if (threadID == R.id.thread_iamge) {
                    List<String> list=response.headers("Set-Cookie");
                    if (list!=null&&list.size()>=1) {
                        MyUtil.getSessionID(list.get(0));
                    }
                }
                try {
                    resultBean = MyUtil.parseJSON(result, ResultBean.class);
                    if (resultBean.getStatusCode().equals("200")) {
                        // For these three ids the result field is AES-decrypted with the key from
                        // Cache and parsed as an ErrorBean. A 500 status sends FALURE with the
                        // ErrorBean. Any other status, or a parse failure, sends SUCCESS with the
                        // decrypted string.
                        if (threadID == R.id.thread_lgoin||threadID==R.id.thread_addCustomer||threadID==R.id.thread_editCustomer) {
                            String s = AesUtil.aesDecrypt(resultBean.getResult().toString(), Cache.instance().getAesKey());
                            try {
                                errorBean = MyUtil.parseJSON(s, ErrorBean.class);
                                if (errorBean.getStatusCode().equals("500")) {
                                    message.obj = errorBean;
                                    message.what = FALURE;
                                } else {
                                    message.obj = s;
                                    message.what = SUCCESS;
                                }
                            } catch (Exception e) {
                                message.what = SUCCESS;
                                message.obj = s;
                            }
                        } else {
                            // Other ids with status 200 get the raw body string.
                            message.what = SUCCESS;
                            message.obj = result;
                        }

                    } else if ("401".equals(resultBean.getStatusCode())) {
                        // A 401 clears the stored login cookies and user fields, opens the login
                        // screen and pops the other activities; the raw result is sent as a
                        // failure.
                        message.what = FALURE;
                        message.obj = result;
                        MyUtil.getShareprefrence(context, Constant.PREFRENCE_COOKIE).edit().putString(Constant.PayMgr_USER_LOGINID, "").putString(Constant.PayMgr_USER_LOGINKEY, "").commit();
                        MyUtil.getShareprefrence(context, Constant.NAME).edit().putString(Constant.NAME, "").putString(Constant.USERID, "").putString(Constant.CONFIRMED, "").putString(Constant.ROLE, "").commit();
                        MyApplication.setPayMgr_USER_LOGINID("");
                        MyApplication.setPayMgr_USER_LOGINKEY("");
                        MyApplication.setName("");
                        MyApplication.setTel("");
                        MyApplication.setUSERID("");
                        Intent intent1 = new Intent(context, LoginActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        ActivityManager.getActivityManager().popAllActivityExceptOne(null);
                    } else {
                        // Any status other than 200 or 401 gives FALURE with the body parsed as an
                        // ErrorBean.
                        message.what = FALURE;
                        message.obj = MyUtil.parseJSON(result, ErrorBean.class);
                    }
                    // Every branch above fills in message.obj before this line is reached.
                    Log.e("LOG_TAG", message.obj.getClass().getSimpleName());
                } catch (Exception e) {
                    // Any exception in the parsing or branching above lands here. For the image
                    // thread, obj becomes the raw bytes and what keeps whatever value was set
                    // before the exception.
                    if (threadID == R.id.thread_iamge) {
                        message.obj = result1;
                    } else {
                        try {
                            // Otherwise the body is parsed again as an ErrorBean: a 500 status
                            // gives FALURE with the bean, and a parse failure gives FALURE with
                            // the raw string.
                            errorBean = MyUtil.parseJSON(result, ErrorBean.class);
                            if (errorBean.getStatusCode().equals("500")) {
                                message.obj = errorBean;
                                message.what = FALURE;
                            } else if ("401".equals(resultBean.getStatusCode())) {
                                Log.e("LOG_TAG", "接口包401" + threadID);//token或cookie失效
                                MyUtil.getShareprefrence(context, Constant.PREFRENCE_COOKIE).edit().putString(Constant.PayMgr_USER_LOGINID, "").putString(Constant.PayMgr_USER_LOGINKEY, "").commit();
                                MyUtil.getShareprefrence(context, Constant.NAME).edit().putString(Constant.NAME, "").putString(Constant.USERID, "").putString(Constant.CONFIRMED, "").commit();
                                MyApplication.setPayMgr_USER_LOGINID("");
                                MyApplication.setPayMgr_USER_LOGINKEY("");
                                MyApplication.setUSERID("");
                                MyApplication.setName("");
                                MyApplication.setTel("");
                                // Unlike the branch above, the login screen opens only when it is
                                // not already the current activity.
                                if (!(ActivityManager.getActivityManager().currentActivity() instanceof LoginActivity)) {
                                    Intent intent1 = new Intent(context, LoginActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                    ActivityManager.getActivityManager().popAllActivityExceptOne(null);
                                }


                            } else {
                                // Any other status is reported as SUCCESS with the raw string.
                                message.what = SUCCESS;
                                message.obj = result;
                            }

                        } catch (Exception exception) {
                            message.what = FALURE;
                            message.obj = result;
                            exception.printStackTrace();
                        }


                    }
                    e.printStackTrace();
                }
                // Sent from the OkHttp callback thread; the Handler delivers it on its own looper.
                mHandler.sendMessage(message);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure arg2 is not set, and obj carries the exception message.
                avLoadingIndicatorDialog.dismiss();
                message.what = FALURE;
                message.arg1 = threadID;
                message.obj = e.getMessage();
                mHandler.sendMessage(message);
            }
        });

    }

}
