/*
 * Connects NotifyActivity's five fields to views in its layout and sends clicks on the back icon
 * and the confirm text to onViewClicked. The two clickable views are also kept here, so unbind can
 * clear their listeners after nulling the target's fields. A second unbind throws because the
 * target is already cleared.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  private View ivTitleBacktwoView;

  private View tvNotifySureView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity.
   */
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.lvNotify = Utils.findRequiredViewAsType(source, R.id.lv_notify, "field 'lvNotify'", ListView.class);
    // lineNotify is a plain View, so it is assigned without a cast.
    target.lineNotify = Utils.findRequiredView(source, R.id.line_notify, "field 'lineNotify'");
    view = Utils.findRequiredView(source, R.id.tv_notify_sure, "field 'tvNotifySure' and method 'onViewClicked'");
    target.tvNotifySure = Utils.castView(view, R.id.tv_notify_sure, "field 'tvNotifySure'", TextView.class);
    tvNotifySureView = view;
    // The confirm handler shares onViewClicked with the back icon, and the activity tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyActivity target = this.target;
    // The target is null only after an earlier unbind, which makes this guard reject repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.lvNotify = null;
    target.lineNotify = null;
    target.tvNotifySure = null;

    // Listeners are cleared through the stored views, since the target's fields were nulled above.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    tvNotifySureView.setOnClickListener(null);
    tvNotifySureView = null;
  }
}
