/*
 * Looks up each view of a task row by id and stores it in the matching field of a RsrbAdapter.VH
 * holder, then clears those fields again on unbind. The constructor does every lookup at once, so
 * a missing id or a view of another type fails when the holder is built, not when it is later
 * used. unbind takes the held target, refuses a second call and nulls every field so the holder no
 * longer refers to the row's views.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class RsrbAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RsrbAdapter.VH target;

  public RsrbAdapter$VH_ViewBinding(RsrbAdapter.VH target, View source) {
    this.target = target;

    target.tvRsrbTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_time_tag, "field 'tvRsrbTimeTag'", TextView.class);
    target.tvRsrbTime = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_time, "field 'tvRsrbTime'", TextView.class);
    target.tvRsrbTitleTag = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_title_tag, "field 'tvRsrbTitleTag'", TextView.class);
    target.tvRsrbTitle = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_title, "field 'tvRsrbTitle'", TextView.class);
    target.tvRsrbContentTag = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_content_tag, "field 'tvRsrbContentTag'", TextView.class);
    target.tvRsrbContent = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_content, "field 'tvRsrbContent'", TextView.class);
    target.tvRsrbPersonTag = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_person_tag, "field 'tvRsrbPersonTag'", TextView.class);
    target.tvRsrbPerson = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_person, "field 'tvRsrbPerson'", TextView.class);
    target.tvRsrbSure = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_sure, "field 'tvRsrbSure'", TextView.class);
    target.tvRsrbDelay = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_delay, "field 'tvRsrbDelay'", TextView.class);
    target.tvRsrbCancle = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_cancle, "field 'tvRsrbCancle'", TextView.class);
    target.ivRsrbState = Utils.findRequiredViewAsType(source, R.id.iv_rsrb_state, "field 'ivRsrbState'", ImageView.class);
    // The clickable item area is looked up as a FrameLayout; the view in the layout must really be
    // one or the typed lookup throws.
    target.llPNission = Utils.findRequiredViewAsType(source, R.id.ll_p_nission, "field 'llPNission'", FrameLayout.class);
    target.llRsrbcop = Utils.findRequiredViewAsType(source, R.id.ll_rsrb_cop, "field 'llRsrbcop'", LinearLayout.class);
    target.tvRsrbState = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_state, "field 'tvRsrbState'", TextView.class);
  }

  @Override
  public void unbind() {
    RsrbAdapter.VH target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even while the holder object
    // itself is still reachable.
    target.tvRsrbTimeTag = null;
    target.tvRsrbTime = null;
    target.tvRsrbTitleTag = null;
    target.tvRsrbTitle = null;
    target.tvRsrbContentTag = null;
    target.tvRsrbContent = null;
    target.tvRsrbPersonTag = null;
    target.tvRsrbPerson = null;
    target.tvRsrbSure = null;
    target.tvRsrbDelay = null;
    target.tvRsrbCancle = null;
    target.ivRsrbState = null;
    target.llPNission = null;
    target.llRsrbcop = null;
    target.tvRsrbState = null;
  }
}
