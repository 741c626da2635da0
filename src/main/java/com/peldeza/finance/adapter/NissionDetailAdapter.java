/*
 * Displays a single detail card for one NissionInputDetailBean: the list has one row when a bean
 * is set and none otherwise. onBindViewHolder ignores position, copies the title, tags and date
 * from the bean into the card, and reapplies the tag container's styling on each bind.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.NissionInputDetailBean;

public class NissionDetailAdapter extends RecyclerView.Adapter<NissionDetailAdapter.VHDETAIL> {
    private Context mContext;
    private NissionInputDetailBean nissionInputDetailBean;
    private int layoutType=-1;

    public NissionDetailAdapter(Context mContext){
        this.mContext=mContext;
    }

    /**
     * Passing null empties the list; notifyDataSetChanged makes RecyclerView read getItemCount
     * again and rebind the card.
     */
    public void setNissionInputDetailBean(NissionInputDetailBean nissionInputDetailBean) {
        this.nissionInputDetailBean = nissionInputDetailBean;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VHDETAIL onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses listitem_nission_detail whatever the viewType.
        View view= LayoutInflater.from(mContext).inflate(R.layout.listitem_nission_detail,parent,false);
        return new VHDETAIL(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHDETAIL holder, int position) {
        holder.tclNissiondetailTags.setTheme(-1);
        holder.tclNissiondetailTags.setTagBackgroundColor(Color.parseColor("#FEF2F4"));
        // nissionInputDetailBean is non-null here because getItemCount returns 0 when it is null,
        // so no bind happens.
        holder.tvNissiondetailTip.setText(nissionInputDetailBean.getTitle());
        holder.tclNissiondetailTags.setTags(nissionInputDetailBean.getTags());
        // The bean's date goes into the name view; the count, type and time views keep their
        // inflated content.
        holder.tvNissiondetailName.setText(nissionInputDetailBean.getDate());
    }

    @Override
    public int getItemCount() {
        // At most one row: 1 when a bean is set, 0 when it is not.
        return nissionInputDetailBean==null?0:1;
    }

    class VHDETAIL extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_nissiondetail_tip)
        TextView tvNissiondetailTip;
        @BindView(R.id.tv_nissiondetail_count)
        TextView tvNissiondetailCount;
        @BindView(R.id.tv_nissiondetail_type)
        TextView tvNissiondetailType;
        @BindView(R.id.tv_nissiondetail_name)
        TextView tvNissiondetailName;
        @BindView(R.id.tv_nissiondetail_time)
        TextView tvNissiondetailTime;
        @BindView(R.id.ll_nission)
        LinearLayout llNission;
        @BindView(R.id.tcl_nissiondetail_tags)
        TagContainerLayout tclNissiondetailTags;

        public VHDETAIL(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
