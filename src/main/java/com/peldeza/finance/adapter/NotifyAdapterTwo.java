/*
 * Uses the same listitem_notify row as NotifyAdapter but for TopicBean.Result items, showing each
 * tip and a radio button that mirrors the isIschecked flag. Rows are recycled through the
 * ViewHolder kept in the view's tag. The divider view is bound, but its visibility is never set
 * here, so it keeps the layout's setting.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.TopicBean;

import java.util.List;

public class NotifyAdapterTwo extends MyBaseAdapter<TopicBean.Result> {

    private ViewHolder viewHoder;

    public List<TopicBean.Result> getList() {
        return list;
    }

    public NotifyAdapterTwo(List list, Context context) {
        super(list, context);
    }

    @Override
    public void setList(List<TopicBean.Result> newlist) {

        // Takes the caller's list by reference, so later changes to it appear after the next
        // notifyDataSetChanged.
        this.list = newlist;
        notifyDataSetChanged();
    }

    @Override
    View myGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_notify, null);
            viewHoder = new ViewHolder(convertView);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the button, because a recycled row may still carry another item's
        // checked state. Checked items also log their tip.
        if (list.get(position).isIschecked()) {
            viewHoder.cbNotify.setChecked(true);
            Log.e("LOG_TAG", list.get(position).getTip());
        } else {
            viewHoder.cbNotify.setChecked(false);
        }
        viewHoder.tvNotifyContent.setText(list.get(position).getTip());

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_notify_content)
        TextView tvNotifyContent;
        @BindView(R.id.cb_notify)
        RadioButton cbNotify;
        @BindView(R.id.line_notify)
        View lineNotify;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
