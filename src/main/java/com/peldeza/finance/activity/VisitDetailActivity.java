/*
 * Shows one scheduled visit, loads its details from the server using the id passed in the starting
 * intent, and lets the user edit the visit note and save it. onCreate sends the detail request,
 * and the handler parses the reply into visitDetailBean; updateUI then fills the views and seeds
 * the fields topic, way, visittime, detail, remark and tongzhi. Taps on the rows open picker
 * screens for a result, and onActivityResult rewrites those fields and their labels from what
 * comes back. Save runs checkData and then either inserts or updates the note. Up to three photo
 * slots track their state in view tags, and photoposition records which slot an upload fills.
 */
package com.peldeza.finance.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.ImageAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.CommuBean;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.ImageBean;
import com.peldeza.finance.bean.ProductBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.bean.TopicBean;
import com.peldeza.finance.bean.VisitBean;
import com.peldeza.finance.bean.VisitDetailBean;
import com.peldeza.finance.event.TagEvent;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.ImageTool;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.InputDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.feezu.liuli.timeselector.CommonSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fields map, oderAction, successBean and errorBean, and the method getMap(), are used here
 * but not declared in this class, so they come from MyBaseActivity. Every request reassigns map
 * and oderAction before calling internet(handler).
 */
public class VisitDetailActivity extends MyBaseActivity {
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_visitdetail_tname)
    TextView tvVisitdetailTname;
    @BindView(R.id.ll_visitdetail_tname)
    LinearLayout llVisitdetailTname;
    @BindView(R.id.line_visitdetail)
    View lineVisitdetail;
    @BindView(R.id.tv_visitdetail_vname)
    TextView tvVisitdetailVname;
    @BindView(R.id.tv_visitdetail_tag)
    TextView tvVisitdetailTag;
    @BindView(R.id.ll_visitdetail_tag)
    LinearLayout llVisitdetailTag;
    @BindView(R.id.tv_visitdetail_cname)
    TextView tvVisitdetailCname;
    @BindView(R.id.tv_visitdetail_vtime)
    TextView tvVisitdetailVtime;
    @BindView(R.id.tv_visitdetail_endtime)
    TextView tvVisitdetailEndtime;
    @BindView(R.id.tv_visitdetail_address)
    TextView tvVisitdetailAddress;
    @BindView(R.id.tv_visitdetail_topic)
    TextView tvVisitdetailTopic;
    @BindView(R.id.ll_visitdetail_topic)
    LinearLayout llvisitdetailtopic;
    @BindView(R.id.tv_visitdetail_result)
    TextView tvVisitdetailResult;
    @BindView(R.id.ll_visitdetail_result)
    LinearLayout llvisitdetailresult;
    @BindView(R.id.tv_visitdetail_detail)
    TextView tvVisitdetailDetail;
    @BindView(R.id.ll_visitdetail_detail)
    LinearLayout llvisitdetaildetail;
    @BindView(R.id.iv_visitdetail_one)
    ImageView ivVisitdetailOne;
    @BindView(R.id.iv_visitdetail_two)
    ImageView ivVisitdetailTwo;
    @BindView(R.id.iv_visitdetail_three)
    ImageView ivVisitdetailThree;
    /**
     * Each photo slot has a close CheckBox. It is visible only while the slot holds a photo, and
     * tapping it empties the slot and asks the server to remove that photo.
     */
    @BindView(R.id.iv_visitdetail_one_close)
    CheckBox ivvisitdetailoneclose;
    @BindView(R.id.iv_visitdetail_two_close)
    CheckBox ivvisitdetailtwoclose;
    @BindView(R.id.iv_visitdetail_three_close)
    CheckBox ivvisitdetailthreeclose;
    @BindView(R.id.tv_visitdetail_notify)
    TextView tvVisitdetailNotify;
    @BindView(R.id.ll_visitdetail_notify)
    LinearLayout llVisitdetailNotify;
    @BindView(R.id.tv_visitdetail_way)
    TextView tvVisitdetailWay;
    @BindView(R.id.ll_visitdetail_way)
    LinearLayout llvisitdetailway;
    @BindView(R.id.tv_visitdetail_remark)
    TextView tvVisitdetailRemark;
    @BindView(R.id.ll_visitdetail_remark)
    LinearLayout llVisitdetailRemark;
    /**
     * The save button's clickable state works as a send lock: it is turned off while a save
     * request is outstanding.
     */
    @BindView(R.id.tv_detail_save)
    TextView tvdetailsave;
    private File file = null;
    /**
     * The slot (1 to 3) that the next uploaded photo goes into. It is set when an empty slot is
     * tapped and read when the upload reply arrives, so only one upload at a time maps cleanly to
     * a slot.
     */
    private int photoposition = 1;
    /**
     * Built on the first tag-row tap and then reused, so the option list from getContent is
     * attached only once.
     */
    private CommonSelector locationTagSelector;
    private InputDialog inputDialog;

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to decide how to
     * read the returned intent.
     */
    private static final int SELECT_PIC = 0;//选择照片
    private static final int TOPIC = 1;//沟通话题
    private static final int RESULT = 2;//沟通结果
    private static final int DETAIL = 3;//意向产品
    private static final int WAY = 4;//跟进方式
    private static final int REMARK = 5;//备注
    private static final int NOTIFY = 7;//通知结果

    private String id;
    /**
     * These are fixed option labels. The topic, way and notify pickers receive them wrapped as
     * TopicBean lists, which are built once and then passed back and forth, so checked states
     * survive reopening a picker.
     */
    private String[] topics = {"营销", "通知", "例行维系"};
    private String[] ways = {"上门", "电话", "优惠购", "积分有礼", "近期无需联络"};
    private String[] notifys = {"通知本人", "亲属传达", "通知未达"};
    /**
     * Stays null until the first RESULT return. It is then handed back to
     * CommunicationResultActivity so the previous choices reappear.
     */
    private List<CommuBean> resultList;
    /**
     * Holds the product rows returned by either the WAY or the DETAIL screen. Both screens receive
     * and overwrite this same list.
     */
    private List<ProductBean.ResultBean.RowsBean> deatailList;
    private List<TopicBean> topiclist;
    private String remark = "";
    private String way = "";
    /**
     * Holds the next visit time. It is seeded from the server detail and replaced by the "date"
     * extra from the WAY or DETAIL screen.
     */
    private String visittime;
    private VisitDetailBean visitDetailBean;
    /**
     * The list row this visit came from, or -1 when the starting intent carried no "position". It
     * is used only to tag the event posted after a successful insert.
     */
    private int itemPosition = -1;
    /**
     * Holds the chosen topics joined by commas. The server value is kept as-is until the topic
     * picker returns; a single trailing comma is stripped at save time.
     */
    private String topic = "";
    /**
     * The notice result chosen under the "通知" topic or in the notify row. checkData requires it whenever topic contains
     * "通知".
     */
    private String tongzhi = "";
    /**
     * Holds the chosen product names with the "意向产品:" prefix, or "" when none is chosen. checkData
     * treats the bare prefix as empty.
     */
    private String detail = "";
    private TopicBean topicBean;
    /**
     * A single Intent field that is reused for every screen this activity starts.
     */
    private Intent intent;
    /**
     * banks and bank hold the labels for the address-tag selector, filled by getContent.
     */
    private ArrayList<String> banks;
    private String[] bank;
    /**
     * The sub-options under the "通知" topic. They are built once, on the first topic-row tap, and
     * attached to that TopicBean.
     */
    private List<TopicBean.Result> notifylistTwo;
    private TopicBean.Result result;
    private List<TopicBean> waylist;
    private List<TopicBean> notifylist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitdetail);
        ButterKnife.bind(this);
        tvTitletwo.setText(getResources().getString(R.string.visitdetail_title));
        // This id is sent as the detail request id, and again as the note id when a status "3"
        // visit is inserted.
        id = getIntent().getStringExtra("id");
        itemPosition = getIntent().getIntExtra("position", -1);
        ActivityManager.getActivityManager().pushActivity(this);
        // Tag 1 marks an empty slot. Every slot starts empty until updateUI or an upload reply
        // sets tag 2.
        ivVisitdetailOne.setTag(1);
        ivVisitdetailTwo.setTag(1);
        ivVisitdetailThree.setTag(1);
        ivTitleBacktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The detail request is tagged with thread_scheduleDetail so the shared handler can tell
        // its reply apart from save and photo replies.
        map = getMap();
        map.put("id", id);
        oderAction = new OderAction(Constant.BASE_URL + Constant.SCHEDULEDETAIL, map, this, R.id.thread_scheduleDetail);
        oderAction.internet(handler);
        // Registration lets onEventTag receive TagEvents. onDestroy unregisters so the bus does
        // not keep this activity after it is destroyed.
        EventBus.getDefault().register(this);
        // Asks for READ_EXTERNAL_STORAGE with request code 3. The outcome arrives at
        // permissionHandler.
        PermissionUtils.getInstanc().requesPermissions(this, permissionHandler, 3, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the permission outcome keyed by msg.arg1. No branch acts on it, so the screen
     * continues the same way whether or not the permission is granted.
     */
    private Handler permissionHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.arg1) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
    };
    /**
     * This handler serves every network reply on this screen. msg.what tells success from failure,
     * and msg.arg1 carries the thread id given when the request was built, which selects the
     * branch.
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_scheduleDetail:
                        try {
                            // A parse failure closes the screen, because the close, save and
                            // upload paths need visitDetailBean.
                            visitDetailBean = MyUtil.parseJSON(msg.obj, VisitDetailBean.class);
                            updateUI(visitDetailBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(VisitDetailActivity.this, "网络异常");
                            finish();
                        }
                        break;
                    case R.id.thread_insVisitNote:
                        try {
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            // Only status "200" counts as success. Any other status, or a parse
                            // exception, leaves the screen open.
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                // When the screen was opened from a list row, a RowsBean with
                                // updateType "6", status "2" and that row's position is posted on
                                // EventBus for subscribers before the screen closes.
                                if (itemPosition != -1) {
                                    VisitBean.ResultBean.RowsBean rowsBean = new VisitBean.ResultBean.RowsBean();
                                    rowsBean.setUpdateType("6");
                                    rowsBean.setPosition(itemPosition);
                                    rowsBean.setStatus("2");
                                    EventBus.getDefault().post(rowsBean);
                                }
                                finish();
                            } else {
                                // Turns save back on so the user can retry after the server
                                // declines the note.
                                tvdetailsave.setClickable(true);
                            }
                            ToastUtil.show(VisitDetailActivity.this, successBean.getResult().getMessage());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The update path handles the reply the same way as insert, but posts no list
                    // event.
                    case R.id.thread_updateVisitNote:
                        try {
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                finish();
                            } else {
                                tvdetailsave.setClickable(true);
                            }
                            ToastUtil.show(VisitDetailActivity.this, successBean.getResult().getMessage());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_updatephoto:
                        // This reply already arrives as an ImageBean, not as JSON text, so it is
                        // cast instead of parsed. A null bean or result is ignored without a
                        // toast.
                        ImageBean imageBean = (ImageBean) msg.obj;
                        if (imageBean != null && imageBean.getResult() != null) {
                            // The image URL is BASE_URL plus DOWNLOAD plus "?fileid=", followed by
                            // the server file id.
                            String url = Constant.BASE_URL + Constant.DOWNLOAD + "?fileid=";
                            // photoposition picks the slot. For example, tapping empty slot two
                            // sets it to 2, so the returned file id is shown in the second view,
                            // the slot's tag becomes 2, and setPhoto2 stores the id for the close
                            // and enlarge actions.
                            if (photoposition == 1) {
                                MyApplication.getImageLoeader().displayImage(url + imageBean.getResult().getId(), ivVisitdetailOne, MyApplication.options);
                                ivvisitdetailoneclose.setVisibility(View.VISIBLE);
                                ivVisitdetailOne.setTag(2);
                                visitDetailBean.getResult().setPhoto1(imageBean.getResult().getId());
                            } else if (photoposition == 2) {
                                MyApplication.getImageLoeader().displayImage(url + imageBean.getResult().getId(), ivVisitdetailTwo);
                                ivvisitdetailtwoclose.setVisibility(View.VISIBLE);
                                ivVisitdetailTwo.setTag(2);
                                visitDetailBean.getResult().setPhoto2(imageBean.getResult().getId());
                            } else if (photoposition == 3) {
                                MyApplication.getImageLoeader().displayImage(url + imageBean.getResult().getId(), ivVisitdetailThree);
                                ivvisitdetailthreeclose.setVisibility(View.VISIBLE);
                                ivVisitdetailThree.setTag(2);
                                visitDetailBean.getResult().setPhoto3(imageBean.getResult().getId());
                            }
                            ToastUtil.show(VisitDetailActivity.this, "补充照片成功");
                        }
                        break;
                    // The remove reply only shows the server message, because the slot was already
                    // cleared when the close box was tapped.
                    case R.id.thread_removephoto:
                        try {
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            ToastUtil.show(VisitDetailActivity.this, successBean.getResult().getMessage());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else {
                // Any non-success reply turns save back on, including replies to the detail, photo
                // and remove requests. It shows the ErrorBean message when there is one and a
                // generic network message otherwise, but unlike a parse failure it does not close
                // the screen.
                tvdetailsave.setClickable(true);
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(VisitDetailActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(VisitDetailActivity.this, "网络异常");
                }
            }
        }
    };

    /**
     * Copies the parsed detail into the views and into the fields that save sends. Untouched
     * fields are therefore resent with their server values.
     */
    private void updateUI(VisitDetailBean bean) {
        // When iszhuanpai is "1", an extra row and divider are shown with cmname, and the second
        // name row shows zpcname. Otherwise the second name row shows cmname.
        if ("1".equals(bean.getResult().getIszhuanpai())) {
            llVisitdetailTname.setVisibility(View.VISIBLE);
            tvVisitdetailTname.setText(bean.getResult().getCmname());
            lineVisitdetail.setVisibility(View.VISIBLE);
            tvVisitdetailVname.setText(bean.getResult().getZpcname());

        } else {
            tvVisitdetailVname.setText(bean.getResult().getCmname());
        }
        tvVisitdetailTag.setText(bean.getResult().getAddrtype());
        tvVisitdetailCname.setText(bean.getResult().getCustomername());
        tvVisitdetailVtime.setText(bean.getResult().getIntime());
        tvVisitdetailEndtime.setText(bean.getResult().getOuttime());
        tvVisitdetailAddress.setText(bean.getResult().getInaddr());
        // The server topic string is shown as-is and kept in topic, so a save without opening the
        // topic picker resends it unchanged.
        topic = bean.getResult().getTopic();
        tvVisitdetailTopic.setText(topic);
        tvVisitdetailResult.setText(bean.getResult().getMarketresult());
        way = bean.getResult().getNextpattern();
        if (!TextUtil.isEmpty(way)) {
            // Pre-checks each way option whose label occurs in the server string. For example,
            // "上门,电话" checks the first two options, so the WAY picker opens with them selected.
            if (waylist == null) {
                waylist = new ArrayList<>();
                for (String w : ways) {
                    topicBean = new TopicBean();
                    topicBean.setTopic(w);
                    topicBean.setChecked(false);
                    waylist.add(topicBean);
                }
            }
            for (TopicBean t : waylist) {
                if (way.contains(t.getTopic())) {
                    t.setChecked(true);
                }
            }
        } else {
            // Turns a null or empty way into "", so checkData and the save map always see a
            // String.
            way = "";
        }
        tvVisitdetailWay.setText(way);

        // Like way, a null next-visit time, product text, remark or notice result becomes "".
        // Without this, checkData and the "" + value concatenations in save would see null.
        visittime = bean.getResult().getNextvisittime();
        if (TextUtils.isEmpty(visittime)) {
            visittime = "";
        }
        detail = bean.getResult().getIntentionproduct();
        if (TextUtils.isEmpty(detail)) {
            detail = "";
        }
        tvVisitdetailDetail.setText(detail);
        remark = bean.getResult().getDetail();
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        }
        tvVisitdetailRemark.setText(remark);
        tongzhi = bean.getResult().getNoticeresult();
        if (TextUtils.isEmpty(tongzhi)) {
            tongzhi = "";
        }


        // For each slot, a non-empty photo id loads the image, sets tag 2 and shows the close box.
        // An empty id shows the upload placeholder, sets tag 1 and hides the close box.
        String url = Constant.BASE_URL + Constant.DOWNLOAD + "?fileid=";
        String photo1 = bean.getResult().getPhoto1();
        String photo2 = bean.getResult().getPhoto2();
        String photo3 = bean.getResult().getPhoto3();
        if (!TextUtil.isEmpty(photo1)) {
            ivVisitdetailOne.setVisibility(View.VISIBLE);
            MyApplication.getImageLoeader().displayImage(url + photo1, ivVisitdetailOne);
            ivVisitdetailOne.setTag(2);
            ivvisitdetailoneclose.setVisibility(View.VISIBLE);
        } else {
            ivVisitdetailOne.setImageResource(R.mipmap.upload);
            ivVisitdetailOne.setVisibility(View.VISIBLE);
            ivVisitdetailOne.setTag(1);
            ivvisitdetailoneclose.setVisibility(View.INVISIBLE);
        }
        if (!TextUtil.isEmpty(photo2)) {
            ivVisitdetailTwo.setVisibility(View.VISIBLE);
            MyApplication.getImageLoeader().displayImage(url + photo2, ivVisitdetailTwo);
            ivVisitdetailTwo.setTag(2);
            ivvisitdetailtwoclose.setVisibility(View.VISIBLE);
        } else {
            ivVisitdetailTwo.setImageResource(R.mipmap.upload);
            ivVisitdetailTwo.setVisibility(View.VISIBLE);
            ivVisitdetailTwo.setTag(1);
            ivvisitdetailtwoclose.setVisibility(View.INVISIBLE);
        }
        if (!TextUtil.isEmpty(photo3)) {
            ivVisitdetailThree.setVisibility(View.VISIBLE);
            MyApplication.getImageLoeader().displayImage(url + photo3, ivVisitdetailThree);
            ivVisitdetailThree.setTag(2);
            ivvisitdetailthreeclose.setVisibility(View.VISIBLE);
        } else {
            ivVisitdetailThree.setImageResource(R.mipmap.upload);
            ivVisitdetailThree.setVisibility(View.VISIBLE);
            ivVisitdetailThree.setTag(1);
            ivvisitdetailthreeclose.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick({R.id.ll_visitdetail_tag, R.id.ll_visitdetail_topic, R.id.ll_visitdetail_result,
            R.id.ll_visitdetail_detail, R.id.iv_visitdetail_one, R.id.iv_visitdetail_two,
            R.id.iv_visitdetail_three, R.id.ll_visitdetail_notify, R.id.iv_visitdetail_one_close,
            R.id.iv_visitdetail_two_close, R.id.iv_visitdetail_three_close, R.id.ll_visitdetail_way,
            R.id.tv_detail_save, R.id.ll_visitdetail_remark})
    public void onViewClicked(View view) {
        String resultStr;
        switch (view.getId()) {
            case R.id.ll_visitdetail_tag:
                //弹出选择标签
                if (locationTagSelector == null) {
                    locationTagSelector = new CommonSelector(VisitDetailActivity.this, new CommonSelector.ResultHandler() {
                        @Override
                        public void handle(String s, int index) {
                            if ("其他".equals(s)) {
                                if (inputDialog == null) {
                                    inputDialog = new InputDialog(VisitDetailActivity.this, R.style.MyDialogStyle);
                                }
                                inputDialog.show();
                            } else {
                                tvVisitdetailTag.setText(s);
                            }
                        }
                    }, getContent());
                    locationTagSelector.setTitle("");
                    locationTagSelector.setIsLoop(false);
                }
                locationTagSelector.show();
                break;
            case R.id.ll_visitdetail_notify:
                // Builds notifylist once, then checks the first option whose label occurs in the
                // current notify text. For example, the text "亲属传达" checks that entry before
                // NotifyActivity opens.
                String notify = tvVisitdetailNotify.getText().toString();
                if (notifylist == null) {
                    notifylist = new ArrayList<>();
                    for (String topic : notifys) {
                        topicBean = new TopicBean();
                        topicBean.setTopic(topic);
                        topicBean.setChecked(false);
                        notifylist.add(topicBean);
                    }
                }
                if (!TextUtil.isEmpty(notify)) {
                    for (TopicBean tb : notifylist) {
                        if (notify.contains(tb.getTopic())) {
                            tb.setChecked(true);
                            break;
                        }
                    }
                }
                intent = new Intent(this, NotifyActivity.class);
                intent.putExtra("notifys", (Serializable) notifylist);
                startActivityForResult(intent, NOTIFY);
                break;
            case R.id.ll_visitdetail_result://沟通结果
                // Passes the previous result list (null on the first tap) together with the
                // current label text to the result screen.
                resultStr = tvVisitdetailResult.getText().toString();
                intent = new Intent(this, CommunicationResultActivity.class);
                intent.putExtra("results", (Serializable) resultList);
                intent.putExtra("resultstr", resultStr);
                startActivityForResult(intent, RESULT);
                break;
            case R.id.ll_visitdetail_topic://沟通话题
                // The topic list is built only on the first tap. Later taps reuse the list
                // returned by the picker, with whatever states the user left.
                if (topiclist == null) {
                    topiclist = new ArrayList<>();
                    for (String topic : topics) {
                        topicBean = new TopicBean();
                        topicBean.setTopic(topic);
                        if ("通知".equals(topic)) {
                            // The sub-options default to "通知本人" being checked. An option found in
                            // the server noticeresult is also checked. For example, with
                            // noticeresult "亲属传达", both "通知本人" and "亲属传达" start checked.
                            if (notifylistTwo == null) {
                                notifylistTwo = new ArrayList<>();
                                for (String no : notifys) {
                                    result = new TopicBean.Result();
                                    result.setTip(no);
                                    if (visitDetailBean != null && !TextUtil.isEmpty(visitDetailBean.getResult().getNoticeresult())) {
                                        if (visitDetailBean.getResult().getNoticeresult().contains(no)) {
                                            topicBean.setChecked(true);
                                            result.setIschecked(true);
                                        } else if ("通知本人".equals(no)) {
                                            result.setIschecked(true);
                                        } else {
                                            result.setIschecked(false);
                                        }
                                    } else {
                                        if ("通知本人".equals(no)) {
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

                        // This step decides each topic's starting checked state from the server
                        // topic string. It runs after the sub-option loop, so it replaces the
                        // check set there on the "通知" topic.
                        if (visitDetailBean != null && !TextUtil.isEmpty(visitDetailBean.getResult().getTopic())) {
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
                intent = new Intent(this, TopicActivityTwo.class);
                // The type value 1 is passed to TopicActivityTwo with the topic list.
                intent.putExtra("type", 1);
                intent.putExtra("topics", (Serializable) topiclist);
                startActivityForResult(intent, TOPIC);
                break;
            case R.id.ll_visitdetail_way://跟进方式
                // The way list may already exist, because updateUI builds it when the server
                // supplied a way. Either way, the picker receives the current checked states.
                if (waylist == null) {
                    waylist = new ArrayList<>();
                    for (String w : ways) {
                        topicBean = new TopicBean();
                        topicBean.setTopic(w);
                        topicBean.setChecked(false);
                        waylist.add(topicBean);
                    }
                }
                intent = new Intent(this, WayAndDetailActivity.class);
                // The WAY screen also gets the visit time, result label, product text and product
                // list, because it returns a date and products along with the ways.
                intent.putExtra("type", 4);
                intent.putExtra("ways", (Serializable) waylist);
                intent.putExtra("date", "" + visittime);
                intent.putExtra("result", "" + tvVisitdetailResult.getText());
                intent.putExtra("content", detail);
                intent.putExtra("detail", (Serializable) deatailList);
                startActivityForResult(intent, WAY);
                break;
            case R.id.ll_visitdetail_detail://意向产品
                // The detail screen gets the current product text, the visit time and the shared
                // product list. Its reply replaces visittime and deatailList.
                resultStr = tvVisitdetailDetail.getText().toString();
                intent = new Intent(this, FollowDetailActivity.class);
                intent.putExtra("date", visittime);
                intent.putExtra("detail", (Serializable) deatailList);
                intent.putExtra("resultstr", (Serializable) resultStr);
                startActivityForResult(intent, DETAIL);
                break;
            case R.id.ll_visitdetail_remark://备注

                // Passes the current remark so the remark screen can start from it. The returned
                // text replaces remark.
                intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("remark", remark);
                startActivityForResult(intent, REMARK);
                break;
            case R.id.iv_visitdetail_one_close:
                // Clears the first slot on screen and asks the server to remove the photo by
                // schedule id and this slot's photo id. The close boxes for slots two and three
                // below do the same for their own slots.
                MyApplication.getImageLoeader().displayImage("drawable://2131558621", ivVisitdetailOne);
                ivVisitdetailOne.setTag(1);
                ivvisitdetailoneclose.setVisibility(View.INVISIBLE);

                map = getMap();
                map.put("scheduleid", visitDetailBean.getResult().getId());
                map.put("photoid", visitDetailBean.getResult().getPhoto1());
                oderAction = new OderAction(Constant.BASE_URL + Constant.REMOVEPHOTO, map, this, R.id.thread_removephoto);
                oderAction.internet(handler);
                break;
            case R.id.iv_visitdetail_two_close:
                MyApplication.getImageLoeader().displayImage("drawable://2131558621", ivVisitdetailTwo);
                ivVisitdetailTwo.setTag(1);
                ivvisitdetailtwoclose.setVisibility(View.INVISIBLE);

                map = getMap();
                map.put("scheduleid", visitDetailBean.getResult().getId());
                map.put("photoid", visitDetailBean.getResult().getPhoto2());
                oderAction = new OderAction(Constant.BASE_URL + Constant.REMOVEPHOTO, map, this, R.id.thread_removephoto);
                oderAction.internet(handler);
                break;
            case R.id.iv_visitdetail_three_close:
                MyApplication.getImageLoeader().displayImage("drawable://2131558621", ivVisitdetailThree);
                ivVisitdetailThree.setTag(1);
                ivvisitdetailthreeclose.setVisibility(View.INVISIBLE);

                map = getMap();
                map.put("scheduleid", visitDetailBean.getResult().getId());
                map.put("photoid", visitDetailBean.getResult().getPhoto3());
                oderAction = new OderAction(Constant.BASE_URL + Constant.REMOVEPHOTO, map, this, R.id.thread_removephoto);
                oderAction.internet(handler);
                break;
            case R.id.tv_detail_save://保存
                // Save is disabled while the request is in flight to stop double submits. The
                // failure path and a non-200 reply turn it back on; success finishes the screen.
                if (checkData()) {
                    tvdetailsave.setClickable(false);
                    map = getMap();
                    // The pattern sent is always "上门", whatever ways are chosen. The chosen ways
                    // go in "nextpattern".
                    map.put("pattern", "上门");
                    map.put("addrtype", "" + tvVisitdetailTag.getText());
                    if (TextUtils.isEmpty(topic)) {
                        map.put("topic", "");//沟通话题
                    } else {
                        // topic is built by prepending "name," for each pick, so it ends with a
                        // comma. For example, picking 营销 then 通知 gives "通知,营销,", which is sent as
                        // "通知,营销", and the field keeps the trimmed form.
                        if (topic.endsWith(",")) {
                            topic = topic.substring(0, topic.length() - 1);
                        }
                        map.put("topic", topic);//沟通话题
                    }
                    map.put("marketresult", "" + tvVisitdetailResult.getText().toString());//营销结果
                    map.put("noticeresult", "" + tongzhi);//通知结果
                    map.put("nextpattern", "" + way);//跟进方式
                    map.put("detail", "" + remark);//拜访详情
                    map.put("nextvisittime", "" + visittime);//下次拜访时间
                    map.put("intentionproduct", "" + detail);//意向产品
                    // Status "3" inserts a new note under this visit's id. Otherwise the existing
                    // note is updated by returnvisitid. With neither, nothing is sent and save is
                    // enabled again.
                    if ("3".equals(visitDetailBean.getResult().getStatus())) {
                        map.put("id", id);
                        oderAction = new OderAction(Constant.BASE_URL + Constant.INSVISITNOTE, map, this, R.id.thread_insVisitNote);
                    } else if (!TextUtils.isEmpty(visitDetailBean.getResult().getReturnvisitid())) {
                        map.put("id", visitDetailBean.getResult().getReturnvisitid());
                        oderAction = new OderAction(Constant.BASE_URL + Constant.UPDATEVISITNOTE, map, this, R.id.thread_updateVisitNote);
                    } else {
                        tvdetailsave.setClickable(true);
                        break;
                    }
                    oderAction.internet(handler);
                }
                break;
        }
        // photo views: tag 1 = empty slot (pick a picture), tag 2 = has a picture (show it large)
        if (view.getTag() != null) {
            // Tag 1 means the slot is empty. The slot number is recorded first, so the upload
            // reply knows where to put the picture, and then the gallery opens with SELECT_PIC.
            if ((Integer) view.getTag() == 1) {
                switch (view.getId()) {
                    case R.id.iv_visitdetail_one:
                        photoposition = 1;
                        break;
                    case R.id.iv_visitdetail_two:
                        photoposition = 2;
                        break;
                    case R.id.iv_visitdetail_three:
                        photoposition = 3;
                        break;
                }
                Intent intent1 = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent1.setType("image/*");
                startActivityForResult(intent1, SELECT_PIC);
            }
            // Tag 2 means the slot holds a photo. BigBitmapActivity receives that slot's stored
            // photo id.
            if ((Integer) view.getTag() == 2) {
                intent = new Intent(this, BigBitmapActivity.class);
                switch (view.getId()) {
                    case R.id.iv_visitdetail_one:
                        intent.putExtra("id", visitDetailBean.getResult().getPhoto1());
                        break;
                    case R.id.iv_visitdetail_two:
                        intent.putExtra("id", visitDetailBean.getResult().getPhoto2());
                        break;
                    case R.id.iv_visitdetail_three:
                        intent.putExtra("id", visitDetailBean.getResult().getPhoto3());
                        break;
                }
                startActivity(intent);
            }
        }


    }

    /**
     * Checks the fields in a fixed order and toasts the first problem. Products are required
     * unless the result text contains "表示反感" or "无意向". For example, a result "无意向" with detail ""
     * passes, while a result of "A:P" with detail "意向产品" fails on products.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(tvVisitdetailTag.getText())) {
            ToastUtil.show(this, "请选择地址标签");
            return false;
        } else if (TextUtils.isEmpty(topic)) {
            ToastUtil.show(this, "请选择沟通话题");
            return false;
        } else if (topic.contains("通知") && TextUtils.isEmpty(tongzhi)) {
            ToastUtil.show(this, "请选择通知结果");
            return false;
        } else if (TextUtils.isEmpty(tvVisitdetailResult.getText().toString())) {
            ToastUtil.show(this, "请选择沟通结果");
            return false;
        } else if (TextUtils.isEmpty(way)) {
            ToastUtil.show(this, "请选择跟进方式");
            return false;
        } else if (TextUtils.isEmpty(remark)) {
            ToastUtil.show(this, "请输入拜访详情");
            return false;
        } else if (tvVisitdetailResult.getText().toString().contains("表示反感") || tvVisitdetailResult.getText().toString().contains("无意向")) {
            return true;
        } else if (TextUtils.isEmpty(detail) || detail.equals("意向产品")) {
            ToastUtil.show(this, "请选择意向产品");
            return false;
        } else {
            return true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no intent, such as after a cancel, changes nothing. Results other
        // than RESULT_OK are also ignored.
        if (data == null) {
            System.out.println("data null");
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PIC:
                    // Turns the picked content Uri into a file path and uploads that file into the
                    // slot recorded in photoposition.
                    String path = ImageTool.getImageAbsolutePath(this, data.getData());
                    Log.e("LOG_TAG", path);
                    upLoad(path);
                    break;
                case REMARK:
                    remark = data.getStringExtra("remark");
                    tvVisitdetailRemark.setText(remark);
                    break;
                case TOPIC:
                    // topic and tongzhi are cleared and rebuilt from the returned list. For
                    // example, checking 营销, and 通知 with 通知本人, gives the label "营销,通知:通知本人", topic
                    // "通知,营销," and tongzhi "通知本人".
                    topic = "";
                    tongzhi = "";
                    topiclist = (List<TopicBean>) data.getSerializableExtra("topics");
                    for (TopicBean t : topiclist) {
                        if (t.isChecked()) {
                            if ("通知".equals(t.getTopic())) {
                                topic = t.getTopic() + "," + topic;
                                stringBuffer.append(t.getTopic());
                                stringBuffer.append(":");
                                // Only the first checked sub-option is taken. If none is checked,
                                // the label ends with ":" and tongzhi stays "", so checkData asks
                                // for a notice result.
                                for (TopicBean.Result result : t.getResults()) {
                                    if (result.isIschecked() == true) {
                                        tongzhi = result.getTip();
                                        stringBuffer.append(tongzhi);
                                        stringBuffer.append(",");
                                        break;
                                    }
                                }
                            } else {
                                topic = t.getTopic() + "," + topic;
                                stringBuffer.append(t.getTopic());
                                stringBuffer.append(",");
                            }
                        }
                    }
                    if (stringBuffer.length() > 0) {
                        String s = stringBuffer.toString();
                        if (s.endsWith(",")) {
                            tvVisitdetailTopic.setText(stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString());
                        } else {
                            tvVisitdetailTopic.setText(s);
                        }
                    } else {
                        tvVisitdetailTopic.setText("");
                    }
                    break;
                case RESULT:
                    String money = data.getStringExtra("money");
                    resultList = (List<CommuBean>) data.getSerializableExtra("results");
                    // Only the first checked result is used. Its checked products follow a colon,
                    // and a money value is appended after ";金额:".
                    for (CommuBean commuBean : resultList) {
                        if (commuBean.isChecked()) {
                            stringBuffer.append(commuBean.getTopic());
                            stringBuffer.append(":");
                            if (commuBean.getList() != null) {
                                for (ProductBean.ResultBean.RowsBean rowbean : commuBean.getList()) {
                                    if (rowbean.isChecked()) {
                                        stringBuffer.append(rowbean.getProruct_name());
                                        stringBuffer.append(",");
                                    }
                                }
                                // When the product list exists, this drops the last character: the
                                // trailing comma, or the colon if no product is checked. For
                                // example, "A:P,Q," becomes "A:P,Q", and money 100 then gives
                                // "A:P,Q;金额:100".
                                stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                            }
                            if (!TextUtil.isEmpty(money)) {
                                stringBuffer.append(";");
                                stringBuffer.append("金额:");
                                stringBuffer.append(money);
                            }
                            break;
                        }
                    }
                    if (stringBuffer.length() > 0) {
                        String string = stringBuffer.toString();
                        // This handles results without a product list and without money. For
                        // example, "A:" is shown as "A".
                        if (string.endsWith(":")) {
                            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                        }
                        tvVisitdetailResult.setText(stringBuffer.toString());
                    } else {
                        tvVisitdetailResult.setText("");
                    }
                    break;
                case WAY:
                    waylist = (List<TopicBean>) data.getSerializableExtra("ways");
                    for (TopicBean topicBean : waylist) {
                        if (topicBean.isChecked()) {
                            stringBuffer.append(topicBean.getTopic());
                            stringBuffer.append(",");
                        }
                    }
                    // Joins the checked ways with commas. For example, checking 上门 and 电话 gives
                    // "上门,电话", and none gives "".
                    if (stringBuffer.length() > 0) {
                        way = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                    } else {
                        way = "";
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    visittime = data.getStringExtra("date") + "";
                    deatailList = (List<ProductBean.ResultBean.RowsBean>) data.getSerializableExtra("detail");
                    for (ProductBean.ResultBean.RowsBean rowsBean : deatailList) {
                        if (rowsBean.isChecked()) {
                            stringBuilder.append(rowsBean.getProruct_name());
                            stringBuilder.append(",");
                        }
                    }
                    // Products chosen on the WAY screen replace detail with the prefixed form, for
                    // example "意向产品:P,Q". The way label then shows the ways and this text
                    // separated by a space.
                    if (stringBuilder.length() > 0) {
                        detail = "意向产品:" + stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
                    } else {
                        detail = "";
                    }
                    tvVisitdetailWay.setText(way + " " + detail);
                    break;
                case DETAIL:
                    // The date and product list from this screen replace those set by the WAY
                    // screen, since both fill the same fields.
                    visittime = data.getStringExtra("date");
                    deatailList = (List<ProductBean.ResultBean.RowsBean>) data.getSerializableExtra("detail");
                    for (ProductBean.ResultBean.RowsBean rowsBean : deatailList) {
                        if (rowsBean.isChecked()) {
                            stringBuffer.append(rowsBean.getProruct_name());
                            stringBuffer.append(",");
                        }
                    }
                    // No checked product sets detail to "", which checkData reports as missing
                    // unless the result text makes products optional.
                    if (!(stringBuffer.length() > 0)) {
                        detail = "";
                    } else {
                        detail = "意向产品:" + stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                    }
                    tvVisitdetailDetail.setText(detail);
                    break;
                case NOTIFY:
                    notifylist = (List<TopicBean>) data.getSerializableExtra("notifys");
                    // Only the first checked option is shown. The label and tongzhi are both set
                    // to it.
                    for (TopicBean tb : notifylist) {
                        if (tb.isChecked()) {
                            tongzhi = tb.getTopic();
                            stringBuffer.append(tb.getTopic());
                            stringBuffer.append(",");
                            break;
                        }
                    }
                    if (stringBuffer.length() > 0) {
                        tvVisitdetailNotify.setText(stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString());
                    } else {
                        tvVisitdetailNotify.setText("");
                    }
            }
        }
    }

    /**
     * Uploads one picked photo for this visit. Files over 512000 bytes are first shrunk by
     * ImageTool.getSmallBitmap. For example, an 800 KB file is shrunk, and if the shrink returns
     * an empty path the upload is dropped with a toast. The reply reaches handler under
     * thread_updatephoto.
     */
    private void upLoad(String path) {
        File imageFile = new File(path);
        if (imageFile.length() > 500 * 1024) {
            String smallPath = ImageTool.getSmallBitmap(path);
            if (TextUtil.isEmpty(smallPath)) {
                ToastUtil.show(this, "图片格式错误");
                return;
            }
            imageFile = new File(smallPath);
        }
        // A separate local map is used here, so the inherited request map is left alone. The "id"
        // entry links the file to this visit, and visitDetailBean must already be loaded.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("JSESSIONID", MyApplication.getJsessionid());
        map.put("dir", "/upload/2017-09-14");
        map.put("file", imageFile);
        map.put("name", imageFile.getName());
        map.put("type", "image/jpeg");
        map.put("lastModifiedDate", "");
        map.put("size", "");
        map.put("id", visitDetailBean.getResult().getId());

        ImageAction imageAction = new ImageAction();
        imageAction.upLoadFile(Constant.BASE_URL + Constant.UPDATEPHOTO, map, handler, R.id.thread_updatephoto, this);
    }

    /**
     * Returns the same list on every call. The bank null check makes sure the three labels are
     * added only once, so a second call still returns three items, not six.
     */
    private List<String> getContent() {
        if (banks == null) {
            banks = new ArrayList<>();
        }
        if (bank == null) {
            bank = new String[]{"家", "公司", "其他"};
            for (String s : bank) {
                banks.add(s);
            }
        }
        return banks;
    }

    /**
     * Any TagEvent posted on the default bus while this activity is registered replaces the tag
     * label with the event's content. Under EventBus's default thread mode, this runs on the
     * posting thread.
     */
    @Subscribe
    public void onEventTag(TagEvent event) {
        tvVisitdetailTag.setText(event.getContent());
    }

}
