/*
 * Shows a list of tasks and lets the user mark one as done, delayed or in exception, sending the
 * change to the server and updating the row when it succeeds. A row shows a coloured status label
 * for the settled states "4", "3" and "0", or the three action buttons for any other state. A
 * button press records the target state and the row position in shared adapter fields. Done then
 * goes through ConfirmDialog and onClickSure, while delay and exception open InputDialog and
 * continue in onEventDelay when a TagEvent arrives on the EventBus. Both paths call
 * updateTaskStatus, and the Handler reads the same shared state when the reply comes back.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.activity.RsrbDetailActivity;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.RsrbBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.event.TagEvent;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.ConfirmDialog;
import com.peldeza.finance.view.InputDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 任务adapter
 */

public class RsrbAdapter extends RecyclerView.Adapter<RsrbAdapter.VH> implements DialogClickListner {

    private Context mContext;
    private List<RsrbBean.ResultBean.RowsBean> mList;
    private ConfirmDialog confirmDialog;
    private InputDialog inputDialog;
    /**
     * Target state of the pending change: "4", "3" or "0" after a button press, "-1" at start and
     * after a failed request; the Handler reads it again when the reply arrives.
     */
    private String state = "-1";
    private int cop_type = -1;// 0 异常 3 延时 4 确认
    private SuccessBean successBean;
    private ErrorBean errorBean;
    /**
     * Row index recorded on a button press; onClickSure and onEventDelay send the change for this
     * row, and a later press replaces it.
     */
    private int currentPosition = -1;
    /**
     * Reason text of the last delay or exception submission, copied into the row's excuse or
     * failreason once the server accepts it.
     */
    private String deley_reson;

    public RsrbAdapter(Context mContext, List<RsrbBean.ResultBean.RowsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        inputDialog = new InputDialog(mContext, R.style.MyDialogStyle);
        confirmDialog = new ConfirmDialog(mContext, R.style.MyDialogStyle);
        confirmDialog.setDialogClickListner(this);
        // From here on this instance receives TagEvents until destory unregisters it; until then
        // the bus keeps a reference to the adapter and its Context.
        EventBus.getDefault().register(this);
    }

