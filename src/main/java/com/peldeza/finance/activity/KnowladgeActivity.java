/*
 * Shows a pull-to-refresh list of business-knowledge items. onCreate binds the views, attaches an
 * empty KnowledgeAdpter to a vertical RecyclerView and fires the first request. The refresh and
 * load-more listeners set the paging flags and then call getdata again. getdata hands the request
 * to an OderAction, which reports back through handler; the handler reads isFreshed and
 * isPullUpFresh to decide which animation to stop and whether to append rows or replace them, and
 * shows a toast on failure.
 */
package com.peldeza.finance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.adapter.KnowledgeAdpter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.MessageBean;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowladgeActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.lv_knowladge)
    RecyclerView lvKnowladge;
    @BindView(R.id.srl_knowladge_freshlayout)
    SmartRefreshLayout srlKnowladgeFreshlayout;

    private MessageBean messageBean;
    private KnowledgeAdpter knowledgeAdpter;
    private static boolean fresh;//是否刷新了数据
    private List<MessageBean.ResultBean.RowsBean> tempList;

    /**
     * Page counter starting at 1: a refresh resets it to 1, and each load-more adds one.
     */
    private int currentPage=1;
    /**
     * True when the latest request was a load-more, which makes the handler append the new rows
     * instead of replacing the list.
     */
    private boolean isPullUpFresh = false;
    /**
     * Stays false for the initial load from onCreate, so the handler does not try to stop a
     * refresh animation that never started.
     */
    private boolean isFreshed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowladge);
        ButterKnife.bind(this);

        tvTitletwo.setText("业务知识");

        knowledgeAdpter = new KnowledgeAdpter(KnowladgeActivity.this, null);
        lvKnowladge.setLayoutManager(new LinearLayoutManager(KnowladgeActivity.this,  OrientationHelper.VERTICAL, false));
        lvKnowladge.setAdapter(knowledgeAdpter);
        //获取数据
        getdata(false);

        srlKnowladgeFreshlayout.setEnableRefresh(true);
        // Load-more is switched off here, so the onLoadmore listener below only fires if it is
        // enabled again.
        srlKnowladgeFreshlayout.setEnableLoadmore(false);

        //刷新时
        srlKnowladgeFreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                fresh = true;
                isFreshed = true;
                // Going back to page 1 in non-append mode makes the handler replace the whole list
                // with the fresh first page.
                currentPage = 1;
                isPullUpFresh = false;
                getdata(false);
            }
        });
        //加载更多时
        srlKnowladgeFreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isFreshed = true;
                isPullUpFresh = true;
                // For example, after page 1 has loaded, a pull-up requests page 2 and its rows are
                // appended.
                currentPage = currentPage+1;
                getdata(false);
            }
        });

    }

    @OnClick(R.id.iv_title_backtwo)
    public void onViewClicked() {
        finish();
    }

    /**
     * When dialog is false, setNeedShowDialog(false) is applied; when true, OderAction keeps its
     * own default. Every call in this class passes false.
     */
    private void getdata(boolean dialog){
        map = getMap();
        map.put("page", ""+currentPage);
        map.put("rows", "15");
        // The thread id passed here comes back as msg.arg1, which the handler checks to recognise
        // this response.
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYKNOWLEDGELIST, getMap(), KnowladgeActivity.this, R.id.thread_queryKnowledgeList);
        if (!dialog) {
            oderAction.setNeedShowDialog(dialog);
        }
        oderAction.internet(handler);
    }

    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first; after that, msg.what decides between the success path
            // and the failure path.
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_queryKnowledgeList) {
                    // 业务知识列表
                    if(isFreshed) {
                        // The animation is stopped before parsing, so a parse failure below cannot
                        // leave the spinner running.
                        if(isPullUpFresh){
                            srlKnowladgeFreshlayout.finishLoadmore();
                        }else{
                            srlKnowladgeFreshlayout.finishRefresh();
                        }
                    }
                    try {
                        messageBean = MyUtil.parseJSON(msg.obj, MessageBean.class);
                        if(isPullUpFresh){
                            // A null or empty page leaves the list as it is. For example, 15 rows
                            // already shown plus a page of 7 gives 22 rows in tempList.
                            if ((messageBean.getResult().getRows() != null) && (messageBean.getResult().getRows().size() > 0)) {
                                if(tempList == null){
                                    tempList = new ArrayList<>();
                                }
                                tempList.addAll(messageBean.getResult().getRows());
                                knowledgeAdpter.setList(tempList);
                            }
                        }else {
                            if(tempList != null){
                                // The old list is emptied, and tempList then becomes the
                                // response's own rows list, which the adapter receives directly.
                                tempList.clear();
                            }
                            tempList = messageBean.getResult().getRows();
                            knowledgeAdpter.setList(tempList);
                        }
                    } catch (Exception e) {
                        // A parse error or a missing result is only printed, and the list keeps
                        // whatever the adapter already held.
                        e.printStackTrace();
                    }

                }
            }
            // 错误
            else {
                // The failure path stops the same animation, so a failed refresh or load-more does
                // not stay spinning.
                if(isFreshed) {
                    if(isPullUpFresh){
                        srlKnowladgeFreshlayout.finishLoadmore();
                    }else{
                        srlKnowladgeFreshlayout.finishRefresh();
                    }
                }
                // An ErrorBean carries a message to show; any other object produces the generic
                // network-error toast instead.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(KnowladgeActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(KnowladgeActivity.this, "网络异常");
                }
            }
        }
    };
}
