/*
 * Shows today's performance-adjustment rows in a pull-to-refresh list and lets the user confirm
 * them. Every request is sent through an OderAction with a request id, and its reply comes back to
 * the one shared handler with that id in arg1. The query reply fills the adapter and makes the
 * confirm button clickable when any row has confirm status "0". A pull-down refresh repeats the
 * query without a dialog and sets isFreshed so the handler stops the refresh animation. The
 * confirm request's reply closes the screen on status code "200".
 */
package com.peldeza.finance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.peldeza.finance.adapter.DrtzRecycListAdapter;
import com.peldeza.finance.bean.DrtzBean;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

public class DRTZActivity extends MyBaseActivity
{
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.rcv_drtz)
    RecyclerView rcvDrtz;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.srl_drtz)
    SmartRefreshLayout srlDrtz;
    @BindView(R.id.tv_drtz_sure)
    TextView tvDrtzSure;
    private DrtzRecycListAdapter drtzRecycListAdapter;
    private boolean isPullUpFresh = false;
    /**
     * True only from a pull-down refresh until the next reply, success or failure, so
     * finishRefresh runs only while the refresh animation is showing.
     */
    private boolean isFreshed = false;
    /**
     * Last parsed query reply; it is replaced on every successful query.
     */
    private DrtzBean drtzBean;

    /**
     * Overriding dispatchMessage and calling super first means this code runs for every message
     * delivered to the handler.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void dispatchMessage(Message msg)
        {
            super.dispatchMessage(msg);
            // Any msg.what other than SUCCESS goes to the failure branch. On success, arg1 holds
            // the request id given to OderAction and picks the case.
            if (msg.what == BaseAction.SUCCESS)
            {
                switch (msg.arg1)
                {
                    case R.id.thread_queryTodayAdjust://业绩列表
                        // The refresh is finished before parsing, so a parse exception below
                        // cannot leave the spinner running.
                        if (isFreshed)
                        {
                            srlDrtz.finishRefresh();
                            isFreshed = false;
                        }
                        try
                        {
                            drtzBean = MyUtil.parseJSON(msg.obj, DrtzBean.class);
                            // Each level is null-checked, so a missing result, missing rows or an
                            // empty list all fall to the else branch, which greys out the button.
                            if (drtzBean != null && drtzBean.getResult() != null && drtzBean.getResult().getRows() != null && !drtzBean.getResult().getRows().isEmpty())
                            {
                                // Stops at the first row with status "0". For example, statuses
                                // "1","0","1" enable the button at the second row. If no row has
                                // "0", the button keeps whatever state it had, which is
                                // unclickable on first load.
                                for (DrtzBean.ResultBean.RowsBean rowsBean : drtzBean.getResult().getRows())
                                {
                                    if ("0".equals(rowsBean.getConfirm_status()))
                                    {
                                        tvDrtzSure.setBackgroundResource(R.drawable.login);
                                        tvDrtzSure.setClickable(true);
                                        break;
                                    }
                                }
                                // The adapter gets new rows only when the list is non-empty. An
                                // empty reply leaves the previously shown rows in place.
                                drtzRecycListAdapter.setmList(drtzBean.getResult().getRows());
                            } else
                            {
                                tvDrtzSure.setBackgroundResource(R.drawable.rounddeepgraysolide);
                                tvDrtzSure.setClickable(false);
                            }

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_confirmTodayAdjust:
                        try
                        {
                            // If the status code is not "200", the button stays clickable and only
                            // the message toast shows. An exception, such as a null result, is
                            // printed and no toast appears.
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            if ("200".equals(successBean.getResult().getStatusCode()))
                            {
                                tvDrtzSure.setBackgroundResource(R.drawable.rounddeepgraysolide);
                                tvDrtzSure.setClickable(false);
                                finish();
                            }
                            ToastUtil.show(DRTZActivity.this, successBean.getResult().getMessage());
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;
                }
            } else
            {
                // The failure path also ends a running refresh, for the same reason as on success.
                if (isFreshed)
                {
                    srlDrtz.finishRefresh();
                    isFreshed = false;
                }
                // Shows the server's ErrorBean message when there is one, and a generic
                // network-error text otherwise.
                if (msg.obj instanceof ErrorBean)
                {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(DRTZActivity.this, errorBean.getMessage());
                } else
                {
                    ToastUtil.show(DRTZActivity.this, "网络异常");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drtz);
        ButterKnife.bind(this);
        tvTitletwo.setText("业绩调整");
        // The button starts unclickable and is enabled only by a query reply with an unconfirmed
        // row.
        tvDrtzSure.setClickable(false);
        // The first load leaves the OderAction dialog setting at its default, while the refresh
        // path below turns the dialog off.
        oderAction = new OderAction(Constant.BASE_URL_YJQF + Constant.QUERYTODAYADJUST, getMap(), this, R.id.thread_queryTodayAdjust);
        oderAction.internet(handler);
        drtzRecycListAdapter = new DrtzRecycListAdapter(this, null);
        rcvDrtz.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvDrtz.setAdapter(drtzRecycListAdapter);
        srlDrtz.setEnableRefresh(true);
        // Only pull-down refresh is allowed; load-more stays off.
        srlDrtz.setEnableLoadmore(false);
        srlDrtz.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                isFreshed = true;
                isPullUpFresh = false;
                // A new OderAction is built for each refresh, using the same URL, parameters and
                // request id as the first load.
                oderAction = new OderAction(Constant.BASE_URL_YJQF + Constant.QUERYTODAYADJUST, getMap(), DRTZActivity.this, R.id.thread_queryTodayAdjust);
                oderAction.setNeedShowDialog(false);
                oderAction.internet(handler);
            }
        });
    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_drtz_sure})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_drtz_sure:
                // The confirm request sends the same getMap() parameters, and its reply is handled
                // under thread_confirmTodayAdjust.
                oderAction = new OderAction(Constant.BASE_URL_YJQF + Constant.CONFIRMTODAYADJUST, getMap(), this, R.id.thread_confirmTodayAdjust);
                oderAction.internet(handler);
                break;
        }
    }
}
