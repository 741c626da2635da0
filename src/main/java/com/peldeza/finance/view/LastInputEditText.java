/*
 * EditText that moves a plain cursor to the end of the text whenever the selection changes.
 */
package com.peldeza.finance.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose cursor always goes to the end of the text; a selected range is left alone.
 */
public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed cursor moves; a selected range, where start and end differ, is left
        // alone.
        if (selStart == selEnd && getText() != null) {
            setSelection(getText().length());
        }
    }
}
