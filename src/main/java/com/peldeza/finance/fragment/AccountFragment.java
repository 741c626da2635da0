/*
 * Account screen fragment: it shows the user name and app version, opens the password, version and
 * station screens, logs out, and uploads locally stored GPS points and visit durations. Clicks and
 * EventBus events start OderAction requests. Their results, together with a locally posted sync
 * prompt, all return to one Handler that switches on arg1. The int field type records which
 * confirmation the shared AssignDialog is showing, so onClickSure knows whether to log out (2) or
 * sync (3). durationList is filled by a background task and is read later, both to upload pages
 * and to mark a page uploaded by its index.
 */
package com.peldeza.finance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bravalio.baselib.common.CFAsyncTask;
import com.bravalio.baselib.common.TaskHanler;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.activity.EditPwdActivity;
import com.peldeza.finance.activity.LoginActivity;
import com.peldeza.finance.activity.SubStationActivity;
import com.peldeza.finance.activity.VersionActivity;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.SubStationBean;
import com.peldeza.finance.bean.TrackPoint;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.event.FlagEvent;
import com.peldeza.finance.event.LogOutEvent;
import com.peldeza.finance.event.SubStationEvent;
import com.peldeza.finance.event.TimerEvent;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.SparseParcelableArray;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.AssignDialog;
import com.peldeza.finance.view.MapDialog;
import com.peldeza.finance.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面
 */
