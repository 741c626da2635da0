/*
 * Connects each view field of a NissionAdapter.VHHRI row holder to the matching child of its
 * inflated row, and later releases those fields. The constructor resolves fourteen ids inside
 * source and casts each view to its field's widget type. unbind nulls the same fourteen fields. A
 * binding serves one holder and can be unbound only once, because its target reference is cleared
 * on the first call.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class NissionAdapter$VHHRI_ViewBinding implements Unbinder {
  private NissionAdapter.VHHRI target;

  @UiThread
  public NissionAdapter$VHHRI_ViewBinding(NissionAdapter.VHHRI target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, and the quoted field name appears in that error. A row layout that lacks any of these
    // ids therefore fails when the holder is built, not when a field is first used.
    target.tvZNissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_nission_z_title, "field 'tvZNissionTitle'", TextView.class);
    target.tvZNissionCount = Utils.findRequiredViewAsType(source, R.id.tv_nission_z_count, "field 'tvZNissionCount'", TextView.class);
    target.tvZNissionTip = Utils.findRequiredViewAsType(source, R.id.tv_nission_z_tip, "field 'tvZNissionTip'", TextView.class);
    target.tvZNissionType = Utils.findRequiredViewAsType(source, R.id.tv_nission_z_type, "field 'tvZNissionType'", TextView.class);
    target.tvZNissionRate = Utils.findRequiredViewAsType(source, R.id.tv_nission_z_rate, "field 'tvZNissionRate'", TextView.class);
    target.llZNission = Utils.findRequiredViewAsType(source, R.id.ll_z_nission, "field 'llZNission'", LinearLayout.class);
    target.tvZNissionRateTag = Utils.findRequiredViewAsType(source, R.id.tv_nission_z_rate_tag, "field 'tvZNissionRateTag'", TextView.class);
    target.tvZNissionDate = Utils.findRequiredViewAsType(source, R.id.tv_nission_z_date, "field 'tvZNissionDate'", TextView.class);
    target.ivZNissionZRateType = Utils.findRequiredViewAsType(source, R.id.iv_nission_z_ratetype, "field 'ivZNissionZRateType'", ImageView.class);
    target.ivZNissionIcon = Utils.findRequiredViewAsType(source, R.id.iv_nission_z_icon, "field 'ivZNissionIcon'", ImageView.class);
    target.ivZNissionConfimType = Utils.findRequiredViewAsType(source, R.id.iv_nission_z_confirmtype, "field 'ivZNissionConfimType'", ImageView.class);
    target.rbNissionZRole = Utils.findRequiredViewAsType(source, R.id.rb_nission_z_role, "field 'rbNissionZRole'", RadioButton.class);
    target.tvNissionZCountDes = Utils.findRequiredViewAsType(source, R.id.tv_nission_z_count_des, "field 'tvNissionZCountDes'", TextView.class);
    target.llNissionZRole = Utils.findRequiredViewAsType(source, R.id.ll_nission_z_role, "field 'llNissionZRole'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NissionAdapter.VHHRI target = this.target;
    // Target is read into a local and the field is cleared before any views are nulled, so a
    // second unbind reaches this check and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the row's views are no longer reachable through the holder.
    target.tvZNissionTitle = null;
    target.tvZNissionCount = null;
    target.tvZNissionTip = null;
    target.tvZNissionType = null;
    target.tvZNissionRate = null;
    target.llZNission = null;
    target.tvZNissionRateTag = null;
    target.tvZNissionDate = null;
    target.ivZNissionZRateType = null;
    target.ivZNissionIcon = null;
    target.ivZNissionConfimType = null;
    target.rbNissionZRole = null;
    target.tvNissionZCountDes = null;
    target.llNissionZRole = null;
  }
}
