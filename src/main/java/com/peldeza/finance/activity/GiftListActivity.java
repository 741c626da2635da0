/*
 * Shows the list of TopicBean items passed in under the "attrs" extra and lets the user tap rows
 * to flip each item's checked flag. Tapping the confirm view sends the adapter's list back under
 * "attrs" with RESULT_OK. The back view just finishes. The activity registers itself with
 * ActivityManager in onCreate and removes itself in onDestroy, so that registry only holds live
 * instances.
 */
package com.peldeza.finance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.adapter.GiftAdapter;
import com.peldeza.finance.bean.TopicBean;
import com.peldeza.finance.utils.ActivityManager;

import java.io.Serializable;
import java.util.List;

public class GiftListActivity extends MyBaseActivity {


    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.lv_topic)
    ListView lvTopic;
    @BindView(R.id.tv_topic_sure)
    TextView tvTopicSure;
    private int type = -1;
    private String vallge;
    private GiftAdapter topicAdapter;
    private List<TopicBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        ActivityManager.getActivityManager().pushActivity(this);

        type = getIntent().getIntExtra("type", -1);
        tvTitletwo.setText("礼品列表");
        // The caller must supply a serializable List of TopicBean here. The adapter and the click
        // handler below share this one list object.
        list = (List<TopicBean>) getIntent().getSerializableExtra("attrs");
        topicAdapter = new GiftAdapter(list, this);
        lvTopic.setAdapter(topicAdapter);
        // Toggle the checked state of the tapped gift
        lvTopic.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The bean is flipped in place, so the same objects later returned to the caller
                // carry the new state. Handing the list back to the adapter lets it redraw the
                // changed row.
                if (list.get(i).isChecked()) {
                    list.get(i).setChecked(false);
                } else {
                    list.get(i).setChecked(true);
                }
                topicAdapter.setList(list);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);

    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_topic_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                // No result is set on this path, so the caller gets RESULT_CANCELED with no data
                // and any toggles are dropped.
                finish();
                break;
            case R.id.tv_topic_sure:
                Intent intent = new Intent();
                // The cast assumes the adapter's list implementation is Serializable, otherwise it
                // fails here at runtime.
                intent.putExtra("attrs", (Serializable) topicAdapter.getList());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
