/*
 * Shows the workers linked to an activity id passed in through the "id" intent extra. The same
 * worker-list request, with that id as "actid", runs on every onResume and on each
 * pull-to-refresh; load-more is turned off. The handler parses the reply and gives any non-empty
 * result to the RecyclerView adapter. The isFresh flag tells the handler to end the refresh
 * animation on either success or failure.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.adapter.WorkerListRecyAdapter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.WorkerListBean;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

public class WorkerListActivity extends MyBaseActivity {
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;

    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;

    @BindView(R.id.lv_workerlist)
    RecyclerView lvWorkerlist;

    @BindView(R.id.srl_workerlist_freshlayout)
    SmartRefreshLayout srlWorkerlistFreshlayout;

    /**
     * Read from the "id" extra and sent as "actid". It is null if the extra is missing.
     */
    private String id;

    private WorkerListRecyAdapter workerListRecyAdapter;

    private WorkerListBean workerListBean;

    //是否刷新标志
    private boolean isFresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workerlist);
        ButterKnife.bind(this);
        tvTitletwo.setText("工作人员列表");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // The adapter starts with a null list; the handler fills it after the first successful
        // reply.
        workerListRecyAdapter = new WorkerListRecyAdapter(null, this);
        lvWorkerlist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lvWorkerlist.setAdapter(workerListRecyAdapter);
        //添加下拉刷新
        srlWorkerlistFreshlayout.setEnableRefresh(true);
        srlWorkerlistFreshlayout.setEnableLoadmore(false);
        srlWorkerlistFreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before the request goes out, so the reply knows a refresh header is waiting
                // to be closed.
                isFresh = true;
                map = getMap();
                map.put("actid", id);
                oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYWORKERSLIST, map, WorkerListActivity.this, R.id.thread_queryWorkersList);
                oderAction.internet(handler);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and each time the screen returns, so the list is reloaded
        // every time it becomes visible.
        map = getMap();
        map.put("actid", id);
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYWORKERSLIST, map, this, R.id.thread_queryWorkersList);
        oderAction.internet(handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_queryWorkersList) {
                    if (isFresh) {
                        // Both branches end the refresh, so the pull-down header stops whether the
                        // request succeeds or fails.
                        srlWorkerlistFreshlayout.finishRefresh();
                        isFresh = false;
                    }
                    // A parse failure only prints the stack trace; no toast is shown.
                    try {
                        workerListBean = MyUtil.parseJSON(msg.obj, WorkerListBean.class);
                        // A null or empty result leaves the adapter unchanged: a refresh that
                        // returns 0 workers keeps the earlier rows on screen.
                        if (workerListBean.getResult() != null && workerListBean.getResult().size() > 0) {
                            workerListRecyAdapter.setList(workerListBean.getResult());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (isFresh) {
                    srlWorkerlistFreshlayout.finishRefresh();
                    isFresh = false;
                }
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(WorkerListActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(WorkerListActivity.this, "网络异常");
                }
            }
        }
    };


    /**
     * The back arrow in the title bar closes this screen.
     */
    @OnClick(R.id.iv_title_backtwo)
    public void onViewClicked() {
        finish();
    }
}
