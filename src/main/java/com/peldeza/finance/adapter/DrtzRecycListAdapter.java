/*
 * Shows a list of row beans in a RecyclerView, inflating listitem_drtz for each holder and filling
 * its views from the bean at the bound position. The list can be supplied in the constructor or
 * replaced later through setmList, which redraws every row. A null list counts as empty. Each
 * visibility is set on both branches of its condition, because recycled holders still carry the
 * state of the row they last showed.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.DrtzBean;
import com.peldeza.finance.utils.MyUtil;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class DrtzRecycListAdapter extends RecyclerView.Adapter<DrtzRecycListAdapter.ViewHolder> {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    /**
     * The adapter keeps the reference it is given; no copy is made here.
     */
    private List<DrtzBean.ResultBean.RowsBean> mList;


    /**
     * notifyDataSetChanged rebinds all visible rows with no per-item change information.
     */
    public void setmList(List<DrtzBean.ResultBean.RowsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public DrtzRecycListAdapter(Context context, List<DrtzBean.ResultBean.RowsBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the XML layout params while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_drtz, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ivDrtzIcon.setBackgroundResource(MyUtil.getLogoId(mList.get(position).getItem_id()));
        // Writing "0".equals means a null recsts falls to the else branch. GONE removes the delete
        // text from the layout, while INVISIBLE keeps the icon's space.
        if ("0".equals(mList.get(position).getRecsts())) {
            holder.tvDrtzDelete.setVisibility(View.VISIBLE);
            holder.ivDrtzConfimicon.setVisibility(View.VISIBLE);
        } else {
            holder.tvDrtzDelete.setVisibility(View.GONE);
            holder.ivDrtzConfimicon.setVisibility(View.INVISIBLE);
        }
        // setFlags sets the paint's whole flag set to strike-through alone rather than adding to
        // it, and this runs on every bind. This view's text is not set here.
        holder.tvDrtzAllCount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.tvDrtzType.setText(mList.get(position).getItem_name());
        holder.tvDrtzName.setText(mList.get(position).getInput_name());
        // Amount and unit are joined with +; with string values "12.5" and "kg" the view shows
        // "12.5kg".
        holder.tvDrtzCount.setText(mList.get(position).getQfamount() + mList.get(position).getUnit());
        holder.tvDrtzYjrq.setText(mList.get(position).getPerf_date());
        holder.tvDrtzTzrq.setText(mList.get(position).getInput_time());

        // INVISIBLE keeps the role row's space, so rows stay aligned whether or not a role name is
        // present.
        if (TextUtil.isEmpty(mList.get(position).getRolename())) {
            holder.llDrtzRole.setVisibility(View.INVISIBLE);
        } else {
            holder.llDrtzRole.setVisibility(View.VISIBLE);
            holder.tvDrtzRole.setText(mList.get(position).getRolename());
        }
        if (!TextUtil.isEmpty(mList.get(position).getCalfun())) {
            holder.tvDrtzCalfun.setVisibility(View.VISIBLE);
            // A calfun value of "x" is shown as "(x)".
            holder.tvDrtzCalfun.setText("(" + mList.get(position).getCalfun() + ")");
        } else {
            holder.tvDrtzCalfun.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // With a null list the RecyclerView asks for no rows, so onBindViewHolder never indexes
        // into a missing list.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_drtz_icon)
        ImageView ivDrtzIcon;
        @BindView(R.id.tv_drtz_type)
        TextView tvDrtzType;
        @BindView(R.id.tv_drtz_all_count)
        TextView tvDrtzAllCount;
        @BindView(R.id.tv_drtz_calfun)
        TextView tvDrtzCalfun;
        @BindView(R.id.tv_drtz_count)
        TextView tvDrtzCount;
        @BindView(R.id.ll_nission_history_name)
        LinearLayout llNissionHistoryName;
        @BindView(R.id.tv_drtz_name)
        TextView tvDrtzName;
        @BindView(R.id.tv_drtz_yjrq)
        TextView tvDrtzYjrq;
        @BindView(R.id.tv_drtz_tzrq)
        TextView tvDrtzTzrq;
        @BindView(R.id.tv_drtz_role)
        RadioButton tvDrtzRole;
        @BindView(R.id.ll_drtz_role)
        LinearLayout llDrtzRole;
        @BindView(R.id.iv_drtz_confimicon)
        ImageView ivDrtzConfimicon;
        @BindView(R.id.ll_nision_history_parent)
        LinearLayout llNisionHistoryParent;
        @BindView(R.id.tv_drtz_delete)
        TextView tvDrtzDelete;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife finds the binding class named after this holder and fills every
            // @BindView field. The returned unbinder is discarded, so the fields stay bound for
            // the holder's lifetime.
            ButterKnife.bind(this, view);
        }
    }
}
