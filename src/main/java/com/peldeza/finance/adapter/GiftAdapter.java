/*
 * A list adapter for TopicBean rows shows a checkbox, a topic text and a count read from outNum,
 * with minus and plus buttons. myGetView reuses convertView through a ViewHolder kept in its tag
 * and redraws the row from its bean. The buttons write the new count back into that bean and
 * redraw the whole list, so the inherited list holds all the state that getList hands back.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.TopicBean;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class GiftAdapter extends MyBaseAdapter<TopicBean> {

    /**
     * Scratch value set from outNum before every use, so it carries nothing between rows or
     * clicks.
     */
    private int count;
    private ViewHolder viewHoder;

    public GiftAdapter(List list, Context context) {
        super(list, context);

    }

    @Override
    View myGetView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_gift, null);
            viewHoder = new ViewHolder(convertView);
            convertView.setTag(viewHoder);

        } else {

            viewHoder = (ViewHolder) convertView.getTag();

        }
        // The divider is hidden only under the last row.
        if (position == list.size() - 1) {
            viewHoder.lineGift.setVisibility(View.INVISIBLE);
        } else {
            viewHoder.lineGift.setVisibility(View.VISIBLE);
        }
        if (list.get(position).isChecked()) {
            viewHoder.cbGift.setChecked(true);
             Log.e("LOG_TAG", list.get(position).getTopic());
        } else {
            viewHoder.cbGift.setChecked(false);
        }
        String outNum = list.get(position).getOutNum();
        // An empty outNum shows as 0; a non-numeric value makes parseInt throw
        // NumberFormatException.
        if (TextUtil.isEmpty(outNum)) {
            count = 0;
        } else {
            count = Integer.parseInt(outNum);

        }
        viewHoder.tvGiftCount.setText(count + "");
        viewHoder.tvGiftContent.setText(list.get(position).getTopic());
        viewHoder.ivGiftReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String outNum = list.get(position).getOutNum();
                if (TextUtil.isEmpty(outNum)) {
                    count = 0;
                } else {
                    count = Integer.parseInt(outNum);
                }
                // Floors at zero: "3" becomes "2", while "0", empty or "-2" all become "0".
                if (count < 1) {
                    count = 0;
                } else {
                    count--;
                }
                list.get(position).setOutNum(count + "");
                notifyDataSetChanged();

            }
        });
        viewHoder.ivGiftAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String outNum = list.get(position).getOutNum();
                if (TextUtil.isEmpty(outNum)) {
                    count = 0;
                } else {
                    count = Integer.parseInt(outNum);
                }
                // No upper bound here: "5" becomes "6".
                count++;
                list.get(position).setOutNum(count + "");
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Returns the inherited list itself, so callers see the outNum values the buttons wrote.
     */
    public List<TopicBean> getList() {
        return list;
    }

    @SuppressWarnings("WeakerAccess")
    static class ViewHolder {
        @BindView(R.id.cb_gift)
        CheckBox cbGift;
        @BindView(R.id.tv_gift_content)
        TextView tvGiftContent;
        @BindView(R.id.iv_gift_reduce)
        ImageView ivGiftReduce;
        @BindView(R.id.tv_gift_count)
        TextView tvGiftCount;
        @BindView(R.id.iv_gift_add)
        ImageView ivGiftAdd;
        @BindView(R.id.line_gift)
        View lineGift;

        /**
         * Fills the annotated fields through GiftAdapter$ViewHolder_ViewBinding, so every id above
         * must exist in the row layout.
         */
        ViewHolder(View view) {
        ButterKnife.bind(this, view);

        }
    }
}
