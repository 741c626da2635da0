/*
 * Connects RsrbAddFragment to its inflated layout. The constructor looks up ten views by id,
 * stores them in the fragment's fields, and attaches listeners to six of them that all forward the
 * clicked view to onViewClicked. References to those six views are also kept here, so unbind can
 * detach the listeners after the fragment's fields have been cleared. The fragment creates one
 * instance through ButterKnife.bind and must call unbind exactly once, since a second call throws.
 */
package com.peldeza.finance.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class RsrbAddFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, and that null is also how a repeated unbind is
     * detected.
     */
    private RsrbAddFragment target;

    /**
     * Clickable views are held here separately from the fragment's fields, one per listener, so
     * the listeners can still be removed after those fields are nulled.
     */
    private View view7f080216;
    private View view7f080215;
    private View view7f080199;
    private View view7f080198;
    private View view7f0803ac;
    private View view7f0803ae;

    public RsrbAddFragment_ViewBinding(final RsrbAddFragment target, View source) {
        this.target = target;

        // Required lookups throw if the id is absent from source or the view has the wrong type;
        // the quoted description names the field in the error message.
        target.etRsrbAddContent = Utils.findRequiredViewAsType(source, R.id.et_rsrb_add_content, "field 'etRsrbAddContent'", EditText.class);
        View view;
        // Each clickable view is fetched once, cast into the fragment's field, remembered here,
        // and then given its listener, in that order.
        view = Utils.findRequiredView(source, R.id.rb_rsrb_add_yes, "field 'rbRsrbAddYes' and method 'onViewClicked'");
        target.rbRsrbAddYes = Utils.castView(view, R.id.rb_rsrb_add_yes, "field 'rbRsrbAddYes'", RadioButton.class);
        view7f080216 = view;
        // The debouncing listener ignores a click that arrives while a previous one is still
        // pending, so a quick double tap does not launch the calendar twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the fragment can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_rsrb_add_no, "field 'rbRsrbAddNo' and method 'onViewClicked'");
        target.rbRsrbAddNo = Utils.castView(view, R.id.rb_rsrb_add_no, "field 'rbRsrbAddNo'", RadioButton.class);
        view7f080215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get no listener and no extra reference.
        target.tvRsrbDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_detail_content, "field 'tvRsrbDetailContent'", TextView.class);
        target.tvRsrbAddWeek = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_add_week, "field 'tvRsrbAddWeek'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_rsrb_add_week, "field 'llRsrbAddWeek' and method 'onViewClicked'");
        target.llRsrbAddWeek = Utils.castView(view, R.id.ll_rsrb_add_week, "field 'llRsrbAddWeek'", LinearLayout.class);
        view7f080199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRsrbAddDay = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_add_day, "field 'tvRsrbAddDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_rsrb_add_day, "field 'llRsrbAddDay' and method 'onViewClicked'");
        target.llRsrbAddDay = Utils.castView(view, R.id.ll_rsrb_add_day, "field 'llRsrbAddDay'", LinearLayout.class);
        view7f080198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rsrb_add_cancle, "field 'tvRsrbAddCancle' and method 'onViewClicked'");
        target.tvRsrbAddCancle = Utils.castView(view, R.id.tv_rsrb_add_cancle, "field 'tvRsrbAddCancle'", TextView.class);
        view7f0803ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rsrb_add_save, "field 'tvRsrbAddSave' and method 'onViewClicked'");
        target.tvRsrbAddSave = Utils.castView(view, R.id.tv_rsrb_add_save, "field 'tvRsrbAddSave'", TextView.class);
        view7f0803ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RsrbAddFragment target = this.target;
        // Reading and then clearing target first makes a second unbind fail fast instead of
        // touching the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the view hierarchy be released while the
        // fragment object itself lives on.
        target.etRsrbAddContent = null;
        target.rbRsrbAddYes = null;
        target.rbRsrbAddNo = null;
        target.tvRsrbDetailContent = null;
        target.tvRsrbAddWeek = null;
        target.llRsrbAddWeek = null;
        target.tvRsrbAddDay = null;
        target.llRsrbAddDay = null;
        target.tvRsrbAddCancle = null;
        target.tvRsrbAddSave = null;

        // Listeners are removed from the remembered views because each listener holds the
        // fragment, which would otherwise stay reachable from those views.
        view7f080216.setOnClickListener(null);
        view7f080216 = null;
        view7f080215.setOnClickListener(null);
        view7f080215 = null;
        view7f080199.setOnClickListener(null);
        view7f080199 = null;
        view7f080198.setOnClickListener(null);
        view7f080198 = null;
        view7f0803ac.setOnClickListener(null);
        view7f0803ac = null;
        view7f0803ae.setOnClickListener(null);
        view7f0803ae = null;
    }
}
