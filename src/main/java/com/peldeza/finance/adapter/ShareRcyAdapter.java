/*
 * Shows a list of people, each with a checkbox, and toggles a person's selected flag when the row
 * is tapped. The selection lives in the row beans, not in the views, so callers read the result
 * through getmList. The checkbox only mirrors the flag each time the row is bound.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.ShareList;
import com.peldeza.finance.myinterface.MyOnItemClickListner;

import java.util.List;

/**
 * 指定人员adapter
 */

public class ShareRcyAdapter extends RecyclerView.Adapter<ShareRcyAdapter.VH> {
    private Context context;
    private List<ShareList.ResultBean.RowsBean> mList;
    private MyOnItemClickListner myOnItemClickListner;

   /**
    * Returns the very list the adapter displays, so flags changed by taps are visible to the
    * caller without any copy step.
    */
   public List<ShareList.ResultBean.RowsBean> getmList(){
        return mList;
    }
    public void setMyOnItemClickListner(MyOnItemClickListner myOnItemClickListner) {
        this.myOnItemClickListner = myOnItemClickListner;
    }

    public ShareRcyAdapter(Context context, List<ShareList.ResultBean.RowsBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_assign, parent, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.tvAssignName.setText(mList.get(position).getName());
        holder.tvAssignCarid.setText(mList.get(position).getMobile());
        // Both branches are needed because holders are reused: a holder that showed a checked row
        // must be unchecked again for an unselected one.
        if(mList.get(position).isSelected()){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        holder.llAssignParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the bean and then notifying that row makes onBindViewHolder redraw the
                // checkbox from the new flag. Example: an unselected row becomes selected and is
                // shown checked after the rebind.
                if(mList.get(position).isSelected()){
                    mList.get(position).setSelected(false);
                }else {
                    mList.get(position).setSelected(true);
                }
                notifyItemChanged(position,"11");
            }
        });
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_assign_name)
        TextView tvAssignName;
        @BindView(R.id.tv_assign_carid)
        TextView tvAssignCarid;
        @BindView(R.id.ll_assign_parent)
        LinearLayout llAssignParent;
        @BindView(R.id.cb_assign_check)
        CheckBox checkBox;


        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

}
