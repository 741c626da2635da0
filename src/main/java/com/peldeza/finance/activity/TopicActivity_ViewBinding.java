/*
 * Binds TopicActivity's title bar, plain topic list and confirm button from a root view. Clicks on
 * the back icon and the confirm button are forwarded to the activity's onViewClicked. unbind
 * clears those fields and detaches both listeners, and it throws if the binding was already
 * released.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class TopicActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. Null means the binding has been released.
     */
    private TopicActivity target;

    /**
     * Kept so unbind can remove the back icon's listener.
     */
    private View view7f080125;

    /**
     * Kept so unbind can remove the confirm button's listener.
     */
    private View view7f0803d3;

    public TopicActivity_ViewBinding(TopicActivity target) {
        // Looks up views under the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public TopicActivity_ViewBinding(final TopicActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
        target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
        view7f080125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
        // Cast to ListView here, unlike the expandable list in the other topic screen. The
        // layout's lv_topic element must match, or the cast throws.
        target.lvTopic = Utils.findRequiredViewAsType(source, R.id.lv_topic, "field 'lvTopic'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_topic_sure, "field 'tvTopicSure' and method 'onViewClicked'");
        target.tvTopicSure = Utils.castView(view, R.id.tv_topic_sure, "field 'tvTopicSure'", TextView.class);
        view7f0803d3 = view;
        // The debouncing listener drops repeat taps that come before the previous click's
        // re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TopicActivity target = this.target;
        // Fails fast on a second unbind instead of re-clearing fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBacktwo = null;
        target.tvTitletwo = null;
        target.lvTopic = null;
        target.tvTopicSure = null;

        // Removing the listeners breaks the link from the views back to the activity.
        view7f080125.setOnClickListener(null);
        view7f080125 = null;
        view7f0803d3.setOnClickListener(null);
        view7f0803d3 = null;
    }
}
