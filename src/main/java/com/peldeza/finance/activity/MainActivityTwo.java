/*
 * Main screen of the app: it switches tab fragments inside one container by hiding and showing
 * them, and handles background sync of visit durations and track points. At start it checks
 * whether the last run ended through the double-back exit and, depending on that, reports leftover
 * visit durations. It then clears old local data, starts reminders, prompts to sync unsynced
 * points, and fetches the farm list. Every network request is built as an OderAction given the
 * shared `handler`, which branches on msg.arg1 against the same R.id thread ids. EventBus events
 * drive tab jumps, the unread badge, push messages and logout, so the activity registers in
 * onCreate and unregisters in onDestroy.
 */
package com.peldeza.finance.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravalio.baselib.common.CFAsyncTask;
import com.bravalio.baselib.common.TaskHanler;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.CountEvent;
import com.peldeza.finance.bean.DotBean;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.MessageBean;
import com.peldeza.finance.bean.TrackPoint;
import com.peldeza.finance.bean.VersionBean;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.event.ClickMsgEvent;
import com.peldeza.finance.event.EndEvent;
import com.peldeza.finance.event.FlagEvent;
import com.peldeza.finance.event.JPushEvent;
import com.peldeza.finance.event.JumpFragmentEvent;
import com.peldeza.finance.event.LogOutEvent;
import com.peldeza.finance.event.LoginEvent;
import com.peldeza.finance.fragment.AccountFragment;
import com.peldeza.finance.fragment.ExeciseFragment;
import com.peldeza.finance.fragment.HomeFragment;
import com.peldeza.finance.fragment.MessageFragment;
import com.peldeza.finance.fragment.NissionFragment;
import com.peldeza.finance.fragment.ZujiFragment;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.receiver.NetWorkChangeBroadcastReceiver;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.AesUtil;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyAlarmManager;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.NetWorkUtils;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.SparseParcelableArray;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.utils.UpdateManager;
import com.peldeza.finance.view.AssignDialog;
import com.peldeza.finance.view.LogoutDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * @description 首页
 * @fileName MainActivityTwo.java
 */

public class MainActivityTwo extends MyBaseActivity implements DialogClickListner {

    public static final String RECEIVER_ACTION = "location_in_background";

    @BindView(R.id.fl_home_contain)
    FrameLayout flHomeContain;
    @BindView(R.id.rb_home_zuji)
    RadioButton rbHomeZuji;
    @BindView(R.id.rb_home_exercise)
    RadioButton rbHome;
    @BindView(R.id.rb_home_visit)
    RadioButton rbHomeVisit;
    @BindView(R.id.rb_home_manage)
    RadioButton rbManage;
    @BindView(R.id.rb_home_home)
    RadioButton rbHomeHome;
    @BindView(R.id.rb_home_massege)
    RadioButton rbHomeMassege;
    @BindView(R.id.rg_home_bottom)
    RadioGroup rgHomeBottom;
    @BindView(R.id.view_flag)
    View viewFlag;

    /**
     * Sync confirmation dialog. This activity is its listener, so its buttons come back to
     * onClickSure and onClickCancle.
     */
    private AssignDialog assignDialog;

    /**
     * ft is reassigned by every transaction. hideFragment commits its own transaction before
     * onViewClicked begins the one that adds or shows a tab.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;

    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always toasts.
     */
    private long mPressedTime;
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private AccountFragment accountFragment;
    private ExeciseFragment execiseFragment;
    private ZujiFragment zujiFragment;

    private NissionFragment nissionFragment;
    /**
     * Set by the network receiver before it prompts. onClickCancle consumes it, so cancelling that
     * prompt returns before the force-update check.
     */
    private boolean isNetStateChange = false;
    /**
     * Pages of unsynced track points, filled by getUnloadpointCount. Each upload sends page i with
     * position i, and success handling marks poilist.get(msg.arg2) as loaded.
     */
    private SparseParcelableArray<List<TrackPoint>> poilist;
    private MyAlarmManager myAlarmManager;
    private NetWorkChangeBroadcastReceiver netReceiver;
    private List<TrackPoint> tempList;
    /**
     * Last duration string read from the database. The duration success branches mark this same
     * string as loaded, so it should still hold what was sent when the response arrives.
     */
    private String durations;
    private int type = -1;
    private VersionBean versionBean;
    private String msgtype;
    private DotBean dotBean;
    /**
     * Set whenever the update dialog is shown. onClickCancle then checks the force flag again
     * before closing all activities.
     */
    private boolean needForceUpdate = false;
    /**
     * constriction and zfType are one-shot extras for VisitActivity. onEventFragment resets them
     * after every event.
     */
    private boolean constriction = false;
    private int zfType = -1;
    /**
     * Read once in onCreate before the farm list request. The farm list success branch uses it to
     * choose between bulk caching and update-or-insert.
     */
    private boolean isEmptyDB = false;
    private String resMessage;
    private String userno;
    /**
     * Unread message badge on the messages tab. onEevent raises it, and opening the messages tab
     * sets it back to 0.
     */
    private QBadgeView qBadgeView;
    private String isErrorClose;

