/*
 * Collects the details of a visited customer and submits them, either to create an unplanned-visit
 * customer or to edit an existing one, as chosen by the "plantype" extra. onCreate always fetches
 * the village list, and in edit mode it also fetches the customer's stored details, which upDateUI
 * copies into the form. Picker screens and an ID card scanner return values through
 * onActivityResult into the fields that opt later reads. Saving runs in a fixed order: checkData
 * validates, the save button is disabled, a key is fetched, and only when that reply reaches the
 * handler does opt build the add or edit request. The handler then posts the outcome on EventBus
 * and closes the screen, or it enables the button again.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.exidcard.CaptureActivity;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.AddCustomerBean;
import com.peldeza.finance.bean.CustomerDetail;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.KeyBean;
import com.peldeza.finance.bean.SortModel;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.bean.TopicBean;
import com.peldeza.finance.bean.VillageBean;
import com.peldeza.finance.bean.VisitBean;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.AesUtil;
import com.peldeza.finance.utils.Cache;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.LastInputEditText;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.CommonSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the inherited map, oderAction, successBean and errorBean fields. Each new request or reply
 * overwrites them, so only the parameters of the latest request are held.
 */
public class AddCustomerActivity extends MyBaseActivity {

    /**
     * Request code for the village picker. Its reply carries a SortModel with the village name and
     * id.
     */
    private static final int CZCOUNT = 0X1;
    /**
     * Request code for the remark editor, whose reply carries the text under "remark".
     */
    private static final int REMARK = 0X2;
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.et_addcustomer_name)
    LastInputEditText etAddcustomerName;
    @BindView(R.id.et_addcustomer_tel)
    LastInputEditText etAddcustomerTel;
    @BindView(R.id.tv_addcustomer_area)
    TextView tvAddcustomerArea;
    @BindView(R.id.tv_addcustomer_coop)
    TextView tvAddcustomerCoop;
    @BindView(R.id.ll_addcustomer_coop)
    LinearLayout llAddcustomerCoop;
    @BindView(R.id.et_addcustomer_address)
    LastInputEditText etAddcustomerAddress;
    @BindView(R.id.ll_addcustomer_area)
    LinearLayout llAddcustomerArea;
    @BindView(R.id.et_addcustomer_id)
    LastInputEditText etAddcustomerId;
    @BindView(R.id.tv_addcustomer_bank)
    TextView tvAddcustomerBank;
    @BindView(R.id.ll_addcustomer_bank)
    LinearLayout llAddcustomerBank;
    @BindView(R.id.tv_addcustomer_profession)
    TextView tvAddcustomerProfession;
    @BindView(R.id.ll_addcustomer_profession)
    LinearLayout llAddcustomerProfession;
    @BindView(R.id.tv_addcustomer_remark)
    TextView tvAddcustomerRemark;
    @BindView(R.id.ll_addcustomer_remark)
    LinearLayout llAddcustomerRemark;
    @BindView(R.id.tv_addcustomer_lastdetail)
    TextView tvAddcustomerLastdetail;
    @BindView(R.id.ll_addcustomer_lastdetail)
    LinearLayout llAddcustomerLastdetail;
    @BindView(R.id.et_addcustomer_yyk)
    LastInputEditText etAddcustomerYyk;
    @BindView(R.id.tv_addcustomer_sure)
    TextView tvAddcustomerSure;
    @BindView(R.id.ll_addcustomer_detail)
    EditText etAddcustomerDetail;
    @BindView(R.id.et_addcustomer_manage)
    EditText etAddcustomerManage;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    private int type = -1;

    /**
     * Shared by most picker launches. The remark case declares its own local instead.
     */
    private Intent intent;
    /**
     * Backing array and list for the yes/no choices in the bank selector. getContent(1) fills both
     * once.
     */
    private String[] bank;
    private ArrayList<String> banks;
    /**
     * Created on the first bank click and reused after that, so later opens preselect currentBank.
     */
    private CommonSelector bankSelector;

    private String[] profession;
    private ArrayList<String> professions;
    /**
     * Village list from the QUERYCZBYSUBID reply. It stays null until that reply is parsed, and
     * until then the area picker receives a null extra.
     */
    private VillageBean villageBean;
    /**
     * getContent builds these as parallel lists for any type other than 1 or 2, so index i of the
     * names matches index i of the ids.
     */
    private ArrayList<String> villages;
    private ArrayList<String> ids;
    /**
     * Name and id of the chosen village, sent as communname and communid. upDateUI seeds them in
     * edit mode, and the village picker replaces them.
     */
    private String currentVillage = "";
    private String currentBank;
    private String villageid = "";
    private AddCustomerBean addCustomerBean;
    private CustomerDetail customerDetail;
    private String id;
    private String customerid;
    /**
     * Value 1 selects edit mode in onCreate and the wider checks in checkData. Value 2 selects the
     * add endpoint in opt and the name check. Any other value shows the add layout but is
     * submitted to the edit endpoint with no checks.
     */
    private int plantype = -1;

    /**
     * Filled in onCreate from the application's profession names, each wrapped in an unchecked
     * TopicBean.
     */
    private String[] proattrs;
    private List<TopicBean> proattrslist;
    /**
     * Raw JSON text of the profession attributes. Only its es_cons_attrs value is displayed, but
     * the whole text is sent as attribute and handed back to the web picker.
     */
    private String property = "";
    private KeyBean keyBean;
    private String key;
    /**
     * Set from the "type" extra. Value 1 in edit mode locks the name and ID fields and shows the
     * last-visit row.
     */
    private int edittype = -1;
    private static final int ATTRS = 6;
    /**
     * List position given by the caller, returned unchanged as the position of the edit event.
     */
    private int itemPosition = -1;
    /**
     * Cooperation point id. It is sent as cons_farmercoo and passed to the cooperation picker, and
     * it is set from that picker's reply or from the loaded detail.
     */
    private String dot_id = "";


    /**
     * Receives every network reply and dispatches on the request id in arg1 when what is SUCCESS.
     * Any other what re-enables the save button and shows the server message if obj is an
     * ErrorBean, or a generic network-error toast if it is not.
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_queryCzBySubId:
                        try {
                            // A parse failure is only logged and leaves villageBean as it was.
                            villageBean = MyUtil.parseJSON(msg.obj, VillageBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case R.id.thread_addOutPlan:
                        try {
                            addCustomerBean = MyUtil.parseJSON(msg.obj, AddCustomerBean.class);
                            if (addCustomerBean != null && addCustomerBean.getResult() != null) {
                                // Only status 200 posts the new row and finishes the screen. Other
                                // statuses re-enable the save button so the user can submit again.
                                if ("200".equals(addCustomerBean.getResult().getStatusCode())) {
                                    VisitBean.ResultBean.RowsBean result = addCustomerBean.getResult().getResult();
                                    if (result != null) {
                                        // Update type 1 marks this add event apart from the type 2
                                        // edit event posted below.
                                        result.setUpdateType("1");
                                        EventBus.getDefault().post(result);
                                    }
                                    ToastUtil.show(AddCustomerActivity.this, addCustomerBean.getResult().getMessage());
                                    finish();
                                } else {
                                    tvAddcustomerSure.setClickable(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                    case R.id.thread_customerDetail:
                        try {
                            customerDetail = MyUtil.parseJSON(msg.obj, CustomerDetail.class);
                            // Any exception inside upDateUI is caught here, so the form may stay
                            // partly filled.
                            upDateUI(customerDetail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_editCustomer:
                        try {
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            // On a non-200 status the button is re-enabled, nothing is posted, and
                            // break leaves this case.
                            if (!"200".equals(successBean.getResult().getStatusCode())) {
                                tvAddcustomerSure.setClickable(true);
                                break;
                            }
                            // The edit reply holds no row, so one is built from the form's current
                            // values. It carries update type 2, the caller's position, phone,
                            // village id, attribute JSON and address.
                            VisitBean.ResultBean.RowsBean rowsBean = new VisitBean.ResultBean.RowsBean();
                            rowsBean.setUpdateType("2");
                            rowsBean.setPosition(itemPosition);
                            rowsBean.setCustomermobile(etAddcustomerTel.getText().toString());
                            rowsBean.setCommunid(villageid);
                            rowsBean.setAttribute(property);
                            rowsBean.setCustomeraddr(etAddcustomerAddress.getText().toString());
                            EventBus.getDefault().post(rowsBean);
                            ToastUtil.show(AddCustomerActivity.this, successBean.getResult().getMessage());
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case R.id.thread_get_key:
                        try {
                            // A parse failure is ignored. The previous keyBean, null before the
                            // first successful reply, is then cached and passed to opt.
                            keyBean = MyUtil.parseJSON(msg.obj.toString(), KeyBean.class);
                        } catch (Exception e) {

                        }

                        Cache.instance().setKeyBean(keyBean);
                        // The AES key is generated only when Cache has none, so later saves reuse
                        // the same key.
                        key = Cache.instance().getAesKey();
                        if (key == null) {
                            key = AesUtil.getKey();
                            Cache.instance().setAesKey(key);
                        }
                        // The save request is built only now, which is why the button stays
                        // disabled from the key request until the save reply.
                        opt(keyBean);


                        break;
                    // Shows the text after its first character, so ",A,B" becomes "A,B". An empty
                    // result leaves the field unchanged.
                    case 101:
                        String result = (String) msg.obj;
                        if (!TextUtil.isEmpty(result)) {
                            tvAddcustomerCoop.setText(result.substring(1));
                        }
                        break;

                }
            } else {
                // Re-enabled for any failed request, including the key fetch, so the user can
                // submit again.
                tvAddcustomerSure.setClickable(true);
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(AddCustomerActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(AddCustomerActivity.this, "网络异常");
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcustomer);
        ButterKnife.bind(this);
        // Registered here and removed again in onDestroy.
        ActivityManager.getActivityManager().pushActivity(this);
        // The extras give plantype for edit or add, type for the edit restriction, id as the
        // schedule id sent with the save, customerid for the customer to load, and position for
        // the caller's row.
        plantype = getIntent().getIntExtra("plantype", -1);
        edittype = getIntent().getIntExtra("type", -1);
        id = getIntent().getStringExtra("id");
        customerid = getIntent().getStringExtra("customerid");
        proattrslist = new ArrayList<>();
        proattrs = MyApplication.getPrefressions();
        itemPosition = getIntent().getIntExtra("position", -1);
        for (String s : proattrs) {
            TopicBean topicBean = new TopicBean();
            topicBean.setTopic(s);
            topicBean.setChecked(false);
            proattrslist.add(topicBean);
        }
        // Edit mode loads the stored customer first. The reply reaches upDateUI through the
        // thread_customerDetail case.
        if (plantype == 1) {
            tvTitletwo.setText("编辑信息");
            if (edittype == 1) {
                // Name and ID can't take focus in this restricted edit, though upDateUI still
                // fills them.
                etAddcustomerName.setFocusable(false);
                etAddcustomerId.setFocusable(false);
                llAddcustomerLastdetail.setVisibility(View.VISIBLE);
            }

            map = getMap();
            map.put("id", customerid);
            oderAction = new OderAction(Constant.BASE_URL + Constant.CUSTOMERDETAIL, map, this, R.id
                    .thread_customerDetail);
            oderAction.internet(handler);
        } else {
            tvTitletwo.setText("新建计划外走访客户信息");
            ivTitleAdd.setVisibility(View.VISIBLE);
            ivTitleAdd.setImageResource(R.mipmap.sys);
            // In add mode only the first of the five icons stays visible. INVISIBLE keeps the
            // space of the others in the layout.
            ivTwo.setVisibility(View.INVISIBLE);
            ivThree.setVisibility(View.INVISIBLE);
            ivFour.setVisibility(View.INVISIBLE);
            ivFive.setVisibility(View.INVISIBLE);
        }
        // Runs in both modes. Reassigning oderAction here doesn't stop the detail request, which
        // has already been started.
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYCZBYSUBID, null, this, R.id
                .thread_queryCzBySubId);
        oderAction.internet(handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @OnClick({R.id.iv_title_backtwo, R.id.ll_addcustomer_area, R.id.ll_addcustomer_coop, R.id.tv_addcustomer_sure, R.id
            .ll_addcustomer_bank, R.id.iv_title_add, R.id.ll_addcustomer_profession, R.id.ll_addcustomer_remark,
            R.id.ll_addcustomer_lastdetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.ll_addcustomer_area:
                intent = new Intent(this, VillageActivity.class);
                // villageBean may still be null if the village reply hasn't arrived yet.
                intent.putExtra("czlist", villageBean);
                startActivityForResult(intent, CZCOUNT);
                break;
            case R.id.ll_addcustomer_coop:
                intent = new Intent(this, CooprerationActivity.class);
                intent.putExtra("dot_id", dot_id);
                // 101 is both this request code and a handler case. They stay apart because one
                // arrives in onActivityResult and the other in the handler.
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_addcustomer_sure:
                if (checkData()) {
                    // Disabled before the key request so a second tap can't start a second save.
                    // The handler's failure paths enable it again.
                    tvAddcustomerSure.setClickable(false);
                    oderAction = new OderAction(Constant.KEY_URL, null, AddCustomerActivity.this, R.id
                            .thread_get_key);
                    // The key fetch runs without a progress dialog.
                    oderAction.setNeedShowDialog(false);
                    oderAction.internet(handler);
                }
                break;
            case R.id.ll_addcustomer_bank:
                // The selector is built lazily with the yes/no list from getContent(1). On later
                // opens it is positioned on the last choice.
                if (bankSelector == null) {
                    bankSelector = new CommonSelector(this,
                            new CommonSelector.ResultHandler() {

                                @Override
                                public void handle(String bank, int num) {
                                    currentBank = bank;
                                    tvAddcustomerBank.setText(bank);
                                }
                            }, getContent(1));
                    bankSelector.setTitle("");
                    bankSelector.setIsLoop(false);
                } else {
                    bankSelector.setCurrentText(currentBank);
                }
                bankSelector.show();
                break;
            case R.id.iv_title_add:

                // The ID card scanner needs the camera. Without permission, a request is made with
                // code 4, and permissionHandler opens the scanner when it receives arg1 4.
                if (MyUtil.hasPermision(this, android.Manifest.permission.CAMERA)) {
                    startActivityForResult(new Intent(this, CaptureActivity.class), 100);
                } else {
                    PermissionUtils.getInstanc().requesPermissions(this, permissionHandler, 4, android.Manifest
                            .permission.CAMERA);
                    return;

                }

                break;

            case R.id.ll_addcustomer_profession:
                intent = new Intent(this, WebViewActivityTwo.class);
                // The web page receives the current attribute JSON as "content". Its reply under
                // the same key is read in the ATTRS case of onActivityResult.
                intent.putExtra("url", Constant.URL + "/common/subattr/index");
                intent.putExtra("content", property);
                intent.putExtra("title", "职业属性");
                startActivityForResult(intent, ATTRS);

                break;
            case R.id.ll_addcustomer_remark:
                // This local shadows the intent field, so the field keeps its previous value.
                Intent intent = new Intent(this, RemarkActivity.class);
                intent.putExtra("mark", 1);
                intent.putExtra("remark", tvAddcustomerRemark.getText());
                startActivityForResult(intent, REMARK);
                break;
        }

    }

    /**
     * Reacts only to arg1 4, the code passed to requesPermissions above, by opening the scanner
     * with request code 100.
     */
    private Handler permissionHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.arg1) {
                case 4:
                    Intent intent = new Intent(AddCustomerActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, 100);
                    break;

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or scanner changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CZCOUNT:
                    SortModel sortModel = (SortModel) data.getSerializableExtra("sortmodel");
                    tvAddcustomerArea.setText(sortModel.getName());
                    // Keeping the id and name here means opt sends the new village even though
                    // only the text view shows it.
                    villageid = sortModel.getId();
                    currentVillage = sortModel.getName();
                    break;
                case 100:
                    // The scanner returns JSON with name, address and number, which are set in
                    // that order. A missing key throws and stops the later fields, but those
                    // already set stay.
                    String content = data.getStringExtra("info");
                    JSONObject jb = null;
                    try {
                        jb = new JSONObject(content);
                        etAddcustomerName.setText(jb.get("name").toString());
                        etAddcustomerAddress.setText(jb.get("address").toString());
                        etAddcustomerId.setText(jb.get("number").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case REMARK:
                    String content2 = data.getStringExtra("remark");
                    tvAddcustomerRemark.setText(content2);
                    break;
                case ATTRS:
                    // The raw text is stored before parsing. A parse failure leaves the displayed
                    // profession unchanged while property holds the new text.
                    property = data.getStringExtra("content");
                    try {
                        JSONObject jo = new JSONObject(property);
                        tvAddcustomerProfession.setText(jo.getString("es_cons_attrs"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 101:
                    dot_id = "" + data.getStringExtra("id");
                    String content3 = data.getStringExtra("dots");
                    // Same first-character trim as the handler's 101 case, so ",A" shows as "A".
                    if (!TextUtil.isEmpty(content3)) {
                        content3 = content3.substring(1);
                    }
                    tvAddcustomerCoop.setText(content3);
                    break;


            }
        }
    }

    /**
     * Returns false at the first failing rule, after a toast naming it. plantype 2 only needs a
     * name. plantype 1 needs, in order, a phone, a village, a phone of at least 11 characters, an
     * address and a profession. Any other plantype passes. For example, "1381234567" passes both
     * emptiness checks but has 10 characters and fails the length check.
     */
    private boolean checkData() {
        if (plantype == 2) {
            if (TextUtil.isEmpty(etAddcustomerName.getText().toString())) {
                ToastUtil.show(this, "请输入客户姓名");
                return false;
            }
        }
        if (plantype == 1) {
            if (TextUtil.isEmpty(etAddcustomerTel.getText().toString())) {
                ToastUtil.show(this, "请输入联系电话");
                return false;
            }
            if (TextUtil.isEmpty(tvAddcustomerArea.getText().toString())) {
                ToastUtil.show(this, "请选择村庄");
                return false;
            }
            // Only the length is tested, so any 11 characters pass.
            if (etAddcustomerTel.getText().toString().length() < 11) {
                ToastUtil.show(this, "手机号格式错误");
                return false;
            }
            if (TextUtil.isEmpty(etAddcustomerAddress.getText().toString())) {
                ToastUtil.show(this, "请输入联系地址");
                return false;
            }
            if (TextUtil.isEmpty(tvAddcustomerProfession.getText().toString())) {
                ToastUtil.show(this, "请选择职业属性");
                return false;
            }
            if (plantype == 2 && (!TextUtil.isEmpty(etAddcustomerId.getText().toString())) && "客户拒绝出示证件".equals
                    (etAddcustomerId
                            .getText().toString())) {


            }
        }

        return true;
    }


    /**
     * Returns cached lists built on first use. Type 1 gives the two yes/no choices, type 2 the
     * profession names, and anything else the village names from villageBean, with ids filled in
     * parallel. The null check on each array or list stops a second call from adding duplicates.
     * The village branch needs villageBean to have arrived.
     */
    private List<String> getContent(int type) {
        if (type == 1) {
            if (banks == null) {
                banks = new ArrayList<>();
            }
            if (bank == null) {
                bank = new String[]{"是", "否"};
                for (String s : bank)
                    banks.add(s);
            }
            return banks;
        } else if (type == 2) {
            if (professions == null) {
                professions = new ArrayList<>();
            }
            if (profession == null) {
                profession = new String[]{"打工", "种植", "养殖", "商贸", "老年", "代收付", "经纪", "价值", "农机手", "其他"};
                for (String s : profession)
                    professions.add(s);
            }
            return professions;
        } else {
            if (villages == null) {
                villages = new ArrayList<>();
                ids = new ArrayList<>();
                for (VillageBean.ResultBean.RowsBean rowsBean : villageBean.getResult().getRows()) {
                    villages.add(rowsBean.getCommun_name());
                    ids.add(rowsBean.getCommun_id());
                }
            }
            return villages;

        }
    }

    /**
     * Copies a loaded customer into the form and into the state that opt reads back: dot_id,
     * villageid, currentVillage and property. This way, an unchanged form resubmits the same
     * values.
     */
    private void upDateUI(CustomerDetail customerDetail) {
        dot_id = "" + customerDetail.getResult().getCons_farmercoo();
        if (!TextUtil.isEmpty(dot_id)) {
            // The names for this id are looked up in the local database, and the activity's
            // handler is passed for the answer.
            DataManager.getInstance().queryDotNameInfoFromDB(dot_id, handler);
        }
        villageid = customerDetail.getResult().getCommunid();
        currentVillage = customerDetail.getResult().getCommunname();
        etAddcustomerName.setText(customerDetail.getResult().getCustomername());
        etAddcustomerTel.setText(customerDetail.getResult().getCustomermobile());
        etAddcustomerAddress.setText(customerDetail.getResult().getCustomeraddr());
        etAddcustomerId.setText(customerDetail.getResult().getCustomeridentify());
        tvAddcustomerBank.setText(customerDetail.getResult().getIsotherdeposit());
        property = customerDetail.getResult().getAttribute();

        // Only non-empty JSON is parsed. Invalid JSON is logged and leaves the profession text as
        // it was.
        if (!TextUtils.isEmpty(property)) {
            try {
                JSONObject jo = new JSONObject(property);
                tvAddcustomerProfession.setText(jo.getString("es_cons_attrs"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String lastDetail = customerDetail.getResult().getCbcontent();
        // Blank last-visit text leaves that view with its layout text.
        if (!TextUtils.isEmpty(lastDetail)) {
            tvAddcustomerLastdetail.setText(lastDetail);
        }

        tvAddcustomerArea.setText(customerDetail.getResult().getCommunname());
        tvAddcustomerRemark.setText(customerDetail.getResult().getRemark());
        etAddcustomerYyk.setText(customerDetail.getResult().getYaoyuekaid());
        etAddcustomerDetail.setText(customerDetail.getResult().getAttrdetail());
    }

    /**
     * Called from the key reply once the key is cached. Each value is prefixed with "" so the map
     * always holds a String, and a failure while filling it is logged before the request is still
     * sent.
     */
    private void opt(KeyBean keyBean) {
        map = getMap();
        try {
            map.put("customername", "" + etAddcustomerName.getText().toString());
            map.put("customermobile", "" + etAddcustomerTel.getText().toString());
            map.put("customeraddr", "" + etAddcustomerAddress.getText().toString());
            // an empty or refused ID is sent as the refusal text for new customers, as empty otherwise
            if ((!TextUtils.isEmpty(etAddcustomerId.getText())) && !"客户拒绝出示证件".equals(etAddcustomerId.getText().toString
                    ()))
                map.put("customeridentify", "" + etAddcustomerId.getText().toString());
            else if (plantype == 2) {
                map.put("customeridentify", "客户拒绝出示证件");
            } else {
                map.put("customeridentify", "");
            }

            map.put("isotherdeposit", "" + tvAddcustomerBank.getText().toString());
            map.put("attribute", "" + property);
            map.put("yaoyuekaid", "" + etAddcustomerYyk.getText().toString());
            map.put("remark", "" + tvAddcustomerRemark.getText().toString());
            map.put("attrdetail", "" + etAddcustomerDetail.getText().toString());
            map.put("cons_farmercoo", dot_id);
            // Adds send only the schedule id. Edits also send the customer id under "id".
            if (plantype == 2) {
                map.put("scheduleid", "" + id);
            } else {
                map.put("id", "" + customerid);
                map.put("scheduleid", "" + id);
            }

            map.put("communid", "" + villageid);
            map.put("communname", "" + currentVillage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // plantype 2 posts to the add endpoint, answered in thread_addOutPlan. Any other value
        // posts to the edit endpoint, answered in thread_editCustomer.
        if (plantype == 2) {
            oderAction = new OderAction(Constant.BASE_URL + Constant.ADDOUTPLAN, map, AddCustomerActivity.this,
                    R.id.thread_addOutPlan);
        } else {
            oderAction = new OderAction(Constant.BASE_URL + Constant.EDITCUSTOMER, map, AddCustomerActivity.this,
                    R.id.thread_editCustomer);
        }

        oderAction.internet(handler);
    }

}
