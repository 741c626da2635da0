/*
 * Lists knowledge messages in a RecyclerView, where each item shows a title, a summary and a
 * shortened creation date. Tapping an item's check area opens WebViewActivityTwo with the item's
 * content URL. Its views are wired by ButterKnife through the VH holder.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.activity.WebViewActivityTwo;
import com.peldeza.finance.bean.MessageBean;
import com.peldeza.finance.utils.Constant;

import java.util.List;

public class KnowledgeAdpter extends RecyclerView.Adapter<KnowledgeAdpter.VH> {
    private Context mContext;
    private List<MessageBean.ResultBean.RowsBean> mList;

    public KnowledgeAdpter(Context context, List<MessageBean.ResultBean.RowsBean> list) {
        mContext = context;
        mList = list;
    }
    public void setList(List<MessageBean.ResultBean.RowsBean> list) {
        // Replaces the list reference and redraws everything; a null list simply shows no items.
        mList = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.listitem_knowledge,parent,false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int i) {
        holder.tvKnowledgeContent1.setText(mList.get(i).getTitle());
        // Only creation strings longer than 10 characters are cut to their first 10, so a value
        // like "YYYY-MM-DD hh:mm" shows just "YYYY-MM-DD"; shorter or empty values leave the date
        // view's text unchanged.
        if (!TextUtils.isEmpty(mList.get(i).getCrtdate())&&mList.get(i).getCrtdate().length()>10){
            holder.tvKnowledgeDate.setText(mList.get(i).getCrtdate().substring(0,10));
        }
        holder.tvKnowledgeContent2.setText(mList.get(i).getBfcontent());
        holder.llKnowledgeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivityTwo.class);
                // The page address is Constant.URL with the item's relative contenturl appended,
                // and the screen title is a fixed label.
                intent.putExtra("url", Constant.URL+mList.get(i).getContenturl());
                intent.putExtra("title", "业务知识");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero items, so binding is never reached without data.
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_knowledge_content1)
        TextView tvKnowledgeContent1;
        @BindView(R.id.tv_knowledge_content2)
        TextView tvKnowledgeContent2;
        @BindView(R.id.tv_knowledge_date)
        TextView tvKnowledgeDate;
        @BindView(R.id.ll_knowledge_check)
        LinearLayout llKnowledgeCheck;
        @BindView(R.id.ll_massege_parent)
        LinearLayout llMassegeParent;
        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
