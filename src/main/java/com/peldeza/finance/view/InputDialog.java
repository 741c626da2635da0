/*
 * Text input dialog. Confirming posts the trimmed text as a TagEvent, which is an empty string
 * when the field is blank; cancel posts nothing.
 */
package com.peldeza.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.peldeza.finance.R;
import com.peldeza.finance.event.TagEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Free text input; confirming posts the text, possibly empty, as a TagEvent and closes the dialog.
 */
public class InputDialog extends Dialog implements View.OnClickListener {
    private EditText etDialogInput;

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_input);
        etDialogInput = findViewById(R.id.et_dialog_input);
        findViewById(R.id.tv_dialog_input_cancle).setOnClickListener(this);
        findViewById(R.id.tv_dialog_input_sure).setOnClickListener(this);
    }

    public void setHintText(String hint) {
        etDialogInput.setHint(hint);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_dialog_input_sure) {
            TagEvent tagEvent = new TagEvent();
            tagEvent.setContent(etDialogInput.getText().toString().trim());
            EventBus.getDefault().post(tagEvent);
        }
        // Cleared on both buttons, so the next show starts with an empty field.
        etDialogInput.setText("");
        dismiss();
    }
}
