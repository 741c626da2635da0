/*
 * Lists people from the zp list request (page 1, 15 rows) with pull-to-refresh that repeats the
 * same request. The intent supplies the order id, the caller's row position and a type. A row tap
 * asks for confirmation through AssignDialog. With type 2, a confirm button counts selections from
 * SelecCountEvent and asks for confirmation of a share. onClickSure sends a reassign request when
 * type is 1 and a share request for any other type. On a "200" status it posts an EventBus event
 * and finishes.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.adapter.TurnRecyAdapter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.bean.TurnerBean;
import com.peldeza.finance.bean.VisitBean;
import com.peldeza.finance.event.SelecCountEvent;
import com.peldeza.finance.event.ShareEvent;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.myinterface.MyOnItemClickListner;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.AssignDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TurnActivity extends MyBaseActivity implements DialogClickListner, MyOnItemClickListner {

    private AssignDialog assignDialog;


    @BindView(R.id.srl_assignorder_freshlayout)
    SmartRefreshLayout srlAssignorderFreshlayout;
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.lv_assignorder)
    RecyclerView lvAssignorder;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    private TurnerBean turnerBean;
    private TurnRecyAdapter turnRecyAdapter;

    /**
     * Order id from the intent, sent as "id" in the reassign request.
     */
    private String id;
    /**
     * Caller's row position, echoed back in the posted RowsBean; -1 when the intent lacks it.
     */
    private int itemPosition = -1;
    /**
     * True only while a pull-to-refresh request is pending, so the handler knows to stop the
     * refresh animation and reset the selection count; the first load leaves it false.
     */
    private boolean isFresh = false;
    private Intent intent;
    /**
     * Set by onItemClick and read by onClickSure for the reassign request.
     */
    private String carrierID;
    private String carrierName;
    private int type = -1;
    /**
     * Number of selected rows shown on the confirm button; SelecCountEvent moves it and a refresh
     * resets it to 0.
     */
    private int count = 0;

    /**
     * Selected ids, each with a leading comma, rebuilt on every confirm tap: ids 7 and 9 give
     * ",7,9", which onClickSure trims to "7,9".
     */
    private String ids = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn);
        ActivityManager.getActivityManager().pushActivity(this);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", -1);
        // Only type 2 shows the confirm button used for sharing.
        if (type == 2) {
            tvSelect.setVisibility(View.VISIBLE);
            tvSelect.setText("确认");
        }
        itemPosition = getIntent().getIntExtra("position", -1);
        assignDialog = new AssignDialog(this, R.style.dialog);
        assignDialog.setDialogClickListner(this);
        tvTitletwo.setText("客户经理列表");

        // Starts with no rows; the first reply fills it through setList.
        turnRecyAdapter = new TurnRecyAdapter(null, this);
        turnRecyAdapter.setType(type);
        turnRecyAdapter.setMyOnItemClickListner(this);
        lvAssignorder.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lvAssignorder.setAdapter(turnRecyAdapter);

        srlAssignorderFreshlayout.setEnableRefresh(true);
        // Load-more is off, so only the first page of 15 rows is ever fetched.
        srlAssignorderFreshlayout.setEnableLoadmore(false);
        srlAssignorderFreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isFresh = true;
                Map map = getMap();
                map.put("page", "1");
                map.put("rows", "15");


                oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYZPLIST, map, TurnActivity.this, R.id.thread_queryzpList);
                oderAction.internet(handler);
            }
        });

        Map map = getMap();
        map.put("page", "1");
        map.put("rows", "15");


        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYZPLIST, map, this, R.id.thread_queryzpList);
        oderAction.internet(handler);

        // Subscribes to SelecCountEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Routes replies by the request id in msg.arg1; on failure it also stops a pending refresh
     * before showing the error.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {

                switch (msg.arg1) {
                    case R.id.thread_queryzpList:
                        if (msg.what == BaseAction.SUCCESS) {
                            // The list is about to be replaced, so the selection count and button
                            // text go back to their starting values.
                            if (isFresh) {
                                count = 0;
                                tvSelect.setText("确认");
                                srlAssignorderFreshlayout.finishRefresh();
                                isFresh = false;
                            }
                            try {


                                // A parse failure is printed and the adapter keeps its previous
                                // rows.
                                turnerBean = MyUtil.parseJSON(msg.obj.toString(), TurnerBean.class);
                                turnRecyAdapter.setList(turnerBean.getResult().getRows());


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            errorBean = (ErrorBean) msg.obj;
                            ToastUtil.show(TurnActivity.this, errorBean.getMessage());
                        }
                        break;
                    case R.id.thread_zpSchedule:
                        try {


                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);


                            // Only status code "200" counts as success; the server message is
                            // shown either way.
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                // Tells whichever subscriber owns the source list which row
                                // changed, using updateType "5", the caller's position and
                                // iszhuanpai "1".
                                VisitBean.ResultBean.RowsBean rowsBean = new VisitBean.ResultBean.RowsBean();
                                rowsBean.setUpdateType("5");
                                rowsBean.setPosition(itemPosition);
                                rowsBean.setIszhuanpai("1");


                                EventBus.getDefault().post(rowsBean);
                                finish();
                            }
                            ToastUtil.show(TurnActivity.this, successBean.getResult().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_shareSchedule:
                        try {


                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);


                            if ("200".equals(successBean.getResult().getStatusCode())) {

                                // ShareEvent is posted before finish so subscribers see it even
                                // though this screen closes.
                                EventBus.getDefault().post(new ShareEvent());
                                finish();
                            }
                            ToastUtil.show(TurnActivity.this, successBean.getResult().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            } else {
                if (isFresh) {
                    srlAssignorderFreshlayout.finishRefresh();
                    isFresh = false;
                }
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(TurnActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(TurnActivity.this, "网络异常");
                }
            }
        }
    };


    @Override
    public void onClickCancle() {

    }

    @Override
    public void onClickSure() {
        // A fresh parameter map is built for each confirmation, so values from an earlier attempt
        // do not carry over.
        map = getMap();

        if (type == 1) {
            map.put("zpcustomerid", carrierID);
            map.put("zpcname", carrierName);
            map.put("id", id);


            oderAction = new OderAction(Constant.BASE_URL + Constant.ZPSCHEDULE, map, this, R.id.thread_zpSchedule);
        } else {
            // substring(1) removes the leading comma added by the confirm tap; the tap only opens
            // the dialog when ids is non-empty.
            map.put("sharecustomers", ids.substring(1));
            oderAction = new OderAction(Constant.BASE_URL + Constant.SHARESCHEDULE, map, this, R.id.thread_shareSchedule);
            oderAction.setDialogMessage("正在共享");
        }

        oderAction.internet(handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityManager.getActivityManager().popActivity(this);
    }




    /**
     * Type 1 adds one, type 2 removes one without going below 0, and any other type leaves the
     * count alone; the text is rewritten each time, so three selects and one deselect show
     * "确认(2)".
     */
    @Subscribe
    public void OnSelect(SelecCountEvent selecCountEvent) {
        if (selecCountEvent.getType() == 1) {
            count++;
        } else if (selecCountEvent.getType() == 2) {
            if (count > 0) {
                count--;
            }
        }
        tvSelect.setText("确认" + "(" + count + ")");
    }


    @Override
    public void onItemClick(int position) {
        // position indexes turnerBean's rows, the same list passed to the adapter, so a tap needs
        // a successful load first.
        carrierID = turnerBean.getResult().getRows().get(position).getId();
        carrierName = turnerBean.getResult().getRows().get(position).getName();

        assignDialog.setTitle("确认要转派给" + carrierName + "?");


        assignDialog.show();

    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_select:
                ids = "";
                // Reads the selected flags from the adapter's current rows rather than relying on
                // count.
                for (TurnerBean.ResultBean.RowsBean rowsBean : turnRecyAdapter.getList()) {
                    if (rowsBean.isSelected()) {
                        ids += "," + rowsBean.getId();
                    }
                }
                // With nothing selected it shows a prompt and opens no dialog.
                if (TextUtils.isEmpty(ids)) {
                    ToastUtil.show(this, "请选择共享人");
                } else {
                    assignDialog.setTitle("确认要共享?");
                    assignDialog.show();
                }
                break;
        }
    }
}
