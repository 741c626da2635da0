/*
 * Loading dialog with a message line; the layout is inflated in the constructor, so the message
 * can be set before it is shown.
 */
package com.peldeza.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.peldeza.finance.R;

/**
 * Spinner with a message, shown while a request runs. The view is set up at once, so the message
 * can be changed before the first show().
 */
public class AVLoadingIndicatorDialog extends Dialog {
    private TextView tvLoadingMessage;

    public AVLoadingIndicatorDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_loading);
        tvLoadingMessage = findViewById(R.id.tv_loading_message);
    }

    public void setMessage(String message) {
        tvLoadingMessage.setText(message);
    }
}
