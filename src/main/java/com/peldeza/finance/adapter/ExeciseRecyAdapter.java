/*
 * A RecyclerView adapter shows a list of RowsBean rows and styles each row by its status, issign
 * and isManager values. Its click listeners open other activities with the row's id, name or
 * position as extras, or send a sign-detail request whose answer comes back through handler.
 * Results on handler and RowsBean events from the default EventBus change the shared list in place
 * and redraw the affected rows. The constructor registers the adapter with EventBus, so events can
 * arrive as soon as it is built.
 */
package com.peldeza.finance.adapter;

import android.content.ClipboardManager;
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

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.activity.CustomerListActivity;
import com.peldeza.finance.activity.ExeciseEndActivity;
import com.peldeza.finance.activity.InfoEntryActivity;
import com.peldeza.finance.activity.SignActivity;
import com.peldeza.finance.activity.SignDetailActivity;
import com.peldeza.finance.activity.ZxingBitmapActivity;
import com.peldeza.finance.bean.ActSignBean;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.ExeciseBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExeciseRecyAdapter extends RecyclerView.Adapter<ExeciseRecyAdapter.VH> implements DialogClickListner {
    /**
     * Index of the row that a successful delete result removes from list; it starts at -1.
     */
    private int mCurrentPosition = -1;

    /**
     * Backing rows. The list may be null, which getItemCount reports as zero rows. The listeners,
     * handler and event subscriber all read or change it by index.
     */
    private List<ExeciseBean.ResultBean.RowsBean> list;
    private Context context;

    /**
     * Registering here lets onEventExeUpdate receive RowsBean objects posted to the default bus
     * for as long as this adapter stays registered.
     */
    public ExeciseRecyAdapter(List<ExeciseBean.ResultBean.RowsBean> list, Context context) {
        EventBus.getDefault().register(this);
        this.list = list;
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes made through the
     * adapter show up in the caller's list. It redraws every row, and passing null empties the
     * view.
     */
    public void setList(List<ExeciseBean.ResultBean.RowsBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve against it. attachToRoot is
        // false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_execise, parent, false);
        return new VH(view);
    }

    /**
     * The last parsed delete response and error; only handler writes or reads these.
     */
    private SuccessBean successBean;
    private ErrorBean errorBean;
    /**
     * The no-argument Handler uses the Looper of the thread that builds the adapter, so results
     * are handled there. A message whose what equals BaseAction.SUCCESS carries the raw response
     * in obj and the request id in arg1. Any other what is treated as a failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Calling super first still runs any message callback and handleMessage before the
            // switch below.
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    // Delete result: status code "200" closes the open swipe menu, removes the row
                    // at mCurrentPosition and redraws. The server message is shown for any status,
                    // but a parse error is only printed.
                    case R.id.thread_deleteSchedule:
                        try {
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                SwipeMenuLayout.getViewCache().smoothClose();
                                list.remove(mCurrentPosition);
                                notifyDataSetChanged();

                            }
                            ToastUtil.show(context, successBean.getResult().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Sign-detail result: status "200" with issign "1" opens SignDetailActivity
                    // with the result as extra "asbean". Status "200" with any other issign shows
                    // a not-signed toast, and any other status shows nothing.
                    case R.id.thread_actSignDetail:
                        try {
                            ActSignBean asbean = MyUtil.parseJSON(msg.obj, ActSignBean.class);
                            if ("200".equals(asbean.getStatusCode())) {
                                if (asbean.getResult().getIssign() != null && "1".equals(asbean.getResult().getIssign())) {

                                    Intent intent = new Intent(context, SignDetailActivity.class);
                                    intent.putExtra("asbean", asbean.getResult());
                                    context.startActivity(intent);
                                } else {
                                    ToastUtil.show(context, "未签到");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            } else {
                // A failure that carries an ErrorBean shows its message. Anything else gets the
                // generic network-error toast.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(context, errorBean.getMessage());

                } else {
                    ToastUtil.show(context, "网络异常");
                }
            }
        }
    };

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.tvExeciseName.setText(list.get(position).getName());
        holder.tvExeciseId.setText(list.get(position).getId());
        holder.tvExeciseAddress.setText(list.get(position).getManagername());
        holder.tvExeciseTime.setText(list.get(position).getPstarttime() + " 至 " + list.get(position).getPendtime());
        // Status picks one of three styles. "1" shows the sign icon (image chosen by isManager) in
        // a green frame and hides the bottom bar, edit and sign detail. "0" uses an orange frame
        // and gives edit and end only to managers. Any other value, null included, falls to the
        // last branch. For example, status "2" gets a white frame with sign detail shown.
        if ("1".equals(list.get(position).getStatus())) {
            holder.llExeciseBottom.setVisibility(View.INVISIBLE);
            holder.ivExeciseSign.setVisibility(View.VISIBLE);
            if ("1".equals(list.get(position).getIsManager())) {
                holder.ivExeciseSign.setImageResource(R.mipmap.startexe);


            } else {
                holder.ivExeciseSign.setImageResource(R.mipmap.execisesign);

            }
            holder.llExecise.setBackgroundResource(R.drawable.framerectangereen);
            holder.ivExeciseState.setImageResource(R.mipmap.exeundo);
            holder.ivExeciseEdit.setVisibility(View.INVISIBLE);
            holder.llExeciseSigndetail.setVisibility(View.INVISIBLE);
        } else if ("0".equals(list.get(position).getStatus())) {
            // In status "0", issign "1" shows the bottom bar in place of the sign icon; any other
            // issign shows the icon instead.
            if ("1".equals(list.get(position).getIssign())) {
                holder.llExeciseBottom.setVisibility(View.VISIBLE);
                holder.ivExeciseSign.setVisibility(View.INVISIBLE);
            } else {
                holder.llExeciseBottom.setVisibility(View.INVISIBLE);
                holder.ivExeciseSign.setVisibility(View.VISIBLE);
            }

            holder.ivExeciseEdit.setVisibility(View.VISIBLE);
            holder.ivExeciseState.setImageResource(R.mipmap.exedoing);
            holder.llExecise.setBackgroundResource(R.drawable.framerectanorange);
            holder.llExeciseSigndetail.setVisibility(View.INVISIBLE);
            if ("1".equals(list.get(position).getIsManager())) {
                holder.ivExeciseEdit.setVisibility(View.VISIBLE);
                holder.llExeciseEnd.setVisibility(View.VISIBLE);
            } else {
                holder.ivExeciseEdit.setVisibility(View.INVISIBLE);
                holder.llExeciseEnd.setVisibility(View.GONE);
            }
        } else {
            if ("1".equals(list.get(position).getIsManager())) {
                holder.ivExeciseEdit.setVisibility(View.VISIBLE);
            } else {
                holder.ivExeciseEdit.setVisibility(View.INVISIBLE);
            }

            holder.ivExeciseState.setImageResource(R.mipmap.exedone);
            holder.llExecise.setBackgroundResource(R.drawable.framerectanwhite);
            holder.llExeciseBottom.setVisibility(View.INVISIBLE);
            holder.ivExeciseSign.setVisibility(View.INVISIBLE);
            holder.llExeciseSigndetail.setVisibility(View.VISIBLE);

        }
        // Each listener captures the position from this bind and reads the row at that index when
        // it fires.
        holder.ivExeciseSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sign screen only when issign is empty or "0". With issign "1" the tap
                // does nothing.
                if (TextUtils.isEmpty(list.get(position).getIssign()) || "0".equals(list.get(position).getIssign())) {
                    Intent intent = new Intent(context, SignActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("position", position);
                    intent.putExtra("activityType", 2);
                    intent.putExtra("name", list.get(position).getName());
                    intent.putExtra("id", list.get(position).getId());
                    context.startActivity(intent);
                }

            }
        });
        // The end button is only made visible for managers on status "0" rows.
        holder.llExeciseEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExeciseEndActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        // Requests sign details for this row's id under key actid. The answer arrives on handler
        // tagged thread_actSignDetail.
        holder.llExeciseSigndetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("actid", list.get(position).getId());
                new OderAction(Constant.BASE_URL + Constant.ACTSIGNDETAIL, map, context, R.id.thread_actSignDetail).internet(handler);

            }
        });
        holder.llExeciseKhsign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomerListActivity.class);
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
        // A tap on the row body acts only for status "2" and opens InfoEntryActivity with type 2.
        // The edit icon below opens the same activity with type 1.
        holder.llExecise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(list.get(position).getStatus())) {
                    Intent intent = new Intent(context, InfoEntryActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("id", list.get(position).getId());
                    context.startActivity(intent);
                }

            }
        });
        // Returning true consumes the long press, so the click listener set below does not also
        // fire.
        holder.tvExeciseId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(list.get(position).getId());
                ToastUtil.show(context, "复制成功");
                return true;
            }
        });
        holder.tvExeciseId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZxingBitmapActivity.class);
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);

            }
        });
        holder.ivExeciseEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InfoEntryActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Both DialogClickListner callbacks have empty bodies, so dialog clicks routed here change
     * nothing.
     */
    @Override
    public void onClickSure() {

    }

    @Override
    public void onClickCancle() {

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @SuppressWarnings("WeakerAccess")
    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_execise_edit)
        ImageView ivExeciseEdit;
        @BindView(R.id.tv_execise_name)
        TextView tvExeciseName;
        @BindView(R.id.tv_execise_id)
        TextView tvExeciseId;
        @BindView(R.id.tv_execise_time)
        TextView tvExeciseTime;
        @BindView(R.id.tv_execise_address)
        TextView tvExeciseAddress;
        @BindView(R.id.iv_execise_sign)
        ImageView ivExeciseSign;
        @BindView(R.id.ll_execise_khsign)
        LinearLayout llExeciseKhsign;
        @BindView(R.id.ll_execise_end)
        LinearLayout llExeciseEnd;
        @BindView(R.id.ll_execise_bottom)
        LinearLayout llExeciseBottom;
        @BindView(R.id.ll_execise)
        LinearLayout llExecise;
        @BindView(R.id.tv_finance_delete)
        TextView tvFinanceDelete;
        @BindView(R.id.swipe_activity_item)
        SwipeMenuLayout swipeActivityItem;
        @BindView(R.id.iv_execise_state)
        ImageView ivExeciseState;
        @BindView(R.id.ll_execise_signdetail)
        LinearLayout llExeciseSigndetail;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 1 copies status and issign into the listed row, type 2 copies status only, and other
     * types or a currentPosition of -1 are ignored. For example, type 1 at position 3 with status
     * "2" rebinds row 3 into the last style branch. EventBus delivers on the posting thread by
     * default, while notifyItemChanged expects the main thread.
     */
    @Subscribe
    public void onEventExeUpdate(ExeciseBean.ResultBean.RowsBean bean) {
        switch (bean.getType()) {
            case 1:
                if (-1 != bean.getCurrentPosition()) {
                    ExeciseBean.ResultBean.RowsBean rowsBean = list.get(bean.getCurrentPosition());
                    rowsBean.setStatus(bean.getStatus());
                    rowsBean.setIssign(bean.getIssign());
                    // The payload reaches the three-argument onBindViewHolder, whose default
                    // forwards to the two-argument version overridden above, so the row is bound
                    // in full.
                    this.notifyItemChanged(bean.getCurrentPosition(), rowsBean);
                }
                break;

            case 2:
                if (-1 != bean.getCurrentPosition()) {
                    ExeciseBean.ResultBean.RowsBean rowsBean = list.get(bean.getCurrentPosition());
                    rowsBean.setStatus(bean.getStatus());
                    this.notifyItemChanged(bean.getCurrentPosition(), rowsBean);
                }
                break;
        }


    }
}
