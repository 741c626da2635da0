/*
 * Wires the four child views of a location list row into the matching fields of a
 * LocationResetRecyAdapter.VH, and later clears them. The constructor looks up each view by
 * resource id inside the row view. unbind nulls the fields so the holder stops holding the views.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class LocationResetRecyAdapter$VH_ViewBinding implements Unbinder {
  private LocationResetRecyAdapter.VH target;

  public LocationResetRecyAdapter$VH_ViewBinding(LocationResetRecyAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view there is not of the requested class.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
    target.ivLocationSelect = Utils.findRequiredViewAsType(source, R.id.iv_location_select, "field 'ivLocationSelect'", ImageView.class);
    target.flLocationresetParent = Utils.findRequiredViewAsType(source, R.id.fl_locationreset_parent, "field 'flLocationresetParent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LocationResetRecyAdapter.VH target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.tvLocationDetail = null;
    target.ivLocationSelect = null;
    target.flLocationresetParent = null;
  }
}
