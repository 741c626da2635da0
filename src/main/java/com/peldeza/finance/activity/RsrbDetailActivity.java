/*
 * Shows the details of one record passed in the launching Intent as a Parcelable under the key
 * "bean". onCreate binds the views, reads the record and hands it to updateUI, which fills the
 * text fields and picks both the status label and the reason row from the record's state code. The
 * repeat row is hidden before any data is shown, and the title-bar back icon finishes the
 * activity.
 */
package com.peldeza.finance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.RsrbBean;

public class RsrbDetailActivity extends AppCompatActivity {


    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_rsrb_detail_title)
    TextView tvRsrbDetailTitle;
    @BindView(R.id.tv_rsrb_detail_zx_time)
    TextView tvRsrbDetailZxTime;
    @BindView(R.id.tv_rsrb_detail_zd_time)
    TextView tvRsrbDetailZdTime;
    @BindView(R.id.tv_rsrb_detail_zd_person)
    TextView tvRsrbDetailZdPerson;
    @BindView(R.id.tv_rsrb_detail_repeat)
    TextView tvRsrbDetailRepeat;
    @BindView(R.id.tv_rsrb_detail_status)
    TextView tvRsrbDetailStatus;
    @BindView(R.id.tv_rsrb_detail_content)
    TextView tvRsrbDetailContent;
    @BindView(R.id.ll_rsrb_detail_repeat)
    LinearLayout llRsrbDetailRepeat;
    @BindView(R.id.tv_rsrb_detail_reason_tag)
    TextView tvRsrbDetailReasonTag;
    @BindView(R.id.tv_rsrb_detail_reason)
    TextView tvRsrbDetailReason;
    @BindView(R.id.ll_rsrb_detail_reason)
    LinearLayout llRsrbDetailReason;
    /**
     * The record read from the Intent in onCreate; nothing here changes it afterwards.
     */
    private RsrbBean.ResultBean.RowsBean rowsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rsrb_detail);
        // Binding must come after setContentView, because the bound views are looked up in the
        // inflated layout; every @BindView field is null until this call.
        ButterKnife.bind(this);
        tvTitletwo.setText(getString(R.string.rsrb_detail_title));
        rowsBean = getIntent().getParcelableExtra("bean");
        // The repeat row is hidden for every record, whatever its state.
        llRsrbDetailRepeat.setVisibility(View.GONE);
        updateUI(rowsBean);
    }

    private void updateUI(RsrbBean.ResultBean.RowsBean bean) {
        // State "0" relabels the reason tag and shows the failure reason, state "3" keeps the
        // layout's tag text and shows the excuse, and any other state hides the whole reason row.
        // For example, a record with state "1" shows no reason at all.
        if ("0".equals(bean.getState())) {
            tvRsrbDetailReasonTag.setText("异常原因:");
            tvRsrbDetailReason.setText(bean.getFailreason());
        } else if ("3".equals(bean.getState())) {
            tvRsrbDetailReason.setText(bean.getExcuse());
        } else {
            llRsrbDetailReason.setVisibility(View.GONE);
        }

        tvRsrbDetailTitle.setText(bean.getTaskname());
        tvRsrbDetailZdTime.setText(bean.getCreatdate());
        tvRsrbDetailZxTime.setText(bean.getPredicttime());
        tvRsrbDetailZdPerson.setText(bean.getTaskmakername());
        tvRsrbDetailContent.setText(bean.getContent());
        // Maps the state codes "0" to "4" to their status labels; a code outside that set matches
        // no case and leaves the status text as the layout set it.
        switch (bean.getState()) {
            case "0":
                tvRsrbDetailStatus.setText("未完成");
                break;
            case "1":
                tvRsrbDetailStatus.setText("正常");
                break;
            case "2":
                tvRsrbDetailStatus.setText("暂停");
                break;
            case "3":
                tvRsrbDetailStatus.setText("延时");

                break;
            case "4":
                tvRsrbDetailStatus.setText("完成");
                break;
        }


    }


    @OnClick(R.id.iv_title_backtwo)
    public void onViewClicked() {
        finish();
    }
}
