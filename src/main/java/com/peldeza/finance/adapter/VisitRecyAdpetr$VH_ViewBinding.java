/*
 * Binds the thirteen row views of a visit list item into the fields of VisitRecyAdpetr.VH and
 * releases them again. The constructor looks up each view by id inside the inflated row and
 * assigns it to the matching holder field. unbind nulls every field and may run only once for each
 * binding.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.peldeza.finance.R;

public class VisitRecyAdpetr$VH_ViewBinding implements Unbinder {
  /**
   * Holds the bound view holder until unbind runs; a null value afterwards marks the binding as
   * cleared.
   */
  private VisitRecyAdpetr.VH target;

  /**
   * Every lookup is required. Utils.findRequiredViewAsType throws if source lacks the id or the
   * view has another type, and the quoted field name appears in that exception's message.
   */
  public VisitRecyAdpetr$VH_ViewBinding(VisitRecyAdpetr.VH target, View source) {
    this.target = target;

    target.ivVisitEdit = Utils.findRequiredViewAsType(source, R.id.iv_visit_edit, "field 'ivVisitEdit'", ImageView.class);
    target.ivVisitVisit = Utils.findRequiredViewAsType(source, R.id.iv_visit_visit, "field 'ivVisitVisit'", ImageView.class);
    target.ivVisitTurn = Utils.findRequiredViewAsType(source, R.id.iv_visit_turn, "field 'ivVisitTurn'", ImageView.class);
    target.tvVisitName = Utils.findRequiredViewAsType(source, R.id.tv_visit_name, "field 'tvVisitName'", TextView.class);
    target.ivVisitPlan = Utils.findRequiredViewAsType(source, R.id.iv_visit_plan, "field 'ivVisitPlan'", ImageView.class);
    target.tvVisitTel = Utils.findRequiredViewAsType(source, R.id.tv_visit_tel, "field 'tvVisitTel'", TextView.class);
    target.tvVisitAddress = Utils.findRequiredViewAsType(source, R.id.tv_visit_address, "field 'tvVisitAddress'", TextView.class);
    target.ivVisitState = Utils.findRequiredViewAsType(source, R.id.iv_visit_state, "field 'ivVisitState'", ImageView.class);
    target.flVisit = Utils.findRequiredViewAsType(source, R.id.fl_visit, "field 'flVisit'", FrameLayout.class);
    target.tvFinanceDelete = Utils.findRequiredViewAsType(source, R.id.tv_finance_delete, "field 'tvFinanceDelete'", TextView.class);
    target.swipeActivityItem = Utils.findRequiredViewAsType(source, R.id.swipe_activity_item, "field 'swipeActivityItem'", SwipeMenuLayout.class);
    target.tvVisitShare = Utils.findRequiredViewAsType(source, R.id.tv_visit_share, "field 'tvVisitShare'", TextView.class);
    target.tvVisitZpcname = Utils.findRequiredViewAsType(source, R.id.tv_visit_zpcname, "field 'tvVisitZpcname'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitRecyAdpetr.VH target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views, so the holder no longer
    // keeps them reachable.
    target.ivVisitEdit = null;
    target.ivVisitVisit = null;
    target.ivVisitTurn = null;
    target.tvVisitName = null;
    target.ivVisitPlan = null;
    target.tvVisitTel = null;
    target.tvVisitAddress = null;
    target.ivVisitState = null;
    target.flVisit = null;
    target.tvFinanceDelete = null;
    target.swipeActivityItem = null;
    target.tvVisitShare = null;
    target.tvVisitZpcname = null;
  }
}
