/*
 * Records a new customer visit or edits an existing visit record, for the visit id passed in the
 * launching intent. onCreate shows the current date and time, starts an AMap location fix and
 * requests the schedule detail. The reply puts the screen in new mode or edit mode, and edit mode
 * fills the fields through updateUI. Each field row opens a sub-screen with
 * startActivityForResult, and onActivityResult turns the returned lists into the string fields
 * topic, tongzhi, way, detail, visittime and remark and into their labels. Submitting runs
 * checkData, which needs the address from onLocationChanged or a RESET pick, then posts either a
 * new visit or an update, and the handler finishes the screen on status "200".
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.CommuBean;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.ProductBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.bean.TopicBean;
import com.peldeza.finance.bean.VisitDetailBean;
import com.peldeza.finance.event.TagEvent;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.AssignDialog;
import com.peldeza.finance.view.InputDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.CommonSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑拜访界面
 */
public class EditVisitActivity extends MyBaseActivity implements AMapLocationListener, DialogClickListner {
    /**
     * Row for the address tag; tapping it opens locationTagSelector, and the chosen tag is read
     * back from tvEditvistLocationtag on submit.
     */
    @BindView(R.id.ll_editvist_locationtag)
    LinearLayout llEditvistLocationtag;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    @BindView(R.id.tv_editvist_locationtag)
    TextView tvEditvistLocationtag;
    /**
     * Built on the first tap of the tag row and reused afterwards, so its options come from
     * getContent only once.
     */
    private CommonSelector locationTagSelector;
    /**
     * Backing list for the tag selector, filled once by getContent from bank.
     */
    private ArrayList<String> banks;
    private String[] bank;
    @BindView(R.id.ll_editvist_top)
    LinearLayout llEditvistTop;
    @BindView(R.id.tv_editvist_name)
    TextView tvEditvistName;
    @BindView(R.id.tv_editvist_date)
    TextView tvEditvistDate;

