/*
 * Shows performance disclosure for one month in two modes, switched by the bottom navigation: a
 * history list grouped by date (layout type 1) and a per-person summary (layout type 2).
 * GroupListAdapter holds both data sets plus the current month, search type and layout type, so
 * every selection change updates the adapter before calling query. query picks the endpoint from
 * the adapter's layout type and sends zj_type and month. Replies are told apart by arg1 and fed to
 * the matching adapter setter.
 */
package com.peldeza.finance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.adapter.GroupListAdapter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.NissionHistoryBean;
import com.peldeza.finance.bean.NissionTJBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 业绩披露：按月份、险种查看历史（按日期分组）或所有人统计
 */
public class NissionHistoryActivity extends MyBaseActivity {
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.rb_nission_history_all)
    RadioButton rbNissionHistoryAll;
    @BindView(R.id.rb_nission_history_kh)
    RadioButton rbNissionHistoryKh;
    @BindView(R.id.rg_visit_group)
    RadioGroup rgVisitGroup;
    @BindView(R.id.ll_nission_history_top)
    LinearLayout llNissionHistoryTop;
    @BindView(R.id.rcv_nission_history)
    RecyclerView rcvNissionHistory;
    @BindView(R.id.pnv_nission_hitory)
    BottomNavigationView pnvNissionHitory;
    @BindView(R.id.srl_nission_history)
    SmartRefreshLayout srlNissionHistory;
    @BindView(R.id.tv_nission_history_month)
    TextView tvNissionHistoryMonth;
    @BindView(R.id.rb_nission_history_guimo)
    RadioButton rbNissionHistoryGuimo;
    @BindView(R.id.rb_nission_history_xs)
    RadioButton rbNissionHistoryXs;
    @BindView(R.id.rb_nission_history_guimian)
    RadioButton rbNissionHistoryGuimian;
    @BindView(R.id.rb_nission_history_ghxwl)
    RadioButton rbNissionHistoryGhxwl;
    @BindView(R.id.rb_nission_history_zc)
    RadioButton rbNissionHistoryZc;

    private GroupListAdapter groupListAdapter;
    private TimeSelector timeSelector;
    /**
     * Comes from the "zj_type" extra, default 1. It picks the title and is sent with every query.
     */
    private int zj_type;
    /**
     * Selected month as yyyy-MM, sent as the month parameter and shared with the adapter.
     */
    private String month;
    private String searchType = "0";//险种，"0" 所有险种，其余为按钮的 tag

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nission_history);
        ButterKnife.bind(this);
        ActivityManager.getActivityManager().pushActivity(this);
        zj_type = getIntent().getIntExtra("zj_type", 1);
        tvTitletwo.setText(zj_type == 1 ? "日清分披露" : "历史业绩披露");
        month = MyUtil.getCurrentTime("yyyy-MM");
        tvNissionHistoryMonth.setText(month);
        groupListAdapter = new GroupListAdapter(this, null);
        groupListAdapter.setZj_type(zj_type);
        // The starting mode comes from the "type" extra, default 1 (history); query reads it back
        // from the adapter.
        groupListAdapter.setLayoutType(getIntent().getIntExtra("type", 1));
        groupListAdapter.setCurrentMonth(month);
        groupListAdapter.setSearchType(searchType);
        rcvNissionHistory.setLayoutManager(new LinearLayoutManager(this));
        rcvNissionHistory.setAdapter(groupListAdapter);
        // Only pull-to-refresh is used, and it queries again without the loading dialog.
        srlNissionHistory.setEnableLoadmore(false);
        srlNissionHistory.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                query(false);
            }
        });
        rgVisitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's view tag becomes the search type used for filtering or for
                // the request.
                searchType = (String) group.findViewById(checkedId).getTag();
                groupListAdapter.setSearchType(searchType);
                // 历史在本地按 pertype 过滤，统计由服务端按 pertype 汇总
                if (groupListAdapter.getLayoutType() == 1) {
                    // Filters the loaded history again with the new search type; no request is
                    // sent.
                    groupListAdapter.getFilter().filter("");
                } else {
                    query(true);
                }
            }
        });
        pnvNissionHitory.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Example: selecting the nission_history item gives layout 1 and the history
                // endpoint; any other item gives 2 and the summary endpoint.
                groupListAdapter.setLayoutType(menuItem.getItemId() == R.id.nission_history ? 1 : 2);
                // Redraws in the new layout right away, before the new data arrives.
                groupListAdapter.notifyDataChanged();
                query(true);
                return true;
            }
        });
        query(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    private void query(boolean showDialog) {
        map = getMap();
        map.put("zj_type", String.valueOf(zj_type));
        map.put("month", month);
        // Branches on the adapter's layout type, so the layout has to be set before calling for
        // the request to match the view.
        if (groupListAdapter.getLayoutType() == 1) {
            oderAction = new OderAction(Constant.BASE_URL_YJQF + Constant.QUERYNISSIONHISTORY, map, this, R.id.thread_queryNissionHistory);
        } else {
            // pertype is part of the request only in this branch.
            map.put("pertype", searchType);
            oderAction = new OderAction(Constant.BASE_URL_YJQF + Constant.QUERYNISSIONTJ, map, this, R.id.thread_queryNissionTj);
        }
        // false comes only from pull-to-refresh, whose own indicator shows progress; every other
        // caller passes true.
        oderAction.setNeedShowDialog(showDialog);
        oderAction.internet(handler);
    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_nission_history_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_nission_history_month:
                if (timeSelector == null) {
                    // The upper bound is the time when the picker is first built, and later opens
                    // reuse it, so months after that time cannot be picked.
                    timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time) {
                            // Keeps the yyyy-MM prefix of the picked time, so the day chosen does
                            // not matter.
                            month = time.substring(0, 7);
                            tvNissionHistoryMonth.setText(month);
                            groupListAdapter.setCurrentMonth(month);
                            query(true);
                        }
                    }, "1900-01-01 00:00", MyUtil.getCurrentTime("yyyy-MM-dd HH:mm"));
                    timeSelector.setMode(TimeSelector.MODE.YMD);
                }
                // Opens on the first day of the selected month, e.g. yyyy-MM becomes yyyy-MM-01.
                timeSelector.setCurrentCalendarFORMAT_DAY(month + "-01");
                timeSelector.show();
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Stops the pull indicator on every reply, success or failure.
            srlNissionHistory.finishRefresh();
            if (msg.what == BaseAction.SUCCESS) {
                try {
                    if (msg.arg1 == R.id.thread_queryNissionHistory) {
                        groupListAdapter.setGroupList(MyUtil.parseJSON(msg.obj, NissionHistoryBean.class).getResult().getRows());
                        // New history rows replace the adapter's data, so a search type other than
                        // "0" has to be applied again to keep the list narrowed. "0" shows
                        // everything and needs no filter.
                        if (!"0".equals(searchType)) {
                            groupListAdapter.getFilter().filter("");
                        }
                    } else if (msg.arg1 == R.id.thread_queryNissionTj) {
                        // Summary rows are already limited by the pertype sent in query and are
                        // shown as given.
                        groupListAdapter.setTjList(MyUtil.parseJSON(msg.obj, NissionTJBean.class).getResult().getRows());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(NissionHistoryActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(NissionHistoryActivity.this, "网络异常");
                }
            }
        }
    };
}
