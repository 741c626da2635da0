// Stand-in for BadgeView's QBadgeView used by this app: a red count badge bound to a target view.
// bindTarget puts the target and the badge into one FrameLayout that takes the target's place; the
// badge sits at its gravity, shifted by the offset, and hides while the number is 0.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView {

    private View targetView;
    private int badgeNumber;
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);

    public QBadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(100);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
        setVisibility(GONE);
    }

    public QBadgeView bindTarget(View target) {
        targetView = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout box = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(box, index, lp);
        }
        box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(this, params);
        return this;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setBadgeNumber(int number) {
        badgeNumber = number;
        // A negative number shows here as its digits, such as "-1", unlike BadgeView, which draws
        // a plain dot without text for any number below zero; only 0 hides the badge in both.
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number == 0 ? GONE : VISIBLE);
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public void setBadgeTextColor(int color) {
        setTextColor(color);
    }

    public void setBadgeTextSize(float size, boolean isDpValue) {
        setTextSize(isDpValue ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setBadgeGravity(int gravity) {
        params.gravity = gravity;
        requestLayout();
    }

    /**
     * Offsets are taken from the edges named by the gravity.
     */
    public void setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        int x = (int) (offsetX * scale);
        int y = (int) (offsetY * scale);
        params.setMargins(x, y, x, y);
        requestLayout();
    }
}
