/*
 * Shows a list of PoiItem search results as rows with a title, a snippet and a selection icon, and
 * reports row taps to a listener by position. setList swaps the backing list and redraws every
 * row. Each row's views are filled into its VH by ButterKnife when the holder is created. The
 * optional click listener is set separately and may be absent.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.peldeza.finance.R;
import com.peldeza.finance.myinterface.MyOnItemClickListner;

import java.util.List;

public class LocationResetRecyAdapter extends RecyclerView.Adapter<LocationResetRecyAdapter.VH> {

    private List<PoiItem> list;
    private Context context;
    private MyOnItemClickListner myOnItemClickListner;

    /**
     * Only the reference is stored. notifyDataSetChanged then rebinds every visible row from the
     * new list.
     */
    public void setList(List<PoiItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void setMyOnItemClickListner(MyOnItemClickListner myOnItemClickListner) {
        this.myOnItemClickListner = myOnItemClickListner;
    }
    /**
     * The raw List is stored as given; its elements are read as PoiItem when rows are bound.
     */
    public LocationResetRecyAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView, and lets the RecyclerView attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_locationreset, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        vh.tvLocation.setText(list.get(position).getTitle());
        vh.tvLocationDetail.setText(list.get(position).getSnippet());
        // The icon shows only when isIndoorMap is true. INVISIBLE rather than GONE keeps its
        // space, so the row layout stays the same width either way.
        if (list.get(position).isIndoorMap()) {
            vh.ivLocationSelect.setVisibility(View.VISIBLE);
        } else {
            vh.ivLocationSelect.setVisibility(View.INVISIBLE);
        }
        vh.flLocationresetParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setMyOnItemClickListner has been called. The reported
                // index is the position captured when this row was bound.
                if (myOnItemClickListner!=null)
                    myOnItemClickListner.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be shown before any data arrives.
        if (list == null)
            return 0;
        else
            return list.size();
    }


    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_location_detail)
        TextView tvLocationDetail;
        @BindView(R.id.iv_location_select)
        ImageView ivLocationSelect;
        @BindView(R.id.fl_locationreset_parent)
        FrameLayout flLocationresetParent;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
