/*
 * Lists the day's visit plan, or the shared plan, in pages with status filters and a search box,
 * and runs the work timer that records a location track. getData requests a page, handler either
 * replaces or appends rows, and showList hands them to the adapter. Timer clicks post a TimerEvent
 * on EventBus. onTimer opens a period: it sets MyApplication.needEnd, the static startTime and
 * track buffer, inserts a database row and starts LocationServiceTwo and LiveService. endTimer
 * closes the period, flushes the points and reports the day's periods. Because the timing state is
 * static, a page closed while timing keeps receiving events as timingActivity until the next page
 * replaces it or the timer ends.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravalio.baselib.common.CFAsyncTask;
import com.bravalio.baselib.common.TaskHanler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.adapter.VisitRecyAdpetr;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.TrackPoint;
import com.peldeza.finance.bean.VisitBean;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.event.EndEvent;
import com.peldeza.finance.event.LogOutEvent;
import com.peldeza.finance.event.NewLocation;
import com.peldeza.finance.event.ShareEvent;
import com.peldeza.finance.event.TimerCountEvent;
import com.peldeza.finance.event.TimerEvent;
import com.peldeza.finance.event.UpdateCountEvent;
import com.peldeza.finance.service.LiveService;
import com.peldeza.finance.service.LocationServiceTwo;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 今日走访计划：列表、筛选、搜索，工作计时和轨迹
 */
