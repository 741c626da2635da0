/*
 * Expandable list adapter over TopicBean. Each topic is a group row with text and a check box, and
 * its Result entries are child rows with a radio button. Both kinds of row read their state from
 * the beans on every bind, so a flag changed by the screen or by a child tap shows after
 * notifyDataSetChanged. Child taps change the shared beans directly, so getList returns the list
 * with the selection already applied.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.TopicBean;

import java.util.List;

/**
 * Topics as groups of an expandable list, each topic's results (only "通知" has any) as its
 * children. The screen toggles the topics; a tap on a result makes it the only one checked.
 */
public class TopicResultAdapter extends BaseExpandableListAdapter {
    private List<TopicBean> list;
    private Context context;

    public TopicResultAdapter(List<TopicBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(List<TopicBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<TopicBean> getList() {
        return list;
    }

    @Override
    public int getGroupCount() {
        // A null list shows no groups. getChildrenCount is only asked about existing groups, so it
        // can index the list.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TopicBean.Result> results = list.get(groupPosition).getResults();
        // A topic with null or empty results has no children and expands to nothing.
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getResults().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list view does not track
        // rows across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows reuse the topic row layout. No holder is kept, so their views are looked
            // up on each bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_topic, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_topic_content)).setText(list.get(groupPosition).getTopic());
        ((CheckBox) convertView.findViewById(R.id.cb_topic)).setChecked(list.get(groupPosition).isChecked());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_notify, parent, false);
        }
        // results and result are final so that the click listener below can capture them.
        final List<TopicBean.Result> results = list.get(groupPosition).getResults();
        final TopicBean.Result result = results.get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_notify_content)).setText(result.getTip());
        ((RadioButton) convertView.findViewById(R.id.cb_notify)).setChecked(result.isIschecked());
        // The listener is replaced on every bind, so a recycled row always acts on the result it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks every sibling and checks only the tapped result. Tapping the second of
                // three results leaves the flags false, true, false, and other topics' results are
                // untouched.
                for (TopicBean.Result r : results) {
                    r.setIschecked(r == result);
                }
                // Redraws all rows, so the siblings' radio buttons update along with the tapped
                // one.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the expandable list to treat them as clickable rows.
        return true;
    }
}
