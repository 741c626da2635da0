/*
 * RecyclerView adapter whose rows show a letter header, a name and a check box. onBindViewHolder
 * shows the header only when the row is the first of its letter, which it finds through a linear
 * scan in getPositionForSection. A row tap toggles the model's checked flag, rebinds that row and
 * reports the position to the optional listener. The list is shared with the caller: checked flags
 * are changed in the models themselves, and updateListView replaces the list and redraws.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.SortModel;
import com.peldeza.finance.myinterface.MyOnItemClickListner;

import java.util.List;

/**
 * Pinyin-sorted rows with a letter header on the first row of each letter; a tap flips the row's
 * checked flag and is passed to the listener.
 */
public class SortRecAdapter extends RecyclerView.Adapter<SortRecAdapter.VH> {
    private Context context;
    private List<SortModel> list;
    /**
     * Optional. When it is null, taps only toggle the check box.
     */
    private MyOnItemClickListner myOnItemClickListner;

    public SortRecAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setMyOnItemClickListner(MyOnItemClickListner myOnItemClickListner) {
        this.myOnItemClickListner = myOnItemClickListner;
    }

    /**
     * Headers mark only the first row of each letter, so the new list should be grouped by letter
     * for the headers to line up with their sections.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Position of the first row whose letter is section, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // A linear scan over all rows, so binding one row costs time proportional to the list
        // size. For rows A, A, B, a section of 'B' returns 2.
        for (int i = 0; i < getItemCount(); i++) {
            // The row's letter is upper-cased before the comparison, so a section of 'B' also
            // matches a row whose letters start with 'b'.
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_sort, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        final SortModel sortModel = list.get(position);
        // Example: for rows A(0), A(1), B(2), rows 0 and 2 show their header, and row 1 hides it
        // because the first A is at 0.
        if (position == getPositionForSection(sortModel.getSortLetters().charAt(0))) {
            vh.tvSortLetter.setVisibility(View.VISIBLE);
            vh.tvSortLetter.setText(sortModel.getSortLetters());
        } else {
            // GONE rather than INVISIBLE, so a recycled row that used to show a header no longer
            // reserves space for it.
            vh.tvSortLetter.setVisibility(View.GONE);
        }
        vh.tvSortName.setText(sortModel.getName());
        vh.cbSortCheck.setChecked(sortModel.isChecked());
        vh.llSortParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is updated first, and notifyItemChanged then rebinds the row so the
                // check box reflects the new flag.
                sortModel.setChecked(!sortModel.isChecked());
                notifyItemChanged(position);
                if (myOnItemClickListner != null)
                    myOnItemClickListner.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the row's child views so that binding does not call findViewById each time.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView tvSortLetter;
        View llSortParent;
        TextView tvSortName;
        CheckBox cbSortCheck;

        public VH(View itemView) {
            super(itemView);
            tvSortLetter = itemView.findViewById(R.id.tv_sort_letter);
            llSortParent = itemView.findViewById(R.id.ll_sort_parent);
            tvSortName = itemView.findViewById(R.id.tv_sort_name);
            cbSortCheck = itemView.findViewById(R.id.cb_sort_check);
        }
    }
}
