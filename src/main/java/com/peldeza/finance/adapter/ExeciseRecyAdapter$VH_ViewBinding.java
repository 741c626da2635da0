/*
 * Binds each view field of ExeciseRecyAdapter.VH to a view found by id under a row view, and later
 * clears those fields. The constructor looks up fourteen views under the given source and assigns
 * them to the holder, so it must run before any of the holder's fields are read. unbind nulls the
 * same fields and drops the holder reference. unbind may be called once only, because a second
 * call finds no target and throws.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.peldeza.finance.R;

public class ExeciseRecyAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind resets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ExeciseRecyAdapter.VH target;

  public ExeciseRecyAdapter$VH_ViewBinding(ExeciseRecyAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or if the view is not of the requested
    // class, and the message names the field. A layout missing any of these ids therefore fails at
    // bind time instead of leaving a null field.
    target.ivExeciseEdit = Utils.findRequiredViewAsType(source, R.id.iv_execise_edit, "field 'ivExeciseEdit'", ImageView.class);
    target.tvExeciseName = Utils.findRequiredViewAsType(source, R.id.tv_execise_name, "field 'tvExeciseName'", TextView.class);
    target.tvExeciseId = Utils.findRequiredViewAsType(source, R.id.tv_execise_id, "field 'tvExeciseId'", TextView.class);
    target.tvExeciseTime = Utils.findRequiredViewAsType(source, R.id.tv_execise_time, "field 'tvExeciseTime'", TextView.class);
    target.tvExeciseAddress = Utils.findRequiredViewAsType(source, R.id.tv_execise_address, "field 'tvExeciseAddress'", TextView.class);
    target.ivExeciseSign = Utils.findRequiredViewAsType(source, R.id.iv_execise_sign, "field 'ivExeciseSign'", ImageView.class);
    target.llExeciseKhsign = Utils.findRequiredViewAsType(source, R.id.ll_execise_khsign, "field 'llExeciseKhsign'", LinearLayout.class);
    target.llExeciseEnd = Utils.findRequiredViewAsType(source, R.id.ll_execise_end, "field 'llExeciseEnd'", LinearLayout.class);
    target.llExeciseBottom = Utils.findRequiredViewAsType(source, R.id.ll_execise_bottom, "field 'llExeciseBottom'", LinearLayout.class);
    target.llExecise = Utils.findRequiredViewAsType(source, R.id.ll_execise, "field 'llExecise'", LinearLayout.class);
    target.tvFinanceDelete = Utils.findRequiredViewAsType(source, R.id.tv_finance_delete, "field 'tvFinanceDelete'", TextView.class);
    target.swipeActivityItem = Utils.findRequiredViewAsType(source, R.id.swipe_activity_item, "field 'swipeActivityItem'", SwipeMenuLayout.class);
    target.ivExeciseState = Utils.findRequiredViewAsType(source, R.id.iv_execise_state, "field 'ivExeciseState'", ImageView.class);
    target.llExeciseSigndetail = Utils.findRequiredViewAsType(source, R.id.ll_execise_signdetail, "field 'llExeciseSigndetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExeciseRecyAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the check above rejects any later
    // call.
    this.target = null;

    target.ivExeciseEdit = null;
    target.tvExeciseName = null;
    target.tvExeciseId = null;
    target.tvExeciseTime = null;
    target.tvExeciseAddress = null;
    target.ivExeciseSign = null;
    target.llExeciseKhsign = null;
    target.llExeciseEnd = null;
    target.llExeciseBottom = null;
    target.llExecise = null;
    target.tvFinanceDelete = null;
    target.swipeActivityItem = null;
    target.ivExeciseState = null;
    target.llExeciseSigndetail = null;
  }
}
