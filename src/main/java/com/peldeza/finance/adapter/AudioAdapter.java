/*
 * Shows a RecyclerView list of AudioBean entries and plays a recording when its bar is tapped.
 * Each row is either an editable text box or a voice bar whose width grows with the recording
 * length. Playback state lives in each bean's playing flag: a tap clears the flag on the
 * previously tapped row, sets it on the tapped row and hands the file path to MediaManager, whose
 * completion callback clears it again. Each change is followed by notifyItemChanged so
 * onBindViewHolder redraws the row, choosing an animated GIF or a still icon from that flag.
 */
package com.peldeza.finance.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.finance.R;
import com.peldeza.finance.bean.AudioBean;
import com.peldeza.finance.utils.MediaManager;

import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.VH> {

    private Context mContext;
    private List<AudioBean> list;
    /**
     * Index of the row tapped last, or -1 before any tap; it is used to stop that row's animation
     * when another row starts.
     */
    private int oldPosition = -1;
    //最大、最小宽度
    private int mMaxItemWidth;
    private int mMinItemWidth;

    public AudioAdapter(Context context, List<AudioBean> list) {
        this.mContext = context;
        this.list = list;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Both widths are fractions of the screen width, truncated to int: on a 1080-pixel-wide
        // screen the minimum is 172 and the maximum 691.
        mMinItemWidth = (int) (metrics.widthPixels * 0.16f);
        mMaxItemWidth = (int) (metrics.widthPixels * 0.64f);

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_audio, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, final int position) {
        // Type "1" shows only the text box; any other value, including null, shows only the voice
        // bar.
        if ("1".equals(list.get(position).getType())) {//文字
            viewHolder.llAudioContent.setVisibility(View.GONE);
            viewHolder.etAudioContent.setVisibility(View.VISIBLE);
        } else {//录音
            viewHolder.etAudioContent.setVisibility(View.GONE);
            viewHolder.llAudioContent.setVisibility(View.VISIBLE);
        }
        // The duration is shown with a trailing double quote, so a time of 12 reads 12".
        viewHolder.tvAudioTime.setText(list.get(position).getTime() + "\"");

        //根据录音时长动态设置语音条宽度：最小宽度加上每秒 mMaxItemWidth / 60 的长度
        viewHolder.flAudio.getLayoutParams().width = (int) (mMinItemWidth + mMaxItemWidth / 60f * getItem(position).getTime());

        //set on item click
        viewHolder.llAudioContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //动画
                if (oldPosition != -1 && list.get(oldPosition).isPlaying()) {
                    list.get(oldPosition).setPlaying(false);
                    notifyItemChanged(oldPosition, "");
                }
                oldPosition = position;

                list.get(position).setPlaying(true);
                notifyItemChanged(position);
                //播放
                MediaManager.playSound(list.get(position).getFilepath(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //恢复原来动画
                        list.get(position).setPlaying(false);
                        notifyItemChanged(position);
                    }
                });

            }
        });
        // Only the first row loads the bean's content into the text box and copies edits back into
        // it; other rows keep whatever text their recycled view holds.
        if (position == 0) {
            viewHolder.etAudioContent.setText(list.get(position).getContent());
            viewHolder.etAudioContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty or null editable is stored as the empty string.
                    if (TextUtils.isEmpty(s)) {
                        list.get(position).setContent("");
                    } else {
                        list.get(position).setContent(s.toString());
                    }
                }
            });
        }

        //动画
        if (list.get(position).isPlaying()) {
            // While playing, the animated voice GIF is loaded at 30 by 30 pixels; otherwise a
            // still icon is shown.
            Glide.with(mContext).asGif().override(30, 30).load(R.mipmap.voice).into(viewHolder.ivAudio);
        } else {
            Glide.with(mContext).load(R.mipmap.voice1).into(viewHolder.ivAudio);
        }

    }

    public void addData(int position, AudioBean audioBean) {
        list.add(position, audioBean);
        notifyItemInserted(position);//通知演示插入动画
        // Rows from the insert point onward are rebound so their click and text listeners capture
        // their shifted positions.
        notifyItemRangeChanged(position, list.size());//通知数据与界面重新绑定
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return (list == null || list.isEmpty()) ? 0 : list.size();
    }

    private AudioBean getItem(int position) {
        // Returns null for an empty list; any other index is passed straight to List.get.
        return list.isEmpty() ? null : list.get(position);
    }


    /**
     * Holds the row's views; ButterKnife fills the annotated fields from the row layout when the
     * holder is built.
     */
    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.et_audio_content)
        EditText etAudioContent;
        @BindView(R.id.tv_audio_time)
        TextView tvAudioTime;
        @BindView(R.id.ll_audio_content)
        LinearLayout llAudioContent;
        @BindView(R.id.fl_audio)
        FrameLayout flAudio;
        @BindView(R.id.iv_audio)
        ImageView ivAudio;

        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
