/*
 * Lets a horizontal drag move the layout's content. onInterceptTouchEvent records where the finger
 * went down and takes the gesture away from the children once the sideways movement passes the
 * touch slop. onTouchEvent then scrolls the content with the finger and decides on release by the
 * distance travelled. When the listener is called, the content stays where it was dragged. Only
 * the short-swipe branch, or a missing listener, scrolls it back to 0.
 */
package com.peldeza.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Layout whose content follows a horizontal swipe; a swipe past a third of its width reports
 * forward (to the left) or back (to the right), otherwise the content springs back.
 */
public class SildingFinishLayout extends RelativeLayout {
    private OnSildingFinishListener onSildingFinishListener;
    private int mTouchSlop;
    private float downX;

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen x is used both here and in onTouchEvent, so downX compares directly
            // across the two methods.
            downX = ev.getRawX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawX() - downX) > mTouchSlop) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dx is measured from whichever method last recorded the down position. On ACTION_DOWN it
        // is computed before downX changes and is then unused.
        float dx = event.getRawX() - downX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling to -dx moves the content in the same direction as the finger, so a
                // 50-pixel drag to the right scrolls to x = -50.
                scrollTo((int) -dx, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On a 900-pixel layout the threshold is 300. A drag of -301 reports forward and
                // +301 reports back. A drag of 300 or less either way, or any drag with no
                // listener set, springs back.
                if (Math.abs(dx) > getWidth() / 3f && onSildingFinishListener != null) {
                    if (dx < 0) {
                        onSildingFinishListener.onSildingForward();
                    } else {
                        onSildingFinishListener.onSildingBack();
                    }
                } else {
                    scrollTo(0, 0);
                }
                break;
        }
        return true;
    }

    public interface OnSildingFinishListener {
        void onSildingForward();

        void onSildingBack();
    }
}
