/*
 * Base class for ListView adapters that keep a replaceable list and a layout inflater. Subclasses
 * only supply row views through myGetView. setList swaps the whole list and triggers a redraw, and
 * each item's id is simply its position.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list that may be null (no rows); subclasses build each row in myGetView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected List<T> list;
    protected Context context;
    protected LayoutInflater inflater;

    public MyBaseAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here. The list view asks only for positions below getCount, which
        // is 0 when the list is null.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return myGetView(position, convertView, parent);
    }

    /**
     * Package-private, so only adapters in this package can implement it.
     */
    abstract View myGetView(int position, View convertView, ViewGroup parent);
}
