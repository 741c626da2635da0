/*
 * Connects RsrbDetailActivity's @BindView fields and its back-button handler to the views of an
 * inflated layout, and disconnects them again. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the target, and it wires the back icon to onViewClicked
 * through a debouncing listener. unbind clears those fields and the listener so the views are no
 * longer referenced. Each instance binds one target and can be unbound only once.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class RsrbDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private RsrbDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been cleared.
   */
  private View ivTitleBacktwoView;

  public RsrbDetailActivity_ViewBinding(RsrbDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RsrbDetailActivity_ViewBinding(final RsrbDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if source holds no view
    // with this id. The back icon is looked up untyped first because the same view both fills the
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining view is looked up and cast in one call; a missing id or a view of another
    // type makes binding fail with an exception that names the field.
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvRsrbDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_detail_title, "field 'tvRsrbDetailTitle'", TextView.class);
    target.tvRsrbDetailZxTime = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_detail_zx_time, "field 'tvRsrbDetailZxTime'", TextView.class);
    target.tvRsrbDetailZdTime = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_detail_zd_time, "field 'tvRsrbDetailZdTime'", TextView.class);
    target.tvRsrbDetailZdPerson = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_detail_zd_person, "field 'tvRsrbDetailZdPerson'", TextView.class);
    target.tvRsrbDetailRepeat = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_detail_repeat, "field 'tvRsrbDetailRepeat'", TextView.class);
    target.tvRsrbDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_detail_status, "field 'tvRsrbDetailStatus'", TextView.class);
    target.tvRsrbDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_detail_content, "field 'tvRsrbDetailContent'", TextView.class);
    target.llRsrbDetailRepeat = Utils.findRequiredViewAsType(source, R.id.ll_rsrb_detail_repeat, "field 'llRsrbDetailRepeat'", LinearLayout.class);
    target.tvRsrbDetailReasonTag = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_detail_reason_tag, "field 'tvRsrbDetailReasonTag'", TextView.class);
    target.tvRsrbDetailReason = Utils.findRequiredViewAsType(source, R.id.tv_rsrb_detail_reason, "field 'tvRsrbDetailReason'", TextView.class);
    target.llRsrbDetailReason = Utils.findRequiredViewAsType(source, R.id.ll_rsrb_detail_reason, "field 'llRsrbDetailReason'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RsrbDetailActivity target = this.target;
    // A second unbind call throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvRsrbDetailTitle = null;
    target.tvRsrbDetailZxTime = null;
    target.tvRsrbDetailZdTime = null;
    target.tvRsrbDetailZdPerson = null;
    target.tvRsrbDetailRepeat = null;
    target.tvRsrbDetailStatus = null;
    target.tvRsrbDetailContent = null;
    target.llRsrbDetailRepeat = null;
    target.tvRsrbDetailReasonTag = null;
    target.tvRsrbDetailReason = null;
    target.llRsrbDetailReason = null;

    // Clearing the listener drops the anonymous listener's reference to the target activity.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
  }
}
