/*
 * Lets the user pick a person from a list passed in the Intent and authorize them after confirming
 * in a dialog. The list is shown through SQAdapter. A selection arrives as an SqEvent on the
 * default EventBus, which stores the chosen id and opens a reusable ConfirmDialog. Confirming
 * sends an authorization request through OderAction, whose reply comes back on the handler: a
 * status code of "200" closes the screen, and the reply message or an error text is shown as a
 * toast. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.peldeza.finance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.adapter.SQAdapter;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.SQBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.event.SqEvent;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.ConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SQActivity extends MyBaseActivity implements DialogClickListner {


    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.rcl_sq)
    RecyclerView rclSq;
    private SQAdapter sqAdapter;
    private List<SQBean.ResultBean.RowsBean> list;
    private ConfirmDialog confirmDialog;
    /**
     * Id from the latest SqEvent; onClickSure sends whatever value was stored last, so a later
     * event that arrives before confirming replaces it.
     */
    private String id;
    /**
     * Receives the request result; arg1 carries the request id given to OderAction, so on success
     * only the authorization reply is handled.
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_addAuthorize:
                        try {
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            // The toast below still runs after finish(), so the server message is
                            // shown whether or not the code is "200"; a parse failure is only
                            // printed as a stack trace.
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                finish();
                            }
                            ToastUtil.show(SQActivity.this, successBean.getResult().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else {
                // On failure, an ErrorBean payload supplies its own message, and any other payload
                // shows a generic network text.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(SQActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(SQActivity.this, "网络异常");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sq);
        ButterKnife.bind(this);
        tvTitletwo.setText("授权");
        list = getIntent().getParcelableArrayListExtra("list");
        sqAdapter = new SQAdapter(SQActivity.this, list);
        rclSq.setLayoutManager(new LinearLayoutManager(SQActivity.this, LinearLayoutManager.VERTICAL, false));
        rclSq.setAdapter(sqAdapter);
        // Registering makes onEventSq receive SqEvent posts; onDestroy balances it with
        // unregister.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventSq(SqEvent event) {
        id = event.getId();
        // The dialog is created once and reused; each later event only changes its title and shows
        // it again.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, R.style.MyDialogStyle);
            confirmDialog.setDialogClickListner(this);
        }
        confirmDialog.setTitle("确认授权给" + event.getName() + "?");
        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_title_backtwo)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClickSure() {
        // Request parameters start from getMap(), then add the channel and the chosen user id
        // under "authorized_userid".
        map = getMap();
        map.put("channel", "2");
        map.put("authorized_userid", id);
        // R.id.thread_addAuthorize tags the request so the handler can pick out its reply through
        // msg.arg1.
        oderAction = new OderAction(Constant.BASE_URL_YJQF + Constant.ADDAUTHORIZE, map, SQActivity.this, R.id.thread_addAuthorize);
        oderAction.internet(handler);
    }

    @Override
    public void onClickCancle() {

    }
}
