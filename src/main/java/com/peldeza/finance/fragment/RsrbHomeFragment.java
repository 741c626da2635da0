/*
 * Shows a daily-task list and reloads it from the server. onCreateView binds the views, sets up
 * the adapter and requests QUERYTASKLIST with a progress dialog, and pull-to-refresh repeats the
 * request without one. Replies arrive as Messages to the shared handler, which ends the refresh
 * animation, then either parses a success into RsrbBean rows for the adapter or shows an error
 * toast. isFresh links the two paths by marking that a reply belongs to a pull. The calendar icon
 * opens CanlendarActivity.
 */
package com.peldeza.finance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.activity.CanlendarActivity;
import com.peldeza.finance.adapter.RsrbAdapter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.RsrbBean;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

/**
 * 日事
 */
public class RsrbHomeFragment extends BaseFragment {
    @BindView(R.id.tv_rsrb_date)
    TextView tvRsrbDate;
    @BindView(R.id.iv_rsrb_date)
    ImageView ivRsrbDate;
    @BindView(R.id.rcl_rsrb)
    RecyclerView rclRsrb;
    @BindView(R.id.srl_nission_date)
    SmartRefreshLayout srlNissionDate;
    Unbinder unbinder;
    /**
     * Set only by the refresh listener and cleared by the next handled message, so a reply to the
     * initial load does not touch the refresh layout.
     */
    private boolean isFresh = false;
    private RsrbAdapter rsrbAdapter;
    private RsrbBean rsrbBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rsrb_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvRsrbDate.setText(MyUtil.getOldDate(0, "yyyy-MM-dd"));
        // The adapter starts with no list; rows arrive through setmList once a request succeeds.
        rsrbAdapter = new RsrbAdapter(getActivity(), null);
        rclRsrb.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rclRsrb.setAdapter(rsrbAdapter);
        // Only pull-down refresh is offered; there is no paging.
        srlNissionDate.setEnableLoadmore(false);
        srlNissionDate.setEnableRefresh(true);
        srlNissionDate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isFresh = true;
                getdata(false);
            }
        });
        // The first load shows a dialog; refreshes pass false because the pull animation already
        // shows progress.
        getdata(true);
        return view;
    }

    private void getdata(boolean isNeedShowDialog) {
        // A new action is built per request from the current request map and tagged with
        // thread_querytasklist, so the handler can tell which call answered.
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYTASKLIST, getMap(), getActivity(), R.id.thread_querytasklist);
        oderAction.setNeedShowDialog(isNeedShowDialog);
        oderAction.internet(handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Checked before the result so the refresh animation stops on failure as well as on
            // success; srlNissionDate is null once the views are unbound.
            if (isFresh) {
                if (srlNissionDate != null) {
                    srlNissionDate.finishRefresh();
                }
                isFresh = false;
            }
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_querytasklist:
                        try {
                            // Any parse failure or missing result is caught and printed, leaving
                            // the adapter's current rows on screen.
                            rsrbBean = MyUtil.parseJSON(msg.obj, RsrbBean.class);
                            rsrbAdapter.setmList(rsrbBean.getResult().getRows());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else {
                // Server errors carry an ErrorBean with its own message; any other failure object
                // falls back to a generic network-error toast.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(getActivity(), errorBean.getMessage());
                } else {
                    ToastUtil.show(getActivity(), "网络异常");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released before the views are unbound.
        if (rsrbAdapter != null) {
            rsrbAdapter.destory();
        }
        unbinder.unbind();
    }

    @OnClick(R.id.iv_rsrb_date)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), CanlendarActivity.class);
        startActivity(intent);
    }
}
