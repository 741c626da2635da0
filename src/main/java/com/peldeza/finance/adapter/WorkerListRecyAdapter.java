/*
 * Lists workers in listitem_locationreset rows, showing each name and a marker icon when issign is
 * "1". setList swaps the data and redraws every row.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.WorkerListBean;

import java.util.List;

public class WorkerListRecyAdapter extends RecyclerView.Adapter<WorkerListRecyAdapter.VH> {

    private List<WorkerListBean.ResultBean> list;
    private Context context;

    public void setList(List<WorkerListBean.ResultBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Takes a raw List, so its elements are assumed to be WorkerListBean.ResultBean. A null list
     * shows zero rows.
     */
    public WorkerListRecyAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_locationreset, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The detail line is hidden on every row, so each row shows only the worker name.
        holder.tvLocationDetail.setVisibility(View.GONE);
        holder.tvLocation.setText(list.get(position).getWorkername());
        // Issign "1" shows the marker. Any other value, null included, makes it INVISIBLE, so it
        // still keeps its layout space.
        if ("1".equals(list.get(position).getIssign())) {
            holder.ivLocationSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivLocationSelect.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_location_detail)
        TextView tvLocationDetail;
        @BindView(R.id.iv_location_select)
        ImageView ivLocationSelect;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
