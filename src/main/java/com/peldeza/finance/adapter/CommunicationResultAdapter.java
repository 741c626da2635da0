/*
 * Backs an expandable list of communication records: each group row shows a record's topic, with a
 * radio button mirroring its checked flag. A group whose item list is non-null has one child row,
 * holding a grid of selectable items and a money text box. Edits flow straight back into the
 * CommuBean list: the text box's watcher writes the money value, and grid taps flip each item's
 * checked flag and hand the list back to the grid adapter. getMoney reads the child holder bound
 * last, and getmCurrenyPosition the last checked group that was drawn.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.CommuBean;
import com.peldeza.finance.bean.ProductBean;
import com.peldeza.finance.view.NoScrollGridView;

import java.util.List;

/**
 * 沟通记录的Adapter
 */

public class CommunicationResultAdapter extends BaseExpandableListAdapter {

    private List<CommuBean> mList;
    private Context mContext;
    private LayoutInflater inflater;
    // 存在Edittext复用问题
    private ViewHolderChild viewHolderChild;
    private ViewHolderGroup viewHolderGroup;
    //标记最后一次获取焦点的item position
    private int mTouchItemPosition = -1;
    //记录radiogroup最后一次选中的position
    private int mCurrenyPosition = -1;
    private String mMoney;


    public CommunicationResultAdapter(List<CommuBean> list, Context context) {
        super();
        this.mList = list;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public int getmCurrenyPosition() {
        return mCurrenyPosition;
    }

    /**
     * Replaces the backing list without copying and redraws every row.
     */
    public void setmList(List<CommuBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public String getMoney() {
        // Returns the empty string until a child row has been bound.
        if (viewHolderChild != null) {
            return viewHolderChild.money;
        }
        return "";
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are counted per group, not per item: a non-null item list, even an empty one,
        // yields one child row holding the whole grid, and null yields none.
        return mList == null ? 0 : (mList.get(groupPosition).getList() == null ? 0
                : 1);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the boxed position rather than the record; getChild does the same.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so layout params from the root of the row layout are
            // not applied.
            convertView = inflater.inflate(R.layout.listitem_reslut_group, null);
            viewHolderGroup = new ViewHolderGroup(convertView);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }
        viewHolderGroup.tvResultContent.setText(mList.get(groupPosition).getTopic());
        // The radio is set on every bind because a recycled row may carry the state of another
        // group.
        if (mList.get(groupPosition).isChecked()) {
            mCurrenyPosition = groupPosition;
            viewHolderGroup.rbResult.setChecked(true);
        } else {
            viewHolderGroup.rbResult.setChecked(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_reslut_child, null);
            viewHolderChild = new ViewHolderChild(convertView);
            viewHolderChild.etResult.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The tag holds the group index set during bind; returning false lets the
                    // EditText still handle the touch itself.
                    mTouchItemPosition = (Integer) v.getTag();
                    return false;
                }
            });
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }

        mMoney = mList.get(groupPosition).getMoney();
        // Captured in a final local so the watcher and click listener keep this holder even after
        // the field points to another one.
        final ViewHolderChild holder = viewHolderChild;
        viewHolderChild.money = mMoney;
        if (holder.textWatcher != null) {
            holder.etResult.removeTextChangedListener(holder.textWatcher);
        }
        viewHolderChild.etResult.setText(mMoney);
        viewHolderChild.etResult.setTag(groupPosition);//记录所属的group位置
        // The previous watcher is removed before setText, so a recycled EditText keeps only the
        // watcher for its current group.
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes through the holder this watcher was bound with.
                holder.money = s.toString();
                // Every change stores the full current text, so an emptied box saves the empty
                // string.
                mList.get(groupPosition).setMoney(holder.money);
            }
        };
        // Attached only after setText, so loading the stored value does not echo back into the
        // record.
        holder.etResult.addTextChangedListener(holder.textWatcher);
        // Only the child of the last touched group regains focus, with the cursor placed after the
        // last character, e.g. after the 4 in 1234.
        if (mTouchItemPosition == groupPosition) {
            viewHolderChild.etResult.requestFocus();
            viewHolderChild.etResult.setSelection(viewHolderChild.etResult.getText().length());
        } else {
            viewHolderChild.etResult.clearFocus();
        }
        // A new grid adapter is built on every bind from the group's current item list.
        viewHolderChild.resultGridAdapter = new ResultGridAdapter(mList.get(groupPosition).getList(), mContext);
        viewHolderChild.gvReslut.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped item's checked flag in place; other items are left alone, so
                // several can be checked at once.
                if (mList.get(groupPosition).getList().get(position).isChecked()) {
                    mList.get(groupPosition).getList().get(position).setChecked(false);
                } else {
                    mList.get(groupPosition).getList().get(position).setChecked(true);
                }
                try {
                    // Uses the grid adapter stored on the holder at tap time, the one from its
                    // latest bind; an exception from the refresh is printed and the toggle stays.
                    holder.resultGridAdapter.setList(mList.get(groupPosition).getList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The grid's previous adapter is replaced on each bind.
        viewHolderChild.gvReslut.setAdapter(viewHolderChild.resultGridAdapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds a child row's views, the watcher now attached to its EditText and the money text last
     * loaded or typed; keeping the watcher lets a rebind detach it.
     */
    static class ViewHolderChild {
        private ResultGridAdapter resultGridAdapter;
        private TextWatcher textWatcher;
        @BindView(R.id.gv_reslut)
        NoScrollGridView gvReslut;
        @BindView(R.id.et_result)
        EditText etResult;
        private String money;

        ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a group row's topic text and radio button; ButterKnife fills both from the row layout.
     */
    static class ViewHolderGroup {
        @BindView(R.id.tv_result_content)
        TextView tvResultContent;
        @BindView(R.id.rb_result)
        RadioButton rbResult;

        ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
