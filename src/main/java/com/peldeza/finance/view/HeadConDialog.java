/*
 * Picture-source chooser dialog: camera and album taps post a PhotoEvent of type 1 or 2 on the
 * default EventBus, and cancel only closes.
 */
package com.peldeza.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.peldeza.finance.R;
import com.peldeza.finance.event.PhotoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Photo source chooser: posts a PhotoEvent without a path, type 1 for the camera and 2 for the
 * gallery; the screen that receives it opens the one chosen.
 */
public class HeadConDialog extends Dialog implements View.OnClickListener {

    public HeadConDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_headcon);
        findViewById(R.id.tv_headcon_camera).setOnClickListener(this);
        findViewById(R.id.tv_headcon_album).setOnClickListener(this);
        findViewById(R.id.tv_headcon_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // Cancel is filtered out here, so any other view reaching the ternary is the album and
        // gets type 2.
        if (view.getId() != R.id.tv_headcon_cancle) {
            PhotoEvent photoEvent = new PhotoEvent();
            photoEvent.setType(view.getId() == R.id.tv_headcon_camera ? 1 : 2);
            EventBus.getDefault().post(photoEvent);
        }
    }
}
