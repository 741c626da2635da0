/*
 * Shows a list of rows in a RecyclerView in one of two layouts, chosen once per adapter by
 * layoutType: 1 inflates the compact VH row, and any other value inflates the richer VHHRI row.
 * onBindViewHolder branches on the holder's class and fills the views from the row at that
 * position. It picks texts, icons and visibilities according to which of policy_no, calfun,
 * rolename, unit and input_time are empty. Tapping a compact row opens NissionDetailActivity with
 * that row's identifying fields. The adapter keeps the caller's list reference, which can be
 * swapped through setmList.
 */
package com.peldeza.finance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.activity.NissionDetailActivity;
import com.peldeza.finance.bean.NissionBean;
import com.peldeza.finance.utils.MyUtil;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Holds no per-row state; all row content is read again from mList on every bind.
 */
public class NissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NissionBean.ResultBean.RowsBean> mList;
    /**
     * The default of -1 selects the VHHRI layout; only the three-argument constructor can set 1 to
     * get the compact layout.
     */
    private int layoutType=-1;

    public NissionAdapter(Context mContext, List<NissionBean.ResultBean.RowsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public NissionAdapter(Context mContext,List<NissionBean.ResultBean.RowsBean> mList,int layoutType){
        this.mContext=mContext;
        this.mList=mList;
        this.layoutType=layoutType;
    }

    /**
     * Keeps the given reference rather than a copy and redraws every row; null is accepted and
     * shows an empty list.
     */
    public void setmList(List<NissionBean.ResultBean.RowsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row of one adapter uses the same holder class.
        if (layoutType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_nission, parent, false);
            return new VH(view);
        }
        else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_nission_hri, parent, false);
            return new VHHRI(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof VH) {
            VH vh = (VH) holder;
            // The icon comes from MyUtil.getLogoId keyed by item_id and is set as the background,
            // the same way in both layouts.
            vh.ivPNissionIcon.setBackgroundResource(MyUtil.getLogoId(mList.get(position).getItem_id()));


            // With a policy number the title becomes name(policy); for example, item A with policy
            // P1 gives "A(P1)".
            if(TextUtils.isEmpty(mList.get(position).getPolicy_no())){
                vh.tvPNissionTitle.setText(mList.get(position).getItem_name());
            }else{
                vh.tvPNissionTitle.setText(mList.get(position).getItem_name()+"("+mList.get(position).getPolicy_no()+")");
            }

            // When a unit is present it is appended directly to the value; for example, 100 with
            // kg gives "100kg".
            if(TextUtils.isEmpty(mList.get(position).getUnit())){
                vh.tvPNissionCount.setText(mList.get(position).getInput_value());
            }else{
                vh.tvPNissionCount.setText(mList.get(position).getInput_value()+mList.get(position).getUnit());
            }

            // The listener captures the position at bind time but reads mList when tapped, so it
            // sends the fields of whatever row sits at that index in the current list. The type
            // extra is always 1 for these rows.
            vh.llPNission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, NissionDetailActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("policy_no",mList.get(position).getPolicy_no());
                    intent.putExtra("item_id",mList.get(position).getItem_id());
                    intent.putExtra("item_name",mList.get(position).getItem_name());
                    intent.putExtra("input_time",mList.get(position).getInput_time());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Only VHHRI can arrive here, since onCreateViewHolder creates no other holder type.
            VHHRI vhhri = (VHHRI) holder;
            vhhri.ivZNissionIcon.setBackgroundResource(MyUtil.getLogoId(mList.get(position).getItem_id()));

            // The confirm icon shows only for confirm_status "0"; INVISIBLE keeps its space so the
            // row layout does not shift.
            if ("0".equals(mList.get(position).getConfirm_status())) {//未确认
                vhhri.ivZNissionConfimType.setVisibility(View.VISIBLE);
            } else {
                vhhri.ivZNissionConfimType.setVisibility(View.INVISIBLE);
            }
            // In this layout the count shows qfamount, not input_value, again with the unit
            // appended when present.
            if (TextUtils.isEmpty(mList.get(position).getUnit())) {
                vhhri.tvZNissionCount.setText(mList.get(position).getQfamount());
            } else {
                vhhri.tvZNissionCount.setText(mList.get(position).getQfamount() + mList.get(position).getUnit());
            }


            // Without calfun, the role row and its description are hidden but keep their space.
            // With calfun, the description reads "(calfun) " and the radio button shows rolename.
            if(TextUtil.isEmpty(mList.get(position).getCalfun())){
                vhhri.llNissionZRole.setVisibility(View.INVISIBLE);
                vhhri.tvNissionZCountDes.setVisibility(View.INVISIBLE);
            }else{
                vhhri.llNissionZRole.setVisibility(View.VISIBLE);
                vhhri.tvNissionZCountDes.setVisibility(View.VISIBLE);
                vhhri.tvNissionZCountDes.setText("("+mList.get(position).getCalfun()+") ");
                vhhri.rbNissionZRole.setText(mList.get(position).getRolename());
            }


            // Rows without a policy number hide the rate text and the user-type icon, and the
            // policy branch below makes both visible again. A recycled holder therefore never
            // keeps the other branch's state for these two views.
            if (TextUtil.isEmpty(mList.get(position).getPolicy_no())) {
                //item_name
                if(TextUtils.isEmpty(mList.get(position).getCalfun())){
                    vhhri.tvZNissionTitle.setText(mList.get(position).getItem_name());
                }else{
                    // With calfun the title adds the total; for example, name A, input_value 100
                    // and unit kg give "A  总:100kg".
                    vhhri.tvZNissionTitle.setText(mList.get(position).getItem_name()+"  总:"+mList.get(position).getInput_value()+mList.get(position).getUnit());
                }

                vhhri.tvZNissionRate.setVisibility(View.GONE);
                vhhri.ivZNissionZRateType.setVisibility(View.GONE);
                //input_time input_name

                if(TextUtil.isEmpty(mList.get(position).getRolename())){
                    vhhri.tvZNissionTip.setText(mList.get(position).getInput_name());
                    vhhri.tvZNissionRateTag.setVisibility(View.GONE);
                    // An input_time containing a space is shown by its token after the first
                    // space, so "d 09:15" becomes "09:15 录入"; otherwise the whole value is used.
                    if(!TextUtils.isEmpty(mList.get(position).getInput_time())&&mList.get(position).getInput_time().contains(" ")){
                        vhhri.tvZNissionDate.setText(mList.get(position).getInput_time().split(" ")[1] + " 录入");
                    }else{
                        vhhri.tvZNissionDate.setText(mList.get(position).getInput_time() + " 录入");
                    }
                }else{
                    vhhri.tvZNissionTip.setText("");
                    vhhri.tvZNissionRateTag.setVisibility(View.VISIBLE);
                    // For example, perf_date X with rate 20 gives "X 占比:20%".
                    vhhri.tvZNissionDate.setText(mList.get(position).getPerf_date() + " 占比:" + mList.get(position).getRate() + "%");
                    if(!TextUtils.isEmpty(mList.get(position).getInput_time())&&mList.get(position).getInput_time().contains(" ")) {
                        vhhri.tvZNissionRateTag.setText(mList.get(position).getInput_name() + " "+ mList.get(position).getInput_time().split(" ")[1] + " 录入 ");
                    }else{
                        vhhri.tvZNissionRateTag.setText(mList.get(position).getInput_name() + " "+ mList.get(position).getInput_time()+ " 录入 ");
                    }
                }


            } else {
                // Policy rows always use the rate layout whatever rolename is. The title is
                // name(policy), and the rate tag is built the same way as in the rolename branch
                // above.
                vhhri.tvZNissionTip.setText("");
                vhhri.tvZNissionDate.setText(mList.get(position).getPerf_date() + " 占比:" + mList.get(position).getRate() + "%");
                vhhri.ivZNissionZRateType.setVisibility(View.VISIBLE);
                vhhri.tvZNissionRateTag.setVisibility(View.VISIBLE);
                vhhri.tvZNissionRate.setVisibility(View.VISIBLE);

                vhhri.tvZNissionTitle.setText(mList.get(position).getItem_name()+"("+mList.get(position).getPolicy_no()+")");

                if(!TextUtils.isEmpty(mList.get(position).getInput_time())&&mList.get(position).getInput_time().contains(" ")) {
                    vhhri.tvZNissionRateTag.setText(mList.get(position).getInput_name() + " "+ mList.get(position).getInput_time().split(" ")[1] + " 录入 ");
                }else{
                    vhhri.tvZNissionRateTag.setText(mList.get(position).getInput_name() + " "+ mList.get(position).getInput_time()+ " 录入 ");
                }
                // Only user_type "1" and "2" choose an icon; any other value leaves the view's
                // background as it already was.
                if("1".equals(mList.get(position).getUser_type())){
                    vhhri.ivZNissionZRateType.setBackgroundResource(R.mipmap.zhijieyingxiaoren);
                }else if("2".equals(mList.get(position).getUser_type())){//间接销售人员
                    vhhri.ivZNissionZRateType.setBackgroundResource(R.mipmap.jianjieyingxiaoren);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called against it.
        return mList==null?0:mList.size();
    }

    /**
     * Holder for listitem_nission; ButterKnife.bind fills the annotated fields through the
     * matching _ViewBinding class, so each id must exist in that layout.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nission_p_title)
        TextView tvPNissionTitle;
        @BindView(R.id.tv_nission_p_count)
        TextView tvPNissionCount;
        @BindView(R.id.tv_nission_p_type)
        TextView tvPNissionType;
        @BindView(R.id.ll_p_nission)
        LinearLayout llPNission;
        @BindView(R.id.iv_nission_p_icon)
        ImageView ivPNissionIcon;

        public VH(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for listitem_nission_hri; as with VH, construction fails if any of the fourteen
     * annotated ids is missing from the row.
     */
    class VHHRI extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nission_z_title)
        TextView tvZNissionTitle;
        @BindView(R.id.tv_nission_z_count)
        TextView tvZNissionCount;
        @BindView(R.id.tv_nission_z_tip)
        TextView tvZNissionTip;
        @BindView(R.id.tv_nission_z_type)
        TextView tvZNissionType;
        @BindView(R.id.tv_nission_z_rate)
        TextView tvZNissionRate;
        @BindView(R.id.ll_z_nission)
        LinearLayout llZNission;
        @BindView(R.id.tv_nission_z_rate_tag)
        TextView tvZNissionRateTag;
        @BindView(R.id.tv_nission_z_date)
        TextView tvZNissionDate;
        @BindView(R.id.iv_nission_z_ratetype)
        ImageView ivZNissionZRateType;
        @BindView(R.id.iv_nission_z_icon)
        ImageView ivZNissionIcon;
        @BindView(R.id.iv_nission_z_confirmtype)
        ImageView ivZNissionConfimType;
        @BindView(R.id.rb_nission_z_role)
        RadioButton rbNissionZRole;
        @BindView(R.id.tv_nission_z_count_des)
        TextView tvNissionZCountDes;
        @BindView(R.id.ll_nission_z_role)
        LinearLayout llNissionZRole;

        public VHHRI(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
