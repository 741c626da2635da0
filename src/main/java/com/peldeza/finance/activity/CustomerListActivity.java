/*
 * Shows the customers of one activity, identified by the "id" extra, with each customer's sign-in
 * state, and lets the user add customers or open sign-in screens. loadData sends the query, and
 * the handler rebuilds the shared list field from the reply. The adapter reads that same list, so
 * every rebuild ends with notifyDataSetChanged. Loading runs on create, after the add screen
 * returns, and when a new intent arrives. The type extra decides whether the add button shows and
 * whether unsigned rows can be opened.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.CustomerBean;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.SortModel;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动客户列表及签到情况。type 2（活动详情进入）只能查看已签到客户
 */
public class CustomerListActivity extends MyBaseActivity {

    /**
     * Request code that lets onActivityResult recognise a return from AddKhActivity.
     */
    private static final int ADDKH = 1;
    private String id;
    /**
     * Read once in onCreate. It is -1 when the extra is absent, which acts like any other non-2
     * value and shows the add button.
     */
    private int type;
    /**
     * Single source of rows for the adapter; only the handler changes its contents.
     */
    private List<SortModel> list = new ArrayList<>();
    private CustomerAdapter customerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerlist);
        ActivityManager.getActivityManager().pushActivity(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", -1);
        ((TextView) findViewById(R.id.tv_titletwo)).setText("客户列表");
        findViewById(R.id.iv_title_backtwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (type != 2) {
            View ivTitleAdd = findViewById(R.id.iv_title_add);
            ivTitleAdd.setVisibility(View.VISIBLE);
            ivTitleAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomerListActivity.this, AddKhActivity.class);
                    intent.putExtra("id", id);
                    startActivityForResult(intent, ADDKH);
                }
            });
        }
        RecyclerView rvCustomerlist = findViewById(R.id.rv_customerlist);
        rvCustomerlist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        customerAdapter = new CustomerAdapter();
        rvCustomerlist.setAdapter(customerAdapter);
        loadData();
    }

    /**
     * 客户签到成功后以 CLEAR_TOP 回到本页，重新加载
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras. The id is
        // re-read from the new intent before reloading, while type keeps its value from onCreate.
        setIntent(intent);
        id = intent.getStringExtra("id");
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, so even a cancelled add screen triggers a fresh query.
        if (requestCode == ADDKH) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    private void loadData() {
        // Builds a fresh parameter map from the inherited getMap and adds the activity id as
        // actid. The reply reaches handler with arg1 set to thread_queryActivityCustomer.
        map = getMap();
        map.put("actid", id);
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYACTIVITYCUSTOMER, map, this, R.id.thread_queryActivityCustomer);
        oderAction.internet(handler);
    }

    /**
     * Created on the main thread, so replies are handled there and can touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                if (msg.arg1 == R.id.thread_queryActivityCustomer) {
                    try {
                        CustomerBean customerBean = MyUtil.parseJSON(msg.obj, CustomerBean.class);
                        // Cleared before refilling, so a reply with a null result leaves an empty
                        // list rather than stale rows.
                        list.clear();
                        if (customerBean.getResult() != null) {
                            for (CustomerBean.ResultBean bean : customerBean.getResult()) {
                                SortModel sortModel = new SortModel();
                                sortModel.setId(bean.getCustomerid());
                                sortModel.setName(bean.getCustomername());
                                sortModel.setMobile(bean.getCustomermobile());
                                sortModel.setGift(bean.getGift());
                                sortModel.setIntime(bean.getIntime());
                                sortModel.setPhotoid(bean.getPhotoid());
                                // Only the string "1" marks a customer as signed in; any other
                                // value, including null, counts as not signed.
                                sortModel.setChecked("1".equals(bean.getIssign()));
                                list.add(sortModel);
                            }
                        }
                        customerAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(CustomerListActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(CustomerListActivity.this, "网络异常");
                }
            }
        }
    };

    /**
     * 已签到的客户查看签到详情；未签到的客户进入签名
     */
    private void onItemClick(int position) {
        SortModel sortModel = list.get(position);
        Intent intent;
        // Example: with type 2, a signed row opens CustomerSignActivity, but an unsigned row
        // returns without starting anything. With any other type, an unsigned row opens
        // CustomerSignNameActivity with fid set to the customer id.
        if (sortModel.isChecked()) {
            intent = new Intent(this, CustomerSignActivity.class);
            intent.putExtra("type", "1");
        } else if (type != 2) {
            intent = new Intent(this, CustomerSignNameActivity.class);
            intent.putExtra("fid", sortModel.getId());
        } else {
            return;
        }
        // Both targets receive the whole SortModel and the activity id, so SortModel has to match
        // a putExtra overload for Serializable or Parcelable values.
        intent.putExtra("sortmodel", sortModel);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(CustomerListActivity.this).inflate(R.layout.listitem_customer, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            // Label text and colour are set in both branches, so a recycled view never keeps the
            // previous row's state.
            SortModel sortModel = list.get(position);
            holder.tvName.setText(sortModel.getName());
            holder.tvTel.setText(sortModel.getMobile());
            holder.tvState.setText(sortModel.isChecked() ? "已签到" : "未签到");
            holder.tvState.setTextColor(sortModel.isChecked() ? Color.parseColor("#1E88E5") : Color.parseColor("#999999"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is passed to onItemClick, which looks the
                    // row up again in list.
                    onItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class VH extends RecyclerView.ViewHolder {
            TextView tvName, tvTel, tvState;

            VH(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_customer_name);
                tvTel = itemView.findViewById(R.id.tv_customer_tel);
                tvState = itemView.findViewById(R.id.tv_customer_state);
            }
        }
    }
}
