/*
 * Screen that collects a customer's name, mobile number, optional ID number and profession
 * attributes, then posts them to the server as a new customer for the activity whose id arrived in
 * the launching intent. Profession attributes are chosen in a web view screen started for a
 * result. Its JSON reply is shown on the label and also kept to pre-fill the picker on the next
 * visit. A submit passes through checkdata, then an OderAction request whose response comes back
 * to the handler, which closes the screen on status "200" and toasts the server message. The
 * screen registers itself with ActivityManager on create and unregisters on destroy.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.bean.TopicBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class AddKhActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.et_addkh_name)
    EditText etAddkhName;
    @BindView(R.id.et_addkh_tel)
    EditText etAddkhTel;
    @BindView(R.id.tv_addkh_sure)
    TextView tvAddkhSure;
    @BindView(R.id.et_addkh_id)
    EditText etAddkhId;
    @BindView(R.id.tv_addkh_profession)
    TextView tvAddkhProfession;
    @BindView(R.id.ll_addkh_profession)
    LinearLayout llAddkhProfession;
    private String[] proattrs;
    private List<TopicBean> proattrslist;
    private String id;
    /**
     * The last JSON string returned by the attribute picker. It starts empty and is passed back as
     * the picker's "content" extra, so a previous choice can be shown again.
     */
    private String property = "";
    /**
     * Request code used to recognise the attribute picker's result in onActivityResult.
     */
    private static final int ATTRS = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addkh);
        ButterKnife.bind(this);
        // Sent as "actid" on submit. It is null if the intent carried no "id" extra.
        id = getIntent().getStringExtra("id");
        tvTitletwo.setText("新增客户");
        // Each profession name from MyApplication becomes an unchecked TopicBean in this list.
        proattrslist = new ArrayList<>();
        proattrs = MyApplication.getPrefressions();
        for (String topic : proattrs) {
            TopicBean bean = new TopicBean();
            bean.setTopic(topic);
            bean.setChecked(false);
            proattrslist.add(bean);
        }
        ActivityManager.getActivityManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @OnClick({R.id.iv_title_backtwo, R.id.ll_addkh_profession, R.id.tv_addkh_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_addkh_sure:
                // checkdata shows its own toast when it fails, so in that case nothing is sent and
                // no further message is needed here.
                if (checkdata()) {
                    map = getMap();
                    map.put("actid", id);
                    map.put("customername", etAddkhName.getText().toString());
                    map.put("customermobile", etAddkhTel.getText().toString());
                    map.put("customerid", "" + etAddkhId.getText().toString());
                    map.put("attrs", "" + tvAddkhProfession.getText().toString());
                    // The request id passed here comes back as msg.arg1, which the handler uses to
                    // recognise this response.
                    oderAction = new OderAction(Constant.BASE_URL + Constant.ADDACTIVITYCUSTOMER, map, this, R.id.thread_addActivityCustomer);
                    oderAction.internet(handler);
                }
                break;
            case R.id.ll_addkh_profession:
                Intent intent = new Intent(this, WebViewActivityTwo.class);
                intent.putExtra("url", Constant.URL + "/common/subattr/index");
                intent.putExtra("content", property);
                intent.putExtra("title","职业属性");
                startActivityForResult(intent, ATTRS);
                break;
        }
    }

    /**
     * The checks run in order: name, mobile, ID. The first failure shows a toast and returns
     * false. The mobile must have at least 11 characters (10 fails, 11 passes). The ID may be
     * empty, but if given it must have at least 18 characters, so a 15-character ID is rejected.
     */
    private boolean checkdata() {
        if (TextUtil.isEmpty(etAddkhName.getText().toString())) {
            ToastUtil.show(this, "请输入用户名");
            return false;
        }
        if (TextUtil.isEmpty(etAddkhTel.getText().toString())) {
            ToastUtil.show(this, "请输入手机号");
            return false;
        } else if (etAddkhTel.getText().toString().length() < 11) {
            ToastUtil.show(this, "手机号格式错误");
            return false;
        }
        if (!TextUtil.isEmpty(etAddkhId.getText().toString())) {
            if (etAddkhId.getText().toString().length() < 18) {
                ToastUtil.show(this, "身份证号格式错误");
                return false;
            }
        }
        return true;
    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            // Runs the normal message dispatch first, then handles the request result below.
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_addActivityCustomer) {
                    try {
                        successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                        // Only a "200" status closes the screen, but the server's message is shown
                        // as a toast in either case. If parsing fails, the stack trace is printed
                        // and no toast appears.
                        if ("200".equals(successBean.getResult().getStatusCode())) {
                            finish();
                        }
                        ToastUtil.show(AddKhActivity.this, successBean.getResult().getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A failure that carries an ErrorBean shows that bean's message. Any other failure
                // shows a generic network error toast.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(AddKhActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(AddKhActivity.this, "网络异常");
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            StringBuilder content = new StringBuilder();
            switch (requestCode) {
                case ATTRS:
                    // property is stored before parsing. It therefore holds the latest reply even
                    // when that reply is not valid JSON, in which case the label stays unchanged.
                    property = data.getStringExtra("content");
                    try {
                        JSONObject object = new JSONObject(property);
                        // The es_cons_attrs value becomes the label text, and that label text is
                        // what a submit sends as "attrs".
                        tvAddkhProfession.setText(object.getString("es_cons_attrs"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
