/*
 * Connects GiftListActivity's view fields to views found by id under a root view. It also sends
 * clicks on the back and confirm views to the activity's onViewClicked. The binding must be built
 * after the layout is set, because each lookup throws when its id is absent. It keeps the two
 * clickable views so unbind can detach their listeners later. unbind works once; a second call
 * throws IllegalStateException.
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

public class GiftListActivity_ViewBinding implements Unbinder {

    private GiftListActivity target;
    private View ivTitleBacktwoView;
    private View tvTopicSureView;

    public GiftListActivity_ViewBinding(GiftListActivity target) {
        // The search root is the window's decor view, so the whole activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    public GiftListActivity_ViewBinding(final GiftListActivity target, View source) {
        this.target = target;
        View view;
        // The description string names the field and method, and appears in the exception if the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
        target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
        ivTitleBacktwoView = view;
        // The debouncing listener suppresses rapid repeated taps, so the result cannot be set or
        // finish called twice from one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
        target.lvTopic = Utils.findRequiredViewAsType(source, R.id.lv_topic, "field 'lvTopic'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_topic_sure, "field 'tvTopicSure' and method 'onViewClicked'");
        target.tvTopicSure = Utils.castView(view, R.id.tv_topic_sure, "field 'tvTopicSure'", TextView.class);
        tvTopicSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GiftListActivity target = this.target;
        // Clearing target first makes the guard catch a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBacktwo = null;
        target.tvTitletwo = null;
        target.lvTopic = null;
        target.tvTopicSure = null;

        // Removing the listeners stops the views from holding a reference to the finished
        // activity.
        ivTitleBacktwoView.setOnClickListener(null);
        ivTitleBacktwoView = null;
        tvTopicSureView.setOnClickListener(null);
        tvTopicSureView = null;
    }
}
