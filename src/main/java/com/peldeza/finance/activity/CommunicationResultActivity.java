/*
 * Lets the user pick one of four communication outcomes. For the first two outcomes the user also
 * picks intended products and enters an amount, and the choice goes back to the caller through
 * setResult. The groups come either from a list passed in the "results" extra, or they are built
 * from a product query whose reply is matched against the summary string in "resultstr". Selection
 * lives in the checked flags of the CommuBean and product rows shared with the adapter. The group
 * listeners keep one group checked and one expanded, and checkData checks the choice before it is
 * returned.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.adapter.CommunicationResultAdapter;
import com.peldeza.finance.bean.CommuBean;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.ProductBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class CommunicationResultActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.elv_communicationresult)
    ExpandableListView elvCommunicationresult;
    @BindView(R.id.tv_communicationresult_sure)
    TextView tvCommunicationresultSure;
    private CommunicationResultAdapter communicationResultAdapter;
    private ProductBean productBean;
    /**
     * Group data shared with the adapter; each entry carries its own checked flag, amount and, for
     * the first two outcomes, product rows.
     */
    private List<CommuBean> list;
    private String resultStr;
    /**
     * -1 means no group chosen yet. It is set on group clicks and replaced by the adapter's
     * position when the user taps finish.
     */
    private int currentPosition = -1;
    /**
     * Order matters: only indexes 0 and 1 get product rows and an amount, while indexes 2 and 3
     * carry neither.
     */
    private String[] results = {"承诺办理业务", "有意向", "无意向", "表示反感"};
    private CommuBean commuBean;
    /**
     * Both flags are reset at the start of each checkData call.
     */
    private boolean hasSelectProduct = false;
    private boolean hasSelect = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        ActivityManager.getActivityManager().pushActivity(this);
        tvSelect.setVisibility(View.VISIBLE);
        tvTitletwo.setText("沟通结果");
        tvSelect.setText("完成");
        // Either extra may be absent; a null list makes onCreate fetch products and build the
        // groups in the handler instead.
        list = (List<CommuBean>) getIntent().getSerializableExtra("results");
        resultStr = (String) getIntent().getSerializableExtra("resultstr");
        communicationResultAdapter = new CommunicationResultAdapter(null, this);
        elvCommunicationresult.setAdapter(communicationResultAdapter);
        //点击组时切换选中状态，选中新组时清空其他组的选择
        elvCommunicationresult.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Tapping a checked group only unchecks it. Tapping another group first clears
                // every group's check, amount and product checks, so at most one outcome and its
                // products stay selected.
                currentPosition = i;
                if (list.get(i).isChecked()) {
                    list.get(i).setChecked(false);
                } else {
                    for (CommuBean commuBean : list) {
                        commuBean.setChecked(false);
                        commuBean.setMoney("");
                        List<ProductBean.ResultBean.RowsBean> rows = commuBean.getList();
                        if (rows != null) {
                            for (ProductBean.ResultBean.RowsBean rowsBean : rows) {
                                if (rowsBean.isChecked()) {
                                    rowsBean.setChecked(false);
                                }
                            }
                        }
                    }

                    list.get(i).setChecked(true);
                }
                communicationResultAdapter.setmList(list);
                // Returning false lets ExpandableListView still expand or collapse the tapped
                // group as usual.
                return false;
            }
        });
        elvCommunicationresult.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Makes the list an accordion: expanding one group collapses all others.
                int count = elvCommunicationresult.getExpandableListAdapter().getGroupCount();
                for (int j = 0; j < count; j++) {
                    if (j != i) {
                        elvCommunicationresult.collapseGroup(j);
                    }
                }
            }
        });
        // With a passed-in list, the first checked group is opened so its earlier choices are
        // visible.
        if (list != null) {
            communicationResultAdapter.setmList(list);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    elvCommunicationresult.expandGroup(i);
                    break;
                }
            }
        } else {
            oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYPRODUCTBYORGID, null, this, R.id.thread_queryProductByOrgid);
            oderAction.internet(handler);
        }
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

    @OnClick({R.id.iv_title_backtwo, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_select:
                // Reads the amount and the current group from the adapter. For index 2 or 3 the
                // amount is blanked, since those outcomes carry none.
                String money = communicationResultAdapter.getMoney();
                currentPosition = communicationResultAdapter.getmCurrenyPosition();
                if(currentPosition>1){
                    money = "";
                }
                if (checkData(money)) {
                    Intent intent = new Intent();
                    // Returns the whole list with its checked flags, so the caller can rebuild the
                    // selection, together with the amount.
                    intent.putExtra("results", (Serializable) list);
                    intent.putExtra("money", money);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_queryProductByOrgid:
                        try {
                            productBean = MyUtil.parseJSON(msg.obj, ProductBean.class);
                            // Reuses the existing list when there is one, so the adapter and the
                            // result intent see the same object.
                            if (list == null) {
                                list = new ArrayList<>();
                            } else {
                                list.clear();
                            }
                            int position = -1;
                            for (int i = 0; i < results.length; i++) {
                                commuBean = new CommuBean();
                                // Topics are matched as substrings of resultStr. If several match,
                                // each is checked and position keeps the last match.
                                if (!TextUtil.isEmpty(resultStr) && resultStr.contains(results[i])) {
                                    commuBean.setChecked(true);
                                    position = i;
                                }
                                commuBean.setTopic(results[i]);
                                // The amount is the text after the first ':' in the second ';'
                                // field; for example, "X;金额:500" yields "500", and every group
                                // receives it. If those separators are missing, the index access
                                // throws, and the catch below keeps whatever groups were already
                                // added.
                                if(!TextUtil.isEmpty(resultStr) && resultStr.contains("金额")){
                                    commuBean.setMoney(resultStr.split(";")[1].split(":")[1]);
                                }
                                // Only the first two groups get product rows. A row is pre-checked
                                // when its product name appears anywhere in resultStr.
                                if (i < 2) {
                                    if (!TextUtil.isEmpty(resultStr)) {
                                        for (int j = 0; j < productBean.getResult().getRows().size(); j++) {
                                            if (resultStr.contains(productBean.getResult().getRows().get(j).getProruct_name())) {
                                                productBean.getResult().getRows().get(j).setChecked(true);
                                            }
                                        }
                                    }
                                    commuBean.setList(productBean.getResult().getRows());
                                }
                                list.add(commuBean);
                            }
                            communicationResultAdapter.setmList(list);
                            // A matched group is expanded only when it has product rows, meaning
                            // index 0 or 1.
                            if (position != -1 && position < 2) {
                                elvCommunicationresult.expandGroup(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else {
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(CommunicationResultActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(CommunicationResultActivity.this, "网络异常");
                }
            }
        }
    };

    /**
     * Requires one checked group. A position of -1 needs nothing more. For index 0 or 1 it also
     * requires a checked product and a non-empty amount that MyUtil.isNumber accepts. Each failure
     * shows a toast and returns false.
     */
    public boolean checkData(String money) {
        hasSelect = false;
        hasSelectProduct = false;
        //判断是否选择了一项
        if (list != null) {
            for (CommuBean bean : list) {
                if (bean.isChecked()) {
                    hasSelect = true;
                    break;
                }
            }
        }
        if (!hasSelect) {
            hasSelect = false;
            ToastUtil.show(CommunicationResultActivity.this, "请选择沟通结果");
            return false;
        }
        //判断二级中是否有被选中的
        if (currentPosition == -1) {
            return true;
        }
        // For example, currentPosition 3 skips this block and returns true with an empty amount;
        // currentPosition 0 with no product checked stops at the product toast.
        if (currentPosition < 2) {
            for (ProductBean.ResultBean.RowsBean bean : list.get(currentPosition).getList()) {
                if (bean.isChecked()) {
                    hasSelectProduct = true;
                    break;
                }
            }
            if (!hasSelectProduct) {
                ToastUtil.show(CommunicationResultActivity.this, "请选择意向产品！");
                return false;
            }
            //判断金额
            if (TextUtils.isEmpty(money)) {
                ToastUtil.show(CommunicationResultActivity.this, "请输入金额！");
                return false;
            } else {
                if (!MyUtil.isNumber(money)) {
                    ToastUtil.show(CommunicationResultActivity.this, "请保留小数点后两位！");
                    return false;
                }
            }
        }
        return true;
    }
}
