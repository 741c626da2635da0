/*
 * Binds each view field of the adapter's row holder to the view with the matching id inside an
 * inflated row, and later clears those fields. The constructor runs every lookup at once, so a row
 * layout missing any of the fourteen ids fails when the holder is created, not later during
 * binding. The object keeps the holder until unbind, which may run once; a second call throws
 * IllegalStateException.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class DrtzRecycListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private DrtzRecycListAdapter.ViewHolder target;

  public DrtzRecycListAdapter$ViewHolder_ViewBinding(DrtzRecycListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source view's hierarchy for the id and casts it to the given class;
    // a missing view or a wrong type throws, and the quoted field name identifies which binding
    // failed.
    target.ivDrtzIcon = Utils.findRequiredViewAsType(source, R.id.iv_drtz_icon, "field 'ivDrtzIcon'", ImageView.class);
    target.tvDrtzType = Utils.findRequiredViewAsType(source, R.id.tv_drtz_type, "field 'tvDrtzType'", TextView.class);
    target.tvDrtzAllCount = Utils.findRequiredViewAsType(source, R.id.tv_drtz_all_count, "field 'tvDrtzAllCount'", TextView.class);
    target.tvDrtzCalfun = Utils.findRequiredViewAsType(source, R.id.tv_drtz_calfun, "field 'tvDrtzCalfun'", TextView.class);
    target.tvDrtzCount = Utils.findRequiredViewAsType(source, R.id.tv_drtz_count, "field 'tvDrtzCount'", TextView.class);
    target.llNissionHistoryName = Utils.findRequiredViewAsType(source, R.id.ll_nission_history_name, "field 'llNissionHistoryName'", LinearLayout.class);
    target.tvDrtzName = Utils.findRequiredViewAsType(source, R.id.tv_drtz_name, "field 'tvDrtzName'", TextView.class);
    target.tvDrtzYjrq = Utils.findRequiredViewAsType(source, R.id.tv_drtz_yjrq, "field 'tvDrtzYjrq'", TextView.class);
    target.tvDrtzTzrq = Utils.findRequiredViewAsType(source, R.id.tv_drtz_tzrq, "field 'tvDrtzTzrq'", TextView.class);
    // Although the field name suggests a text view, the layout must provide a RadioButton for this
    // id or the cast fails.
    target.tvDrtzRole = Utils.findRequiredViewAsType(source, R.id.tv_drtz_role, "field 'tvDrtzRole'", RadioButton.class);
    target.llDrtzRole = Utils.findRequiredViewAsType(source, R.id.ll_drtz_role, "field 'llDrtzRole'", LinearLayout.class);
    target.ivDrtzConfimicon = Utils.findRequiredViewAsType(source, R.id.iv_drtz_confimicon, "field 'ivDrtzConfimicon'", ImageView.class);
    target.llNisionHistoryParent = Utils.findRequiredViewAsType(source, R.id.ll_nision_history_parent, "field 'llNisionHistoryParent'", LinearLayout.class);
    target.tvDrtzDelete = Utils.findRequiredViewAsType(source, R.id.tv_drtz_delete, "field 'tvDrtzDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are released, so
    // any later unbind call fails the null check.
    DrtzRecycListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the holder from keeping the row's views reachable after
    // unbinding.
    target.ivDrtzIcon = null;
    target.tvDrtzType = null;
    target.tvDrtzAllCount = null;
    target.tvDrtzCalfun = null;
    target.tvDrtzCount = null;
    target.llNissionHistoryName = null;
    target.tvDrtzName = null;
    target.tvDrtzYjrq = null;
    target.tvDrtzTzrq = null;
    target.tvDrtzRole = null;
    target.llDrtzRole = null;
    target.ivDrtzConfimicon = null;
    target.llNisionHistoryParent = null;
    target.tvDrtzDelete = null;
  }
}