    /**
     * On a restore from saved state, the back stack is popped before the layout is set, and the
     * restored tab fragments are picked up into the tab fields so they are reused and hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null!= savedInstanceState){
            fm = getSupportFragmentManager();
            // Popping with a null name and the inclusive flag clears the whole back stack.
            // Restored tab fragments that the loop below does not pick up stay null and are
            // created on their first tab click.
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            for (Fragment f : fm.getFragments()) {
                if (f instanceof HomeFragment) homeFragment = (HomeFragment) f;
                else if (f instanceof MessageFragment) messageFragment = (MessageFragment) f;
                else if (f instanceof AccountFragment) accountFragment = (AccountFragment) f;
                else if (f instanceof ExeciseFragment) execiseFragment = (ExeciseFragment) f;
                else if (f instanceof ZujiFragment) zujiFragment = (ZujiFragment) f;
                else if (f instanceof NissionFragment) nissionFragment = (NissionFragment) f;
            }
        }
        // The layout must be set before ButterKnife.bind, or the @BindView fields would not be
        // found.
        setContentView(R.layout.activity_main);
        ActivityManager.getActivityManager().pushActivity(this);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy. Without it, none of the
        // @Subscribe methods here would receive events.
        EventBus.getDefault().register(this);
        // A "7" here opens the messages tab below. The field is cleared to "" once the start tab
        // is chosen.
        msgtype = getIntent().getStringExtra("type");
        isErrorClose = MyUtil.getIsErrorClose(MainActivityTwo.this);
        String oldDate = MyUtil.getOldDate(0, "yyyyMMdd");
        // The ERRORCLOSE preference is written as "1" further down on every start, and as "0" only
        // in onBackPressed's exit branch. So "1" here means the previous run did not end through
        // the double-back exit.
        if ("1".equals(isErrorClose)) {
            durations = DataManager.getInstance().queryTimeDurationByDay(oldDate);
            Log.e("LOG_TAG", "异常退出");
            // Offline case: durations are empty, 2 characters or fewer, or not online by
            // MyUtil.isOnline. Unloaded durations are then read instead, passed through
            // repairMileage, and sent to the Lx endpoint with cstatus "0".
            if (TextUtil.isEmpty(durations) || durations.length() <= 2 || !MyUtil.isOnline(durations)) {//游离状态
                durations = DataManager.getInstance().queryUnloadTimeDurationByDay(oldDate);
                if (!TextUtil.isEmpty(durations) && durations.length() > 2) {
                    //补偿里程（过滤）
                    String mileageStr = MyUtil.repairMileage(MainActivityTwo.this, durations);
                    if (!TextUtil.isEmpty(mileageStr)) {
                        map = getMap();
                        map.put("visitfrag", mileageStr);
                        map.put("cstatus", "0");
                        // Position 2 and no progress dialog. Success lands in handler's
                        // thread_writeVisitDurationToMongoLx branch, which marks `durations` as
                        // loaded.
                        oderAction = new OderAction(Constant.BASE_URL + Constant.WRITEVISITDURATIONTOMONGOLX, map, this, R.id.thread_writeVisitDurationToMongoLx);
                        oderAction.setPosition(2);
                        oderAction.setNeedShowDialog(false);
                        oderAction.internet(handler);
                    }
                }
            } else {//在线拜访，进行中
                // Online case: the in-progress durations are converted by caculateDuration and
                // sent to the non-Lx endpoint. Its success branch can also finish a pending
                // logout.
                String mileageStr = MyUtil.caculateDuration(MainActivityTwo.this, durations);
                if (!TextUtil.isEmpty(mileageStr)) {
                    map = getMap();
                    map.put("visitfrag", mileageStr);
                    map.put("cstatus", "0");
                    oderAction = new OderAction(Constant.BASE_URL + Constant.WRITEVISITDURATIONTOMONGO, map, this, R.id.thread_writeVisitDurationToMongo);
                    oderAction.setPosition(2);
                    oderAction.setNeedShowDialog(false);
                    oderAction.internet(handler);
                }
            }
        } else {
            // Normal start: only unloaded durations longer than 2 characters are repaired and
            // reported. This uses the same threshold as upLoadDuration's >= 3 check.
            durations = DataManager.getInstance().queryUnloadTimeDurationByDay(oldDate);
            if (!TextUtil.isEmpty(durations) && durations.length() > 2) {
                String mileageStr = MyUtil.repairMileage(MainActivityTwo.this, durations);
                if (!TextUtil.isEmpty(mileageStr)) {
                    map = getMap();
                    map.put("visitfrag", mileageStr);
                    map.put("cstatus", "0");
                    oderAction = new OderAction(Constant.BASE_URL + Constant.WRITEVISITDURATIONTOMONGOLX, map, this, R.id.thread_writeVisitDurationToMongoLx);
                    oderAction.setPosition(2);
                    oderAction.setNeedShowDialog(false);
                    oderAction.internet(handler);
                }
            }
        }
        // The dialog is built once and reused by every later sync prompt.
        if (null == assignDialog) {
            assignDialog = new AssignDialog(this, R.style.MyDialogStyle);
            assignDialog.setDialogClickListner(this);
        }
        initReceiver();
        // Reminders start here and are stopped in onDestroy.
        myAlarmManager = new MyAlarmManager(this);
        myAlarmManager.startRemind();
        fm = getSupportFragmentManager();
        // Type 0 leads myshowDialog to the generic sync text and shows the flag view, but only if
        // unsynced points are found.
        getUnloadpointCount(0);
        // This must run after the flag is read above. Otherwise the abnormal-exit check would
        // always see "1".
        MyUtil.getShareprefrenceByActivity(MainActivityTwo.this, Constant.ERRORCLOSE).edit().putString(Constant.ERRORCLOSE, "1").commit();
        /**
         * 清除数据库
         */
        clearDateBase();

