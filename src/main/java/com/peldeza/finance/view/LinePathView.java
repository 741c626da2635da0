/*
 * Signature pad that collects touch moves into one smoothed Path, draws it in a black round-capped
 * stroke and can save it as a white-background PNG.
 */
package com.peldeza.finance.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: draws the finger's strokes and saves them, black on white, as a PNG file.
 */
public class LinePathView extends View {
    private Path mPath = new Path();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mX, mY;
    /**
     * Set only by moves, so a tap without dragging does not count as drawing.
     */
    private boolean isTouched;

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(10);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint the end point. From
                // (10,10) to (20,30), the curve ends at (15,20), which smooths corners between
                // events.
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                isTouched = true;
                break;
        }
        // Updated after every event, including ACTION_DOWN, so the first move curves from the
        // point where the finger touched.
        mX = x;
        mY = y;
        invalidate();
        return true;
    }

    public void clear() {
        mPath.reset();
        isTouched = false;
        invalidate();
    }

    /**
     * Whether anything has been drawn since the pad was created or cleared.
     */
    public boolean getTouched() {
        return isTouched;
    }

    public void save(String path) throws IOException {
        // Sized to the view, so it must already be laid out: a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill goes under the stroke, because the bitmap would otherwise be transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        FileOutputStream fos = new FileOutputStream(path);
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
    }
}
