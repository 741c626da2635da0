/*
 * Binds TopicActivityTwo's title bar, expandable topic list and confirm button from a root view.
 * The back icon and confirm button are wired to the activity's onViewClicked, which branches on
 * the view id. unbind nulls those fields, detaches both listeners, and throws if it is called a
 * second time.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class TopicActivityTwo_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null to mark the binding as released.
     */
    private TopicActivityTwo target;

    /**
     * Held only so unbind can remove the listener set on the back icon.
     */
    private View view7f080125;

    /**
     * Held only so unbind can remove the listener set on the confirm button.
     */
    private View view7f0803d3;

    public TopicActivityTwo_ViewBinding(TopicActivityTwo target) {
        // Searches from the decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public TopicActivityTwo_ViewBinding(final TopicActivityTwo target, View source) {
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
        // Cast to ExpandableListView. The layout's lv_topic element must be of that type, or
        // binding throws.
        target.lvTopic = Utils.findRequiredViewAsType(source, R.id.lv_topic, "field 'lvTopic'", ExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.tv_topic_sure, "field 'tvTopicSure' and method 'onViewClicked'");
        target.tvTopicSure = Utils.castView(view, R.id.tv_topic_sure, "field 'tvTopicSure'", TextView.class);
        view7f0803d3 = view;
        // Confirm clicks pass through the debouncing listener, so a quick double tap does not run
        // the confirm branch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TopicActivityTwo target = this.target;
        // Guards against a double unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBacktwo = null;
        target.tvTitletwo = null;
        target.lvTopic = null;
        target.tvTopicSure = null;

        // Detaching the listeners drops their references to the activity along with the field
        // references.
        view7f080125.setOnClickListener(null);
        view7f080125 = null;
        view7f0803d3.setOnClickListener(null);
        view7f0803d3 = null;
    }
}
