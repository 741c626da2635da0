/*
 * Lists stored messages in a RecyclerView, reading them from DataManager 15 rows per page, with
 * pull-to-refresh and load-more. mList is the one list the adapter shows. getdata appends each
 * page to it, clearing it first on refresh, and the EventBus subscriber inserts new messages at
 * its head. Both paths hand the updated list to the adapter. The EventBus registration made in
 * onCreateView is undone in onDestroyView.
 */
package com.peldeza.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.peldeza.finance.adapter.MassegeAdapter;
import com.peldeza.finance.bean.MessageBean;
import com.peldeza.finance.database.DataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息Fragment
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.lv_message)
    RecyclerView lvMessage;
    @BindView(R.id.srl_message_freshlayout)
    SmartRefreshLayout srlMessageFreshlayout;
    /**
     * Created in onCreateView and passed to the adapter; every later change is made to this same
     * list and then pushed through setList.
     */
    private List<MessageBean.ResultBean.RowsBean> mList;
    /**
     * Holds only the most recently read page.
     */
    private List<MessageBean.ResultBean.RowsBean> mTempList;
    private MassegeAdapter massegeAdapter;
    Unbinder unbinder;
    /**
     * One-based page index; refresh resets it to 1 and load-more advances it before reading.
     */
    private int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, null);
        unbinder = ButterKnife.bind(this, view);
        mList = new ArrayList<>();
        // Must be matched by the unregister in onDestroyView, or the bus keeps delivering events
        // to a fragment with no view.
        EventBus.getDefault().register(this);
        // 设置ListView

        massegeAdapter = new MassegeAdapter(getActivity(), mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        lvMessage.setLayoutManager(linearLayoutManager);
        lvMessage.setAdapter(massegeAdapter);
        // The first page is read before the listeners are set; since isRresh is false, it also
        // calls finishLoadmore.
        getdata(currentPage, false);
        srlMessageFreshlayout.setEnableRefresh(true);//启用下拉刷新
        srlMessageFreshlayout.setEnableLoadmore(true);//启用加载
        srlMessageFreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, and getdata clears the list before appending.
                currentPage = 1;
                getdata(currentPage, true);
            }
        });
        srlMessageFreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the read, so the second load-more request reads page 2, at
                // offset 15.
                currentPage++;
                getdata(currentPage, false);
            }
        });

        return view;
    }

    /**
     * Posted messages are shown at the top. The database-backed paging offsets still count from
     * the stored rows, not from mList.
     */
    @Subscribe
    public void onEevent(MessageBean.ResultBean.RowsBean bean) {
        mList.add(0, bean);
        massegeAdapter.setList(mList);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Both branches are empty, so these clicks currently do nothing.
     */
    @OnClick({R.id.lv_message, R.id.srl_message_freshlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lv_message:
                break;
            case R.id.srl_message_freshlayout:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings before leaving the bus.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads limit 15 at offset (page - 1) * 15; for page 3 that is offset 30, the rows after the
     * first 45 minus 15. A refresh clears mList and ends the refresh indicator, and a load-more
     * ends the load-more indicator.
     */
    private void getdata(int currentPage, boolean isRresh) {
        mTempList = DataManager.getInstance().readMessageFromDB(15, (currentPage - 1) * 15);
        if (isRresh) {
            mList.clear();
            srlMessageFreshlayout.finishRefresh();
        } else {
            srlMessageFreshlayout.finishLoadmore();
        }
        // An empty page leaves mList as it is and does not call setList.
        if (!mTempList.isEmpty()) {
            mList.addAll(mTempList);
            massegeAdapter.setList(mList);
        }
    }
}
