/*
 * Collects the closing record of a customer visit and sends it to the server, either as a finished
 * visit or as a request to fill the record in later. On start it shows the current date, week day
 * and time and begins an AMap location fix. Each form row opens a selection screen with
 * startActivityForResult, passing the current selection lists; onActivityResult stores the
 * returned lists and rebuilds the label text and the string fields that are sent. checkData gates
 * both submit buttons, and the button pair stays disabled while a request is pending. The shared
 * handler re-enables it, and on a "200" status it posts a row update on EventBus and closes the
 * screen.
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
import com.peldeza.finance.bean.VisitBean;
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

public class EndVisitActivity extends MyBaseActivity implements AMapLocationListener, DialogClickListner {
    /**
     * Request codes for the selection screens; onActivityResult switches on them. TOPIC and WAY
     * are also passed to their screens as the "type" extra, and DETAIL has no case in
     * onActivityResult.
     */
    private static final int TOPIC = 1;
    private static final int RESULT = 2;
    private static final int DETAIL = 3;
    private static final int WAY = 4;
    private static final int REMARK = 5;
    private static final int RESET = 6;
    private static final int NOTIFY = 7;
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_endvisit_date)
    TextView tvEndvisitDate;
    @BindView(R.id.tv_endvisit_name)
    TextView tvEndvisitName;
    @BindView(R.id.tv_endvisit_locationtag)
    TextView tvEndvisitLocationtag;
    @BindView(R.id.ll_endvisit_locationtag)
    LinearLayout llEndvisitLocationtag;
    @BindView(R.id.tv_endvisit_topic)
    TextView tvEndvisitTopic;
    @BindView(R.id.ll_endvisit_topic)
    LinearLayout llEndvisitTopic;
    @BindView(R.id.tv_endvisit_result)
    TextView tvEndvisitResult;
    @BindView(R.id.ll_endvisit_result)
    LinearLayout llEndvisitResult;
    @BindView(R.id.tv_endvisit_way)
    TextView tvEndvisitWay;
    @BindView(R.id.ll_endvisit_way)
    LinearLayout llEndvisitWay;
    @BindView(R.id.tv_endvisit_remark)
    TextView tvEndvisitRemark;
    @BindView(R.id.ll_endvisit_remark)
    LinearLayout llEndvisitRemark;
    @BindView(R.id.tv_endvisit_address)
    TextView tvEndvisitAddress;
    @BindView(R.id.tv_endvisit_delay)
    TextView tvEndvisitDelay;
    @BindView(R.id.tv_endvisit_end)
    TextView tvEndvisitEnd;
    @BindView(R.id.tv_endvisit_reset)
    TextView tvEndvisitReset;
    @BindView(R.id.tv_endvisit_detail)
    TextView tvEndvisitDetail;
    @BindView(R.id.ll_endvisit_detail)
    LinearLayout llEndvisitDetail;
    @BindView(R.id.ll_endvisit_notify)
    LinearLayout llEndvisitNotify;
    @BindView(R.id.tv_endvisit_notify)
    TextView tvEndvisitNotify;
    /* 定位所有需要变量*/
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private String address;
    private double longitude;
    private double latitude;
    /**
     * Copy of the last GPS fix. A place picked on the reset screen overwrites latitude and
     * longitude but never these, so the reset screen always opens at the device's own fix.
     */
    private double templatitude;
    private double templongitude;
    private String cityCode;
    //地区标签
    private InputDialog inputDialog;
    private CommonSelector locationTagSelector;
    private String[] bank;
    /**
     * Next visit time as returned by the way screen; it is sent as nextvisittime and handed back
     * to the way and detail screens so they reopen with it.
     */
    private String visittime = "";
    private StringBuilder date;
    private StringBuilder time;
    private int minute;
    private String week;
    /**
     * Fixed option texts used to build the selection lists the first time each row is opened.
     * checkData and onActivityResult compare against "通知" exactly, so these strings cannot be
     * renamed freely.
     */
    private String[] topics = {"营销", "通知", "例行维系"};
    private String[] ways = {"上门", "电话", "优惠购", "积分有礼", "近期无需联络"};
    private String[] notifys = {"通知本人", "亲属传达", "通知未达"};
    private List<TopicBean> topiclist;
    private List<TopicBean.Result> notifylistTwo;
    private List<TopicBean> notifylist;
    private List<TopicBean> waylist;
    /**
     * Intent products shared by the way screen and the detail screen. Only the way screen's result
     * updates it, and its checked entries become the detail string.
     */
    private List<ProductBean.ResultBean.RowsBean> deatailList;
    private TopicBean topicBean;
    private List<CommuBean> resultList;
    private ArrayList<String> banks;
    private AssignDialog assignDialog;
    private Intent intent;
    private String remark = "";
    private String name;
    private String id;
    private PoiItem poiItem;
    /**
     * Values sent with the finished visit, each rebuilt from a screen's result. Empty means
     * nothing chosen, and checkData rejects empty for each one it requires.
     */
    private String way = "";
    private String detail = "";
    private String topic = "";
    private String tongzhi = "";
    private int itemPosition = -1;//点击item位置
    private int endtype = -1;
    private TopicBean.Result result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads id, display name and list position from the launching intent; position stays -1
        // when absent, and then no list update is posted after a finished visit.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endvisit);
        ButterKnife.bind(this);
        ActivityManager.getActivityManager().pushActivity(this);

        tvTitletwo.setText("填写拜访记录");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        itemPosition = getIntent().getIntExtra("position", -1);
        if (TextUtil.isEmpty(name)) {
            tvEndvisitName.setVisibility(View.GONE);
        } else {
            tvEndvisitName.setText(name);
        }
        // Builds the header text, for example "9:05" for a time. Only the minute is zero-padded;
        // the hour and the date parts are not.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to show the calendar month.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        date = new StringBuilder().append(year).
                append(".").append(month).append(".").append(day);
        minute = c.get(Calendar.MINUTE);
        if (minute < 10) {
            time = new StringBuilder().append(c.get(Calendar.HOUR_OF_DAY)).append(":").append("0").append(minute);
        } else {
            time = new StringBuilder().append(c.get(Calendar.HOUR_OF_DAY)).append(":").append(minute);
        }
        week = MyUtil.getWeek(c.get(Calendar.DAY_OF_WEEK));
        tvEndvisitDate.setText(date + " " + week + " " + time);
        //初始化定位
        setUpMap();
        /*初始化EventBus*/
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        ActivityManager.getActivityManager().popActivity(this);
    }

    /**
     * 初始化定位
     */
    private void setUpMap() {
        // The client is built once and then reused; later calls, including the address row click,
        // only restart location on the same client and listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            // Timeout is in milliseconds, so 30 * 1000 waits up to thirty seconds for the network
            // lookup.
            mLocationOption.setHttpTimeOut(30 * 1000);
            mLocationOption.setOnceLocationLatest(true);
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }
        // 启动定位
        mlocationClient.startLocation();
    }

    /**
     * Validates before submitting. Type 2 (delay) needs only a resolved address; type 1 (finish)
     * also requires every form field in screen order and shows a toast for the first one that is
     * missing. It returns false on the first failure.
     */
    private boolean checkData(int type) {
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show(this, "定位失败，请重新定位！");
            return false;
        }
        if (type==1){
            if (TextUtils.isEmpty(tvEndvisitLocationtag.getText())) {
                ToastUtil.show(this, "请选择地址标签");
                return false;
            }
            if (TextUtils.isEmpty(topic)) {
                ToastUtil.show(this, "请选择沟通话题");
                return false;
            }
            if (TextUtils.isEmpty(tvEndvisitResult.getText())) {
                ToastUtil.show(this, "请选择沟通结果");
                return false;
            }
            // A topic string holding "通知" means the notify topic was checked, which makes its
            // notify result mandatory.
            if (topic.contains("通知")) {
                if (TextUtils.isEmpty(tongzhi)) {
                    ToastUtil.show(this, "请选择通知结果");
                    return false;
                }
            }
            if (TextUtils.isEmpty(way)) {
                ToastUtil.show(this, "请选择跟进方式");
                return false;
            }
            if (TextUtils.isEmpty(remark)) {
                ToastUtil.show(this, "请输入客户拜访详情");
                return false;
            }
            // An intent product is required unless the result text contains one of the two
            // negative outcomes, so a refused or uninterested customer can be closed without
            // products.
            if (!tvEndvisitResult.getText().toString().contains("表示反感") &&
                     !tvEndvisitResult.getText().toString().contains("无意向")) {
                if (TextUtils.isEmpty(detail)) {
                    ToastUtil.show(this, "请选择意向产品");
                    return false;
                } else if (detail.equals("意向产品")) {
                    ToastUtil.show(this, "请选择意向产品");
                    return false;
                }
            }
        }
        return true;
    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_endvisit_address, R.id.tv_endvisit_end, R.id.tv_endvisit_reset, R.id.ll_endvisit_locationtag, R.id.ll_endvisit_detail, R.id.ll_endvisit_topic, R.id.ll_endvisit_result, R.id.ll_endvisit_way, R.id.ll_endvisit_remark, R.id.tv_endvisit_delay, R.id.ll_endvisit_notify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_endvisit_address:
                // Disabled until onLocationChanged reports a failure or an empty address, which
                // stops repeated taps while a fix is running.
                tvEndvisitAddress.setClickable(false);
                tvEndvisitAddress.setText("定位中...");
                mlocationClient.startLocation();
                break;
            case R.id.tv_endvisit_end:
                if (checkData(1)) {
                    // Both buttons stay disabled until the handler receives the response, so a
                    // second tap cannot send a duplicate request.
                    tvEndvisitEnd.setClickable(false);
                    tvEndvisitDelay.setClickable(false);
                    map = getMap();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    map.put("outtime", format.format(new Date()).toString());
                    map.put("outaddr", address);
                    map.put("outlongitude", "" + longitude);
                    map.put("outlatitude", "" + latitude);
                    map.put("addrtype", "" + tvEndvisitLocationtag.getText());
                    map.put("id", "" + id);
                    map.put("pattern", "上门");
                    // topic is built by prepending each name followed by a comma. Checking 营销 and
                    // then 通知 gives "通知,营销,", and the substring drops the trailing comma to send
                    // "通知,营销".
                    if (TextUtils.isEmpty(topic)) {
                        map.put("topic", "");
                    } else {
                        map.put("topic", topic.substring(0, topic.length() - 1));
                    }
                    map.put("marketresult", "" + tvEndvisitResult.getText().toString());
                    map.put("noticeresult", "" + tongzhi);
                    map.put("nextpattern", "" + way);
                    map.put("detail", "" + remark);
                    map.put("nextvisittime", "" + visittime);
                    map.put("intentionproduct", "" + detail);
                    // The handler separates this response from the delay response by msg.arg1,
                    // checked against the same thread id.
                    oderAction = new OderAction(Constant.BASE_URL + Constant.ENDVISIT, map, this, R.id.thread_endVisit);
                    oderAction.internet(handler);
                }
                break;
            case R.id.tv_endvisit_reset:
                // The reset screen needs a fix to center on, so it is blocked while address is
                // empty.
                if (TextUtil.isEmpty(address)) {
                    ToastUtil.show(this, "定位失败，请重新定位");
                } else {
                    intent = new Intent(this, LocationResetActivity.class);
                    intent.putExtra("latitude", templatitude);
                    intent.putExtra("longitude", templongitude);
                    intent.putExtra("citycode", cityCode);
                    startActivityForResult(intent, RESET);
                }
                break;
            case R.id.ll_endvisit_detail:
                intent = new Intent(this, FollowDetailActivity.class);
                intent.putExtra("date", "" + visittime);
                // Passes the current list as it is; the result of this screen is not read back.
                intent.putExtra("detail", (Serializable) deatailList);
                startActivityForResult(intent, DETAIL);
                break;
            case R.id.ll_endvisit_locationtag:
                // The selector is created once and shows 家, 公司, 其他 from getContent. Choosing 其他
                // opens a free-text dialog instead of setting the label; onEventTag also sets the
                // label when a TagEvent arrives.
                if (locationTagSelector == null) {
                    locationTagSelector = new CommonSelector(this,
                            new CommonSelector.ResultHandler() {
                                @Override
                                public void handle(String time, int type) {
                                    if ("其他".equals(time)) {
                                        if (inputDialog == null) {
                                            inputDialog = new InputDialog(EndVisitActivity.this, R.style.MyDialogStyle);
                                        }
                                        inputDialog.show();
                                    } else {
                                        tvEndvisitLocationtag.setText(time);
                                    }
                                }
                            },
                            getContent());

                    locationTagSelector.setTitle("");
                    locationTagSelector.setIsLoop(false);
                }
                locationTagSelector.show();
                break;
            case R.id.ll_endvisit_topic:
                // The topic list is built only the first time. Afterwards the list returned by the
                // topic screen replaces it, so earlier checks reappear when the screen is
                // reopened.
                if (topiclist == null) {
                    topiclist = new ArrayList<>();
                    for (String str : topics) {
                        topicBean = new TopicBean();
                        topicBean.setTopic(str);
                        if ("通知".equals(str)) {
                            if (notifylistTwo == null) {
                                notifylistTwo = new ArrayList<>();
                                for (String notify : notifys) {
                                    result = new TopicBean.Result();
                                    result.setTip(notify);
                                    // The notify sub-options under 通知 start with 通知本人 checked, so
                                    // checking that topic already yields a notify result.
                                    if ("通知本人".equals(notify)) {
                                        result.setIschecked(true);
                                    } else {
                                        result.setIschecked(false);
                                    }
                                    notifylistTwo.add(result);
                                }
                            }
                            topicBean.setResults(notifylistTwo);
                        }
                        topicBean.setChecked(false);
                        topiclist.add(topicBean);
                    }
                }
                intent = new Intent(this, TopicActivityTwo.class);
                intent.putExtra("type", TOPIC);
                intent.putExtra("topics", (Serializable) topiclist);
                startActivityForResult(intent, TOPIC);
                break;
            case R.id.ll_endvisit_result:
                // resultList stays null until the result screen first returns, so the first launch
                // passes no prior selection.
                intent = new Intent(this, CommunicationResultActivity.class);
                intent.putExtra("results", (Serializable) resultList);
                startActivityForResult(intent, RESULT);
                break;
            case R.id.ll_endvisit_way:
                // Built once like the topic list and then replaced by the returned list, which
                // keeps previous choices.
                if (waylist == null) {
                    waylist = new ArrayList<>();
                    for (String str : ways) {
                        topicBean = new TopicBean();
                        topicBean.setTopic(str);
                        topicBean.setChecked(false);
                        waylist.add(topicBean);
                    }
                }
                intent = new Intent(this, WayAndDetailActivity.class);
                intent.putExtra("type", WAY);
                intent.putExtra("ways", (Serializable) waylist);
                intent.putExtra("date", "" + visittime);
                // The current result text lets the way screen react to the chosen outcome; the
                // date and products let it show the earlier next-visit time and intent products.
                intent.putExtra("result", "" + tvEndvisitResult.getText());
                intent.putExtra("detail", (Serializable) deatailList);
                startActivityForResult(intent, WAY);
                break;
            case R.id.ll_endvisit_remark:
                intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("remark", remark);
                startActivityForResult(intent, REMARK);
                break;
            case R.id.tv_endvisit_delay:
                // Delay needs only a location. The buttons are disabled here and re-enabled by
                // onClickCancle or by the handler after the delay request.
                if (checkData(2)) {
                    tvEndvisitEnd.setClickable(false);
                    tvEndvisitDelay.setClickable(false);
                    if (assignDialog == null) {
                        assignDialog = new AssignDialog(this, R.style.MyDialogStyle);
                        assignDialog.setDialogClickListner(this);
                        assignDialog.setTitle("请稍后进行拜访记录的补录，否则该条走访将视为无效走访！");
                    }
                    assignDialog.show();
                }
                break;
            case R.id.ll_endvisit_notify:
                // A separate flat notify list, built once; its result sets tongzhi independently
                // of the sub-options inside the topic list.
                if (notifylist == null) {
                    notifylist = new ArrayList<>();
                    for (String str : notifys) {
                        topicBean = new TopicBean();
                        topicBean.setTopic(str);
                        topicBean.setChecked(false);
                        notifylist.add(topicBean);
                    }
                }
                intent = new Intent(this, NotifyActivity.class);
                intent.putExtra("notifys", (Serializable) notifylist);
                startActivityForResult(intent, NOTIFY);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the location tag options. The guard on bank fills banks only once, so repeated calls
     * do not add the three entries again.
     */
    private List<String> getContent() {
        if (banks == null) {
            banks = new ArrayList<>();
        }
        if (bank == null) {
            bank = new String[]{"家", "公司", "其他"};
            for (String str : bank) {
                banks.add(str);
            }
        }
        return banks;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled screens change nothing. Each case reads data without a null check, so every
        // screen must return an Intent with RESULT_OK.
        if (resultCode == RESULT_OK) {
            StringBuilder stringBuilder = new StringBuilder();
            switch (requestCode) {
                case TOPIC:
                    // Both are cleared first so that unchecking a topic, or 通知, removes the old
                    // value rather than keeping it.
                    topic = "";
                    tongzhi = "";
                    topiclist = (List<TopicBean>) data.getSerializableExtra("topics");
                    for (TopicBean topicBean : topiclist) {
                        if (topicBean.isChecked()) {
                            if ("通知".equals(topicBean.getTopic())) {
                                // Only the first checked sub-result becomes tongzhi. The label
                                // shows it after a colon, for example "营销,通知:通知本人" after the
                                // trailing comma is removed.
                                topic = topicBean.getTopic() + "," + topic;
                                stringBuilder.append(topicBean.getTopic());
                                stringBuilder.append(":");
                                for (TopicBean.Result result : topicBean.getResults()) {
                                    if (result.isIschecked()) {
                                        tongzhi = result.getTip();
                                        stringBuilder.append(tongzhi);
                                        stringBuilder.append(",");
                                        break;
                                    }
                                }
                            } else {
                                topic = topicBean.getTopic() + "," + topic;
                                stringBuilder.append(topicBean.getTopic());
                                stringBuilder.append(",");
                            }
                        }
                    }
                     // Each appended entry ends with a separator, so the last character is
                     // dropped; an empty builder means no topic was checked.
                     if (stringBuilder.length() > 0) {
                        tvEndvisitTopic.setText(stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString());
                    } else {
                        tvEndvisitTopic.setText("");
                    }
                    break;
                case RESULT:
                    String money = data.getStringExtra("money");
                    resultList = (List<CommuBean>) data.getSerializableExtra("results");
                    // Only the first checked result is used because of the break below. Topic X
                    // with products A and B and money 100 gives "X:A,B;金额:100".
                    for (CommuBean communBean : resultList) {
                        if (communBean.isChecked()) {
                            stringBuilder.append(communBean.getTopic());
                            stringBuilder.append(":");
                            if (communBean.getList() != null) {
                                for (ProductBean.ResultBean.RowsBean itemBean : communBean.getList()) {
                                    if (itemBean.isChecked()) {
                                        stringBuilder.append(itemBean.getProruct_name());
                                        stringBuilder.append(",");
                                    }
                                }
                                // Removes the trailing comma after the products. When no product
                                // is checked it removes the colon after the topic instead.
                                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            }
                            if (!TextUtil.isEmpty(money)) {
                                stringBuilder.append(";");
                                stringBuilder.append("金额:");
                                stringBuilder.append(money);
                            }
                            break;
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        // With no product list the text still ends with the colon added after the
                        // topic, and this trims it, unless money was appended.
                        if (stringBuilder.toString().endsWith(":")) {
                            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                        }
                        tvEndvisitResult.setText(stringBuilder.toString());
                    } else {
                        tvEndvisitResult.setText("");
                    }
                    break;
                case WAY:
                    // The way screen returns three things: chosen ways, next visit time and intent
                    // products, and all three are stored.
                    waylist = (List<TopicBean>) data.getSerializableExtra("ways");
                    for (TopicBean topicBean : waylist) {
                        if (topicBean.isChecked()) {
                            stringBuilder.append(topicBean.getTopic());
                            stringBuilder.append(",");
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        way = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
                    } else {
                        way = "";
                    }
                    // The builder is reused for the product text, so it is reset after way is
                    // taken from it.
                    stringBuilder = new StringBuilder();
                    visittime = "" + data.getStringExtra("date");
                    deatailList = (List<ProductBean.ResultBean.RowsBean>) data.getSerializableExtra("detail");
                    if (deatailList != null && !deatailList.isEmpty()) {
                        for (ProductBean.ResultBean.RowsBean bean : deatailList) {
                            if (bean.isChecked()) {
                                stringBuilder.append(bean.getProruct_name());
                                stringBuilder.append(",");
                            }
                        }
                    }
                    // detail keeps the "意向产品:" prefix and is sent as intentionproduct. It stays
                    // empty when no product is checked, which checkData then rejects for
                    // non-negative results.
                    if (stringBuilder.length() > 0) {
                        detail = "意向产品:" + stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
                    } else {
                        detail = "";
                    }
                    // One label shows ways and products together, for example "上门 意向产品:A".
                    tvEndvisitWay.setText(way + " " + detail);
                    break;
                case REMARK:
                    remark = data.getStringExtra("remark");
                    tvEndvisitRemark.setText(remark);
                    break;
                case RESET:
                    poiItem = data.getParcelableExtra("poi");
                    // The picked place replaces the GPS address and the sent coordinates;
                    // templatitude and templongitude keep the device fix.
                    address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
                    tvEndvisitAddress.setText(address);
                    latitude = poiItem.getLatLonPoint().getLatitude();
                    longitude = poiItem.getLatLonPoint().getLongitude();
                    break;
                case NOTIFY:
                    notifylist = (List<TopicBean>) data.getSerializableExtra("notifys");
                    for (TopicBean topicBean : notifylist) {
                        if (topicBean.isChecked()) {
                            tongzhi = topicBean.getTopic();
                            stringBuilder.append(topicBean.getTopic());
                            stringBuilder.append(",");
                            // Only the first checked notify entry is shown and kept.
                            break;
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        tvEndvisitNotify.setText(stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString());
                    } else {
                        tvEndvisitNotify.setText("");
                    }
                    break;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Every failure path empties address, which is what checkData tests, so neither button can
        // submit without a current resolved location.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // The address view becomes clickable again only in the failure branches or when
                // no address arrives, so relocating manually is possible only then.
                tvEndvisitAddress.setClickable(false);
                latitude = aMapLocation.getLatitude();
                templatitude = latitude;
                longitude = aMapLocation.getLongitude();
                templongitude = longitude;
                address = aMapLocation.getAddress();
                // A fix with no address text leaves address empty, so checkData keeps blocking
                // submission; the view becomes clickable so the user can locate again.
                if (TextUtils.isEmpty(address)) {
                    tvEndvisitAddress.setText("定位失败，请重新定位");
                    tvEndvisitAddress.setClickable(true);
                } else {
                    tvEndvisitAddress.setText(address);
                    // Stopping after the first fix that has an address leaves the shown address
                    // fixed until the user relocates or picks a place.
                    mlocationClient.stopLocation();
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                address = "";
                tvEndvisitAddress.setText("定位失败，请重新定位");
                tvEndvisitAddress.setClickable(true);
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        } else {
            Log.e("LOG_TAG", "定位失败2");
            address = "";
            tvEndvisitAddress.setText("定位失败，请重新定位");
            tvEndvisitAddress.setClickable(true);
        }
    }

    @Subscribe
    public void onEventTag(TagEvent event) {
        tvEndvisitLocationtag.setText(event.getContent());
    }

    @Override
    public void onClickSure() {
        map = getMap();
        map.put("id", "" + id);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        map.put("outtime", format.format(new Date()).toString());
        map.put("outaddr", address);
        map.put("outlongitude", "" + longitude);
        map.put("outlatitude", "" + latitude);
        oderAction = new OderAction(Constant.BASE_URL + Constant.DELAYRECORD, map, this, R.id.thread_delayrecord);
        oderAction.internet(handler);

    }

    @Override
    public void onClickCancle() {
        tvEndvisitEnd.setClickable(true);
        tvEndvisitDelay.setClickable(true);
    }

    /**
     * Receives the results of both requests on the main thread and updates the views there.
     * SUCCESS in msg.what means a response arrived; the server status inside it decides whether
     * the visit list is updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                VisitBean.ResultBean.RowsBean rowsBean = null;
                // arg1 carries the thread id given when the request was made, which separates a
                // finished visit from a delay.
                switch (msg.arg1) {
                    case R.id.thread_endVisit://完成拜访
                        try {
                            // Buttons are re-enabled before parsing so a non-200 status leaves the
                            // form usable for another try.
                            tvEndvisitEnd.setClickable(true);
                            tvEndvisitDelay.setClickable(true);
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                // The list row is updated only when a position was passed in. The
                                // row update carries type "4" and status "2" for a finished visit.
                                if (itemPosition != -1) {
                                    rowsBean = new VisitBean.ResultBean.RowsBean();
                                    rowsBean.setUpdateType("4");
                                    rowsBean.setPosition(itemPosition);
                                    rowsBean.setStatus("2");
                                    EventBus.getDefault().post(rowsBean);
                                }
                                // The server message is shown after finish as well, so the user
                                // sees the outcome on the screen below.
                                finish();
                            }
                            ToastUtil.show(EndVisitActivity.this, successBean.getResult().getMessage());
                        } catch (Exception e) {
                            tvEndvisitEnd.setClickable(true);
                            tvEndvisitDelay.setClickable(true);
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_delayrecord://延迟拜访
                        try {
                            tvEndvisitEnd.setClickable(true);
                            tvEndvisitDelay.setClickable(true);
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                // A delay always posts the row update with status "3" and the
                                // delay flag "1", even when position is -1.
                                rowsBean = new VisitBean.ResultBean.RowsBean();
                                rowsBean.setUpdateType("4");
                                rowsBean.setPosition(itemPosition);
                                rowsBean.setIsdelay("1");
                                rowsBean.setStatus("3");
                                EventBus.getDefault().post(rowsBean);
                                finish();
                            }
                            ToastUtil.show(EndVisitActivity.this, successBean.getResult().getMessage());
                        } catch (Exception e) {
                            tvEndvisitEnd.setClickable(true);
                            tvEndvisitDelay.setClickable(true);
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Any result other than SUCCESS re-enables the buttons. It shows the server error
                // message when one is given and a generic network error otherwise.
                tvEndvisitEnd.setClickable(true);
                tvEndvisitDelay.setClickable(true);
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(EndVisitActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(EndVisitActivity.this, "网络异常");
                }
            }
        }
    };

}