    public void destory() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the whole list and rebinds all rows; a null list shows nothing because getItemCount
     * treats it as empty.
     */
    public void setmList(List<RsrbBean.ResultBean.RowsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_rsrb, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {

        // Example: state "3" hides the action bar and shows a red label, while any other value,
        // null included, falls to the else branch and shows the buttons. Both branches set both
        // visibilities because holders are reused across rows.
        if ("4".equals(mList.get(position).getState()) || "3".equals(mList.get(position).getState()) || "0".equals(mList.get(position).getState())) {
            holder.llRsrbcop.setVisibility(View.GONE);
            holder.tvRsrbState.setVisibility(View.VISIBLE);
            if ("4".equals(mList.get(position).getState())) {
                holder.tvRsrbState.setText("完成");
                holder.tvRsrbState.setTextColor(Color.parseColor("#D5B23F"));

            } else if ("3".equals(mList.get(position).getState())) {
                holder.tvRsrbState.setText("延时");
                holder.tvRsrbState.setTextColor(Color.RED);
            } else if ("0".equals(mList.get(position).getState())) {
                holder.tvRsrbState.setText("异常");
                holder.tvRsrbState.setTextColor(Color.RED);
            }

        } else {
            holder.llRsrbcop.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the label's space in the row layout while the
            // buttons are shown.
            holder.tvRsrbState.setVisibility(View.INVISIBLE);
        }

        holder.tvRsrbTime.setText(mList.get(position).getCreatdate());
        holder.tvRsrbTitle.setText(mList.get(position).getTaskname());
        holder.tvRsrbPerson.setText(mList.get(position).getTaskmakername());
        holder.tvRsrbContent.setText(mList.get(position).getContent());
        // Opens the detail screen with this row's bean; the cast requires the row class to be
        // Parcelable or the click throws ClassCastException.
        holder.llPNission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RsrbDetailActivity.class);
                intent.putExtra("bean", (Parcelable) mList.get(position));
                mContext.startActivity(intent);
            }
        });
        // Each listener keeps the position from bind time and copies it into currentPosition so
        // that the dialog's answer applies to this row.
        holder.tvRsrbSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = "4";
                cop_type = 4;
                currentPosition = position;
                confirmDialog.setTitle("确认完成？");
                confirmDialog.show();
            }
        });
        // Delay and exception share one inputDialog and differ only in the state written and the
        // hint, so onEventDelay tells them apart through state alone.
        holder.tvRsrbDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = "3";
                cop_type = 3;
                currentPosition = position;
                inputDialog.setHintText("请输入延时原因");
                inputDialog.show();

            }
        });
        holder.tvRsrbCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = "0";
                cop_type = 0;
                currentPosition = position;
                inputDialog.setHintText("请输入异常原因");
                inputDialog.show();

            }
        });

    }

    /**
     * Takes the submitted reason text. Empty text only shows a prompt that matches state ("3" asks
     * for a delay reason, anything else for an exception reason) and sends nothing. Otherwise the
     * reason is kept for the Handler, and the four-argument updateTaskStatus is called for
     * currentPosition.
     */
    @Subscribe
    public void onEventDelay(TagEvent event) {
        if (TextUtils.isEmpty(event.getContent())) {
            if ("3".equals(state)) {
                ToastUtil.show(mContext, "请输入延时原因!");
            }else{
                ToastUtil.show(mContext, "请输入异常原因!");
            }

        } else {
            deley_reson = event.getContent();
            updateTaskStatus(mList.get(currentPosition).getId(), state, currentPosition,event.getContent());
        }
    }

    /**
     * Holder for one task row; the binding fills the annotated fields from the item view in the
     * constructor, so every id must exist in listitem_rsrb.
     */
    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rsrb_time_tag)
        TextView tvRsrbTimeTag;
        @BindView(R.id.tv_rsrb_time)
        TextView tvRsrbTime;
        @BindView(R.id.tv_rsrb_title_tag)
        TextView tvRsrbTitleTag;
        @BindView(R.id.tv_rsrb_title)
        TextView tvRsrbTitle;
        @BindView(R.id.tv_rsrb_content_tag)
        TextView tvRsrbContentTag;
        @BindView(R.id.tv_rsrb_content)
        TextView tvRsrbContent;
        @BindView(R.id.tv_rsrb_person_tag)
        TextView tvRsrbPersonTag;
        @BindView(R.id.tv_rsrb_person)
        TextView tvRsrbPerson;
        @BindView(R.id.tv_rsrb_sure)
        TextView tvRsrbSure;
        @BindView(R.id.tv_rsrb_delay)
        TextView tvRsrbDelay;
        @BindView(R.id.tv_rsrb_cancle)
        TextView tvRsrbCancle;
        @BindView(R.id.iv_rsrb_state)
        ImageView ivRsrbState;
        @BindView(R.id.ll_p_nission)
        FrameLayout llPNission;
        @BindView(R.id.ll_rsrb_cop)
        LinearLayout llRsrbcop;
        @BindView(R.id.tv_rsrb_state)
        TextView tvRsrbState;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Reached from ConfirmDialog on the done path; it uses the three-argument updateTaskStatus,
     * which sends a done date instead of a reason.
     */
    @Override
    public void onClickSure() {
        updateTaskStatus(mList.get(currentPosition).getId(), state, currentPosition);
    }

    /**
     * Declining leaves state and currentPosition as they are; the next button press overwrites
     * them.
     */
    @Override
    public void onClickCancle() {

    }

    /**
     * Receives the reply to every updateTaskStatus request. On success with status code "200", it
     * writes the shared state into the row at arg2 (the position given to OderAction), adds the
     * reason as excuse for "3" or as failreason for "0", and redraws only that row. Any
     * non-success message resets state to "-1" and shows the ErrorBean's message or a generic
     * network message.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_changetaskstate:
                        // A parse failure is only printed; the row keeps its old state and nothing
                        // is shown to the user.
                        try {
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                mList.get(msg.arg2).setState(state);
                                if ("3".equals(state)) {
                                    mList.get(msg.arg2).setExcuse(deley_reson);
                                } else if ("0".equals(state)) {
                                    mList.get(msg.arg2).setFailreason(deley_reson);
                                }
                                // A non-null payload lets the item animator rebind the same holder
                                // instead of cross-fading; with no payload overload, the full
                                // onBindViewHolder still runs.
                                notifyItemChanged(msg.arg2, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else {
                state = "-1";
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(mContext, errorBean.getMessage());
                } else {
                    ToastUtil.show(mContext, "网络异常");
                }
            }
        }
    };

    /**
     * Builds the delay or exception request: session id, task id and state, plus the reason under
     * excuse when the field state is "3" or under failReason when it is "0". The position travels
     * with the request and returns to the Handler as arg2.
     */
    private void updateTaskStatus(String id, String state, int position,String reason) {
        Map<String, String> datas = new HashMap<>();
        datas.put("JSESSIONID", MyApplication.getJsessionid());
        datas.put("taskid", id);
        datas.put("state", state);
        if("3".equals(this.state)){
            datas.put("excuse", reason);
        }else if ("0".equals(this.state)){
            datas.put("failReason", reason);
        }


        OderAction oder = new OderAction(Constant.BASE_URL + Constant.CHANGETASKSTATE, datas, mContext, R.id.thread_changetaskstate, position);
        oder.setCanDissmissDialog(false);
        oder.internet(handler);

    }

    /**
     * Builds the request for the done path; only for state "4" does it add donetime, formatted by
     * MyUtil.getOldDate with pattern yyyy-MM-dd.
     */
    private void updateTaskStatus(String id, String state, int position) {
        Map<String, String> datas = new HashMap<>();
        datas.put("JSESSIONID", MyApplication.getJsessionid());
        datas.put("taskid", id);
        datas.put("state", state);

        if ("4".equals(state)) {
            datas.put("donetime", MyUtil.getOldDate(0, "yyyy-MM-dd"));
        }

        OderAction oder = new OderAction(Constant.BASE_URL + Constant.CHANGETASKSTATE, datas, mContext, R.id.thread_changetaskstate, position);
        oder.setCanDissmissDialog(false);
        oder.internet(handler);

    }
}
