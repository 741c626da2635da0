/*
 * Shows a text box for a remark or a client-visit note and, on confirm, returns the text to the
 * caller as the "remark" extra with RESULT_OK. The intent's mark and type extras choose the title
 * and tag, and its remark extra fills the box.
 */
package com.peldeza.finance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.ToastUtil;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class RemarkActivity extends MyBaseActivity {
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_sure)
    TextView tvRemarkSure;
    @BindView(R.id.tv_remark_tag)
    TextView tvRemarkTag;

    private int type = -1;
    private int mark = -1;
    private String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        ButterKnife.bind(this);
        // Both default to -1 when the extra is absent, which leads to the else branch for mark and
        // skips the type branch.
        type = getIntent().getIntExtra("type", -1);
        mark = getIntent().getIntExtra("mark", -1);
        remark = getIntent().getStringExtra("remark");
        // mark 1 gives the plain remark wording and hides the tag; any other value, including a
        // missing extra, keeps the client-visit title.
        if (mark == 1) {
            tvTitletwo.setText("备注");
            tvRemarkTag.setVisibility(View.GONE);
            etRemark.setHint("请输入备注");
        } else {
            tvTitletwo.setText("客户拜访详情");
        }
        // type 1 labels the text as the previous visit's note and makes the box not clickable.
        if (type == 1) {
            tvRemarkTag.setText("上一次拜访详情...");
            etRemark.setClickable(false);
        }
        etRemark.setText(remark);
        // Paired with popActivity in onDestroy.
        ActivityManager.getActivityManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_remark_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                // Leaving by back sets no result, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.tv_remark_sure:
                // Empty text shows a toast and keeps the screen open.
                if (TextUtil.isEmpty(etRemark.getText().toString())) {
                    ToastUtil.show(this, "请填写客户拜访详情");
                } else {
                    Intent data = new Intent();
                    data.putExtra("remark", etRemark.getText().toString());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
        }
    }
}
