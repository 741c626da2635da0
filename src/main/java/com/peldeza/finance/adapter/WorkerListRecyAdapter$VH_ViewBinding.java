/*
 * Attaches the three view fields of WorkerListRecyAdapter.VH to the views of one location row, and
 * clears them on unbind. Each lookup with findRequiredViewAsType fails at once if its id is
 * missing or names another view type.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class WorkerListRecyAdapter$VH_ViewBinding implements Unbinder {

    private WorkerListRecyAdapter.VH target;

    public WorkerListRecyAdapter$VH_ViewBinding(WorkerListRecyAdapter.VH target, View source) {
        this.target = target;
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
        target.ivLocationSelect = Utils.findRequiredViewAsType(source, R.id.iv_location_select, "field 'ivLocationSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        WorkerListRecyAdapter.VH target = this.target;
        // Clearing target first makes a repeated unbind throw rather than pass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLocation = null;
        target.tvLocationDetail = null;
        target.ivLocationSelect = null;
    }
}
