/*
 * Shows a list of RowsBean records as rows of name, time and address, and opens a detail screen
 * when a row is tapped. The list is held by reference and replaced through setList, which redraws
 * every row. getItemCount treats a null list as empty. On a tap, the row's flags and the name held
 * in MyApplication choose between ZPDetailActivity and VisitDetailActivity, and the row id is
 * passed on.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.activity.VisitDetailActivity;
import com.peldeza.finance.activity.ZPDetailActivity;
import com.peldeza.finance.bean.TrackBean;
import com.peldeza.finance.utils.MyApplication;

import java.util.List;

public class ZujiRecyAdapter extends RecyclerView.Adapter<ZujiRecyAdapter.VH> {
    private List<TrackBean.ResultBean.RowsBean> mList;
    private Context context;
    /**
     * Shared across taps: each click overwrites it with the intent it is about to start.
     */
    private Intent intent;

    public ZujiRecyAdapter(List<TrackBean.ResultBean.RowsBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public void setList(List<TrackBean.ResultBean.RowsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_zuji, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int i) {
        vh.tvZujiName.setText(mList.get(i).getCustomername());
        vh.tvZujiTime.setText(mList.get(i).getOuttime());
        vh.tvZujiAddress.setText(mList.get(i).getCustomeraddr());
        // The listener captures position i at bind time, so a tap reads the entry at that index in
        // whatever list mList holds when the tap happens.
        vh.llZujiParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transferred visits assigned to the current user open the transfer detail screen
                if ("1".equals(mList.get(i).getIszhuanpai())) {
                    // Example: iszhuanpai "1", current name "A" and cmname "A" give
                    // ZPDetailActivity. A different cmname, or an empty current name, gives
                    // VisitDetailActivity.
                    if (!TextUtils.isEmpty(MyApplication.getName())) {
                        if (MyApplication.getName().equals(mList.get(i).getCmname())) {
                            intent = new Intent(context, ZPDetailActivity.class);
                        } else {
                            intent = new Intent(context, VisitDetailActivity.class);
                        }
                    } else {
                        intent = new Intent(context, VisitDetailActivity.class);
                    }
                } else {
                    intent = new Intent(context, VisitDetailActivity.class);
                }
                // Either screen receives the row id under the key "id".
                intent.putExtra("id", mList.get(i).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when no list has been given, instead of failing.
        if (mList == null) return 0;
        return mList.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_zuji_name)
        TextView tvZujiName;
        @BindView(R.id.tv_zuji_time)
        TextView tvZujiTime;
        @BindView(R.id.tv_zuji_address)
        TextView tvZujiAddress;
        @BindView(R.id.ll_zuji_parent)
        LinearLayout llZujiParent;

        public VH(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the ZujiRecyAdapter$VH_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
