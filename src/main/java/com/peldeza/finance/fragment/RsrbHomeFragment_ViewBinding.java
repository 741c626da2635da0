/*
 * Connects RsrbHomeFragment to its layout. Four required views are looked up and stored in the
 * fragment, and the date icon gets a debounced click listener that calls onViewClicked. unbind
 * clears those fields, removes the listener and throws if called a second time.
 */
package com.peldeza.finance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldeza.finance.R;

public class RsrbHomeFragment_ViewBinding implements Unbinder {
    private RsrbHomeFragment target;

    /**
     * Kept so unbind can still remove the icon's listener after the fragment's field has been
     * nulled.
     */
    private View view7f08011f;

    public RsrbHomeFragment_ViewBinding(final RsrbHomeFragment target, View source) {
        this.target = target;

        target.tvRsrbDate = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_date, "field 'tvRsrbDate'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_rsrb_date, "field 'ivRsrbDate' and method 'onViewClicked'");
        target.ivRsrbDate = Utils.castView(view, R.id.iv_rsrb_date, "field 'ivRsrbDate'", ImageView.class);
        view7f08011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The fragment's onViewClicked takes no argument, so the clicked view is not
                // passed on.
                target.onViewClicked();
            }
        });
        target.rclRsrb = Utils.findRequiredViewAsType(source, R.id.rcl_rsrb, "field 'rclRsrb'", RecyclerView.class);
        target.srlNissionDate = Utils.findRequiredViewAsType(source, R.id.srl_nission_date, "field 'srlNissionDate'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RsrbHomeFragment target = this.target;
        // Clearing target before the fields makes a repeated unbind fail here rather than on the
        // already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRsrbDate = null;
        target.ivRsrbDate = null;
        target.rclRsrb = null;
        target.srlNissionDate = null;

        view7f08011f.setOnClickListener(null);
        view7f08011f = null;
    }
}
