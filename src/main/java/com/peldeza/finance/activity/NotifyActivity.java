/*
 * Lets the user pick one TopicBean from a list passed in under the extra "notifys" and returns
 * that list as the result. Tapping an unchecked row unchecks the first checked bean and checks the
 * tapped one, while tapping a checked row unchecks it. The confirm text returns the adapter's list
 * under the same extra with RESULT_OK; the back icon finishes without setting a result.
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
import com.peldeza.finance.adapter.NotifyAdapter;
import com.peldeza.finance.bean.TopicBean;

import java.io.Serializable;
import java.util.List;

public class NotifyActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.lv_notify)
    ListView lvNotify;
    @BindView(R.id.line_notify)
    View lineNotify;
    @BindView(R.id.tv_notify_sure)
    TextView tvNotifySure;

    private NotifyAdapter notifyAdapter;
    private List<TopicBean> notifylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        ButterKnife.bind(this);
        tvTitletwo.setText("通知结果");
        // The extra must hold a List of TopicBean, and the cast to that type is unchecked.
        notifylist = (List<TopicBean>) getIntent().getSerializableExtra("notifys");
        notifyAdapter = new NotifyAdapter(notifylist, this);
        lvNotify.setAdapter(notifyAdapter);
        lvNotify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!notifylist.get(i).isChecked()) {
                    // The loop stops at the first checked bean, so at most one stays checked as
                    // long as no more than one was checked on arrival.
                    for (TopicBean bean : notifylist) {
                        if (bean.isChecked()) {
                            bean.setChecked(false);
                            break;
                        }
                    }
                    notifylist.get(i).setChecked(true);
                } else {
                    notifylist.get(i).setChecked(false);
                }
                // The same list, with its flags updated, is handed back to the adapter to redraw
                // the rows.
                notifyAdapter.setList(notifylist);
            }
        });
    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_notify_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_notify_sure:
                Intent intent = new Intent();
                // The returned list carries the checked flags set by the row clicks, under the key
                // the caller used.
                intent.putExtra("notifys", (Serializable) notifyAdapter.getList());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
