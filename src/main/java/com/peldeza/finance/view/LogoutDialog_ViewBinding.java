/*
 * Wires LogoutDialog's annotated fields to views found by id under a source view, and routes
 * clicks on the confirm view to onViewClicked. The one-argument constructor searches the dialog
 * window's decor view, so it needs setContentView to have run first. unbind() clears every field
 * and the listener, and a second call throws IllegalStateException.
 */
package com.peldeza.finance.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  /**
   * Kept so unbind() can detach the click listener.
   */
  private View sureView;

  public LogoutDialog_ViewBinding(LogoutDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoutDialog_ViewBinding(final LogoutDialog target, View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_dialog_sure, "field 'tvDialogSure' and method 'onViewClicked'");
    target.tvDialogSure = Utils.castView(view, R.id.tv_dialog_sure, "field 'tvDialogSure'", TextView.class);
    sureView = view;
    // The debouncing listener drops clicks that arrive before it resets, so rapid repeat taps do
    // not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDialogCancle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cancle, "field 'tvDialogCancle'", TextView.class);
    target.vDialog = Utils.findRequiredView(source, R.id.v_dialog, "field 'vDialog'");
  }

  @Override
  public void unbind() {
    LogoutDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogSure = null;
    target.tvDialogCancle = null;
    target.vDialog = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
