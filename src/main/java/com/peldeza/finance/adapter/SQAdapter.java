/*
 * Lists users by name and posts an SqEvent with that user's name and id on the EventBus when a row
 * is tapped, so any registered subscriber receives the choice. The adapter keeps no selection
 * state of its own. setmList can replace the list at any time and rebinds every row.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.SQBean;
import com.peldeza.finance.event.SqEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SQAdapter extends RecyclerView.Adapter<SQAdapter.VH> {
    private Context mContext;
    private List<SQBean.ResultBean.RowsBean> mList;

    /**
     * Null is accepted and shows an empty list, since getItemCount returns 0 for null.
     */
    public void setmList(List<SQBean.ResultBean.RowsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public SQAdapter(Context mContext, List<SQBean.ResultBean.RowsBean> mList) {

        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_sq,parent,false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.tvSqName.setText(mList.get(position).getUsername());
        // The listener reads the list at click time using the bind-time position, so the event
        // carries whatever entry is at that index when tapped.
        holder.llSqParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SqEvent sqEvent = new SqEvent();
                sqEvent.setName(mList.get(position).getUsername());
                sqEvent.setId(mList.get(position).getUserid());
                EventBus.getDefault().post(sqEvent);
            }
        });
    }

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sq_name)
        TextView tvSqName;
        @BindView(R.id.ll_sq_parent)
        LinearLayout llSqParent;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }
}