        /**
         * 清除消息
         */
        clearMessage();

        // The badge sits on the messages radio button, white text at size 16, top-end, shifted 52
        // horizontally.
        qBadgeView = new QBadgeView(this);
        qBadgeView.bindTarget(rbHomeMassege);
        qBadgeView.setBadgeTextColor(Color.WHITE);
        qBadgeView.setBadgeTextSize(16, false);
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        qBadgeView.setGravityOffset(52, 0, false);
        // Clicking the badge clears it and routes its target, the messages button, through
        // onViewClicked. That selects the messages tab.
        qBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qBadgeView.setBadgeNumber(0);
                MainActivityTwo.this.onViewClicked(qBadgeView.getTargetView());
            }
        });
        // "7" matches the message-push type in onEventJpush, so a launch carrying it opens the
        // messages tab instead of home.
        if ("7".equals(msgtype)) {
            rbHomeMassege.setChecked(true);
            onViewClicked(rbHomeMassege);
        } else {
            rbHomeHome.setChecked(true);
            onViewClicked(rbHomeHome);
        }
        msgtype = "";
        // Must be read before the farm list request below, because the response handler relies on
        // it.
        isEmptyDB = DataManager.getInstance().isEmptyDB();
        map = getMap();
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYFARMLIST, map, this, R.id.thread_getfarmlist);
        oderAction.setNeedShowDialog(false);
        oderAction.internet(handler);
        MyUtil.setUpdateTime(MainActivityTwo.this,MyUtil.getOldDate(0,"yyyy-MM-dd HH:mm:ss"));

        // Request code 1. permissionHandler only acts when arg1 is 3, the code used for the
        // storage request during the version check.
        PermissionUtils.getInstanc().requesPermissions(MainActivityTwo.this, permissionHandler, 1,Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Adds one to the badge for each posted message row, including the rows posted by onEventJpush
     * for type "7".
     */
    @Subscribe
    public void onEevent(MessageBean.ResultBean.RowsBean rowsBean) {
        int badgeNumber = qBadgeView.getBadgeNumber();
        qBadgeView.setBadgeNumber(++badgeNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 清理消息
     */
    private void clearMessage() {
        // Passes the date from getOldDate(0, "yyyy-MM-dd") plus " 00:00:00 " (trailing space
        // included) to clearMassegeFromDBByDate. It returns null, and the finish callback does
        // nothing.
        CFAsyncTask<List<String>> task = new CFAsyncTask<List<String>>() {
            @Override
            public List<String> onTaskExecuted(Object... params) {
                String oldDate = MyUtil.getOldDate(0, "yyyy-MM-dd");
                DataManager.getInstance().clearMassegeFromDBByDate(oldDate + " 00:00:00 ");
                return null;
            }

            @Override
            public void onTaskFinished(List<String> ss) {

            }
        };

        TaskHanler.getInstance().sendTask(task);

    }

    /**
     * 清除数据
     */
    private void clearDateBase() {
        // Passes the yyyyMMdd date from offset 0 to clearUploadedTrackPointFromDataBaseByTime. The
        // work runs through TaskHanler, and nothing happens when it finishes.
        CFAsyncTask<List<String>> task = new CFAsyncTask<List<String>>() {
            @Override
            public List<String> onTaskExecuted(Object... params) {
                String oldDate = MyUtil.getOldDate(0, "yyyyMMdd");
                DataManager.getInstance().clearUploadedTrackPointFromDataBaseByTime(oldDate);
                return null;
            }

            @Override
            public void onTaskFinished(List<String> list) {

            }
        };
        TaskHanler.getInstance().sendTask(task);
    }

    /**
     * Listens for the "net_change" broadcast. net_type 0 marks the network as lost and toasts.
     * Type 1 asks for dialog type 2 (wireless text). Any other value asks for dialog type 1
     * (mobile text). Both connected cases also report durations.
     */
    private void initReceiver() {
        netReceiver = new NetWorkChangeBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Set for every broadcast, including loss of network, so the next cancel on the
                // sync dialog only clears it.
                isNetStateChange = true;
                if (intent.getIntExtra("net_type", 0) == 0) {
                    Log.e("LOG_TAG", "无网络");
                    ToastUtil.show(MainActivityTwo.this, "您已断开网络连接");
                    NetWorkUtils.isNerConnect = false;
                } else if (intent.getIntExtra("net_type", 0) == 1) {
                    Log.e("LOG_TAG", "WIFI+移动网络");
                    //还有多少缓存数据没有上传
                    getUnloadpointCount(2);
                    upLoadDuration();

                } else {
                    getUnloadpointCount(1);
                    upLoadDuration();
                }
            }

        };
        IntentFilter intentFilter = new IntentFilter("net_change");
        // Registered here and unregistered in onDestroy when non-null.
        registerReceiver(netReceiver, intentFilter);
    }

    @Subscribe
    public void onEventFlag(FlagEvent event) {
        // Type 0 shows the flag view. Any other type hides it.
        if (event.getType() == 0) {
            viewFlag.setVisibility(View.VISIBLE);
        } else {
            viewFlag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts unloaded points between the getOldDate(-1) and getOldDate(0) keys and loads them in
     * pages of 20. The page count is count / 20 + 1, so 45 points give 2 + 1 = 3 pages. When any
     * page exists, a message with arg1 = 1 hits handler's case 1, which calls myshowDialog(arg2 =
     * type).
     */
    private long getUnloadpointCount(final int type) {
        CFAsyncTask<Integer> task = new CFAsyncTask<Integer>() {
            @Override
            public Integer onTaskExecuted(Object... params) {
                String startTime = MyUtil.getOldDate(-1, "yyyyMMdd");
                String endTime = MyUtil.getOldDate(0, "yyyyMMdd");
                int unloadCount = DataManager.getInstance().queryPointCountUnload(startTime, endTime);
                int pageCount = (unloadCount / 20) + 1;
                poilist = DataManager.getInstance().queryPointUnloadByLimit(startTime, endTime, pageCount, 20);
                if (poilist != null && poilist.size() > 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = 1;
                    message.arg2 = type;
                    handler.sendMessage(message);
                }
                // The count is only logged in onTaskFinished.
                return unloadCount;
            }

            @Override
            public void onTaskFinished(Integer result) {
                Log.e("LOG_TAG", result.toString()+"本地缓存的点的数量");
            }
        };

        TaskHanler.getInstance().sendTask(task);
        // Returns -1 at once because the work runs through TaskHanler. No caller here uses the
        // return value.
        return -1;
    }

    @Override
    protected void onDestroy() {
        // Stops the reminders started in onCreate. The receiver is unregistered only if
        // initReceiver created it.
        myAlarmManager.stopRemind();//退出时，清除页面消息提示标志
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }

        // needEnd is cleared by the double-back exit, so this end-timing request is sent only when
        // the activity is destroyed some other way. The request has a null map.
        if (MyApplication.needEnd) {
            oderAction = new OderAction(Constant.BASE_URL + Constant.ENDTIMING, null, this, R.id.thread_endTiming);
            oderAction.setNeedShowDialog(false);
            oderAction.internet(handler);
        }
        EventBus.getDefault().unregister(this);
        ActivityManager.getActivityManager().popActivity(this);
        Log.e("LOG_TAG", "销毁");
        super.onDestroy();
    }

    @Subscribe
    public void onClickMsg(ClickMsgEvent event) {
        rbHomeMassege.setChecked(true);
        onViewClicked(rbHomeMassege);
    }

    @OnClick({R.id.rb_home_exercise, R.id.rb_home_zuji, R.id.rb_home_home, R.id.rb_home_manage, R.id.rb_home_massege})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_home_exercise://习题
                hideFragment();
                ft = fm.beginTransaction();
                if (null == execiseFragment) {
                    execiseFragment = new ExeciseFragment();
                    ft.add(R.id.fl_home_contain, execiseFragment);
                } else {
                    ft.show(execiseFragment);
                }
                execiseFragment.setUserVisibleHint(true);
                ft.commit();
                break;
            // The rb_home_zuji button shows NissionFragment. ZujiFragment is only ever hidden
            // here, never created. The badge's target button is unchecked explicitly.
            case R.id.rb_home_zuji:
                hideFragment();
                ((RadioButton) qBadgeView.getTargetView()).setChecked(false);
                ft = fm.beginTransaction();
                if (null == nissionFragment) {
                    nissionFragment = NissionFragment.newInstance("", "");
                    ft.add(R.id.fl_home_contain, nissionFragment);
                } else {
                    ft.show(nissionFragment);
                }
                nissionFragment.setUserVisibleHint(true);
                ft.commit();
                break;
            // Views without an id fall through to the messages case. Because view is cast to
            // RadioButton, such a view must be a RadioButton.
            case View.NO_ID://无id的视图按消息处理
            case R.id.rb_home_massege://消息
                // Opening messages clears the badge, checks both the view and the group entry, and
                // commits allowing state loss. This lets event handlers switch tabs after state is
                // saved. It then posts CountEvent.
                qBadgeView.setBadgeNumber(0);
                ((RadioButton) view).setChecked(true);
                hideFragment();
                rgHomeBottom.check(R.id.rb_home_massege);
                ft = fm.beginTransaction();
                if (null == messageFragment) {
                    messageFragment = new MessageFragment();
                    ft.add(R.id.fl_home_contain, messageFragment);
                } else {
                    ft.show(messageFragment);
                }
                messageFragment.setUserVisibleHint(true);
                ft.commitAllowingStateLoss();
                EventBus.getDefault().post(new CountEvent());

                break;
            case R.id.rb_home_manage://管理
                hideFragment();
                ((RadioButton) qBadgeView.getTargetView()).setChecked(false);
                ft = fm.beginTransaction();
                if (null == accountFragment) {
                    accountFragment = new AccountFragment();
                    ft.add(R.id.fl_home_contain, accountFragment);
                } else {
                    ft.show(accountFragment);
                }
                accountFragment.setUserVisibleHint(true);
                ft.commit();
                break;
            case R.id.rb_home_home://首页
                hideFragment();
                ((RadioButton) qBadgeView.getTargetView()).setChecked(false);
                ft = fm.beginTransaction();
                if (null == homeFragment) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fl_home_contain, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                homeFragment.setUserVisibleHint(true);
                ft.commit();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Hides every tab fragment that exists and sets its visible hint to false, all in one
     * transaction. The commit allows state loss, so it does not fail when it runs after state is
     * saved.
     */
    private void hideFragment() {
        ft = fm.beginTransaction();
        if (null != nissionFragment) {
            nissionFragment.setUserVisibleHint(false);
            ft.hide(nissionFragment);
        }
        if (null != zujiFragment) {
            zujiFragment.setUserVisibleHint(false);
            ft.hide(zujiFragment);
        }
        if (null != execiseFragment) {
            execiseFragment.setUserVisibleHint(false);
            ft.hide(execiseFragment);
        }
        if (null != accountFragment) {
            accountFragment.setUserVisibleHint(false);
            ft.hide(accountFragment);
        }
        if (null != messageFragment) {
            messageFragment.setUserVisibleHint(false);
            ft.hide(messageFragment);
        }
        if (null != homeFragment) {
            homeFragment.setUserVisibleHint(false);
            ft.hide(homeFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Type 1 uses the mobile-network text and type 2 the wireless text. Any other value, such as 0
     * from onCreate, uses the generic text and also shows the flag view. The type is stored in the
     * type field before the dialog opens.
     */
    private void myshowDialog(int type) {
        this.type = type;
        if (type == 1) {
            assignDialog.setTitle("您有未同步的工作数据，当前处于移动网络状态，是否同步？");
        } else if (type == 2) {
            assignDialog.setTitle("您有未同步的工作数据，当前处于无线网状态，是否同步？");
        } else {
            viewFlag.setVisibility(View.VISIBLE);
            assignDialog.setTitle("您有未同步的工作数据,是否同步？");
        }
        assignDialog.show();
    }

    @Override
    public void onClickSure() {
        // Clears the network flag, then uploads every page of poilist and the unloaded durations.
        // poilist is set before any sync prompt opens, because the prompt is only sent when it has
        // pages.
        isNetStateChange = false;
        upLoadBylimit(poilist);
        upLoadDuration();
    }

    /**
     * 上报位置数据
     *
     * @param poilist
     */
    private void upLoadBylimit(SparseParcelableArray<List<TrackPoint>> poilist) {
        // One request per page, with position i. Each point becomes {latitude, longitude, time},
        // so a page of two points sends a track array of two objects. A point whose put throws
        // JSONException is left out of the array.
        for (int i = 0; i < poilist.size(); i++) {
            JSONArray poi = new JSONArray();
            tempList = poilist.get(i);
            for (int j = 0; j < tempList.size(); j++) {
                JSONObject poj = new JSONObject();
                try {
                    poj = poj.put("latitude", tempList.get(j).getLatitude())
                            .put("longitude", tempList.get(j).getLongitude())
                            .put("time", tempList.get(j).getLocationTime());
                    poi.put(poj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A fresh map holding only JSESSIONID and track, not the getMap() map. The request
            // keeps the default dialog setting.
            Map map = new HashMap<String, String>();
            map.put("JSESSIONID", MyApplication.getJsessionid());
            map.put("track", poi.toString());
            OderAction action = new OderAction(Constant.BASE_URL + Constant.WRITEGPSTOMONGODBLX,
                    map, this, R.id.thread_writeGpsToMongodbLx);
            action.setPosition(i);
            action.internet(handler);
        }
    }

    /**
     * 上报时长
     */
    void upLoadDuration() {
        // Re-reads the unloaded durations into the field that the success branch marks as loaded.
        // cstatus is "1" when MyUtil.isOnline accepts them and "0" otherwise. Strings shorter than
        // 3 characters are not sent.
        String oldDate = MyUtil.getOldDate(0, "yyyyMMdd");
        durations = DataManager.getInstance().queryUnloadTimeDurationByDay(oldDate);
        if (!TextUtil.isEmpty(durations) && durations.length() >= 3) {
            map = getMap();
            map.put("visitfrag", durations);
            if (MyUtil.isOnline(durations)) {
                map.put("cstatus", "1");
            } else {
                map.put("cstatus", "0");
            }
            oderAction = new OderAction(Constant.BASE_URL + Constant.WRITEVISITDURATIONTOMONGOLX, map, this, R.id.thread_writeVisitDurationToMongoLx);
            oderAction.setNeedShowDialog(false);
            oderAction.internet(handler);
        }

    }

    @Override
    public void onBackPressed() {
        // Exits on a second press within 2000 ms. A press at 10000 stores it. A second press at
        // 11500 (gap 1500) exits, while one at 12500 (gap 2500) toasts again and becomes the new
        // reference.
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mPressedTime) > 2000) {
            ToastUtil.show(MainActivityTwo.this, "在按一次退出程序");
            mPressedTime = mNowTime;
        } else {
            EventBus.getDefault().post(new EndEvent());
            // Clearing needEnd before the activities close keeps onDestroy from sending the
            // end-timing request.
            if(MyApplication.needEnd){
                MyApplication.needEnd = false;
            }
            // Writing "0" makes the next onCreate take the normal-start branch instead of the
            // abnormal-exit recovery.
            MyUtil.getShareprefrenceByActivity(MainActivityTwo.this,Constant.ERRORCLOSE).edit().putString(Constant.ERRORCLOSE,"0").commit();
            ActivityManager.getActivityManager().popAllActivity();
        }
    }

    @Override
    public void onClickCancle() {
        // A cancel on a network-triggered prompt only clears the flag. Otherwise, after the update
        // dialog was shown, a force flag of "1" closes every activity.
        if (isNetStateChange) {
            isNetStateChange = false;
            return;
        }
        if (needForceUpdate) {
            needForceUpdate = false;
            if ("1".equals(versionBean.getResult().getForceflag())) {
                ActivityManager.getActivityManager().popAllActivity();
            }
        }
    }

    /**
     * Runs the default dispatch first, then handles the response. Success is sorted by msg.arg1.
     * Any failure toasts the ErrorBean message when msg.obj is one, and a generic network text
     * otherwise.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case 1:
                        MainActivityTwo.this.myshowDialog(msg.arg2);
                        break;

                    // Marks the current durations as loaded. If a logout is pending, it clears the
                    // pending flag and posts LogOutEvent.
                    case R.id.thread_writeVisitDurationToMongo:
                        DataManager.getInstance().updateHasLoadTimeDurationStatusByTime(durations);
                        if (MyApplication.isLogOuting) {
                            MyApplication.isLogOuting = false;
                            LogOutEvent logOutEvent = new LogOutEvent();
                            EventBus.getDefault().post(logOutEvent);
                        }
                        break;

                    case R.id.thread_writeVisitDurationToMongoLx:
                        DataManager.getInstance().updateHasLoadTimeDurationStatusByTime(durations);
                        break;

                    // Both GPS success branches hide the flag view, toast, and mark the page at
                    // msg.arg2 as loaded. A success toast appears once per page.
                    case R.id.thread_writeGpsToMongodb:
                        viewFlag.setVisibility(View.INVISIBLE);
                        ToastUtil.show(MainActivityTwo.this, "同步成功");
                        DataManager.getInstance().upDateLocalPois(poilist.get(msg.arg2));
                        break;

                    case R.id.thread_writeGpsToMongodbLx:
                        viewFlag.setVisibility(View.INVISIBLE);
                        ToastUtil.show(MainActivityTwo.this, "同步成功");
                        DataManager.getInstance().upDateLocalPois(poilist.get(msg.arg2));
                        break;

                    case R.id.thread_checkversion://版本更新
                        // Without storage permission, the request is made with code 3, and
                        // permissionHandler re-sends the version query. The check therefore
                        // repeats from the start instead of reading this response.
                        if (!PermissionUtils.getInstanc().isHasPermision(MainActivityTwo.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            PermissionUtils.getInstanc().requesPermissions(MainActivityTwo.this, permissionHandler, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            try {
                                versionBean = MyUtil.parseJSON(msg.obj, VersionBean.class);
                                String clientVersion = MyUtil.getAppVersionName(MainActivityTwo.this);
                                String serverVersion = versionBean.getResult().getVersion();
                                // Versions are compared part by part as numbers, so for example
                                // "1.10" counts as higher than "1.9". Only a greater server
                                // version opens the update dialog.
                                if (MyUtil.compareVersion(serverVersion, clientVersion) > 0) {
                                    //不是当前版本
                                    updateManager = new UpdateManager(currentActivity);
                                    // The update manager is built on currentActivity, the activity
                                    // in front when the push arrived, and reports its buttons to
                                    // this activity's dialog callbacks.
                                    updateManager.creatFileName();
                                    updateManager.setDialogClickListner(MainActivityTwo.this);
                                    updateManager.setClientVersion(clientVersion);
                                    updateManager.setServerVersion(serverVersion);
                                    //强制升级标志
                                    if ("1".equals(versionBean.getResult().getForceflag())) {
                                        updateManager.setForceUpdate(true);
                                    } else {
                                        updateManager.setForceUpdate(false);
                                    }
                                    // Set for both forced and optional updates. onClickCancle
                                    // reads forceflag again before closing anything.
                                    needForceUpdate = true;
                                    updateManager.showNoticeDialog();//展示更新对话框
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    case R.id.thread_getfarmlist:
                        try {
                            // Empty rows are skipped. If the database was empty at startup, rows
                            // are bulk-cached. Otherwise they are updated or inserted. A parse
                            // failure or a null part of the result is caught and only printed.
                            dotBean = MyUtil.parseJSON(msg.obj, DotBean.class);
                            if (!dotBean.getResult().getRows().isEmpty()) {
                                if (isEmptyDB) {
                                    DataManager.getInstance().cacheDotInfoToDB(dotBean.getResult().getRows());
                                } else {
                                    DataManager.getInstance().updateOrInsertDotInfoToDB(dotBean.getResult().getRows());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else {
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(MainActivityTwo.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(MainActivityTwo.this, "网络异常");
                }
            }
        }
    };
    private Handler permissionHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Only code 3, the storage request from the version check, re-sends the latest-version
            // query, this time without a progress dialog.
            if (msg.arg1 == 3) {//版本更新
                map = getMap();
                map.put("appinfo", "com.peldeza.finance");
                oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYAPPLATESTVERISON, map, MainActivityTwo.this, R.id.thread_checkversion);
                oderAction.setNeedShowDialog(false);
                oderAction.internet(handler);
            }
        }
    };

    /**
     * 跳转拜访页面或消息列表
     *
     * @param event
     */
    @Subscribe
    public void onEventFragment(JumpFragmentEvent event) {
        // Type 1 opens VisitActivity. An expanded value other than -1 sets cons to true and zfType
        // to it, so expanded 3 gives cons true and zfType 3. Otherwise the extras go out as false
        // and -1. Type 2 selects the messages tab.
        if (event.getJump_type() == 1) {
            if (event.getExpanded() != -1) {//需要收起标志的刷新
                constriction = true;
                zfType = event.getExpanded();
            }
            Intent intent = new Intent(MainActivityTwo.this, VisitActivity.class);
            intent.putExtra("cons", constriction);
            intent.putExtra("zfType", zfType);
            startActivity(intent);
        } else if (event.getJump_type() == 2) {
            //消息列表
            onViewClicked(rbHomeMassege);
        }
        // Resetting here keeps one event's extras from carrying over into the next jump.
        constriction = false;
        zfType = -1;
    }

    private LogoutDialog logoutDialog;
    private UpdateManager updateManager;
    /**
     * The activity in front when a push or logout event arrives. Dialogs and the login intent are
     * attached to it rather than to this activity.
     */
    private AppCompatActivity currentActivity;

    //消息推送
    @Subscribe
    public void onEventJpush(JPushEvent event) {
        currentActivity = ActivityManager.getActivityManager().currentActivity();
        Log.e("LOG_TAG", currentActivity.getClass().toString());
        // Type "2" runs the version check through handler. Type "1" shows a logout dialog over the
        // front activity, with the pushed content or a default text. Types "3" to "6" do nothing.
        if ("2".equals(event.getType())) {//2:新版本更新
            //版本更新
            map = getMap();
            map.put("appinfo", "com.peldeza.finance");
            oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYAPPLATESTVERISON, map, this, R.id.thread_checkversion);
            oderAction.internet(handler);
        } else if ("1".equals(event.getType())) {//1:同账号异地登录
            logoutDialog = new LogoutDialog(currentActivity, R.style.MyDialogStyle);
            if (TextUtils.isEmpty(event.getContent())) {
                logoutDialog.setTitle("您的账号在异地登陆，请重新登陆！");
            } else {
                logoutDialog.setTitle(event.getContent());
            }
            logoutDialog.show();
        } else if ("3".equals(event.getType())) {
            //不处理
        } else if ("4".equals(event.getType())) {
            //不处理
        } else if ("5".equals(event.getType())) {
            //不处理
        } else if ("6".equals(event.getType())) {
            //不处理
        } else if ("7".equals(event.getType())) {//7:消息推送
            // Reset before decrypting, so a failed or skipped decryption stores an empty body
            // instead of the previous message.
            resMessage = "";
            userno = MyUtil.cooperationStr(MyApplication.getUSERID());
            if (!TextUtil.isEmpty(userno)) {
                try {
                    // The content is decrypted with the value MyUtil.cooperationStr derives from
                    // the user id. An empty value skips decryption.
                    resMessage = AesUtil.aesDecrypt(event.getContent(), userno);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Builds an unread row (status "0") stamped with the current time, caches it, and
            // posts it. onEevent then raises the badge.
            MessageBean.ResultBean.RowsBean rowsBean = new MessageBean.ResultBean.RowsBean();
            rowsBean.setBfcontent(resMessage);
            rowsBean.setStatus("0");
            rowsBean.setCrtdate(MyUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            rowsBean.setId(event.getMsgID());
            rowsBean.setTitle(event.getTitle());
            rowsBean.setContenturl(event.getUrl());
            rowsBean.setUserId(event.getUser_id());
            rowsBean.setPlanId(event.getPlan_id());
            DataManager.getInstance().cacheMessageToDB(rowsBean);
            EventBus.getDefault().post(rowsBean);
        }
    }

    @BindView(R.id.line_main)
    FrameLayout lineMain;

    @Subscribe
    public void onEventLogout(LoginEvent event) {//退出登录
        // Sends end-timing if needEnd is set, clears the stored login ids and user fields in
        // preferences and in MyApplication, then opens LoginActivity from the front activity with
        // CLEAR_TOP and NO_HISTORY. It finishes both the front activity and this one.
        currentActivity = ActivityManager.getActivityManager().currentActivity();
        if (MyApplication.needEnd) {
            oderAction = new OderAction(Constant.BASE_URL + Constant.ENDTIMING, null, this, R.id.thread_endTiming);
            oderAction.setNeedShowDialog(false);
            oderAction.internet(handler);
        }
        MyUtil.getShareprefrenceByActivity(this, Constant.PREFRENCE_COOKIE).edit().putString(Constant.PayMgr_USER_LOGINID, "").putString(Constant.PayMgr_USER_LOGINKEY, "").commit();
        MyUtil.getShareprefrence(MainActivityTwo.this, Constant.NAME).edit().putString(Constant.NAME, "").putString(Constant.USERID, "").putString(Constant.CONFIRMED, "").putString(Constant.ROLE, "").commit();
        MyApplication.setPayMgr_USER_LOGINID("");
        MyApplication.setPayMgr_USER_LOGINKEY("");
        MyApplication.setUSERID("");
        MyApplication.setName("");
        MyApplication.setTel("");
        Intent intent = new Intent(currentActivity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        currentActivity.finish();
        finish();
    }

}
