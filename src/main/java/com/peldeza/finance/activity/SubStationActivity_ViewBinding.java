/*
 * Connects a SubStationActivity to its layout. The constructor finds each required view under the
 * given root and stores it in the activity's fields. Clicks on the back icon and the confirm text
 * are routed to the activity's onViewClicked. unbind undoes this by clearing the fields and both
 * listeners, and it can run only once per binding.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.peldeza.finance.R;

public class SubStationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks a binding that has already
     * been released, which is what the guard in unbind checks.
     */
    private SubStationActivity target;

    /**
     * Kept only so unbind can detach the listener set on the back icon.
     */
    private View view7f080125;
    /**
     * Kept only so unbind can detach the listener set on the confirm text.
     */
    private View view7f0803cb;

    public SubStationActivity_ViewBinding(SubStationActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public SubStationActivity_ViewBinding(final SubStationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
        target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
        view7f080125 = view;
        // The debouncing listener drops a click that arrives before the previous one's re-enable
        // has run, so rapid repeat taps do not call onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.ivTitleAdd = Utils.findRequiredViewAsType(source, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
        target.tvSubstationTip = Utils.findRequiredViewAsType(source, R.id.tv_substation_tip, "field 'tvSubstationTip'", TextView.class);
        target.tvSubstationTitle = Utils.findRequiredViewAsType(source, R.id.tv_substation_title, "field 'tvSubstationTitle'", TextView.class);
        // Checked as a TextureMapView. The cast throws if the layout element is another class.
        target.tvSubstationMap = Utils.findRequiredViewAsType(source, R.id.tv_substation_map, "field 'tvSubstationMap'", TextureMapView.class);
        view = Utils.findRequiredView(source, R.id.tv_substation_sure, "field 'tvSubstationSure' and method 'onViewClicked'");
        target.tvSubstationSure = Utils.castView(view, R.id.tv_substation_sure, "field 'tvSubstationSure'", TextView.class);
        view7f0803cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No listener is attached to the cancel text here, so its clicks never reach onViewClicked
        // through this binding.
        target.tvSubstationcancle = Utils.findRequiredViewAsType(source, R.id.tv_substationcancle, "field 'tvSubstationcancle'", TextView.class);
    }

    @Override
    public void unbind() {
        SubStationActivity target = this.target;
        // A second call fails fast instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBacktwo = null;
        target.tvTitletwo = null;
        target.tvSelect = null;
        target.ivTitleAdd = null;
        target.tvSubstationTip = null;
        target.tvSubstationTitle = null;
        target.tvSubstationMap = null;
        target.tvSubstationSure = null;
        target.tvSubstationcancle = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, and through
        // them the activity, reachable.
        view7f080125.setOnClickListener(null);
        view7f080125 = null;
        view7f0803cb.setOnClickListener(null);
        view7f0803cb = null;
    }
}
