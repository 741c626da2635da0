/*
 * Lists either daily split records or historical performance, chosen by the "type" extra (2 when
 * absent). The same type sets the title, is passed to NissionAdapter to choose its row layout, and
 * is sent to the server as the query's type parameter. One request is made in onCreate, and its
 * reply fills the adapter, which starts with no rows.
 */
package com.peldeza.finance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.adapter.NissionAdapter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.NissionBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

/**
 * 日清分（type 2，清分明细）与历史业绩（type 1，点击看录入详情）
 */
public class NissionActivity extends MyBaseActivity {

    private NissionAdapter nissionAdapter;
    private NissionBean nissionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nission);
        ActivityManager.getActivityManager().pushActivity(this);
        // Defaults to 2, so callers that send no type get the daily split view.
        int type = getIntent().getIntExtra("type", 2);
        ((TextView) findViewById(R.id.tv_titletwo)).setText(type == 1 ? "历史业绩" : "日清分");
        findViewById(R.id.iv_title_backtwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // type 1 用简单布局，其余用清分布局
        nissionAdapter = new NissionAdapter(this, null, type);
        RecyclerView rcvNission = findViewById(R.id.rcv_nission);
        rcvNission.setLayoutManager(new LinearLayoutManager(this));
        rcvNission.setAdapter(nissionAdapter);
        // Fresh map from the inherited getMap; the type is sent as a string, e.g. 1 becomes "1".
        map = getMap();
        map.put("type", String.valueOf(type));
        oderAction = new OderAction(Constant.BASE_URL_YJQF + Constant.QUERYNISSIONLIST, map, this, R.id.thread_queryNissionList);
        oderAction.internet(handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                // Replies are matched by arg1 against the id given to OderAction, so a reply for
                // any other id is ignored.
                if (msg.arg1 == R.id.thread_queryNissionList) {
                    try {
                        nissionBean = MyUtil.parseJSON(msg.obj, NissionBean.class);
                        // The rows replace the adapter list in one call. A parse failure leaves
                        // the list as it was and is only printed.
                        nissionAdapter.setmList(nissionBean.getResult().getRows());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Server errors arrive as an ErrorBean and show its message; any other failure
                // object shows a generic network toast.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(NissionActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(NissionActivity.this, "网络异常");
                }
            }
        }
    };
}
