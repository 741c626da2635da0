/*
 * TextView that cuts its text to mMaxLines lines laid out at the initWidth width, ending in
 * "...展开", and toggles to the full text with "收起" on tap.
 */
package com.peldeza.finance.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows at most maxLines lines of its text, ending in "...展开" when cut; then a tap
 * toggles between that and the whole text ending in "收起". The cut is worked out for the width
 * given to initWidth.
 */
public class ExpandTextView extends AppCompatTextView {
    private int mMaxLines = Integer.MAX_VALUE;
    /**
     * The layout width is this minus the horizontal padding, so initWidth must be called before
     * setCloseText.
     */
    private int mWidth;
    private CharSequence mText = "";
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWidth(int width) {
        mWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
    }

    public void setCloseText(CharSequence text) {
        mText = text == null ? "" : text;
        // New text always starts collapsed.
        expanded = false;
        showText();
    }

    private StaticLayout layout(CharSequence text) {
        return new StaticLayout(text, getPaint(), mWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void showText() {
        StaticLayout layout = layout(mText);
        if (layout.getLineCount() <= mMaxLines) {
            // Short text leaves taps to the parent.
            setOnClickListener(null);
            setClickable(false);
            setText(mText);
            return;
        }
        // Set anew on each call. Each tap flips expanded and redoes the layout.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                showText();
            }
        });
        if (expanded) {
            setText(mText + " 收起");
        } else {
            // Starts at the end of the last allowed line, which needs mMaxLines of at least 1.
            // Characters are dropped one at a time until the text plus "...展开" fits. With 2 lines
            // ending at character 40, a suffix that spills onto a third line tries 39, 38 and so
            // on.
            int end = layout.getLineEnd(mMaxLines - 1);
            while (end > 0 && layout(mText.subSequence(0, end) + "...展开").getLineCount() > mMaxLines) {
                end--;
            }
            setText(mText.subSequence(0, end) + "...展开");
        }
    }
}
