/*
 * Shows a checkable list of TopicBean items passed in by the caller and returns the edited list as
 * the activity result. onCreate reads an int "type" extra that picks the title and the
 * serializable extra to load. Tapping a row flips its checked flag and hands the list back to the
 * adapter. The confirm button returns the adapter's list under the key that matches the same type.
 * The back icon finishes without setting a result.
 */
package com.peldeza.finance.activity;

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
import com.peldeza.finance.adapter.TopicAdapter;
import com.peldeza.finance.bean.TopicBean;
import com.peldeza.finance.utils.ActivityManager;

import java.io.Serializable;
import java.util.List;

public class TopicActivity extends MyBaseActivity {


    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.lv_topic)
    ListView lvTopic;
    @BindView(R.id.tv_topic_sure)
    TextView tvTopicSure;
    private TopicAdapter topicAdapter;
    /**
     * Holds -1 when the launching intent has no "type" extra. A value of 1 selects the "topics"
     * key and 4 selects the "ways" key.
     */
    private int type = -1;
    private List<TopicBean> list;
    private String vallge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        // The activity is pushed onto the app's activity stack here and popped in onDestroy, so
        // each push has a matching pop.
        ActivityManager.getActivityManager().pushActivity(this);
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            tvTitletwo.setText("沟通话题");
            // Unchecked cast: the caller must put a serializable List of TopicBean under this key.
            list = (List<TopicBean>) getIntent().getSerializableExtra("topics");
        } else if (type == 4) {
            tvTitletwo.setText("跟进方式");
            list = (List<TopicBean>) getIntent().getSerializableExtra("ways");
        }
        topicAdapter = new TopicAdapter(list, this);
        lvTopic.setAdapter(topicAdapter);
        lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped item's flag in place, then passes the same list to setList so
                // the adapter reflects the new state.
                if (list.get(position).isChecked()) {
                    list.get(position).setChecked(false);
                } else {
                    list.get(position).setChecked(true);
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
                finish();
                break;
            case R.id.tv_topic_sure:
                Intent intent = new Intent();
                // The result key mirrors the key read in onCreate, so the caller gets its list
                // back under the name it sent. Type 6 writes "attrs".
                if (type == 1) {
                    intent.putExtra("topics", (Serializable) topicAdapter.getList());
                } else if (type == 4) {
                    intent.putExtra("ways", (Serializable) topicAdapter.getList());
                } else if (type == 6) {
                    intent.putExtra("attrs", (Serializable) topicAdapter.getList());

                }
                // RESULT_OK is sent even when no type branch matched. In that case the intent
                // carries no extras.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