    @BindView(R.id.ll_editvist_topic)
    LinearLayout llEditvistTopic;
    @BindView(R.id.ll_editvist_result)
    LinearLayout llEditvistResult;
    @BindView(R.id.ll_editvist_way)
    LinearLayout llEditvistWay;
    @BindView(R.id.ll_editvist_remark)
    LinearLayout llEditvistRemark;
    @BindView(R.id.tv_editvist_reset)
    TextView tvEditvistReset;
    @BindView(R.id.tv_editvist_end)
    TextView tvEditvistEnd;
    @BindView(R.id.tv_editvist_topic)
    TextView tvEditvistTopic;
    @BindView(R.id.tv_editvist_result)
    TextView tvEditvistResult;
    @BindView(R.id.tv_editvist_way)
    TextView tvEditvistWay;
    @BindView(R.id.tv_editvist_remark)
    TextView tvEditvistRemark;
    @BindView(R.id.tv_editvist_address)
    TextView tvEditvistAddress;
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_editvist_detail)
    TextView tvEditvistDetail;
    @BindView(R.id.ll_editvist_detail)
    LinearLayout llEditvistDetail;
    @BindView(R.id.ll_editvist_notify)
    LinearLayout llEditvistNotify;
    @BindView(R.id.tv_editvist_notify)
    TextView tvEditvistNotify;
    /**
     * Labels used to build topiclist; the "通知" entry is the only one that gets nested sub-results
     * built from notifys.
     */
    private String[] topics = {"营销", "通知", "例行维系"};//沟通话题
    /**
     * Labels turned into waylist, either in updateUI when a saved record has a way or on the first
     * tap of the way row.
     */
    private String[] ways = {"上门", "电话", "优惠购", "积分有礼", "近期无需联络"};//下次准备的联络方式
    /**
     * Used twice: as the nested sub-results under the "通知" topic, and as the separate list sent to
     * NotifyActivity.
     */
    private String[] notifys = {"通知本人", "亲属传达", "通知未达"};//通知结果
    private AssignDialog assignDialog;
    private Intent intent;
    /**
     * date, time and week are built once in onCreate and only displayed, never submitted.
     */
    private StringBuilder date;
    private StringBuilder time;
    private String week;
    /**
     * The selection lists are built lazily, then replaced by the lists that sub-screens return, so
     * earlier checks are shown again when a screen is reopened.
     */
    private List<TopicBean> topiclist;//沟通话题
    private List<TopicBean> notifylist;//通知结果
    private List<TopicBean.Result> notifylistTwo;//通知结果
    private List<TopicBean> waylist;//下次跟进方式

    private TopicBean topicBean;
    private TopicBean.Result result;
    private List<CommuBean> resultList;//沟通结果，全部的
    /**
     * The string fields from here down are sent as request parameters on submit; updateUI and the
     * result handlers turn missing values into "".
     */
    private String remark = "";//拜访详情
    private String visittime = "";//下次拜访时间
    private String way = "";//下次跟进方式
    private String detail = "";//意向产品
    private String topic = "";//沟通话题
    private String tongzhi = "";//通知结果


    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int TOPIC = 0x01;
    private static final int RESULT = 0x02;
    private static final int DETAIL = 0x03;
    private static final int WAY = 0x04;
    private static final int REMARK = 0x05;
    private static final int RESET = 0x06;
    private static final int NOTIFY = 0x07;//通知

    private PoiItem poiItem;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Submitted coordinates: set by each successful fix, and replaced by the POI when the user
     * picks a new place through RESET.
     */
    private double latitude;//地址纬度
    private double longitude;//地址经度
    /**
     * Copy of the last device fix; a RESET pick does not change it, so the reset screen always
     * opens at the device position, not at an earlier pick.
     */
    private double templatitude;
    private double templongitude;
    /**
     * Empty or null address blocks both submission in checkData and opening the reset screen.
     */
    private String address;//地址
    private String id;
    private String name;
    private String cityCode;
    private int minute;
    private VisitDetailBean visitDetailBean;
    private int itemPosition = -1;
    private int endtype = -1;
    private InputDialog inputDialog;
    private List<ProductBean.ResultBean.RowsBean> deatailList;
    /**
     * Set by the schedule-detail reply, then used on submit to choose between posting a new visit
     * and updating the existing record.
     */
    private boolean haveRecord = false;//是否是走访记录编辑页

    /**
     * Reads the visit id and customer name from the intent, shows today's date and time, starts
     * location, registers for events and requests the schedule detail that decides new or edit
     * mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editvisit);
        ButterKnife.bind(this);
        ActivityManager.getActivityManager().pushActivity(this);
        tvTitletwo.setText("填写走访记录");
        id = getIntent().getStringExtra("id");//拜访ID
        name = getIntent().getStringExtra("name");//客户名称
        itemPosition=getIntent().getIntExtra("position",-1);
        // Without a customer name the name label is hidden rather than left empty.
        if (TextUtil.isEmpty(name)) {
            tvEditvistName.setVisibility(View.GONE);
        } else {
            tvEditvistName.setText(name);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH is zero based, hence the +1: March gives 2 and is shown as 3. Month and
        // day are not zero padded.
        date = new StringBuilder().append(calendar.get(Calendar.YEAR)).append(".").append(calendar.get(Calendar.MONTH) + 1).append(".").append(calendar.get(Calendar.DAY_OF_MONTH));//获取今日日期
        minute = calendar.get(Calendar.MINUTE);
        // Minutes below 10 get a leading zero, so 9:05 shows as "9:05" and not "9:5"; the hour is
        // never padded.
        if (minute < 10) {
            time = new StringBuilder().append(calendar.get(Calendar.HOUR_OF_DAY)).append(":").append("0").append(minute);//获取以24小时计算的时间
        } else {
            time = new StringBuilder().append(calendar.get(Calendar.HOUR_OF_DAY)).append(":").append(minute);//获取以24小时计算的时间
        }
        // The weekday label comes from MyUtil.getWeek for Calendar.DAY_OF_WEEK (Sunday is 1).
        week = MyUtil.getWeek(calendar.get(calendar.DAY_OF_WEEK));
        tvEditvistDate.setText(date + " " + week + " " + time);

        // Location starts before the detail request, so the address may arrive before or after the
        // mode is known; both paths only set fields.
        setUpMap();

        // Registration lets onEventTag receive TagEvent; onDestroy unregisters to match.
        EventBus.getDefault().register(this);

        map = getMap();
        map.put("id", id);
        // The reply comes back to handler with msg.arg1 equal to R.id.thread_scheduleDetail, which
        // is how the handler tells this request apart from the submit requests.
        oderAction = new OderAction(Constant.BASE_URL + Constant.SCHEDULEDETAIL, map, this, R.id.thread_scheduleDetail);
        oderAction.internet(handler);
    }

    /**
     * Stops and destroys the location client so no fix arrives after the views are gone, and
     * undoes the EventBus and ActivityManager registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        ActivityManager.getActivityManager().popActivity(this);
    }

    /**
     * Creates and configures the client only once: high accuracy with address lookup, a 30 000 ms
     * HTTP timeout and the latest single fix. Every call, the first one included, then starts a
     * location request.
     */
    private void setUpMap() {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setNeedAddress(true);
            mLocationOption.setHttpTimeOut(30 * 1000);
            mLocationOption.setOnceLocationLatest(true);
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }
        mlocationClient.startLocation();//启动定位
    }

    /**
     * Copies a saved record into the fields and labels for edit mode, turning a missing way, visit
     * time, product or detail into "" so later concatenation and emptiness checks behave.
     */
    private void updateUI(VisitDetailBean visitDetailBean) {
        tvEditvistLocationtag.setText(visitDetailBean.getResult().getAddrtype());
        //沟通话题
        topic = visitDetailBean.getResult().getTopic();
        tvEditvistTopic.setText(topic);
        //沟通结果
        tvEditvistResult.setText(visitDetailBean.getResult().getMarketresult());
        //下次跟进方式
        way = visitDetailBean.getResult().getNextpattern();
        // A saved way is matched against the option labels by substring: for example "上门,电话"
        // checks "上门" and "电话" in waylist, so the way screen opens with them ticked.
        if (TextUtil.isEmpty(way)) {
            way = "";
        } else {
            if (waylist == null) {
                waylist = new ArrayList<TopicBean>();
                for (String way : ways) {
                    topicBean = new TopicBean();
                    topicBean.setTopic(way);
                    topicBean.setChecked(false);
                    waylist.add(topicBean);
                }
            }
            for (TopicBean topicBean : waylist) {
                if (way.contains(topicBean.getTopic())) {
                    topicBean.setChecked(true);
                }
            }
        }
        tvEditvistWay.setText(way);
        //下次拜访时间
        visittime = visitDetailBean.getResult().getNextvisittime();
        if (TextUtils.isEmpty(visittime)) {
            visittime = "";
        }
        //意向产品
        detail = visitDetailBean.getResult().getIntentionproduct();
        if (TextUtils.isEmpty(detail)) {
            detail = "";
        }
        tvEditvistDetail.setText(detail);
        //走访详情
        remark = visitDetailBean.getResult().getDetail();
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        }
        tvEditvistRemark.setText(remark);
        //通知结果
        tongzhi = visitDetailBean.getResult().getNoticeresult();
        if (TextUtils.isEmpty(tongzhi)) {
            tongzhi = "";
        }
    }

    /**
     * Receives the replies of every network request. A SUCCESS message is routed by msg.arg1 to
     * the request it belongs to; any other message re-enables the submit button and shows a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_scheduleDetail://获取日程详情
                        try {
                            visitDetailBean = MyUtil.parseJSON(msg.obj, VisitDetailBean.class);
                            // A record counts as editable only when both marketresult and detail
                            // are non-empty. A null result, or a record missing either one, is
                            // treated as a new visit: the top section is shown and updateUI is not
                            // called.
                            if (visitDetailBean.getResult() == null) {
                                haveRecord = false;
                                llEditvistTop.setVisibility(View.VISIBLE);
                                tvEditvistEnd.setText("走访");
                                tvTitletwo.setText("填写走访记录");
                            } else if (!TextUtil.isEmpty(visitDetailBean.getResult().getMarketresult()) && !TextUtil.isEmpty(visitDetailBean.getResult().getDetail())) {//表示是编辑
                                haveRecord = true;
                                tvEditvistEnd.setText("编辑");
                                updateUI(visitDetailBean);
                                tvTitletwo.setText("编辑走访记录");
                            } else {
                                haveRecord = false;
                                llEditvistTop.setVisibility(View.VISIBLE);
                                tvEditvistEnd.setText("走访");
                                tvTitletwo.setText("填写走访记录");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_pushCustomerVisit://提交走访
                        try {
                            // The button is re-enabled before parsing, so it is usable again
                            // whether the reply succeeds, fails or cannot be parsed. The server
                            // message is shown as a toast in every case, and only status "200"
                            // closes the screen.
                            tvEditvistEnd.setClickable(true);
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                finish();
                            }
                            ToastUtil.show(EditVisitActivity.this, successBean.getResult().getMessage());
                        } catch (Exception e) {
                            tvEditvistEnd.setClickable(true);
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_updateVisitNote://编辑走访
                        try {
                            tvEditvistEnd.setClickable(true);
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                finish();
                            }
                            ToastUtil.show(EditVisitActivity.this, successBean.getResult().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            } else {
                // Any non-success reply restores the submit button that was disabled on submit. An
                // ErrorBean's own message is shown, otherwise a generic network failure text.
                tvEditvistEnd.setClickable(true);
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(EditVisitActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(EditVisitActivity.this, "网络异常");
                }
            }
        }
    };

    /**
     * One ButterKnife click handler for every row and button listed in the annotation, dispatched
     * by view id.
     */
    @OnClick({R.id.iv_title_backtwo, R.id.ll_editvist_topic, R.id.tv_editvist_reset, R.id.tv_editvist_end, R.id.ll_editvist_notify, R.id.ll_editvist_result, R.id.ll_editvist_way, R.id.ll_editvist_detail, R.id.ll_editvist_remark, R.id.ll_editvist_locationtag, R.id.tv_editvist_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.ll_editvist_locationtag://选择地址标签
                // Built once with the getContent options. Choosing "其他" only opens the InputDialog
                // and does not set the tag; any other choice becomes the tag label directly.
                if (locationTagSelector == null) {
                    locationTagSelector = new CommonSelector(this, new CommonSelector.ResultHandler() {
                        @Override
                        public void handle(String tag, int position) {
                            if ("其他".equals(tag)) {
                                if (inputDialog == null) {
                                    inputDialog = new InputDialog(EditVisitActivity.this, R.style.MyDialogStyle);
                                }
                                inputDialog.show();
                            } else {
                                tvEditvistLocationtag.setText(tag);
                            }
                        }
                    }, getContent());
                    locationTagSelector.setTitle("");
                    locationTagSelector.setIsLoop(false);
                }
                locationTagSelector.show();
                break;
            case R.id.ll_editvist_topic://沟通话题
                // Built only on the first tap. Each topic is checked when the saved topic string
                // contains its label. Under "通知", a notice result is checked when the saved notice
                // result contains it, and "通知本人" is checked whenever it is not found there.
                if (topiclist == null) {
                    topiclist = new ArrayList<TopicBean>();
                    for (String topic : topics) {
                        topicBean = new TopicBean();
                        topicBean.setTopic(topic);
                        if ("通知".equals(topic)) {
                            if (notifylistTwo == null) {
                                notifylistTwo = new ArrayList<TopicBean.Result>();
                                for (String notify : notifys) {
                                    result = new TopicBean.Result();
                                    result.setTip(notify);
                                    if (visitDetailBean != null && visitDetailBean.getResult() != null && !TextUtil.isEmpty(visitDetailBean.getResult().getNoticeresult())) {
                                        if (visitDetailBean.getResult().getNoticeresult().contains(notify)) {
                                            topicBean.setChecked(true);
                                            result.setIschecked(true);
                                        } else {
                                            if ("通知本人".equals(notify)) {
                                                result.setIschecked(true);
                                            } else {
                                                result.setIschecked(false);
                                            }
                                        }
                                    } else {
                                        if ("通知本人".equals(notify)) {
                                            result.setIschecked(true);

                                        } else {
                                            result.setIschecked(false);

                                        }
                                    }
                                    notifylistTwo.add(result);
                                }
                            }
                            topicBean.setResults(notifylistTwo);
                        }
                        // This decides the checked state of every topic, "通知" included, and
                        // overrides any checked state set while building the nested results.
                        if (visitDetailBean != null && visitDetailBean.getResult() != null && !TextUtil.isEmpty(visitDetailBean.getResult().getTopic())) {
                            if (visitDetailBean.getResult().getTopic().contains(topicBean.getTopic())) {
                                topicBean.setChecked(true);
                            } else {
                                topicBean.setChecked(false);
                            }
                        } else {
                            topicBean.setChecked(false);
                        }
                        topiclist.add(topicBean);
                    }
                }
                // type 1 selects how TopicActivityTwo treats the list; the list it returns
                // replaces topiclist in onActivityResult.
                intent = new Intent(this, TopicActivityTwo.class);
                intent.putExtra("type", 1);
                intent.putExtra("topics", (Serializable) topiclist);
                startActivityForResult(intent, TOPIC);
                break;
            case R.id.ll_editvist_notify://通知结果
                // A fresh unchecked list is built only the first time; after that the list last
                // returned by NotifyActivity is sent back so its checks persist.
                if (notifylist == null) {
                    notifylist = new ArrayList<TopicBean>();
                    for (String notify : notifys) {
                        topicBean = new TopicBean();
                        topicBean.setTopic(notify);
                        topicBean.setChecked(false);
                        notifylist.add(topicBean);
                    }
                }
                intent = new Intent(this, NotifyActivity.class);
                intent.putExtra("notifys", (Serializable) notifylist);
                startActivityForResult(intent, NOTIFY);
                break;
            case R.id.ll_editvist_result://沟通结果
                // Sends the current result text and resultList, which is null until
                // CommunicationResultActivity has returned once, so that screen can restore the
                // earlier choice.
                String result = tvEditvistResult.getText().toString();
                intent = new Intent(this, CommunicationResultActivity.class);
                intent.putExtra("results", (Serializable) resultList);
                intent.putExtra("resultstr", result);
                startActivityForResult(intent, RESULT);
                break;
            case R.id.ll_editvist_detail://意向产品
                // The product screen gets the visit time and the last product list, but its DETAIL
                // result is ignored in onActivityResult.
                intent = new Intent(this, FollowDetailActivity.class);
                intent.putExtra("date", "" + visittime);
                intent.putExtra("detail", (Serializable) deatailList);
                startActivityForResult(intent, DETAIL);
                break;
            case R.id.ll_editvist_way://下级跟进方式
                // The way screen also edits the next visit time and the intention products, so it
                // gets visittime, the result text and deatailList, and its WAY result updates all
                // three.
                if (waylist == null) {
                    waylist = new ArrayList<TopicBean>();
                    for (String way : ways) {
                        topicBean = new TopicBean();
                        topicBean.setTopic(way);
                        topicBean.setChecked(false);
                        waylist.add(topicBean);
                    }
                }
                intent = new Intent(this, WayAndDetailActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("ways", (Serializable) waylist);
                intent.putExtra("date", "" + visittime);
                intent.putExtra("result", "" + tvEditvistResult.getText());
                intent.putExtra("detail", (Serializable) deatailList);
                startActivityForResult(intent, WAY);
                break;
            case R.id.ll_editvist_remark://走访详情
                intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("remark", remark);
                startActivityForResult(intent, REMARK);
                break;
            // Submit: checkData(1) must pass. The button is then disabled against double
            // submission until the handler receives a reply or onClickCancle runs.
            case R.id.tv_editvist_end:
                if (checkData(1)) {
                    tvEditvistEnd.setClickable(false);
                    map = getMap();
                    map.put("addrtype", "" + tvEditvistLocationtag.getText());//地址标签
                    // The visit pattern sent is always "上门", whatever the way field holds.
                    map.put("pattern", "上门");//目前只有上门填写走访
                    //沟通话题
                    if (TextUtils.isEmpty(topic)) {
                        map.put("topic", "");
                    } else {
                        // topic is built in onActivityResult with a trailing comma, for example
                        // "例行维系,营销,", and is trimmed here to "例行维系,营销". The trimmed value is
                        // stored back in topic.
                        if (topic.endsWith(",")) {
                            topic = topic.substring(0, topic.length() - 1);
                        }
                        map.put("topic", topic);
                    }
                    //沟通结果
                    map.put("marketresult", "" + tvEditvistResult.getText().toString());
                    //通知结果
                    map.put("noticeresult", "" + tongzhi);
                    //下次拜访方式
                    map.put("nextpattern", "" + way);
                    //走访详情
                    map.put("detail", "" + remark);
                    //下次拜访时间
                    map.put("nextvisittime", "" + visittime);
                    //意向产品
                    map.put("intentionproduct", "" + detail);

                    // A new visit sends the current address and coordinates with the schedule id.
                    // An edit sends no location and uses the saved returnvisitid as "id";
                    // getResult() is non-null here because haveRecord is true only when the record
                    // had a result.
                    if (!haveRecord) {//表示没有走访记录之前的走访
                        map.put("outaddr", address);
                        map.put("outlongitude", "" + longitude);
                        map.put("outlatitude", "" + latitude);
                        map.put("id", "" + id);//拜访ID
                        oderAction = new OderAction(Constant.BASE_URL + Constant.PUSHCOSTOMERVISIT, map, this, R.id.thread_pushCustomerVisit);
                    } else {//编辑走访 /有走访记录
                        if (!TextUtils.isEmpty(visitDetailBean.getResult().getReturnvisitid())) {
                            map.put("id", visitDetailBean.getResult().getReturnvisitid());
                        }
                        oderAction = new OderAction(Constant.BASE_URL + Constant.UPDATEVISITNOTE, map, this, R.id.thread_updateVisitNote);
                    }
                    oderAction.internet(handler);
                }
                break;

            // Starts a new fix and disables the address label until onLocationChanged re-enables
            // it on failure.
            case R.id.tv_editvist_address:
                tvEditvistAddress.setClickable(false);
                tvEditvistAddress.setText("定位中...");
                mlocationClient.startLocation();//启动定位
                break;
            // Needs a located address first; the reset screen gets the device fix from
            // templatitude and templongitude together with cityCode.
            case R.id.tv_editvist_reset:
                if (TextUtil.isEmpty(address)) {
                    ToastUtil.show(this, "定位失败，请重新定位");
                    break;
                }
                intent = new Intent(this, LocationResetActivity.class);
                intent.putExtra("latitude", templatitude);
                intent.putExtra("longitude", templongitude);
                intent.putExtra("citycode", cityCode);
                startActivityForResult(intent, RESET);
                break;

        }
    }

    /**
     * Returns the same list on every call; the bank null check makes sure the three tags are added
     * only once, even though banks itself is created separately.
     */
    private List<String> getContent() {
        if (banks == null) {
            banks = new ArrayList<>();
        }
        if (bank == null) {
            bank = new String[]{"家", "公司", "其他"};
            for (String content : bank) {
                banks.add(content);
            }
        }
        return banks;
    }

    /**
     * Any result other than RESULT_OK is ignored; past that, data is used without a null check.
     * One StringBuilder serves as the display text for whichever case runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        StringBuilder string = new StringBuilder();
        switch (requestCode) {
            case TOPIC:
                // topic and tongzhi are rebuilt from scratch by prepending, so the stored order is
                // reversed. Ticking "营销" and "例行维系" gives topic "例行维系,营销," but displays "营销,例行维系".
                // For "通知", the display is "通知:" followed by the first checked sub-result, which
                // also becomes tongzhi.
                topic = "";
                tongzhi = "";
                topiclist = (List<TopicBean>) data.getSerializableExtra("topics");
                for (TopicBean bean : topiclist) {
                    if (bean.isChecked()) {
                        if ("通知".equals(bean.getTopic())) {
                            topic = bean.getTopic() + "," + topic;
                            string.append(bean.getTopic()).append(":");
                            for (TopicBean.Result result : bean.getResults()) {
                                if (result.isIschecked()) {
                                    tongzhi = result.getTip();
                                    string.append(tongzhi).append(",");
                                    break;
                                }
                            }
                        } else {
                            topic = bean.getTopic() + "," + topic;
                            string.append(bean.getTopic()).append(",");
                        }
                    }
                }
                // Drops the final separator before display, so "营销,通知:亲属传达," is shown as
                // "营销,通知:亲属传达".
                if (string.length() > 0) {
                    tvEditvistTopic.setText(string.deleteCharAt(string.length() - 1).toString());
                } else {
                    tvEditvistTopic.setText("");
                }
                break;
            case RESULT://沟通结果
                // Only the first checked CommuBean is used. With checked products A and B and
                // money "100", the text becomes "X:A,B;金额:100", where X is its topic. deleteCharAt
                // trims the last comma, or the colon when no product is checked.
                String money = data.getStringExtra("money");
                resultList = (List<CommuBean>) data.getSerializableExtra("results");
                for (CommuBean results : resultList) {
                    if (results.isChecked()) {
                        string.append(results.getTopic()).append(":");
                        if (results.getList() != null) {
                            for (ProductBean.ResultBean.RowsBean productBean : results.getList()) {
                                if (productBean.isChecked()) {
                                    string.append(productBean.getProruct_name()).append(",");
                                }
                            }
                            string.deleteCharAt(string.length() - 1).toString();
                        }
                        if (!TextUtil.isEmpty(money)) {
                            string.append(";").append("金额:").append(money);
                        }
                        break;
                    }
                }
                // A trailing colon remains only when the checked entry had no product list and no
                // money was given; it is removed here so "X:" shows as "X".
                if (string.length() > 0) {
                    if (string.toString().endsWith(":")) {
                        string.delete(string.length() - 1, string.length());
                    }
                    tvEditvistResult.setText(string.toString());
                } else {
                    tvEditvistResult.setText("");
                }
                break;
            case DETAIL:
                break;
            case WAY:
                // Ways are joined in list order. With "上门" and "电话" ticked and products A and B
                // checked, way becomes "上门,电话", detail becomes "意向产品:A,B", and the label shows
                // "上门,电话 意向产品:A,B".
                waylist = (List<TopicBean>) data.getSerializableExtra("ways");
                for (TopicBean way : waylist) {
                    if (way.isChecked()) {
                        string.append(way.getTopic()).append(",");
                    }
                }
                if (string.length() > 0) {
                    way = string.deleteCharAt(string.length() - 1).toString();
                } else {
                    way = "";
                }

                StringBuilder stringBuilder = new StringBuilder();

                // The way screen also returns the next visit time and the product list, which
                // replace visittime and deatailList for the next opening and for submission.
                visittime = "" + data.getStringExtra("date");
                deatailList = (List<ProductBean.ResultBean.RowsBean>) data.getSerializableExtra("detail");
                for (ProductBean.ResultBean.RowsBean detailer : deatailList) {
                    if (detailer.isChecked()) {
                        stringBuilder.append(detailer.getProruct_name()).append(",");
                    }
                }
                if (stringBuilder.length() > 0) {
                    detail = "意向产品:" + stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
                } else {
                    detail = "";
                }

                tvEditvistWay.setText(way + " " + detail);
                break;
            case REMARK:
                remark = data.getStringExtra("remark");
                tvEditvistRemark.setText(remark);
                break;
            case RESET://重置地址
                // A picked POI replaces the submitted address and coordinates. The address joins
                // province, city, district and snippet with no separators; the temp coordinates
                // keep the device fix.
                poiItem = data.getParcelableExtra("poi");
                address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
                tvEditvistAddress.setText(address);
                latitude = poiItem.getLatLonPoint().getLatitude();
                longitude = poiItem.getLatLonPoint().getLongitude();
                break;
            case NOTIFY://通知结果

                notifylist = (List<TopicBean>) data.getSerializableExtra("notifys");
                // Only the first checked notice result is shown and kept, because of the break.
                for (TopicBean topicBean : notifylist) {
                    if (topicBean.isChecked()) {
                        tongzhi = topicBean.getTopic();
                        string.append(topicBean.getTopic()).append(",");
                        break;
                    }
                }
                if (string.length() > 0) {
                    tvEditvistNotify.setText(string.deleteCharAt(string.length() - 1).toString());
                } else {
                    tvEditvistNotify.setText("");
                }
                break;
        }
    }


    /**
     * Requires an address for any type. For type 1 the fields are checked in order, and the first
     * failure shows its own toast and returns false.
     */
    private boolean checkData(int type) {
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show(this, "定位失败，请重新定位！");
            return false;
        }
        if (type == 1) {
            if (TextUtils.isEmpty(tvEditvistLocationtag.getText())) {
                ToastUtil.show(this, "请选择地址标签");
                return false;
            }
            if (TextUtils.isEmpty(topic)) {
                ToastUtil.show(this, "请选择沟通话题");
                return false;
            }
            if (TextUtils.isEmpty(tvEditvistResult.getText())) {
                ToastUtil.show(this, "请选择沟通结果");
                return false;
            }
            // A notice result is required only when the topic includes "通知".
            if (topic.contains("通知") && TextUtils.isEmpty(tongzhi)) {
                ToastUtil.show(this, "请选择通知结果");
                return false;
            }
            if (TextUtils.isEmpty(way)) {
                ToastUtil.show(this, "请选择跟进方式");
                return false;
            }
            if (TextUtils.isEmpty(remark)) {
                ToastUtil.show(this, "请输入客户拜访详情");
                return false;
            }
            // Intention products are required unless the result text contains "表示反感" or "无意向".
            // Otherwise detail must be non-empty and must not be the bare "意向产品".
            if (tvEditvistResult.getText().toString().contains("表示反感") || tvEditvistResult.getText().toString().contains("无意向")) {

            } else {
                if (TextUtils.isEmpty(detail) || detail.equals("意向产品")) {
                    ToastUtil.show(this, "请选择意向产品");
                    return false;
                }
            }

        }
        return true;
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix with an empty address is a single fix with nothing to show, so the view becomes
        // clickable to locate again. Updates stop once an address arrives.
        if (amapLocation != null) {
            // Error code 0 means a fix was obtained; both the submitted and the temp coordinates
            // take its position.
            if (amapLocation.getErrorCode() == 0) {
                tvEditvistAddress.setClickable(false);
                //可在其中解析amapLocation获取相应内容。
                templatitude = latitude = amapLocation.getLatitude();//获取纬度
                templongitude = longitude = amapLocation.getLongitude();//获取经度
                address = amapLocation.getAddress();//地址信息
                if (TextUtils.isEmpty(address)) {
                    tvEditvistAddress.setText("定位失败，请重新定位");
                    tvEditvistAddress.setClickable(true);
                } else {
                    tvEditvistAddress.setText(address);
                    mlocationClient.stopLocation();
                }
            } else {
                //定位失败
                address = "";
                tvEditvistAddress.setText("定位失败，请重新定位");
                tvEditvistAddress.setClickable(true);
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        } else {
            Log.e("LOG_TAG", "定位失败2");
            address = "";
            tvEditvistAddress.setText("定位失败，请重新定位");
            tvEditvistAddress.setClickable(true);
        }
    }

    /**
     * Replaces the address tag label with the event's content; registration happens in onCreate.
     */
    @Subscribe
    public void onEventTag(TagEvent tagEvent) {
        tvEditvistLocationtag.setText(tagEvent.getContent());
    }

    /**
     * Confirm callback of the dialog listener: sends the visit id, the current time as yyyy-MM-dd
     * HH:mm:ss in the device time zone, and the current address and coordinates to the DELAYRECORD
     * endpoint.
     */
    @Override
    public void onClickSure() {
        map = getMap();
        map.put("id", "" + id);//业务ID
        map.put("outtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).toString());//签退时间
        map.put("outaddr", address);//签退地址
        map.put("outlongitude", "" + longitude);//经度
        map.put("outlatitude", "" + latitude);//纬度

        oderAction = new OderAction(Constant.BASE_URL + Constant.DELAYRECORD, map, this, R.id.thread_delayrecord);
        oderAction.internet(handler);
    }

    /**
     * Cancel callback: gives back the submit button.
     */
    @Override
    public void onClickCancle() {
        tvEditvistEnd.setClickable(true);
    }

}