public class AccountFragment extends BaseFragment implements DialogClickListner {

    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.iv_account_icon)
    RoundImageView ivAccountIcon;
    @BindView(R.id.ll_account_pwd)
    LinearLayout llAccountPwd;
    @BindView(R.id.ll_account_version)
    LinearLayout llAccountVersion;
    @BindView(R.id.tv_acount_out)
    TextView tvAcountOut;
    @BindView(R.id.ll_account_syc)
    LinearLayout llAccountSyc;
    @BindView(R.id.ll_account_h5)
    LinearLayout llAccountH5;


    private Intent intent;

    Unbinder unbinder;
    @BindView(R.id.ll_account_location)
    LinearLayout llAccountLocation;
    @BindView(R.id.tv_account_version)
    TextView tvAccountVersion;

    /**
     * One dialog serves both the logout and the sync confirmation; the type field decides what its
     * confirm button does.
     */
    private AssignDialog assignDialog;
    private MapDialog mapDialog;

    /**
     * Inflates and binds the layout, registers for EventBus events, creates the dialog once and
     * fills in the name and version text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_account, null);
        unbinder = ButterKnife.bind(this, view);
        // The guard is needed because onCreateView runs again whenever the view is recreated,
        // while unregister happens only in onDestroy; EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Created only once per fragment instance, so recreated views reuse it; the fragment
        // itself receives its onClickSure and onClickCancle callbacks.
        if (assignDialog == null) {
            assignDialog = new AssignDialog(getActivity(), R.style.MyDialogStyle);
            assignDialog.setDialogClickListner(this);
        }
        tvAccountName.setText(MyApplication.getName());
        tvAccountVersion.setText("版本" + MyUtil.getAppVersionName(getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so handler callbacks that arrive after this point find them
        // null.
        unbinder.unbind();
    }

    /**
     * Each bound row starts its own action; the h5 row does nothing.
     */
    @OnClick({R.id.ll_account_pwd, R.id.ll_account_version, R.id.tv_acount_out, R.id.ll_account_syc, R.id.ll_account_h5, R.id.ll_account_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account_pwd:
                intent = new Intent(getActivity(), EditPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_account_version:
                // onClickSure has no branch for type 1; setting it only replaces an earlier 2 or
                // 3.
                type = 1;
                //检查版本更新
                startActivity(new Intent(getActivity(), VersionActivity.class));
                break;
            case R.id.tv_acount_out:
                // Marks the dialog as a logout confirmation for onClickSure.
                type = 2;
                assignDialog.setTitle("是否要退出？");
                assignDialog.show();
                break;
            case R.id.ll_account_syc:
                //同步功能
                getUnloadpointCount();

                break;
            case R.id.ll_account_h5:
                break;
            //车站位置更新
            case R.id.ll_account_location:
                //先临时做一个禁止双击的处理方案
                llAccountLocation.setClickable(false);
                // The row stays disabled until this request's result reaches the handler. Both the
                // thread_queryOrgGPS success case and the error branch re-enable it.
                oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYORGGPS, getMap(), getActivity(), R.id.thread_queryOrgGPS);
                oderAction.setNeedShowDialog(false);
                oderAction.internet(handler);
                break;
            default:
                break;
        }
    }


    /**
     * Pages of points not yet uploaded, indexed from 0 and filled by getUnloadpointCount; the
     * upload success case uses a page index into it to mark that page uploaded.
     */
    private SparseParcelableArray<List<TrackPoint>> durationList;
    private SparseParcelableArray<List<TrackPoint>> poilist;
    private List<TrackPoint> unUploadList;
    /**
     * -1 until a click sets it; 2 means the dialog confirms logout and 3 means it confirms sync.
     * For any other value onClickSure does nothing.
     */
    private int type = -1;
    /**
     * Scratch reference to the page that upLoadBylimit is currently serializing.
     */
    private List<TrackPoint> tempList;
    private SubStationBean subStationBean;

    //获取需要同步的GPS点的数量
    private long getUnloadpointCount() {
        // The queries run in a CFAsyncTask handed to TaskHanler, so this method returns before the
        // count is known. It always returns -1, and the real count only reaches the log in
        // onTaskFinished.
        CFAsyncTask<Integer> pointCountAsyncTask = new CFAsyncTask<Integer>() {

            @Override
            public Integer onTaskExecuted(Object... objects) {
                // Day offsets -1 and 0, formatted yyyyMMdd, bound the range used by both the count
                // and the page query.
                String startTime = MyUtil.getOldDate(-1, "yyyyMMdd");
                String endTime = MyUtil.getOldDate(0, "yyyyMMdd");
                int unloadCount = DataManager.getInstance().queryPointCountUnload(startTime, endTime);
                // Pages of 20 rows, always one more than the number of whole pages: 45 points
                // gives 45/20+1 = 3, 40 points also gives 3, and 0 points gives 1.
                int pageCount = unloadCount/20+1;
                // Stored in the field so that onClickSure and the handler can read the pages
                // later.
                durationList = DataManager.getInstance().queryPointUnloadByLimit(startTime, endTime,pageCount,20);

                //有未同步的数据时提示用户是否同步
                if (durationList != null && durationList.size() > 0) {
                    // The prompt goes through the handler. what 1 with arg1 1 selects the
                    // sync-prompt case, which is reached only when BaseAction.SUCCESS is 1; arg2
                    // carries the current type along.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = 1;
                    msg.arg2 = type;
                    handler.sendMessage(msg);
                } else {
                    ToastUtil.show(getActivity(), "没有需要同步的数据");
                }
                return unloadCount;
            }

            @Override
            public void onTaskFinished(Integer o) {
                Log.e("LOG_TAG", o.toString() + "本地缓存的点的数量");
            }
        };
        TaskHanler.getInstance().sendTask(pointCountAsyncTask);
        return -1;
    }

    /**
     * Sets type to 3 before showing the dialog, so confirming it uploads data instead of logging
     * out.
     */
    private void myshowDialog(int count) {
        type = 3;
        assignDialog.setTitle("您有未同步的工作数据,是否同步？");
        assignDialog.show();
    }


    private ErrorBean errorBean;


    /**
     * Bound to the looper of the thread that creates the fragment. On success, arg1 is matched
     * against the request ids given to each OderAction, or 1 for the local sync prompt; every
     * other outcome goes to the error branch.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    //提示同步
                    case 1:
                        myshowDialog(msg.arg2);
                        break;
                    //计时完成
                    case R.id.thread_endTiming:
                        // Reached after the timer has ended, so a logout that had to wait for
                        // timing to finish continues here.
                        oderAction = new OderAction(Constant.BASE_URL + Constant.LOGINOUT, getMap(), getActivity(), R.id.thread_logout);
                        oderAction.internet(handler);
                        break;
                    //退出
                    case R.id.thread_logout:
                        //清空cookie
                        MyUtil.getShareprefrenceByActivity(getActivity(), Constant.PREFRENCE_COOKIE).edit().putString(Constant.PayMgr_USER_LOGINID, "").putString(Constant.PayMgr_USER_LOGINKEY, "").commit();
                        //清空缓存过的信息等
                        MyUtil.getShareprefrence(getActivity(), Constant.NAME).edit().putString(Constant.NAME, "").putString(Constant.USERID, "").putString(Constant.CONFIRMED, "").putString(Constant.ROLE, "").commit();
                        //静态容器清空
                        MyApplication.setPayMgr_USER_LOGINID("");
                        MyApplication.setJsessionid("");
                        MyApplication.setPayMgr_USER_LOGINKEY("");
                        MyApplication.setUSERID("");
                        MyApplication.setName("");
                        // NO_HISTORY keeps the login screen off the back stack once the user
                        // leaves it, and CLEAR_TOP removes activities above an existing login
                        // instance. The current activity is then finished so Back cannot return to
                        // the logged-out account.
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                        // finish() takes effect later, so getActivity() still returns the activity
                        // for this toast.
                        ToastUtil.show(getActivity(), "退出成功");
                        break;

                    case R.id.thread_writeGpsToMongodbLx:
                        FlagEvent flagEvent = new FlagEvent();
                        // Posted with type 1 on each successful page upload.
                        flagEvent.setType(1);
                        EventBus.getDefault().post(flagEvent);
                        ToastUtil.show(getActivity(), "同步成功");
                        //更新成功的数据
                        DataManager.getInstance().upDateLocalPois(durationList.get(msg.arg2));
                        break;
                    //获得车站信息
                    case R.id.thread_queryOrgGPS:
                        // Re-enabled before parsing, so the row works again even if parsing fails.
                        llAccountLocation.setClickable(true);
                        try {
                            subStationBean = MyUtil.parseJSON(msg.obj, SubStationBean.class);
                            Intent stationIntent = new Intent(getContext(), SubStationActivity.class);
                            stationIntent.putExtra("bean", subStationBean);
                            startActivity(stationIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            } else {
                //处理错误的信息
                if (llAccountLocation != null) {
                    llAccountLocation.setClickable(true);
                }
                // ErrorBean messages are shown as given; any other failure payload produces a
                // generic network-error toast.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(getActivity(), errorBean.getMessage());
                } else {
                    ToastUtil.show(getActivity(), "网络异常");
                }
            }
        }
    };


    /**
     * Acts on the confirmation kind stored in type.
     */
    @Override
    public void onClickSure() {
        if (type == 2) {
            //就说明正在计时
            if (MyApplication.needEnd) {
                // While a timer runs, logout is deferred: isLogOuting is set and END_TIMER is
                // posted. The logout request is sent later, by the LogOutEvent subscriber or by
                // the thread_endTiming result.
                MyApplication.isLogOuting = true;
                TimerEvent timerEvent = new TimerEvent();
                timerEvent.setType(TimerEvent.END_TIMER);
                EventBus.getDefault().post(timerEvent);
            } else {
                // With no timer running, the logout request goes out at once.
                oderAction = new OderAction(Constant.BASE_URL + Constant.LOGINOUT, getMap(), getActivity(), R.id.thread_logout);
                oderAction.internet(handler);
            }
        } else if (type == 3) {
            // Point pages go first, one request per page, and then today's durations. Each is a
            // separate request whose result arrives on its own.
            upLoadBylimit(durationList);
            upLoadDuration();
        }
    }


    /**
     * Clears needEnd first, so a later logout confirmation sends the request directly instead of
     * ending the timer again.
     */
    @Subscribe
    public void onLogoutEvent(LogOutEvent logOutEvent) {
        MyApplication.needEnd = false;
        oderAction = new OderAction(Constant.BASE_URL + Constant.LOGINOUT, getMap(), getActivity(), R.id.thread_logout);
        oderAction.internet(handler);
    }

    @Override
    public void onClickCancle() {

    }

    private String durations;
    private Map<String, String> map;

    /**
     * Sends only today's durations, and only when the stored string is non-empty and at least 3
     * characters long. The map comes from getMap, so it is the shared static map, cleared and
     * refilled with JSESSIONID before visitfrag is added.
     */
    void upLoadDuration() {
        //上传时长
        String startTime = MyUtil.getOldDate(0, "yyyyMMdd");
        durations = DataManager.getInstance().queryUnloadTimeDurationByDay(startTime);
        if (!TextUtil.isEmpty(durations)&&durations.length()>=3) {
            map = getMap();
            map.put("visitfrag",durations);
            // cstatus is 1 or 0 depending on MyUtil.isOnline applied to the duration string.
            if (MyUtil.isOnline(durations)) {
                map.put("cstatus", "1");
            } else {
                map.put("cstatus", "0");
            }
            oderAction = new OderAction(Constant.BASE_URL + Constant.WRITEVISITDURATIONTOMONGOLX, map, getActivity(), R.id.thread_writeVisitDurationToMongoLx);
            oderAction.setNeedShowDialog(false);
            oderAction.internet(handler);
        }
    }

    /**
     * Sends one request per page in temp, which must be non-null. Each page becomes a JSON array
     * of latitude, longitude and time objects, so a page of two points yields a two-element array.
     * An empty page still sends []. A point that fails to serialize is printed and left out.
     */
    private void upLoadBylimit(SparseParcelableArray<List<TrackPoint>> temp) {
        for (int i = 0; i < temp.size(); i++) {
            JSONArray array = new JSONArray();
            JSONObject object;
            tempList = temp.get(i);
            for (int j = 0; j < tempList.size(); j++) {

                try {
                    object = new JSONObject().put("latitude", tempList.get(j).getLatitude()).put("longitude", tempList.get(j).getLongitude()).put("time", tempList.get(j).getLocationTime());
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A new HashMap is built for each page instead of using getMap's shared map, which the
            // next getMap call would clear.
            Map<String, String> map = new HashMap<String, String>();
            map.put("JSESSIONID", MyApplication.getJsessionid());
            map.put("track", array.toString());
            OderAction action = new OderAction(Constant.BASE_URL + Constant.WRITEGPSTOMONGODBLX, map, getActivity(), R.id.thread_writeGpsToMongodbLx);
            // Tags the request with page index i; the success case indexes durationList by arg2 to
            // mark a page uploaded.
            action.setPosition(i);
            action.internet(handler);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onDestroyView, matching the guarded register, so events
        // still arrive between view recreations.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSubStationEvent(SubStationEvent subStationEvent) {
        map = getMap();
        map.put("orgid",subStationEvent.getOrgId());
        map.put("longitude",subStationEvent.getLongtitude()+"");
        map.put("latitude",subStationEvent.getLatitude()+"");
        //更新车站
        oderAction = new OderAction(com.peldeza.finance.utils.Constant.BASE_URL + com.peldeza.finance.utils.Constant.UPDATEORGGPS, map, getActivity(), R.id.thread_updateOrgGPS);
        oderAction.internet(handler);
    }

}
