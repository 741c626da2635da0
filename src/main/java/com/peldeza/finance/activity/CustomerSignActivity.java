/*
 * Shows one customer's sign-in for an activity and, in mode "2", records a new sign-in. Data from
 * the starting Intent fills the views, while a gift-list request sent from onCreate fills
 * proattrslist through the shared handler and parseList. Picking gifts goes out to
 * GiftListActivity and comes back through onActivityResult, which rebuilds jsonArray and the gifts
 * text. Confirming first uploads the image, and only the upload reply sends the sign-in request,
 * so the photo id is known before it is sent; a successful reply returns to CustomerListActivity.
 */
package com.peldeza.finance.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.GiftBean;
import com.peldeza.finance.bean.ImageBean;
import com.peldeza.finance.bean.MDSuccessBean;
import com.peldeza.finance.bean.SortModel;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.bean.TopicBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.ImageTool;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户签到
 */
public class CustomerSignActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_customersign_name)
    TextView tvCustomersignName;
    @BindView(R.id.tv_customersign_tel)
    TextView tvAddcustomerTel;
    @BindView(R.id.tv_customersign_time)
    TextView tvCustomersignTime;
    @BindView(R.id.tv_customersign_gift)
    TextView tvCustomersignGift;
    @BindView(R.id.ll_customersign_gift)
    LinearLayout llCustomersignGift;
    @BindView(R.id.tv_customersign_sure)
    TextView tvCustomersignSure;
    @BindView(R.id.customersign_img)
    ImageView ivCustomersignImg;
    /**
     * Customer shown on screen; null when the Intent carries no "sortmodel", which leaves the
     * name, phone and gift views untouched.
     */
    private SortModel sortModel;
    /**
     * id is sent as actid in every request; imgid is replaced by the upload reply; path is the
     * local image file; type "1" shows a stored sign-in and "2" records a new one.
     */
    private String id, imgid, path, type;
    private Intent intent;
    /**
     * Used both as the request code for GiftListActivity and as its "type" extra, so its result is
     * matched in onActivityResult.
     */
    private static final int ATTRS = 6;
    /**
     * Gift choices built by parseList from the server rows, then replaced by the list
     * GiftListActivity returns; null until either has run.
     */
    private List<TopicBean> proattrslist;
    /**
     * Checked gifts in the form sent as the "gift" parameter; stays null until a non-empty list
     * comes back from GiftListActivity.
     */
    private JSONArray jsonArray;
    /**
     * Display text of the checked gifts, such as "Cupx2,Penx1".
     */
    private String gifts;
    private GiftBean giftBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customersign);
        ButterKnife.bind(this);
        tvTitletwo.setText(getResources().getString(R.string.customersign_title));
        // The Intent is read before initUI because initUI depends on type and path as well as on
        // the model.
        sortModel = (SortModel) getIntent().getSerializableExtra("sortmodel");
        id = getIntent().getStringExtra("id");
        imgid = getIntent().getStringExtra("imgid");
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        ActivityManager activityManager = ActivityManager.getActivityManager();
        activityManager.pushActivity(this);
        initUI(sortModel);

        // The gift-list request runs without a progress dialog; its reply reaches handler under
        // thread_queryGiftList and must arrive before the gift row can open the picker.
        map = getMap();
        map.put("actid", id);
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYGIFTLIST, map, this, R.id.thread_queryGiftList);
        oderAction.setNeedShowDialog(false);
        oderAction.internet(handler);
        // Read access to external storage is asked for so the image at path can be decoded and
        // uploaded; the reply goes to permissionHandler.
        PermissionUtils.getInstanc().requesPermissions(this, permissionHandler, 3, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Example: type "1" with a model shows its stored time, loads its photo from the download URL
     * built from its photoid and hides the confirm button; type "2" decodes the local file at path
     * instead.
     */
    private void initUI(SortModel sortModel) {
        if (null != sortModel) {
            tvCustomersignName.setText(sortModel.getName());
            tvAddcustomerTel.setText(sortModel.getMobile());
            tvCustomersignGift.setText(sortModel.getGift());

            if ("1".equals(type)) {
                tvCustomersignTime.setText(sortModel.getIntime());
                String img_url = Constant.BASE_URL + Constant.DOWNLOAD + "?fileid=" + sortModel.getPhotoid();
                MyApplication.getImageLoeader().displayImage(img_url, ivCustomersignImg);
                tvCustomersignSure.setVisibility(View.GONE);
            } else {
                if (!TextUtil.isEmpty(path)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    ivCustomersignImg.setImageBitmap(bitmap);
                }
            }
        }
        // Placed outside the null check, so mode "2" shows the current time even without a model;
        // this text is later sent as intime.
        if ("2".equals(type)) {
            tvCustomersignTime.setText(MyUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_addCustomer:
                        try {
                            // The server message is shown whatever status code comes back.
                            mdSuccessBean = MyUtil.parseJSON(msg.obj, MDSuccessBean.class);
                            if ("200".equals(mdSuccessBean.getStatusCode())) {

                            }
                            ToastUtil.show(CustomerSignActivity.this, mdSuccessBean.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_customersign:
                        try {
                            SuccessBean module = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            // Only status "200" leaves the screen; any other code shows the server
                            // message and stays, so the user can confirm again.
                            if ("200".equals(module.getResult().getStatusCode())) {
                                ToastUtil.show(CustomerSignActivity.this, module.getResult().getMessage());
                                Intent intent = new Intent(CustomerSignActivity.this, CustomerListActivity.class);
                                // If a CustomerListActivity is already in the task, CLEAR_TOP
                                // brings it back and closes the screens above it, including the
                                // signature screen left open below this one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("id", id);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.show(CustomerSignActivity.this, module.getResult().getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_queryGiftList:
                        try {
                            // Parse errors are only printed, leaving proattrslist as it was.
                            giftBean = MyUtil.parseJSON(msg.obj, GiftBean.class);
                            parseList(giftBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_upload:
                        ImageBean imageBean = (ImageBean) msg.obj;
                        if (imageBean != null && imageBean.getResult() != null) { //上传失败，则传photoid的值为空
                            imgid = imageBean.getResult().getId();
                        } else {
                            imgid = "";
                        }
                        // The sign-in request is built here rather than at click time so it can
                        // carry the photo id the upload just returned.
                        map = getMap();
                        map.put("actid", id);
                        map.put("photoid", imgid);
                        // Without a sortModel the customerid is sent empty.
                        map.put("customerid", null == sortModel ? "" : sortModel.getId());
                        map.put("intime", (String) tvCustomersignTime.getText());
                        // No gift picked yet sends an empty JSON array.
                        if (null == jsonArray) {
                            map.put("gift", "[]");
                        } else {
                            map.put("gift", jsonArray.toString());
                        }

                        oderAction = new OderAction(Constant.BASE_URL + Constant.CUSTOMERSIGN, map, CustomerSignActivity.this, R.id.thread_customersign);
                        oderAction.internet(handler);
                        break;

                }
            } else {
                // 网络异常
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(CustomerSignActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(CustomerSignActivity.this, "网络异常");
                }
            }
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler permissionHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    };

    @OnClick({R.id.iv_title_backtwo, R.id.ll_customersign_gift, R.id.tv_customersign_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.ll_customersign_gift:
                // Gifts can be changed only while recording a new sign-in; in mode "1" the tap
                // does nothing.
                if ("2".equals(type)) {
                    if (proattrslist != null && proattrslist.size() > 0) {
                        // Marks a list entry checked when its topic equals one comma-separated
                        // piece of gifts, before the list is handed to the picker.
                        if (!TextUtil.isEmpty(gifts)) {
                            String[] split = gifts.split(",");
                            for (TopicBean bean : proattrslist) {
                                for (int i = 0; i < split.length; i++) {
                                    if (bean.getTopic().equals(split[i])) {
                                        bean.setChecked(true);
                                    }
                                }
                            }
                        }
                        intent = new Intent(this, GiftListActivity.class);
                        intent.putExtra("type", ATTRS);
                        // The list travels as a Serializable extra, so the picker's choices come
                        // back only through onActivityResult.
                        intent.putExtra("attrs", (Serializable) proattrslist);
                        startActivityForResult(intent, ATTRS);
                    } else {
                        ToastUtil.show(this, "获取礼品列表失败，请重新获取");
                    }
                }
                break;
            case R.id.tv_customersign_sure:
                // An empty path stops here, and this branch is reached only in record mode, where the
                // button is visible. Files over 500 KB (512000 bytes) are swapped for a downscaled
                // copy before upload.
                if (TextUtil.isEmpty(path)) {
                    ToastUtil.show(this, "图片格式错误");
                    return;
                }
                File file = new File(path);
                if (file.length() > 500 * 1024) {
                    String smallPath = ImageTool.getSmallBitmap(path);
                    if (TextUtil.isEmpty(smallPath)) {
                        ToastUtil.show(this, "图片格式错误");
                        return;
                    }
                    file = new File(smallPath);
                }
                // Upload form fields; the reply is posted to handler as thread_upload, which then
                // sends the sign-in.
                HashMap<String, Object> fileMap = new HashMap<>();
                fileMap.put("JSESSIONID", MyApplication.getJsessionid());
                fileMap.put("dir", "/upload/2017-09-14");
                fileMap.put("file", file);
                fileMap.put("name", file.getName());
                fileMap.put("type", "image/jpeg");
                fileMap.put("lastModifiedDate", "");
                fileMap.put("size", "");
                new ImageAction().upLoadFile(Constant.BASE_URL + Constant.UPLOAD, fileMap, handler, R.id.thread_upload, CustomerSignActivity.this);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves jsonArray and gifts as they were.
        if (resultCode == RESULT_OK) {
            StringBuilder builder = new StringBuilder();
            switch (requestCode) {
                case ATTRS:
                    proattrslist = (List<TopicBean>) data.getSerializableExtra("attrs");
                    // An empty returned list also keeps the previous selection.
                    if (!proattrslist.isEmpty()) {
                        jsonArray = new JSONArray();
                        for (TopicBean bean : proattrslist) {
                            if (bean.isChecked()) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("giftid", bean.getGiftid());
                                    jsonObject.put("giftname", bean.getTopic());
                                    jsonObject.put("outNum", bean.getOutNum());
                                    jsonObject.put("actid", bean.getActid());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                                // Example: "Cup" with outNum "2" and "Pen" with "1" build
                                // "Cupx2,Penx1,", and the trailing comma is removed below.
                                builder.append(bean.getTopic()).append("x").append(bean.getOutNum()).append(",");
                            }
                        }
                        if (builder.length() > 0) {
                            gifts = builder.deleteCharAt(builder.length() - 1).toString();
                            tvCustomersignGift.setText(gifts);
                        } else {
                            gifts = "";
                            tvCustomersignGift.setText(gifts);
                        }
                    }

                    break;
            }

        }
    }

    /**
     * Appends one unchecked TopicBean per server row; a null bean, null rows or zero rows add
     * nothing. An empty outNum is stored as "0".
     */
    private void parseList(GiftBean object) {
        if (object != null && object.getResult().getRows() != null && object.getResult().getRows().size() > 0) {
            List<GiftBean.ResultBean.RowsBean> rows = object.getResult().getRows();
            if (null == proattrslist) {
                proattrslist = new ArrayList<>();
            }
            TopicBean bean;
            for (GiftBean.ResultBean.RowsBean rowsBean : rows) {
                bean = new TopicBean();
                bean.setActid(rowsBean.getActid());
                bean.setTopic(rowsBean.getGiftname());
                bean.setGiftid(rowsBean.getGiftid());
                if (TextUtil.isEmpty(rowsBean.getOutNum())) {
                    bean.setOutNum("0");
                } else {
                    bean.setOutNum(rowsBean.getOutNum());
                }
                bean.setChecked(false);
                proattrslist.add(bean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the gift list and removes this screen from ActivityManager's stack, matching the
        // push in onCreate.
        proattrslist = null;
        ActivityManager.getActivityManager().popActivity(this);
    }
}
