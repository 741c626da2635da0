/*
 * Shows one visit record read-only. onCreate takes the "id" extra and requests the record through
 * OderAction. The Handler parses the reply into a VisitDetailBean. updateUI then fills the text
 * views and loads up to three photos, each from a download URL built from its file id. The back
 * arrow only closes the screen, and failures are reported as toasts.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.VisitDetailBean;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ZPDetailActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;//返回箭头图片
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;//中间标题
    @BindView(R.id.tv_zpdetail_tname)
    TextView tvZpdetailTname;//走访主题名称
    @BindView(R.id.tv_zpdetail_vname)
    TextView tvZpdetailVname;//走访人名称
    @BindView(R.id.tv_zpdetail_cname)
    TextView tvZpdetailCname;//客户名称
    @BindView(R.id.tv_zpdetail_address)
    TextView tvZpdetailAddress;//走访地址
    @BindView(R.id.tv_zpdetail_vtime)
    TextView tvZpdetailVtime;//进入时间
    @BindView(R.id.tv_zpdetail_endtime)
    TextView tvZpdetailEndtime;//离开时间
    @BindView(R.id.tv_zpdetail_topic)
    TextView tvZpdetailTopic;//营销议题
    @BindView(R.id.tv_zpdetail_result)
    TextView tvZpdetailResult;//营销结果
    @BindView(R.id.tv_zpdetail_way)
    TextView tvZpdetailWay;//后续营销方式
    @BindView(R.id.tv_zpdetail_detail)
    TextView tvZpdetailDetail;//意向产品
    @BindView(R.id.et_zpdetail_remark)
    EditText etZpdetailRemark;//备注
    @BindView(R.id.iv_zpdetail_one)
    ImageView ivZpdetailOne;//走访拍照（1）
    @BindView(R.id.iv_zpdetail_two)
    ImageView ivZpdetailTwo;//走访拍照（2）
    @BindView(R.id.iv_zpdetail_three)
    ImageView ivZpdetailThree;//走访拍照（3）
    @BindView(R.id.line_visitdetail)
    View lineVisitdetail;
    @BindView(R.id.tv_visitdetail_remark)
    TextView tvVisitdetailRemark;
    @BindView(R.id.tv_zpdetail_notify)
    TextView tvZpdetailNotify;//回馈情况
    @BindView(R.id.ll_zpdetail_tname)
    LinearLayout llZpdetailTname;//走访主题

    private Intent intent;

    private int photoposition = 1;
    private String id;
    private VisitDetailBean visitDetailBean;
    /**
     * Built during construction on the main thread, so reply handling runs on the UI thread;
     * default dispatch runs first.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                // Only a success whose arg1 equals the schedule-detail request id is handled;
                // other successes are dropped.
                if (msg.arg1 == R.id.thread_scheduleDetail) {
                    try {
                        // Any exception from parsing or from updateUI is caught and printed, so a
                        // bad reply can leave the screen partly filled.
                        visitDetailBean = MyUtil.parseJSON(msg.obj, VisitDetailBean.class);
                        updateUI(visitDetailBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // Server errors arrive as ErrorBean and show its message; any other failure shows
                // the generic network-error toast.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(ZPDetailActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(ZPDetailActivity.this, "网络异常");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zpdetail);
        ButterKnife.bind(this);
        // Title comes from a string resource rather than a literal.
        tvTitletwo.setText(getResources().getString(R.string.visitdetail_title));
        id = getIntent().getStringExtra("id");
        ActivityManager.getActivityManager().pushActivity(this);
        map=getMap();
        // The record is fetched by the "id" extra; a missing extra puts null under the key "id".
        map.put("id",id);
        // R.id.thread_scheduleDetail comes back in msg.arg1 and is what the handler matches.
        oderAction=new OderAction(Constant.BASE_URL+Constant.SCHEDULEDETAIL,map,this,R.id.thread_scheduleDetail);
        oderAction.internet(handler);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ButterKnife allows a no-argument click method; it is bound only to the back arrow, so it
     * just finishes.
     */
    @OnClick({R.id.iv_title_backtwo})
    public void onViewClicked() {
        finish();
    }
    private void updateUI(VisitDetailBean visitDetailBean){
        // The topic row and its divider are set visible each time a record is shown.
        llZpdetailTname.setVisibility(View.VISIBLE);
        tvZpdetailTname.setText(visitDetailBean.getResult().getCmname());
        lineVisitdetail.setVisibility(View.VISIBLE);
        tvZpdetailVname.setText(visitDetailBean.getResult().getZpcname());
        tvZpdetailCname.setText(visitDetailBean.getResult().getCustomername());
        tvZpdetailVtime.setText(visitDetailBean.getResult().getIntime());
        tvZpdetailEndtime.setText(visitDetailBean.getResult().getOuttime());
        tvZpdetailAddress.setText(visitDetailBean.getResult().getInaddr());
        tvZpdetailTopic.setText(visitDetailBean.getResult().getTopic());
        tvZpdetailResult.setText(visitDetailBean.getResult().getMarketresult());
        tvZpdetailWay.setText(visitDetailBean.getResult().getNextpattern());
        tvZpdetailDetail.setText(visitDetailBean.getResult().getIntentionproduct());
        etZpdetailRemark.setText(visitDetailBean.getResult().getDetail());
        tvZpdetailNotify.setText(visitDetailBean.getResult().getNoticeresult());
        // Shared prefix for photo URLs; each photo's file id is appended as the fileid value, so a
        // file id f1 yields BASE_URL + DOWNLOAD + "?fileid=f1".
        String download = Constant.BASE_URL + Constant.DOWNLOAD + "?fileid=";
        String photo1 = visitDetailBean.getResult().getPhoto1();
        String photo2 = visitDetailBean.getResult().getPhoto2();
        String photo3 = visitDetailBean.getResult().getPhoto3();
        // An empty file id skips the photo and leaves its view's visibility untouched; otherwise
        // the view is made visible and the image loader is pointed at the built URL.
        if (!TextUtil.isEmpty(photo1)) {
            ivZpdetailOne.setVisibility(View.VISIBLE);
            MyApplication.getImageLoeader().displayImage(download + photo1, ivZpdetailOne);
        }
        // The second photo slot follows the same rule, checked on its own, so any mix of the three
        // slots can show.
        if (!TextUtil.isEmpty(photo2)) {
            ivZpdetailTwo.setVisibility(View.VISIBLE);
            MyApplication.getImageLoeader().displayImage(download + photo2, ivZpdetailTwo);
        }
        // Third slot, same rule; one slot's missing photo does not hide the others.
        if (!TextUtil.isEmpty(photo3)) {
            ivZpdetailThree.setVisibility(View.VISIBLE);
            MyApplication.getImageLoeader().displayImage(download + photo3, ivZpdetailThree);
        }

    }
}
