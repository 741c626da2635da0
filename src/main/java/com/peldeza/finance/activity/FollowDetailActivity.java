/*
 * Lets the user pick the next follow-up date and tick intended products, then returns both to the
 * caller. The product list either arrives in the "detail" extra or, when absent, is fetched from
 * the server and pre-ticked by names found in the "resultstr" extra. The grid, its click listener
 * and the confirm button all share detailist, and confirming is refused until it exists. The date
 * starts as the "date" extra or today and can only move to today or later.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.adapter.ResultGridAdapter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.ProductBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.NoScrollGridView;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.DateUtil;
import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 选择下次跟进时间和意向产品，以 "date"、"detail" 返回
 */
public class FollowDetailActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView tvFollowdetailTime;
    private TimeSelector timeSelector;
    /**
     * Chosen date as yyyy-MM-dd. It is returned as "date" and also used to open the picker on the
     * same day.
     */
    private String mTime;
    /**
     * Today as yyyy-MM-dd, the lower bound for a valid pick.
     */
    private String currentDate;
    private String resultStr;
    private ResultGridAdapter detailGridAdapter;
    private List<ProductBean.ResultBean.RowsBean> detailist;

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_queryProductByOrgid) {
                    try {
                        ProductBean productBean = MyUtil.parseJSON(msg.obj, ProductBean.class);
                        // Server rows replace detailist entirely; this path runs only when no list
                        // came in the intent.
                        detailist = productBean.getResult().getRows();
                        // 已选的意向产品（"意向产品:A,B"）按名称勾选
                        if (!TextUtil.isEmpty(resultStr)) {
                            for (ProductBean.ResultBean.RowsBean bean : detailist) {
                                // A plain contains check, so any product whose name appears
                                // anywhere in resultStr is ticked.
                                if (resultStr.contains(bean.getProruct_name())) {
                                    bean.setChecked(true);
                                }
                            }
                        }
                        detailGridAdapter.setList(detailist);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(FollowDetailActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(FollowDetailActivity.this, "网络异常");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followdetail);
        ActivityManager.getActivityManager().pushActivity(this);
        ((TextView) findViewById(R.id.tv_titletwo)).setText("意向产品");
        tvFollowdetailTime = findViewById(R.id.tv_followdetail_time);
        findViewById(R.id.iv_title_backtwo).setOnClickListener(this);
        tvFollowdetailTime.setOnClickListener(this);
        findViewById(R.id.tv_followdetail_sure).setOnClickListener(this);

        currentDate = DateUtil.format(new Date(), "yyyy-MM-dd");
        String date = getIntent().getStringExtra("date");
        // A missing date, or one containing the text "null", falls back to today.
        if (TextUtil.isEmpty(date) || date.contains("null")) {
            mTime = currentDate;
        } else {
            mTime = date;
        }
        tvFollowdetailTime.setText(mTime);
        resultStr = getIntent().getStringExtra("resultstr");
        // Non-null when the caller passes a list; in that case no request is made.
        detailist = (List<ProductBean.ResultBean.RowsBean>) getIntent().getSerializableExtra("detail");

        // Starts with no items; setList fills it from the intent list or the server reply.
        detailGridAdapter = new ResultGridAdapter(null, this);
        NoScrollGridView gvFollowdetail = findViewById(R.id.gv_followdetail);
        gvFollowdetail.setAdapter(detailGridAdapter);
        gvFollowdetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped product's checked flag in place and hands the same list back so
                // the grid redraws.
                detailist.get(position).setChecked(!detailist.get(position).isChecked());
                detailGridAdapter.setList(detailist);
            }
        });
        // Fetching only when the intent gave no list keeps the ticks of a passed list as they are.
        if (detailist == null) {
            oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYPRODUCTBYORGID, getMap(), this, R.id.thread_queryProductByOrgid);
            oderAction.setCanDissmissDialog(false);
            oderAction.internet(handler);
        } else {
            detailGridAdapter.setList(detailist);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_followdetail_time:
                // The picker is built once; each tap reopens it on the current mTime.
                if (timeSelector == null) {
                    timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time) {
                            if (!TextUtils.isEmpty(time)) {
                                // Strings compare character by character. If the picked day is
                                // today, currentDate is a prefix of time and compares lower, so
                                // the pick is accepted; an earlier day compares higher and is
                                // rejected.
                                if (currentDate.compareTo(time) <= 0) {
                                    // Keeps only the yyyy-MM-dd part of the picked time.
                                    mTime = time.substring(0, 10);
                                    tvFollowdetailTime.setText(mTime);
                                } else {
                                    ToastUtil.show(FollowDetailActivity.this, "下次回访时间不能早于当天！");
                                }
                            }
                        }
                    }, "1900-01-01 00:00", "2999-01-01 00:00 ");
                    timeSelector.setMode(TimeSelector.MODE.YMD);
                    // Hour and minute wheels are disabled so only a day is chosen.
                    timeSelector.disScrollUnit(TimeSelector.SCROLLTYPE.HOUR, TimeSelector.SCROLLTYPE.MINUTE);
                }
                timeSelector.setCurrentCalendarFORMAT_DAY(mTime);
                timeSelector.show();
                break;
            case R.id.tv_followdetail_sure:
                if (detailist == null) {
                    ToastUtil.show(this, "请等待产品列表加载");
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("date", mTime);
                // Returns the full list with each item's checked flag, not just the ticked items.
                intent.putExtra("detail", (Serializable) detailist);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
