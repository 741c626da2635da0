/*
 * A screen where the user chooses follow-up ways from a list passed in, a next-visit date, and
 * intended products shown in a grid. The products come from the "detail" extra, or, when that is
 * absent, from a network request whose reply the handler parses. Products whose names appear in
 * the "content" extra are then pre-checked. Confirming requires at least one way to be checked. If
 * the "result" extra contains either of two phrases, at least one product must be checked too. The
 * choices then go back to the caller through setResult.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.adapter.ResultGridAdapter;
import com.peldeza.finance.adapter.TopicAdapter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.ProductBean;
import com.peldeza.finance.bean.TopicBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.NoScrollGridView;
import com.peldeza.finance.view.NoScrollListView;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.DateUtil;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public class WayAndDetailActivity extends MyBaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.lv_wad_topic)
    NoScrollListView lvWadTopic;
    @BindView(R.id.tv_wad_deatail_time)
    TextView tvWadDeatailTime;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.gv_wad_deatail)
    NoScrollGridView gvWadDeatail;
    @BindView(R.id.tv_wad_sure)
    TextView tvWadSure;
    @BindView(R.id.line_wad_topic)
    View lineWadTopic;
    /**
     * Taken from the "ways" extra and shared with topicAdapter. Item clicks flip the checked flag
     * on these same objects, and it is the adapter's list that is returned on confirm.
     */
    private List<TopicBean> list;
    private TopicAdapter topicAdapter;
    private TimeSelector timeSelector;
    /**
     * A yyyy-MM-dd day string. It is shown in tvWadDeatailTime, used as the selector's starting
     * day and returned as the "date" extra.
     */
    private String mTime;
    /**
     * Today's date in the fixed-width, zero-padded yyyy-MM-dd form. Because of that format, plain
     * string comparison in the selector callback orders days correctly.
     */
    private String currentDate;
    private String date;
    /**
     * The "content" extra. After a product fetch, any product whose name occurs in it as a
     * substring starts out checked.
     */
    private String detail;
    /**
     * The "result" extra. Whether it contains certain phrases decides if confirming requires a
     * checked product.
     */
    private String result;

    private ResultGridAdapter detailGridAdapter;
    private ProductBean productBean;
    /**
     * Either the "detail" extra or the rows from the product query. It is shared with
     * detailGridAdapter, so grid clicks toggle these objects directly.
     */
    private List<ProductBean.ResultBean.RowsBean> detailist;
    /**
     * Set to true on confirm once the product rule is met; a true value lets the result be
     * returned.
     */
    private boolean selected = false;
    /**
     * Created while the activity is constructed, so it runs on the main thread. Overriding
     * dispatchMessage and calling super first keeps any normal handleMessage or callback delivery
     * working before the switch runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case BaseAction.SUCCESS:
                    // arg1 carries the request id passed to OderAction, which tells apart replies
                    // to different requests.
                    switch (msg.arg1) {
                        case R.id.thread_queryProductByOrgid:
                            try {
                                // Any parse or null-access failure is caught and printed, and the
                                // grid keeps its previous (initially empty) list. The match is a
                                // substring test: with detail "Loan B, Fund A", a product named
                                // "Loan B" is checked, and so is one named just "Loan".
                                productBean = MyUtil.parseJSON(msg.obj, ProductBean.class);
                                detailist = productBean.getResult().getRows();
                                if (!TextUtil.isEmpty(detail)) {
                                    for (ProductBean.ResultBean.RowsBean bean : detailist) {
                                        if (detail.contains(bean.getProruct_name())) {
                                            bean.setChecked(true);
                                        }
                                    }
                                }
                                detailGridAdapter.setList(detailist);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    // A non-success message is shown to the user as a toast. The text is the
                    // server's message if an ErrorBean came back, otherwise a fixed network-error
                    // message; the bean is also stored in the base class's errorBean field.
                    if (msg.obj instanceof ErrorBean) {
                        errorBean = (ErrorBean) msg.obj;
                        ToastUtil.show(WayAndDetailActivity.this, errorBean.getMessage());
                    } else {
                        ToastUtil.show(WayAndDetailActivity.this, "网络异常");
                    }
                    break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wayanddetail);
        ButterKnife.bind(this);
        // Registered with ActivityManager here and removed in onDestroy, so the two calls must
        // stay paired.
        ActivityManager.getActivityManager().pushActivity(this);
        list = (List<TopicBean>) getIntent().getSerializableExtra("ways");
        result = getIntent().getStringExtra("result");
        topicAdapter = new TopicAdapter(list, this);
        lvWadTopic.setAdapter(topicAdapter);
        lvWadTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles the way's checked state. The adapter then gets the same list again
                // so the rows redraw.
                if (list.get(position).isChecked()) {
                    list.get(position).setChecked(false);
                } else {
                    list.get(position).setChecked(true);
                }
                topicAdapter.setList(list);
            }
        });
        currentDate = DateUtil.format(new Date(), "yyyy-MM-dd");
        date = getIntent().getStringExtra("date");
        // The date falls back to today when the extra is missing, empty, or contains the text
        // "null". Otherwise the passed value is shown and used unchanged.
        if (TextUtil.isEmpty(date)) {
            mTime = DateUtil.format(new Date(), "yyyy-MM-dd");
        } else if (date.contains("null")) {
            mTime = DateUtil.format(new Date(), "yyyy-MM-dd");
        } else {
            mTime = date;
        }
        detail = getIntent().getStringExtra("content");
        // This may be null when the caller has no product list yet. That null is what triggers the
        // network fetch below.
        detailist = (List<ProductBean.ResultBean.RowsBean>) getIntent().getSerializableExtra("detail");
        tvTitletwo.setText("下一步跟进计划");
        tvWadDeatailTime.setText(mTime);
        // The grid adapter starts with no data and is filled either from the intent or by the
        // handler after the fetch.
        detailGridAdapter = new ResultGridAdapter(null, this);
        gvWadDeatail.setAdapter(detailGridAdapter);
        gvWadDeatail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This toggles a product row. It relies on detailist having been loaded, whether
                // from the intent or from the fetch reply.
                if (detailist.get(position).isChecked()) {
                    detailist.get(position).setChecked(false);
                } else {
                    detailist.get(position).setChecked(true);
                }
                detailGridAdapter.setList(detailist);
            }
        });
        // Products are fetched only when none were passed in. The reply arrives later on the
        // handler, tagged with thread_queryProductByOrgid in arg1.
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

    /**
     * A single handler serves back, date selection and confirm, with the branch chosen by view id.
     */
    @OnClick({R.id.iv_title_backtwo, R.id.tv_wad_deatail_time, R.id.tv_wad_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_wad_deatail_time:
                // The selector is built lazily on the first tap and reused afterwards. Only its
                // starting day is refreshed on later taps.
                if (timeSelector == null) {
                    timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(String time) {
                            if (!TextUtils.isEmpty(time)) {
                                // The day is accepted only if it is today or later, by comparing
                                // strings. substring(0, 10) keeps just the yyyy-MM-dd part of the
                                // returned time. An earlier day leaves mTime unchanged and shows a
                                // toast.
                                if (currentDate.compareTo(time) <= 0) {
                                    mTime = time.substring(0, 10);
                                    tvWadDeatailTime.setText(mTime);
                                } else {
                                    ToastUtil.show(WayAndDetailActivity.this, "下次回访时间不能晚于当天！");
                                }
                            }
                        }
                    }, "1900-01-01 00:00", "2999-01-01 00:00 ");
                    timeSelector.setMode(TimeSelector.MODE.YMD);//只显示 年月日
                    timeSelector.disScrollUnit(TimeSelector.SCROLLTYPE.HOUR, TimeSelector.SCROLLTYPE.MINUTE);
                }
                // The selector opens on the currently chosen day, so a reopened picker starts
                // where the user left it.
                timeSelector.setCurrentCalendarFORMAT_DAY(mTime);
                timeSelector.show();
                break;
            case R.id.tv_wad_sure:
                if (checkData()) {
                    // A product is required only when result contains one of the two phrases. For
                    // any other result, including an empty one, confirming needs only a checked
                    // way.
                    if (!TextUtil.isEmpty(result) && (result.contains("承诺办理业务") || result.contains("有意向"))) {
                        // If detailist is still null, for example because the fetch has not
                        // returned, the loop is skipped and selected keeps whatever value it
                        // already had.
                        if (detailist != null)
                        for (ProductBean.ResultBean.RowsBean agentBean : detailist) {
                            if (agentBean.isChecked()) {
                                selected = true;
                                break;
                            }
                        }
                    } else {
                        selected = true;
                    }
                    if (selected) {
                        Intent intent = new Intent();
                        // The ways list and the product list are returned as Serializable extras
                        // holding the toggled checked flags. The date is returned as a yyyy-MM-dd
                        // string.
                        intent.putExtra("ways", (Serializable) topicAdapter.getList());
                        intent.putExtra("date", mTime);
                        intent.putExtra("detail", (Serializable) detailist);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.show(this, "请选择意向产品！");
                    }
                } else {
                    ToastUtil.show(this, "请选择跟进方式！");
                }
                break;
        }
    }

    /**
     * Returns true as soon as one way is checked. An empty ways list returns false, which blocks
     * confirming.
     */
    private boolean checkData() {
        boolean flag = false;
        for (TopicBean bean : topicAdapter.getList()) {
            if (bean.isChecked()) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
