/*
 * Screen with a title, a search field, a list and a refresh layout. onCreate binds the views and
 * sets the title, and one click handler serves both the back icon and the clear icon.
 */
package com.peldeza.finance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldeza.finance.R;

public class ShareActivity extends AppCompatActivity {


    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.et_share_search)
    EditText etShareSearch;
    @BindView(R.id.iv_visit_cancle)
    ImageView ivVisitCancle;
    @BindView(R.id.lv_visit)
    RecyclerView lvVisit;
    @BindView(R.id.srl_share_freshlayout)
    SmartRefreshLayout srlShareFreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        tvTitletwo.setText("共享计划");
    }


    /**
     * Both icons share this handler and are told apart by view id: the back icon finishes the
     * activity, and the clear icon empties the search text.
     */
    @OnClick({R.id.iv_title_backtwo, R.id.iv_visit_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.iv_visit_cancle:
                etShareSearch.setText("");
                break;
        }
    }
}
