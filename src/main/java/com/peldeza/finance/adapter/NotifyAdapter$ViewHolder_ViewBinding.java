/*
 * Fills the three view fields of a NotifyAdapter.ViewHolder from a row view and nulls them on
 * unbind. unbind throws if called a second time, because the target is already cleared. A layout
 * missing any of the three ids fails at construction.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class NotifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotifyAdapter.ViewHolder target;

  public NotifyAdapter$ViewHolder_ViewBinding(NotifyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNotifyContent = Utils.findRequiredViewAsType(source, R.id.tv_notify_content, "field 'tvNotifyContent'", TextView.class);
    target.cbNotify = Utils.findRequiredViewAsType(source, R.id.cb_notify, "field 'cbNotify'", RadioButton.class);
    // findRequiredView does no type cast, because lineNotify is declared as a plain View.
    target.lineNotify = Utils.findRequiredView(source, R.id.line_notify, "field 'lineNotify'");
  }

  @Override
  public void unbind() {
    NotifyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotifyContent = null;
    target.cbNotify = null;
    target.lineNotify = null;
  }
}
