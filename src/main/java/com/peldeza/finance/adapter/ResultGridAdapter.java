/*
 * Shows product rows in a grid, one griditem_result cell each, with the product name and a
 * selection mark that is visible only when the item is checked. setList swaps in a new list and
 * redraws every cell. Cells are recycled through the ViewHolder kept in the view's tag.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.ProductBean;

import java.util.List;

public class ResultGridAdapter extends MyBaseAdapter<ProductBean.ResultBean.RowsBean> {

    /**
     * Reassigned on each myGetView call, and it holds only the cell being filled.
     */
    private ViewHolder viewHolder;


    public ResultGridAdapter(List<ProductBean.ResultBean.RowsBean> list, Context context) {
        super(list, context);
    }

    @Override
    public void setList(List<ProductBean.ResultBean.RowsBean> newlist) {
        this.list = newlist;
        notifyDataSetChanged();
    }

    @Override
    View myGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null parent means any layout params on the layout's root are not applied to the
            // cell.
            convertView = inflater.inflate(R.layout.griditem_result, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility, because a recycled cell may still show the previous item's
        // mark. INVISIBLE keeps the mark's space, so cells keep one size.
        if (list.get(position).isChecked()) {
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelect.setVisibility(View.INVISIBLE);
        }

        viewHolder.tvResultContent.setText(list.get(position).getProruct_name());


        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_result_content)
        TextView tvResultContent;
        @BindView(R.id.iv_reslut_select)
        ImageView ivSelect;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
