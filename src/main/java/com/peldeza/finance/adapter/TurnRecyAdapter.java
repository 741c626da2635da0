/*
 * Binds a list of manager rows into a RecyclerView and decides, on each tap, whether the row
 * toggles its own selection or reports its position. The list reference is shared with the caller.
 * setList swaps it and redraws every row, and getList hands back that same list, whose selected
 * flags the taps have changed, so the caller can read the picks afterwards. Check box visibility
 * reads the type when a row is bound, but a tap reads it when it happens, so call setType before
 * setting the list.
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
import com.peldeza.finance.bean.TurnerBean;
import com.peldeza.finance.event.SelecCountEvent;
import com.peldeza.finance.myinterface.MyOnItemClickListner;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Managers to hand a visit to. With type 2 (share) rows carry a check box, and a tap flips the
 * row's selected flag and posts a SelecCountEvent (1 selected, 2 deselected); with other types a
 * tap goes to the listener.
 */
public class TurnRecyAdapter extends RecyclerView.Adapter<TurnRecyAdapter.VH> {
    /**
     * Rows shown. May be null, in which case getItemCount reports zero and nothing is bound.
     */
    private List<TurnerBean.ResultBean.RowsBean> list;
    private Context context;
    /**
     * Defaults to 0, so without setType rows have no check box and taps go to the listener.
     */
    private int type;
    private MyOnItemClickListner myOnItemClickListner;

    public TurnRecyAdapter(List<TurnerBean.ResultBean.RowsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<TurnerBean.ResultBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<TurnerBean.ResultBean.RowsBean> getList() {
        return list;
    }

    public void setMyOnItemClickListner(MyOnItemClickListner myOnItemClickListner) {
        this.myOnItemClickListner = myOnItemClickListner;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_turn, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        // The tap handler captures this row object, so the toggle edits the entry in the shared
        // list itself.
        final TurnerBean.ResultBean.RowsBean rowsBean = list.get(position);
        vh.tvTurnName.setText(rowsBean.getName());
        // Visibility and checked state are set on every bind because views are reused; a recycled
        // view would otherwise show the previous row's check box.
        vh.cbTurnCheck.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        vh.cbTurnCheck.setChecked(rowsBean.isSelected());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    // The flag is flipped before the event type is chosen. A row going from
                    // unselected to selected posts 1 and the reverse posts 2, so subscribers can
                    // keep a running count.
                    rowsBean.setSelected(!rowsBean.isSelected());
                    SelecCountEvent selecCountEvent = new SelecCountEvent();
                    selecCountEvent.setType(rowsBean.isSelected() ? 1 : 2);
                    EventBus.getDefault().post(selecCountEvent);
                    // Rebinds only this row so its check box shows the new flag. position is the
                    // value captured at bind time.
                    notifyItemChanged(position);
                } else if (myOnItemClickListner != null) {
                    myOnItemClickListner.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView tvTurnName;
        CheckBox cbTurnCheck;

        public VH(View itemView) {
            super(itemView);
            tvTurnName = itemView.findViewById(R.id.tv_turn_name);
            cbTurnCheck = itemView.findViewById(R.id.cb_turn_check);
        }
    }
}
