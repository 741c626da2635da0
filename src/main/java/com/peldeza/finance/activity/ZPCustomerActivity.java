/*
 * Shows one customer's stored details in an editable form. onCreate reads the "id" and
 * "customerid" extras and sends a detail request keyed by customerid through OderAction. The
 * Handler takes the result and fills the views through upDateUI. A success counts only when arg1
 * matches the request id. Any failure shows the server's message or a generic network toast, and
 * makes the confirm view clickable again.
 */
package com.peldeza.finance.activity;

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

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.CustomerDetail;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.LastInputEditText;

import org.json.JSONObject;

public class ZPCustomerActivity extends MyBaseActivity {
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;//返回箭头图片
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;//中间标题
    @BindView(R.id.et_addcustomer_name)
    LastInputEditText etAddcustomerName;//客户名字
    @BindView(R.id.et_addcustomer_tel)
    LastInputEditText etAddcustomerTel;//客户电话
    @BindView(R.id.et_addcustomer_address)
    LastInputEditText etAddcustomerAddress;//客户地址
    @BindView(R.id.et_addcustomer_id)
    LastInputEditText etAddcustomerId;//客户身份证号
    @BindView(R.id.tv_addcustomer_sure)
    TextView tvAddcustomerSure;//确认按钮
    @BindView(R.id.tv_addcustomer_bank)
    TextView tvAddcustomerBank;//他行存款
    @BindView(R.id.tv_addcustomer_profession)
    TextView tvAddcustomerProfession;//客户职业
    @BindView(R.id.tv_addcustomer_area)
    TextView tvAddcustomerArea;//小区名称
    @BindView(R.id.ll_addcustomer_area)
    LinearLayout llAddcustomerArea;//小区选择
    @BindView(R.id.et_addremark)
    LastInputEditText etAddremark;//备注
    @BindView(R.id.ll_addcustomer_detail)
    EditText etAddcustomerDetail;//客户信息详情
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;//右上角添加按钮
    @BindView(R.id.et_addcustomer_yyk)
    LastInputEditText etAddcustomerYyk;//邀约卡
    @BindView(R.id.ll_addcustomer_lastdetail)
    LinearLayout llAddcustomerLastdetail;//上次回访内容
    @BindView(R.id.et_addcustomer_manage)
    EditText etAddcustomerManage;
    @BindView(R.id.tv_addcustomer_lastdetail)
    TextView tvAddcustomerLastdetail;//回访内容
    /**
     * Intent extra "id"; the detail request here uses customerid, not this value.
     */
    private String id;
    private String customerid;
    /**
     * Most recently parsed detail response; stays null until a successful reply is parsed.
     */
    private CustomerDetail customerDetail;
    /**
     * Raw attribute string from the response, expected to be JSON text; starts empty and is
     * replaced by each upDateUI call.
     */
    private String property="";
    /**
     * Created while the activity is constructed on the main thread, so messages run on the UI
     * thread and may touch views. Overriding dispatchMessage runs the default dispatch before this
     * logic.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {

                // arg1 carries the request id given to OderAction, so a success for any other
                // request id is ignored.
                if (msg.arg1 == R.id.thread_customerDetail) {
                    try {
                        // upDateUI runs inside the same try. A parse error, or a missing result
                        // object, is printed and leaves the form partly filled or unchanged.
                        customerDetail=MyUtil.parseJSON(msg.obj,CustomerDetail.class);
                        upDateUI(customerDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // Any failure makes the confirm view clickable again.
                tvAddcustomerSure.setClickable(true);
                // A server-side error arrives as an ErrorBean with a message; any other failure
                // object gets the generic network-error toast.
                if (msg.obj instanceof ErrorBean) {
                    // errorBean and map are fields inherited from MyBaseActivity.
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(ZPCustomerActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(ZPCustomerActivity.this, "网络异常");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zpcustomer);
        ButterKnife.bind(this);
        // Registered with the shared activity stack here and removed in onDestroy, so the two
        // calls must stay paired.
        ActivityManager.getActivityManager().pushActivity(this);
        id=getIntent().getStringExtra("id");
        customerid=getIntent().getStringExtra("customerid");
        tvTitletwo.setText("编辑信息");
        // The last-visit section is always shown on this screen, even if the response has no visit
        // content.
        llAddcustomerLastdetail.setVisibility(View.VISIBLE);
        map = getMap();
        // The server looks the customer up by the "customerid" extra sent under the key "id".
        map.put("id",customerid);
        // R.id.thread_customerDetail is the request id that comes back in msg.arg1 and is checked
        // in the handler.
        oderAction = new OderAction(Constant.BASE_URL + Constant.CUSTOMERDETAIL, map, this, R.id.thread_customerDetail);
        oderAction.internet(handler);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    /**
     * Only the back arrow is wired, so the switch has a single case and other ids do nothing.
     */
    @OnClick({R.id.iv_title_backtwo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
        }
    }
    private void upDateUI(CustomerDetail customerDetail) {
        etAddcustomerName.setText(customerDetail.getResult().getCustomername());
        etAddcustomerTel.setText(customerDetail.getResult().getCustomermobile());
        etAddcustomerAddress.setText(customerDetail.getResult().getCustomeraddr());
        etAddcustomerId.setText(customerDetail.getResult().getCustomeridentify());
        tvAddcustomerBank.setText(customerDetail.getResult().getIsotherdeposit());
        property=customerDetail.getResult().getAttribute();
        // The attribute string is parsed as a JSON object and its "es_cons_attrs" value fills the
        // profession view. For example, {"es_cons_attrs":"X"} shows X. If the key is missing or
        // the text is not JSON, the exception is printed and the previous text stays.
        if(!TextUtils.isEmpty(property)){
            try {
                JSONObject object=new JSONObject(property);
                tvAddcustomerProfession.setText(object.getString("es_cons_attrs"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String cbcontent=customerDetail.getResult().getCbcontent();
        // Empty visit content leaves whatever text the view already holds, rather than blanking
        // it.
        if(!TextUtils.isEmpty(cbcontent))
            tvAddcustomerLastdetail.setText(cbcontent);
        tvAddcustomerArea.setText(customerDetail.getResult().getCommunname());
        etAddremark.setText(customerDetail.getResult().getRemark());
        etAddcustomerYyk.setText(customerDetail.getResult().getYaoyuekaid());
        etAddcustomerDetail.setText(customerDetail.getResult().getAttrdetail());

    }
}
