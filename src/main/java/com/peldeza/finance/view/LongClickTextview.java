/*
 * Provides an AppCompatEditText whose getDefaultEditable override returns false, so the view's
 * text is treated as not editable by default. The three constructors only forward to the matching
 * superclass constructors.
 */
package com.peldeza.finance.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LongClickTextview extends AppCompatEditText {

    public LongClickTextview(Context context) {
        super(context);
    }

    public LongClickTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongClickTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean getDefaultEditable() {
        return false;
    }

}
