/*
 * GridView whose isOnMeasure flag is true from onMeasure until the next onLayout, so code reading
 * it can tell a measuring pass from a real layout.
 */
package com.peldeza.finance.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NoScrollGridView that flags its measure passes, so its adapter can skip binding the cells it is
 * only measured with.
 */
public class MyGridView extends NoScrollGridView {
    public boolean isOnMeasure;

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set before super.onMeasure, so getView calls made while measuring already see true.
        isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
