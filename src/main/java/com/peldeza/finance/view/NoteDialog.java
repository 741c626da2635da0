/*
 * Both buttons close the dialog first, and only delete then builds an event. The event uses
 * whatever position and time the caller set last, so setPosition and setTime must be called before
 * each show.
 */
package com.peldeza.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.peldeza.finance.R;
import com.peldeza.finance.event.NoteEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Actions on a long-pressed note; delete posts a NoteEvent of type 1 with the note's position and
 * its time key.
 */
public class NoteDialog extends Dialog implements View.OnClickListener {
    /**
     * These hold the values from the last setter calls and keep them until they are overwritten.
     */
    private int position;
    private String time;

    public NoteDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_note);
        findViewById(R.id.tv_note_delete).setOnClickListener(this);
        findViewById(R.id.tv_note_cancle).setOnClickListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void onClick(View view) {
        // This runs for either button, so cancel does nothing beyond closing the dialog.
        dismiss();
        if (view.getId() == R.id.tv_note_delete) {
            NoteEvent noteEvent = new NoteEvent();
            noteEvent.setType(1);
            noteEvent.setPosition(position);
            noteEvent.setTime(time);
            EventBus.getDefault().post(noteEvent);
        }
    }
}
