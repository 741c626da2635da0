/*
 * Clips every draw to a circle centered in the view whose radius is half the smaller side. For
 * example, a 100×60 view draws inside a circle of radius 30 centered at (50, 30).
 */
package com.peldeza.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn inside the largest circle that fits it.
 */
public class RoundImageView extends AppCompatImageView {
    private Path mPath = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path object is reused but rebuilt on each draw, so the circle follows any size
        // change.
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
