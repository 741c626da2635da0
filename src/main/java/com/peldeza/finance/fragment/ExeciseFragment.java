/*
 * Shows a paged list of market activities planned for today's date, fetched from the server 15
 * rows at a time, with pull-to-refresh and load-more. Every request goes through getData, which
 * builds the parameters from currentPage and sends an OderAction whose reply arrives in handler.
 * The refresh and load-more listeners set isFreshed, isPullUpFresh and currentPage before calling
 * getData. Handler reads those same flags to choose whether to replace or append rows and which
 * indicator to stop. Becoming visible again restarts paging at page 1, and the add button opens
 * AddWorkerActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.activity.AddWorkerActivity;
import com.peldeza.finance.adapter.ExeciseRecyAdapter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.ExeciseBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.DateUtil;
import org.greenrobot.eventbus.EventBus;

public class ExeciseFragment extends BaseFragment {


    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.iv_execise_add)
    LinearLayout ivExeciseAdd;
    @BindView(R.id.lv_execise)
    RecyclerView lvExecise;
    @BindView(R.id.srl_execise_freshlayout)
    SmartRefreshLayout srlExeciseFreshlayout;
    private View view;
    Unbinder unbinder;

    private ErrorBean errorBean;
    private ExeciseBean execiseBean;
    /**
     * Rows currently shown and handed to the adapter; load-more appends to this list, while a
     * refresh replaces it with the server's rows.
     */
    private List<ExeciseBean.ResultBean.RowsBean> tempList;
    private ExeciseRecyAdapter execiseRecyAdapter;
    /**
     * Plan date in yyyy-MM-dd form, computed once when the view is created and reused for every
     * request, so the list keeps that day for as long as the view lives.
     */
    private String mTime;

    private Map<String, String> map;
    /**
     * Page to request: 1 for the first load, a refresh or re-showing, and incremented by one
     * before each load-more, so the third load-more after a refresh asks for page 4.
     */
    private int currentPage = 1;
    private SuccessBean successBean;

    /**
     * True while the pending request is a load-more, telling handler to append rather than replace
     * and to finish the load-more indicator instead of the refresh one.
     */
    private boolean isPullUpFresh = false;
    /**
     * Set only by the user's refresh or load-more gestures; on failure handler stops an indicator
     * only when this is true, since the initial and on-show loads are not started by the layout.
     */
    private boolean isFreshed = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_execise, null);
        unbinder = ButterKnife.bind(this, view);
        tvTitletwo.setText("活动");
        ivTitleBacktwo.setVisibility(View.INVISIBLE);
        mTime = DateUtil.format(new Date(), "yyyy-MM-dd");
        // Starts with no rows; the first successful reply supplies the list through setList.
        execiseRecyAdapter = new ExeciseRecyAdapter(null, getActivity());
        lvExecise.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        lvExecise.setAdapter(execiseRecyAdapter);
        srlExeciseFreshlayout.setEnableRefresh(true);
        srlExeciseFreshlayout.setEnableLoadmore(true);
        srlExeciseFreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isFreshed = true;
                currentPage = 1;
                isPullUpFresh = false;
                getData(mTime, false);
            }
        });
        srlExeciseFreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isFreshed = true;
                isPullUpFresh = true;
                currentPage += 1;
                getData(mTime, false);
            }
        });
        // Initial load: flags are reset so the reply replaces the list, and passing true leaves
        // the action's loading dialog on.
        isFreshed = false;
        isPullUpFresh = false;
        currentPage = 1;
        getData(mTime, true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reuses one parameter map, cleared on each call so no stale entry survives; page and row
     * count go out as strings, e.g. page "3" and rows "15".
     */
    private void getData(String time, boolean isNeedShow) {
        if (map == null) {
            map = new HashMap<>();
        } else {
            map.clear();
        }
        map.put("JSESSIONID", MyApplication.getJsessionid());
        map.put("plantime", time);
        map.put("page", currentPage + "");
        map.put("rows", "15");
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYMARKETACTIVITY, map, getActivity(), R.id.thread_queryMarketActivity);
        // Only a false flag is pushed to the action, so true keeps whatever dialog setting
        // OderAction starts with.
        if (!isNeedShow) {
            oderAction.setNeedShowDialog(isNeedShow);
        }
        oderAction.internet(handler);
    }

    /**
     * Receives each reply: what tells success from failure, and on success arg1 carries the
     * request id that was given to OderAction.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_joinInActivity:
                        try {
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            ToastUtil.show(getActivity(), successBean.getResult().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_queryMarketActivity:
                        // Bound views are null after onDestroyView, so a reply that arrives late
                        // skips the indicator.
                        if (srlExeciseFreshlayout != null) {
                            if (isPullUpFresh) {
                                srlExeciseFreshlayout.finishLoadmore();
                            } else {
                                srlExeciseFreshlayout.finishRefresh();
                            }
                        }
                        try {
                            execiseBean = MyUtil.parseJSON(msg.obj, ExeciseBean.class);
                            // Load-more adds only non-empty pages, so an empty last page leaves
                            // the shown list unchanged.
                            if (isPullUpFresh) {
                                if (execiseBean.getResult().getRows() != null && execiseBean.getResult().getRows().size() > 0) {
                                    if (tempList == null)
                                        tempList = new ArrayList<>();
                                    tempList.addAll(execiseBean.getResult().getRows());
                                    execiseRecyAdapter.setList(tempList);
                                }
                            } else {
                                // Refresh: the old list is emptied and then replaced by the
                                // server's rows, which may be null.
                                if (tempList != null)
                                    tempList.clear();
                                tempList = execiseBean.getResult().getRows();
                                execiseRecyAdapter.setList(tempList);
                            }
                        } catch (Exception e) {
                            // A parse failure or a missing result is only logged; the indicator
                            // was already stopped above.
                            e.printStackTrace();
                        }
                        break;
                }
            } else {
                if (isFreshed && srlExeciseFreshlayout != null) {
                    if (isPullUpFresh) {
                        srlExeciseFreshlayout.finishLoadmore();
                    } else {
                        srlExeciseFreshlayout.finishRefresh();
                    }
                }
                // Failures carrying an ErrorBean show the server's message; anything else shows a
                // fixed network-error text.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Paging state is reset whenever visibility changes, and page 1 is reloaded when shown so
        // the listed rows match the page counter.
        isFreshed = false;
        isPullUpFresh = false;
        currentPage = 1;
        if (!hidden) {
            getData(mTime, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields, which is why handler checks srlExeciseFreshlayout for
        // null.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_execise_add)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), AddWorkerActivity.class));
    }
}
