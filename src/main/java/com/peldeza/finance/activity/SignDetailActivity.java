/*
 * Shows one sign record passed in through the intent. onCreate binds the views, reads the record
 * under the key "asbean", registers the activity with ActivityManager and fills the screen through
 * updateUI. updateUI writes the record's text fields and loads up to three photos from the server,
 * storing each photo id in its image view's tag. Tapping a photo reads that tag and opens
 * BigBitmapActivity with it under "id".
 */
package com.peldeza.finance.activity;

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
import com.peldeza.finance.bean.ActSignBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;

public class SignDetailActivity extends MyBaseActivity {


    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_visitdetail_vname)
    TextView tvVisitdetailVname;
    @BindView(R.id.tv_visitdetail_vtime)
    TextView tvVisitdetailVtime;
    @BindView(R.id.tv_visitdetail_address)
    TextView tvVisitdetailAddress;
    @BindView(R.id.tv_visitdetail_remark)
    TextView tvVisitdetailRemark;
    @BindView(R.id.iv_visitdetail_one)
    ImageView ivVisitdetailOne;
    @BindView(R.id.iv_visitdetail_two)
    ImageView ivVisitdetailTwo;
    @BindView(R.id.iv_visitdetail_three)
    ImageView ivVisitdetailThree;
    @BindView(R.id.et_visitdetail_remark)
    EditText etvisitdetailremark;
    private Intent intent;
    /**
     * Read once in onCreate and dereferenced directly by updateUI, so the extra must be present.
     */
    private ActSignBean.ResultBean actSignBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signdetail);
        ButterKnife.bind(this);
        tvTitletwo.setText(getResources().getString(R.string.visitdetail_title));
        actSignBean = (ActSignBean.ResultBean) getIntent().getSerializableExtra("asbean");
        ActivityManager.getActivityManager().pushActivity(this);
        // Each image tag starts as the Integer 1 and is replaced by a photo id string in updateUI
        // when that photo exists.
        ivVisitdetailOne.setTag(1);
        ivVisitdetailTwo.setTag(1);
        ivVisitdetailThree.setTag(1);
        // This fixed title is set after the resource string above, so it is the one shown.
        tvTitletwo.setText("签到详情");
        // The back arrow gets its listener here rather than through @OnClick, because the click
        // annotation below lists only the three photos.
        ivTitleBacktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignDetailActivity.this.finish();
            }
        });
        updateUI(actSignBean);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void updateUI(ActSignBean.ResultBean sign) {
        // Each photo URL is this prefix plus the id; for example, id "42" gives BASE_URL +
        // DOWNLOAD + "?fileid=42".
        String downLoadUrl = Constant.BASE_URL + Constant.DOWNLOAD + "?fileid=";
        tvVisitdetailVname.setText(sign.getWorkername());
        tvVisitdetailVtime.setText(sign.getIntime());
        tvVisitdetailAddress.setText(sign.getInaddr());
        etvisitdetailremark.setText(sign.getRemark());
        String photoId = sign.getPhotoid1();
        // A null id leaves that view's visibility, image and tag as they were. An empty id is
        // still loaded and stored.
        if (null != photoId) {
            ivVisitdetailOne.setVisibility(View.VISIBLE);
            MyApplication.getImageLoeader().displayImage(downLoadUrl + photoId, ivVisitdetailOne);
            ivVisitdetailOne.setTag(photoId);
        }
        photoId = sign.getPhotoid2();
        if (null != photoId) {
            ivVisitdetailTwo.setVisibility(View.VISIBLE);
            MyApplication.getImageLoeader().displayImage(downLoadUrl + photoId, ivVisitdetailTwo);
            ivVisitdetailTwo.setTag(photoId);
        }
        photoId = sign.getPhotoid3();
        if (null != photoId) {
            ivVisitdetailThree.setVisibility(View.VISIBLE);
            MyApplication.getImageLoeader().displayImage(downLoadUrl + photoId, ivVisitdetailThree);
            ivVisitdetailThree.setTag(photoId);
        }
    }

    /**
     * All three branches build a new intent into the shared field and differ only in which view's
     * tag they send.
     */
    @OnClick({R.id.iv_visitdetail_one, R.id.iv_visitdetail_three, R.id.iv_visitdetail_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_visitdetail_one:
                intent = new Intent(SignDetailActivity.this, BigBitmapActivity.class);
                intent.putExtra("id", (String) ivVisitdetailOne.getTag());
                startActivity(intent);
                break;
            case R.id.iv_visitdetail_two:
                intent = new Intent(SignDetailActivity.this, BigBitmapActivity.class);
                intent.putExtra("id", (String) ivVisitdetailTwo.getTag());
                startActivity(intent);
                break;
            case R.id.iv_visitdetail_three:
                intent = new Intent(SignDetailActivity.this, BigBitmapActivity.class);
                intent.putExtra("id", (String) ivVisitdetailThree.getTag());
                startActivity(intent);

                break;
        }
    }
}
