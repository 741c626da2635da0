/*
 * Shows a list of NoteBean as RecyclerView rows built from listitem_note, each with title,
 * content, time, an audio icon and an alarm icon. Tapping the audio icon plays the first stored
 * audio path. The alarm icon shows only while the alarm time has not yet passed. Clicks and long
 * clicks on a row go by position to one optional listener. The list is held by reference, and
 * setmList, addData, updateItemt and deletData change it and send the matching RecyclerView
 * notifications.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.finance.R;
import com.peldeza.finance.bean.NoteBean;
import com.peldeza.finance.myinterface.MyOnItemLongClickListner;
import com.peldeza.finance.utils.MediaManager;
import com.peldeza.finance.utils.MyUtil;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.VH> {

    private Context mContext;
    private List<NoteBean> mList;

    private MyOnItemLongClickListner myOnItemLongClickListner;


    public NoteAdapter(Context mContext, List<NoteBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    public void setMyOnItemLongClickListner(MyOnItemLongClickListner myOnItemLongClickListner) {
        this.myOnItemLongClickListner = myOnItemLongClickListner;
    }

    public void setmList(List<NoteBean> mList) {

        this.mList = mList;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_note, parent, false);
        return new VH(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {

        // The click listeners below capture the position at bind time. After inserts or removals
        // those captured positions stay stale until the row is bound again, and the range
        // notifications in addData and deletData cause that rebinding.
        holder.tvNoteTitle.setText(mList.get(position).getTitle());
        holder.tvNoteContent.setText(mList.get(position).getContent());
        holder.tvNoteTime.setText(mList.get(position).getTime());

        if (TextUtil.isEmpty(mList.get(position).getAudiopath())) {
            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without audio
            // line up the same.
            holder.ivNoteAudio.setVisibility(View.INVISIBLE);
        } else {
            holder.ivNoteAudio.setVisibility(View.VISIBLE);
            holder.ivNoteAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The audio path may hold several comma-separated paths, and only the first is
                    // played. For example, "a.amr,b.amr" plays "a.amr", and a value with no comma
                    // is used whole. The completion callback does nothing.
                    String audiopath = mList.get(position).getAudiopath().split(",")[0];
                    MediaManager.playSound(audiopath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        }
                    });

                }
            });

        }

        if (TextUtil.isEmpty(mList.get(position).getAlermTime())) {
            holder.ivNoteAlerm.setVisibility(View.INVISIBLE);
        } else {
            String endDate = MyUtil.getOldDate(0, "yyyy-MM-dd HH:mm:ss");
            // The current time string and the alarm time are compared as plain strings. When the
            // current time sorts later, the alarm counts as past and the icon is hidden. This
            // matches time order only while both strings share the same fixed-width pattern.
            if (endDate.compareTo(mList.get(position).getAlermTime()) > 0) {
                holder.ivNoteAlerm.setVisibility(View.INVISIBLE);
            } else {
                holder.ivNoteAlerm.setVisibility(View.VISIBLE);
            }
        }


        holder.llNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnItemLongClickListner != null) {
                    myOnItemLongClickListner.onItemClick(position);
                }
            }
        });

        holder.llNote.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (myOnItemLongClickListner != null) {
                    myOnItemLongClickListner.onItemLongClick(position);
                }
                // Returning false leaves the long press unconsumed, so on release the view also
                // performs its click and onItemClick runs after onItemLongClick.
                return false;
            }
        });


    }

    @Override
    public int getItemCount() {

        // A null or empty list yields zero rows, so onBindViewHolder never reads mList in that
        // case.
        if (mList == null || mList.isEmpty())
            return 0;
        return mList.size();

    }


    //添加数据
    public void addData(int position, NoteBean newData) {
        // position must lie between 0 and the list size, or List.add throws. The range
        // notification rebinds rows from position onward so that their captured positions refresh.
        mList.add(position, newData);
        //添加动画
        notifyItemInserted(position);
        notifyItemRangeChanged(position, mList.size());
    }

    public void updateItemt(int position, NoteBean updateData) {

        // position must name an existing item, from 0 to size minus 1. Only that row is rebound.
        mList.set(position, updateData);
        notifyItemChanged(position);
    }


    //删除数据
    public void deletData(int position) {
        // Removes by index, since position is an int. The count passed is what remains after it.
        // For example, removing index 2 from 5 items leaves 4, so rows 2 and 3 are rebound.
        mList.remove(position);
        //删除动画
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mList.size() - position);
    }


    /**
     * ButterKnife.bind fills the annotated fields through NoteAdapter$VH_ViewBinding, which
     * assigns them directly, so they cannot be private.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_note_title)
        TextView tvNoteTitle;
        @BindView(R.id.tv_note_content)
        TextView tvNoteContent;
        @BindView(R.id.tv_note_time)
        TextView tvNoteTime;
        @BindView(R.id.ll_note)
        LinearLayout llNote;
        @BindView(R.id.iv_note_audio)
        ImageView ivNoteAudio;
        @BindView(R.id.iv_note_alerm)
        ImageView ivNoteAlerm;


        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


}
