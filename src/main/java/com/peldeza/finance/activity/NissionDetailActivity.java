/*
 * Fetches and shows the details of one performance entry. The caller's extras define the query:
 * type (1 when absent), policy_no, item_id and input_time are copied into the request, and
 * item_name becomes the title. Only the reply's "result" object is parsed and handed to
 * NissionDetailAdapter, which renders it; nothing else in the response is read.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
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
import com.peldeza.finance.adapter.NissionDetailAdapter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.NissionInputDetailBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 业绩录入详情：type 1 来自历史业绩，type 2 来自间接增员历史业绩披露
 */
public class NissionDetailActivity extends MyBaseActivity {

    private NissionDetailAdapter nissionDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nission_detail);
        ActivityManager.getActivityManager().pushActivity(this);
        // Read once; every query value comes from this intent.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_titletwo)).setText(intent.getStringExtra("item_name"));
        findViewById(R.id.iv_title_backtwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached empty and filled once the reply arrives.
        nissionDetailAdapter = new NissionDetailAdapter(this);
        RecyclerView rcvNissionDetail = findViewById(R.id.rcv_nission_detail);
        rcvNissionDetail.setLayoutManager(new LinearLayoutManager(this));
        rcvNissionDetail.setAdapter(nissionDetailAdapter);
        map = getMap();
        // Type is sent as a string and defaults to "1" when the caller omits it.
        map.put("type", String.valueOf(intent.getIntExtra("type", 1)));
        map.put("policy_no", intent.getStringExtra("policy_no"));
        map.put("item_id", intent.getStringExtra("item_id"));
        map.put("input_time", intent.getStringExtra("input_time"));
        // Uses the BASE_URL_YJQF host, like the other performance screens, rather than BASE_URL.
        oderAction = new OderAction(Constant.BASE_URL_YJQF + Constant.QUERYNISSIONDETAIL, map, this, R.id.thread_queryNissionDetail);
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
                if (msg.arg1 == R.id.thread_queryNissionDetail) {
                    // msg.obj is turned into text and parsed again so only the nested "result"
                    // object reaches parseJSON. optJSONObject returns null instead of throwing
                    // when result is missing or is not an object.
                    try {
                        // result 即一条录入详情 {title, tags, date}
                        nissionDetailAdapter.setNissionInputDetailBean(MyUtil.parseJSON(
                                new JSONObject(String.valueOf(msg.obj)).optJSONObject("result"), NissionInputDetailBean.class));
                    } catch (Exception e) {
                        // Any parse failure is only printed, and the adapter keeps its previous
                        // content.
                        e.printStackTrace();
                    }
                }
            } else {
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(NissionDetailActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(NissionDetailActivity.this, "网络异常");
                }
            }
        }
    };
}
