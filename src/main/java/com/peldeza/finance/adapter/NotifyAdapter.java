/*
 * Lists TopicBean items through MyBaseAdapter, one listitem_notify row each, showing the topic
 * text and a radio button that mirrors the bean's checked flag. A divider is drawn under every row
 * but the last. Rows are recycled by keeping the ViewHolder in the view's tag.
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

public class NotifyAdapter extends MyBaseAdapter<TopicBean> {

    /**
     * Reassigned on every myGetView call, so it holds only the row currently being filled and
     * carries no state between rows.
     */
    private ViewHolder viewHoder;

    public List<TopicBean> getList() {
        return list;
    }

    public NotifyAdapter(List list, Context context) {
        super(list, context);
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


        // Only the last row hides its divider. INVISIBLE keeps the row's height equal to the
        // others.
        if (position == list.size() - 1) {
            viewHoder.lineNotify.setVisibility(View.INVISIBLE);

        } else {
            viewHoder.lineNotify.setVisibility(View.VISIBLE);
        }

        // Both branches set the button, because a recycled row may still show the previous item's
        // state. Checked rows also log their topic.
        if (list.get(position).isChecked()) {
            viewHoder.cbNotify.setChecked(true);
            Log.e("LOG_TAG", list.get(position).getTopic());
        } else {
            viewHoder.cbNotify.setChecked(false);
        }
        viewHoder.tvNotifyContent.setText(list.get(position).getTopic());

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