public class VisitActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.tv_visit_count)
    TextView tvVisitCount;
    @BindView(R.id.ct_visit_timer)
    Chronometer ctVisitTimer;
    @BindView(R.id.tv_visit_timer)
    TextView tvVisitTimer;
    @BindView(R.id.tv_visit_start)
    TextView tvVisitStart;
    @BindView(R.id.tv_visit_end)
    TextView tvVisitEnd;
    @BindView(R.id.ll_visit_end)
    LinearLayout llVisitEnd;
    @BindView(R.id.ll_visit_start)
    LinearLayout llVisitStart;
    @BindView(R.id.ll_visit_track)
    LinearLayout llVisitTrack;
    @BindView(R.id.tv_visit_today)
    RadioButton tvVisitToday;
    @BindView(R.id.tv_visit_share)
    RadioButton tvVisitShare;
    @BindView(R.id.et_visit_search)
    EditText etVisitSearch;
    @BindView(R.id.tv_visit_cancle)
    TextView tvVisitCancle;
    @BindView(R.id.rb_visit_all)
    RadioButton rbVisitAll;
    @BindView(R.id.rb_visit_in)
    RadioButton rbVisitIn;
    @BindView(R.id.rb_visit_out)
    RadioButton rbVisitOut;
    @BindView(R.id.rb_visit_delay)
    RadioButton rbVisitDelay;
    @BindView(R.id.rg_visit_group)
    RadioGroup rgVisitGroup;
    @BindView(R.id.tl_visit_tool)
    Toolbar tlVisitTool;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.lv_visit)
    RecyclerView lvVisit;
    @BindView(R.id.srl_visit_freshlayout)
    SmartRefreshLayout srlVisitFreshlayout;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;

    /**
     * Every time string handled here (start, end and event times) uses this pattern, because
     * runningSeconds and endTimer parse them back with it.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Track points are buffered in memory and written to the database in batches of this size.
     */
    private static final int SAVE_COUNT = 10;
    /**
     * 计时中关闭的页面留在EventBus上继续收点、响应结束计时(退出登录、退出程序)，下一个打开的页面接替它
     */
    private static VisitActivity timingActivity;
    /**
     * 进行中的时间段的开始时间、未保存的轨迹点和本段里程(米)
     */
    private static String startTime;
    private static List<TrackPoint> trackPoints = new ArrayList<>();
    private static float distance;

    private VisitRecyAdpetr visitRecyAdpetr;
    /**
     * All pages loaded so far; a refresh clears it and load more appends to it.
     */
    private List<VisitBean.ResultBean.RowsBean> rows = new ArrayList<>();
    private VisitBean visitBean;
    /**
     * total and visited come from the list reply and are then adjusted by UpdateCountEvent without
     * reloading.
     */
    private int total;
    private int visited;
    /**
     * 1 未走访 2 未完善 -1 走访；点筛选后回到 -1
     */
    private int zfType;
    /**
     * Filter code passed to the adapter: "1" for all, "3" for rb_visit_in, "2" for rb_visit_out
     * and "4" for rb_visit_delay.
     */
    private String searchType = "1";
    /**
     * 列表接口的type：1 今日计划 2 共享计划
     */
    private String listType = "1";
    /**
     * 1-based page number; isPullUpFresh tells the reply handler whether to append or replace, and
     * which spinner to stop.
     */
    private int currentPage = 1;
    private boolean isPullUpFresh = false;
    /**
     * Seconds of the periods already stored for today, added to the running period to show the
     * daily total.
     */
    private long closedSeconds;
    /**
     * Period records returned by queryTimeDurationByDay; they are sent to the server and then
     * marked as loaded using the same string.
     */
    private String durations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        ActivityManager.getActivityManager().pushActivity(this);
        ButterKnife.bind(this);
        // Only one page may listen at a time; a page left behind by an earlier close would
        // otherwise also add every track point to the shared static buffer.
        if (timingActivity != null) {
            EventBus.getDefault().unregister(timingActivity);
            timingActivity = null;
        }
        EventBus.getDefault().register(this);
        // Without the extra, zfType is -1 and the page opens on the full list.
        zfType = getIntent().getIntExtra("zfType", -1);
        if (zfType == 1) {
            tvTitletwo.setText("未走访");
        } else if (zfType == 2) {
            tvTitletwo.setText("未完善");
            // Unfinished visits open with the "4" filter and its radio button checked.
            searchType = "4";
            rbVisitDelay.setChecked(true);
        } else {
            tvTitletwo.setText("走访");
            rbVisitAll.setChecked(true);
        }
        // 从首页"未走访/未完善"进入时收起头部，只看列表
        if (getIntent().getBooleanExtra("cons", false)) {
            appBarLayout.setExpanded(false);
        }
        // The header shows today's date followed by the weekday name for Calendar.DAY_OF_WEEK.
        tvVisitTime.setText(MyUtil.getCurrentTime("yyyy-MM-dd") + " " + MyUtil.getWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
        rgVisitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any filter choice leaves the unvisited-only mode, so showList then applies
                // searchType and the search text.
                zfType = -1;
                switch (checkedId) {
                    case R.id.rb_visit_in:
                        searchType = "3";
                        break;
                    case R.id.rb_visit_out:
                        searchType = "2";
                        break;
                    case R.id.rb_visit_delay:
                        searchType = "4";
                        break;
                    default:
                        searchType = "1";
                        break;
                }
                showList();
            }
        });

        visitRecyAdpetr = new VisitRecyAdpetr(rows, this);
        visitRecyAdpetr.setRecyclerView(lvVisit);
        lvVisit.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lvVisit.setAdapter(visitRecyAdpetr);
        srlVisitFreshlayout.setEnableRefresh(true);
        srlVisitFreshlayout.setEnableLoadmore(true);
        srlVisitFreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                isPullUpFresh = false;
                getData(false);
            }
        });
        srlVisitFreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; a failed reply steps it back, so the
                // next load more asks for the same page again.
                currentPage += 1;
                isPullUpFresh = true;
                getData(false);
            }
        });
        // Restores the timer from the shared state, so a page opened while a period is running
        // shows it already counting.
        showTimer();
        // Only the first load shows a progress dialog; pull refresh and load more rely on the
        // refresh layout's own indicator.
        getData(true);
    }

    private void getData(boolean isNeedShow) {
        map = getMap();
        // Each request asks for 15 rows of page currentPage for the current listType, and the
        // thread id comes back in msg.arg1.
        map.put("page", currentPage + "");
        map.put("rows", "15");
        map.put("type", listType);
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYTODAYSCHEDULE, map, this, R.id.thread_queryTodaySchedule);
        if (!isNeedShow) {
            oderAction.setNeedShowDialog(false);
        }
        oderAction.internet(handler);
    }

    /**
     * 关闭后仍在计时的旧页面不再加载列表
     */
    private void refresh() {
        if (isDestroyed()) {
            return;
        }
        currentPage = 1;
        isPullUpFresh = false;
        getData(false);
    }

    /**
     * 未走访只列 status "1" 的行；其余按筛选类型和搜索词交给适配器过滤
     */
    private void showList() {
        // The unvisited view bypasses the adapter's filter, so neither searchType nor the search
        // box applies to it.
        if (zfType == 1) {
            List<VisitBean.ResultBean.RowsBean> unvisit = new ArrayList<>();
            for (VisitBean.ResultBean.RowsBean rowsBean : rows) {
                if ("1".equals(rowsBean.getStatus())) {
                    unvisit.add(rowsBean);
                }
            }
            visitRecyAdpetr.setList(unvisit, true);
        } else {
            visitRecyAdpetr.setList(rows, true);
            visitRecyAdpetr.setSearchType(searchType);
            visitRecyAdpetr.getFilter().filter(etVisitSearch.getText().toString().trim());
        }
    }

    private void showCount() {
        tvVisitCount.setText("已走访" + visited + "/" + total);
    }

    private void showTimer() {
        // Recomputed on every call, so a period that was just closed in the database is included.
        closedSeconds = DataManager.getInstance().sumTimeDurationByday(MyUtil.getOldDate(0, "yyyyMMdd"));
        if (MyApplication.needEnd) {
            llVisitStart.setVisibility(View.GONE);
            llVisitEnd.setVisibility(View.VISIBLE);
            // Backdating the chronometer's base by the running time makes it continue from there.
            // After 90 minutes the base is elapsedRealtime minus 5,400,000 ms, and the chronometer
            // shows 1:30:00.
            ctVisitTimer.setBase(SystemClock.elapsedRealtime() - runningSeconds() * 1000);
            ctVisitTimer.start();
        } else {
            llVisitStart.setVisibility(View.VISIBLE);
            llVisitEnd.setVisibility(View.GONE);
            ctVisitTimer.stop();
            // With no running period, the chronometer stops and is reset to zero.
            ctVisitTimer.setBase(SystemClock.elapsedRealtime());
        }
        showTotal();
    }

    private void showTotal() {
        tvVisitTimer.setText("今日累计 " + MyUtil.getFormatHMS(closedSeconds + (MyApplication.needEnd ? runningSeconds() : 0)));
    }

    private long runningSeconds() {
        try {
            // Seconds from startTime to now; if startTime is missing or cannot be parsed, the
            // running part counts as 0.
            return (System.currentTimeMillis() - new SimpleDateFormat(TIME_FORMAT).parse(startTime).getTime()) / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    private void postTimer(int type) {
        TimerEvent timerEvent = new TimerEvent();
        timerEvent.setType(type);
        timerEvent.setCurrrenTime(MyUtil.getCurrentTime(TIME_FORMAT));
        // Clicks go through EventBus instead of calling onTimer directly, so the registered page
        // handles them on the same path as other senders.
        EventBus.getDefault().post(timerEvent);
    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_visit_count, R.id.ll_visit_end, R.id.ll_visit_start, R.id.ll_visit_track, R.id.tv_visit_today, R.id.tv_visit_share, R.id.tv_visit_cancle, R.id.iv_title_add, R.id.iv_visit_search})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_visit_count://足迹分布
                startActivity(new Intent(this, TrackActivity.class));
                break;
            case R.id.ll_visit_start:
                postTimer(TimerEvent.START_TIMER);
                break;
            case R.id.ll_visit_end:
                postTimer(TimerEvent.END_TIMER);
                break;
            case R.id.ll_visit_track://今日轨迹，带上还没存库的点
                intent = new Intent(this, PathActivity.class);
                // A copy of the buffered points is passed, since the shared list keeps changing
                // while the track page is open.
                intent.putParcelableArrayListExtra("pois", new ArrayList<>(trackPoints));
                startActivity(intent);
                break;
            case R.id.tv_visit_today:
            case R.id.tv_visit_share:
                // Switching the plan type swaps the add icon between share and add, and reloads
                // from page 1 with a dialog.
                listType = view.getId() == R.id.tv_visit_share ? "2" : "1";
                ivTitleAdd.setImageResource("2".equals(listType) ? android.R.drawable.ic_menu_share : android.R.drawable.ic_input_add);
                currentPage = 1;
                isPullUpFresh = false;
                getData(true);
                break;
            case R.id.iv_visit_search:
                showList();
                break;
            case R.id.tv_visit_cancle:
                etVisitSearch.setText("");
                showList();
                break;
            case R.id.iv_title_add:
                if ("2".equals(listType)) {//共享今日计划
                    intent = new Intent(this, TurnActivity.class);
                    intent.putExtra("type", 2);
                } else {//新建计划外走访
                    intent = new Intent(this, SignActivity.class);
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void onUpdateCount(UpdateCountEvent event) {
        // Type 1 raises total, type 2 lowers both counts, type 3 raises visited and type 4 lowers
        // total; starting from 4/10, type 2 gives 3/9.
        switch (event.getType()) {
            case 1:
                total++;
                break;
            case 2:
                total--;
                visited--;
                break;
            case 3:
                visited++;
                break;
            case 4:
                total--;
                break;
        }
        showCount();
    }

    /**
     * 新建计划外走访成功(SignActivity type 1)时行号为 -1，适配器无行可改，重新加载列表；
     * 计划外走访补填客户(updateType 1)后也重新加载，换下原来的"新客户"行
     */
    @Subscribe
    public void onEventUpdate(VisitBean.ResultBean.RowsBean rowsBean) {
        // && binds tighter than ||, so this reloads for update type "3" only when the position is
        // -1, and for update type "1" at any position.
        if ("3".equals(rowsBean.getUpdateType()) && rowsBean.getPosition() == -1 || "1".equals(rowsBean.getUpdateType())) {
            refresh();
        }
    }

    @Subscribe
    public void onShare(ShareEvent event) {
        refresh();
    }

    /**
     * 开始：记时间段、起定位和计时服务；结束：来自结束按钮或退出登录
     */
    @Subscribe
    public void onTimer(TimerEvent event) {
        // The event's own time is used when it carries one, otherwise the current time.
        String time = TextUtils.isEmpty(event.getCurrrenTime()) ? MyUtil.getCurrentTime(TIME_FORMAT) : event.getCurrrenTime();
        // A start while already running, or an end while stopped, is ignored, so duplicate events
        // cannot open or close a period twice.
        if (event.getType() == TimerEvent.START_TIMER && !MyApplication.needEnd) {
            MyApplication.needEnd = true;
            startTime = time;
            trackPoints.clear();
            distance = 0;
            // Inserts the open period with an empty end time, duration and mileage. The first
            // eight characters of the filtered start time form the day key that the later updates
            // and queries use.
            DataManager.getInstance().cacheTimeDurationToDatabase(startTime, "", "", "", MyUtil.StringFilter(startTime).substring(0, 8));
            startService(new Intent(this, LocationServiceTwo.class));
            startService(new Intent(this, LiveService.class));
            showTimer();
        } else if (event.getType() == TimerEvent.END_TIMER && MyApplication.needEnd) {
            endTimer(time);
        }
    }

    /**
     * 退出程序时结束计时
     */
    @Subscribe
    public void onEnd(EndEvent event) {
        if (MyApplication.needEnd) {
            endTimer(MyUtil.getCurrentTime(TIME_FORMAT));
        }
    }

    @Subscribe
    public void onTimerCount(TimerCountEvent event) {
        if (MyApplication.needEnd) {
            showTotal();
        }
    }

    @Subscribe
    public void onNewLocation(NewLocation newLocation) {
        ToastUtil.show(this, "定位成功，开始记录轨迹");
    }

    /**
     * 每攒够 SAVE_COUNT 个点交给 DataManager 存库并上传，同时更新本段里程(公里)
     */
    @Subscribe
    public void onTrackPoint(TrackPoint trackPoint) {
        // Points arriving after the timer ends are dropped.
        if (!MyApplication.needEnd) {
            return;
        }
        trackPoints.add(trackPoint);
        // distance keeps growing for the whole period and is not reset by a flush, so every update
        // writes the period's total so far.
        distance += trackPoint.getDis();
        if (trackPoints.size() >= SAVE_COUNT) {
            // Hands over a copy so clearing the buffer cannot affect the saved batch. false marks
            // an intermediate flush; endTimer passes true for the last one.
            DataManager.getInstance().saveDataAndClearMemory(new ArrayList<>(trackPoints), (long) distance, false);
            trackPoints.clear();
            // Stores the mileage in kilometres with two decimals; for example, 1234.5 m becomes
            // "1.23".
            DataManager.getInstance().updateDistanceByTime(String.format("%.2f", distance / 1000), MyUtil.StringFilter(startTime).substring(0, 8), startTime);
        }
    }

    /**
     * 停服务、存最后的点，关闭时间段(结束时间、秒数、里程)后上报当天的时间段
     */
    private void endTimer(final String endTime) {
        // Cleared first so that track points, or a second end, arriving during shutdown are
        // ignored.
        MyApplication.needEnd = false;
        stopService(new Intent(this, LocationServiceTwo.class));
        stopService(new Intent(this, LiveService.class));
        // Flushes whatever is left in the buffer, even fewer than SAVE_COUNT points; the cast to
        // long drops the fractional metres.
        DataManager.getInstance().saveDataAndClearMemory(new ArrayList<>(trackPoints), (long) distance, true);
        trackPoints.clear();
        // Snapshot of this period's values, so the background task still uses them if a new period
        // starts before it runs.
        final String start = startTime;
        final String mileage = String.format("%.2f", distance / 1000);
        // 和开始时的插入走同一个任务线程，保证先插入后更新
        CFAsyncTask<String> task = new CFAsyncTask<String>() {
            @Override
            public String onTaskExecuted(Object... objects) {
                JSONObject jsobj = new JSONObject();
                try {
                    SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
                    jsobj.put("endtime", endTime);
                    jsobj.put("mileage", mileage);
                    // Duration in whole seconds; from 08:00:00 to 09:30:00 on the same day it is
                    // 5400. A parse failure leaves this key out, but the update still runs.
                    jsobj.put("duration", String.valueOf((format.parse(endTime).getTime() - format.parse(start).getTime()) / 1000));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DataManager.getInstance().updateTimeDurationByTime(jsobj, start);
                // Returns all of the day's periods, including the one just closed, for the report
                // sent in onTaskFinished.
                return DataManager.getInstance().queryTimeDurationByDay(MyUtil.StringFilter(start).substring(0, 8));
            }

            @Override
            public void onTaskFinished(String s) {
                durations = s;
                // A second showTimer after the database update, so the daily total now includes
                // the closed period; the call at the end of endTimer may run before that update.
                showTimer();
                map = getMap();
                // visitfrag carries the day's periods as converted by caculateDuration; handler
                // matches the reply by thread_writeVisitDurationToMongo.
                map.put("visitfrag", MyUtil.caculateDuration(VisitActivity.this, durations));
                map.put("cstatus", "0");
                oderAction = new OderAction(Constant.BASE_URL + Constant.WRITEVISITDURATIONTOMONGO, map, VisitActivity.this, R.id.thread_writeVisitDurationToMongo);
                oderAction.setNeedShowDialog(false);
                oderAction.internet(handler);
            }
        };
        TaskHanler.getInstance().sendTask(task);
        // The end-timing request sends no parameters and is fired without waiting for the
        // background task.
        oderAction = new OderAction(Constant.BASE_URL + Constant.ENDTIMING, null, this, R.id.thread_endTiming);
        oderAction.setNeedShowDialog(false);
        oderAction.internet(handler);
        showTimer();
        // A page left behind after closing stops listening once the period it kept alive has
        // ended.
        if (this == timingActivity) {
            EventBus.getDefault().unregister(this);
            timingActivity = null;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_queryTodaySchedule:
                        // Stops the indicator that started the request, either load more or pull
                        // refresh.
                        if (isPullUpFresh) {
                            srlVisitFreshlayout.finishLoadmore();
                        } else {
                            srlVisitFreshlayout.finishRefresh();
                        }
                        try {
                            visitBean = MyUtil.parseJSON(msg.obj, VisitBean.class);
                            // A refresh replaces the rows; load more appends to them.
                            if (!isPullUpFresh) {
                                rows.clear();
                            }
                            // A page without rows adds nothing but still updates the counts.
                            if (visitBean.getResult().getRows() != null) {
                                rows.addAll(visitBean.getResult().getRows());
                            }
                            total = visitBean.getResult().getTotal();
                            // An empty yibaifang value counts as 0.
                            visited = TextUtils.isEmpty(visitBean.getResult().getYibaifang()) ? 0 : Integer.parseInt(visitBean.getResult().getYibaifang());
                            showCount();
                            showList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_writeVisitDurationToMongo:
                        // Marks the reported periods as loaded, using the same string that was
                        // sent.
                        DataManager.getInstance().updateHasLoadTimeDurationStatusByTime(durations);
                        // 退出登录时先结束计时，时长上报后再退出
                        if (MyApplication.isLogOuting) {
                            MyApplication.isLogOuting = false;
                            EventBus.getDefault().post(new LogOutEvent());
                        }
                        break;
                }
            } else {
                // A failed load more undoes its page increment: from page 3 the page goes back to
                // 2, and the next load more requests page 3 again.
                if (isPullUpFresh && msg.arg1 == R.id.thread_queryTodaySchedule && currentPage > 1) {
                    currentPage -= 1;
                }
                // Both indicators are stopped, whichever request failed.
                srlVisitFreshlayout.finishRefresh();
                srlVisitFreshlayout.finishLoadmore();
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(VisitActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(VisitActivity.this, "网络异常");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        visitRecyAdpetr.unrigist();
        // While a period is running, the page stays registered as timingActivity, so track points
        // and end events are still handled after it closes.
        if (MyApplication.needEnd) {
            timingActivity = this;
        } else {
            EventBus.getDefault().unregister(this);
        }
        ActivityManager.getActivityManager().popActivity(this);
        super.onDestroy();
    }
}
