/*
 * Shows message rows with a title, collapsible content, a formatted time and optional action
 * links, and opens detail screens from them. Tapping an unread row marks it read in the database
 * and in memory. Each of the two action links records the row position in a shared field and
 * starts a network request through OderAction, which replies to this adapter's handler. The
 * handler reads that stored position to build the Intent for the customer or visit screen. The
 * check link opens a web view on the row's content url.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.activity.AddCustomerActivity;
import com.peldeza.finance.activity.EditVisitActivity;
import com.peldeza.finance.activity.WebViewActivityTwo;
import com.peldeza.finance.bean.CustomerDetail;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.MessageBean;
import com.peldeza.finance.bean.VisitDetailBean;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.TimeUtil;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.ExpandTextView;

import java.util.HashMap;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class MassegeAdapter extends RecyclerView.Adapter<MassegeAdapter.VH> {
    private Context mContext;
    private List<MessageBean.ResultBean.RowsBean> list;
    private CustomerDetail customerDetail;
    private VisitDetailBean visitDetailBean;
    private ErrorBean errorBean;
    /**
     * Both fields start at -1 and are set by the action-link clicks. mCurrentPosition is the row
     * the handler later reads. type is 1 for the schedule link and 2 for the customer link.
     */
    private int mCurrentPosition = -1;
    private int type = -1;

    public MassegeAdapter(Context mContext, List<MessageBean.ResultBean.RowsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Replaces the list reference and rebinds every visible row.
     */
    public void setList(List<MessageBean.ResultBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_massege, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        vh.tvMassegeTitle.setText(list.get(position).getTitle());
        // Width and line limit are applied on every bind, ahead of the text, because holders are
        // reused across rows.
        vh.tvMassegeContent.initWidth(600);
        vh.tvMassegeContent.setMaxLines(3);
        vh.tvMassegeContent.setCloseText(list.get(position).getBfcontent());
        vh.tvMassegeTime.setText(TimeUtil.getTimeFormatText(list.get(position).getCrtdate()));
        // TextUtils.isEmpty treats null as empty, so rows without a url hide the link.
        if (TextUtils.isEmpty(list.get(position).getContenturl())) {//显示查看
            vh.llMessageCheck.setVisibility(View.GONE);
        } else {
            vh.llMessageCheck.setVisibility(View.VISIBLE);
        }
        // The action bar is hidden only when both ids are empty. For example, a row with a userId
        // but no planId shows the bar with just the edit link, and a row with only a planId shows
        // just the other link.
        if (TextUtil.isEmpty(list.get(position).getUserId())&&TextUtil.isEmpty(list.get(position).getPlanId())){
            vh.llMessageType.setVisibility(View.GONE);
        }else {
            vh.llMessageType.setVisibility(View.VISIBLE);
            if (TextUtil.isEmpty(list.get(position).getUserId())){
                vh.tvMessageEdit.setVisibility(View.GONE);
            }else {
                vh.tvMessageEdit.setVisibility(View.VISIBLE);
            }
            if (TextUtil.isEmpty(list.get(position).getPlanId())){
                vh.tvMessageZf.setVisibility(View.GONE);
            }else {
                vh.tvMessageZf.setVisibility(View.VISIBLE);
            }
        }
        vh.flMassegeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing "0".equals avoids a null status throwing. Setting status to "1" after
                // the database update means a later tap on the same row does nothing.
                // notifyItemChanged rebinds only this row.
                if ("0".equals(list.get(position).getStatus())) {//未读状态
                    DataManager.getInstance().updateMessageStatusToDB(list.get(position).getId());
                    list.get(position).setStatus("1");
                    notifyItemChanged(position);
                }
            }
        });
        vh.tvMessageZf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is kept for the handler's reply. The request sends the session id
                // and this row's planId, tagged with thread_scheduleDetail, which the handler
                // matches against msg.arg1.
                mCurrentPosition = position;
                type = 1;
                HashMap map = new HashMap<>();
                map.put("JSESSIONID", MyApplication.getJsessionid());
                map.put("id", list.get(position).getPlanId());
                OderAction oderAction = new OderAction(Constant.BASE_URL + Constant.SCHEDULEDETAIL, map, mContext, R.id.thread_scheduleDetail);
                oderAction.internet(handler);
            }
        });
        vh.tvMessageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the schedule link, but it sends the row's userId and is tagged
                // thread_customerDetail, so the handler opens the customer screen.
                mCurrentPosition = position;
                type = 2;
                HashMap map = new HashMap<>();
                map.put("JSESSIONID", MyApplication.getJsessionid());
                map.put("id", list.get(position).getUserId());
                OderAction oderAction = new OderAction(Constant.BASE_URL + Constant.CUSTOMERDETAIL, map, mContext, R.id.thread_customerDetail);
                oderAction.internet(handler);
            }
        });

        vh.llMessageCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web view receives the row's content url and a fixed title through extras.
                Intent intent = new Intent(mContext, WebViewActivityTwo.class);
                intent.putExtra("url", list.get(position).getContenturl());
                intent.putExtra("title", "消息详情");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (list == null || list.isEmpty()) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Its views are filled by ButterKnife.bind in the constructor, through
     * MassegeAdapter$VH_ViewBinding.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_massege_round)
        ImageView ivMassegeRound;
        @BindView(R.id.tv_massege_title)
        TextView tvMassegeTitle;
        @BindView(R.id.tv_massege_time)
        TextView tvMassegeTime;
        @BindView(R.id.tv_massege_content)
        ExpandTextView tvMassegeContent;
        @BindView(R.id.ll_message_check)
        LinearLayout llMessageCheck;
        @BindView(R.id.fl_massege_parent)
        LinearLayout flMassegeParent;
        @BindView(R.id.ll_message_type)
        LinearLayout llMessageType;
        @BindView(R.id.tv_message_zf)
        TextView tvMessageZf;
        @BindView(R.id.tv_message_edit)
        TextView tvMessageEdit;


        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * super.dispatchMessage runs first, and then this override handles the reply. msg.what tells
     * success from failure, and arg1 carries the thread id given to OderAction, which picks the
     * branch.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    case R.id.thread_customerDetail:
                        try {
                            // The row is found again through mCurrentPosition, so it reflects the
                            // most recent link tap. Parse or launch exceptions are only printed,
                            // and no screen opens.
                            customerDetail = MyUtil.parseJSON(msg.obj, CustomerDetail.class);
                            if (customerDetail.getResult() == null) {
                                ToastUtil.show(mContext, "暂无客户信息");
                            } else {
                                Intent intent = new Intent(mContext, AddCustomerActivity.class);
                                intent.putExtra("plantype", 1);
                                intent.putExtra("id", list.get(mCurrentPosition).getPlanId());
                                intent.putExtra("customerid", list.get(mCurrentPosition).getUserId());
                                mContext.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.thread_scheduleDetail:
                        try {
                            // A null result shows a toast instead of opening EditVisitActivity.
                            // Any exception is printed and swallowed.
                            visitDetailBean = MyUtil.parseJSON(msg.obj, VisitDetailBean.class);
                            if (visitDetailBean.getResult() == null) {
                                ToastUtil.show(mContext, "暂无走访记录");
                            } else {
                                Intent intent = new Intent(mContext, EditVisitActivity.class);
                                intent.putExtra("id", list.get(mCurrentPosition).getPlanId());
                                mContext.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else {
                // On failure, an ErrorBean reply shows its own message. Any other payload shows a
                // fixed network-error toast.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(mContext, errorBean.getMessage());
                } else {
                    ToastUtil.show(mContext, "网络异常");
                }
            }
        }
    };
}
