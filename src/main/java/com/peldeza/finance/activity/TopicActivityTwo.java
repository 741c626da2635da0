/*
 * Lets the user tick topic groups in an expandable list and returns the list only when at least
 * one is ticked. onCreate loads the "topics" extra when type is 1, hands it to a
 * TopicResultAdapter, and expands every group that arrives checked. Tapping a group header flips
 * its checked flag, while the list view still does its default expand or collapse. On confirm,
 * checkData scans the adapter's list, and the screen either returns that list as the result or
 * shows a prompt toast.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.adapter.TopicResultAdapter;
import com.peldeza.finance.bean.TopicBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class TopicActivityTwo extends MyBaseActivity {


    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.lv_topic)
    ExpandableListView lvTopic;
    @BindView(R.id.tv_topic_sure)
    TextView tvTopicSure;
    private TopicResultAdapter topicAdapter;
    private int type = -1;
    private List<TopicBean> list;
    private String vallge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topictwo);
        ButterKnife.bind(this);
        // Pushed onto the app's activity stack here and popped in onDestroy.
        ActivityManager.getActivityManager().pushActivity(this);
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            tvTitletwo.setText("沟通话题");
            list = (List<TopicBean>) getIntent().getSerializableExtra("topics");
        }
        topicAdapter = new TopicResultAdapter(list, this);
        lvTopic.setAdapter(topicAdapter);
        // Restores the expanded state from the incoming data. A group opens only when its bean
        // arrives checked: flags [true, false, true] expand groups 0 and 2.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                lvTopic.expandGroup(i);
            }
        }
        lvTopic.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                if (list.get(i).isChecked()) {
                    list.get(i).setChecked(false);
                } else {
                    list.get(i).setChecked(true);
                }
                topicAdapter.setList(list);
                // Returning false leaves the event unconsumed, so the ExpandableListView still
                // toggles the group's expansion along with the checked flag.
                return false;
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
                // Confirm succeeds only when at least one topic is checked. Otherwise the screen
                // stays open and a toast asks for a selection.
                if (checkData()) {
                    Intent intent = new Intent();
                    // Always uses the "topics" key, matching the only extra this screen reads.
                    intent.putExtra("topics", (Serializable) topicAdapter.getList());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(TopicActivityTwo.this, "请选择沟通话题");
                }
                break;
        }
    }

    /**
     * Returns true at the first checked bean and stops scanning. An empty list, or one with
     * nothing checked, gives false.
     */
    private boolean checkData() {
        boolean result = false;
        for (TopicBean topicBean : topicAdapter.getList()) {
            if (topicBean.isChecked()){
                result = true;
                break;
            }
        }
        return result;
    }
}
