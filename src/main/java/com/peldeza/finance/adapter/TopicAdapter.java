/*
 * List adapter that draws each TopicBean as a row with its topic text and a check box that mirrors
 * the bean's checked flag. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.TopicBean;

import java.util.List;

/**
 * Multiple-choice topic rows; the screen flips the checked flags and hands the list back.
 */
public class TopicAdapter extends MyBaseAdapter<TopicBean> {

    public TopicAdapter(List<TopicBean> list, Context context) {
        super(list, context);
    }

    @Override
    View myGetView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and tagged with its holder. A recycled row reuses its tagged
        // holder, so every convertView arriving here must have been created by this adapter.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_topic, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTopicContent.setText(list.get(position).getTopic());
        // The check box is set from the bean on every bind, so a recycled row never shows the
        // previous topic's state.
        viewHolder.cbTopic.setChecked(list.get(position).isChecked());
        return convertView;
    }

    static class ViewHolder {
        TextView tvTopicContent;
        CheckBox cbTopic;

        ViewHolder(View view) {
            tvTopicContent = view.findViewById(R.id.tv_topic_content);
            cbTopic = view.findViewById(R.id.cb_topic);
        }
    }
}
