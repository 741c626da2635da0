/*
 * Fills the three view fields of a NotifyAdapterTwo.ViewHolder from a row view and nulls them on
 * unbind. unbind throws if called a second time, because the target is already cleared. A layout
 * lacking any of these ids fails at construction.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class NotifyAdapterTwo$ViewHolder_ViewBinding implements Unbinder {
  private NotifyAdapterTwo.ViewHolder target;

  public NotifyAdapterTwo$ViewHolder_ViewBinding(NotifyAdapterTwo.ViewHolder target, View source) {
    this.target = target;

    target.tvNotifyContent = Utils.findRequiredViewAsType(source, R.id.tv_notify_content, "field 'tvNotifyContent'", TextView.class);
    target.cbNotify = Utils.findRequiredViewAsType(source, R.id.cb_notify, "field 'cbNotify'", RadioButton.class);
    // lineNotify is looked up without a type cast, because its field is a plain View.
    target.lineNotify = Utils.findRequiredView(source, R.id.line_notify, "field 'lineNotify'");
  }

  @Override
  public void unbind() {
    NotifyAdapterTwo.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotifyContent = null;
    target.cbNotify = null;
    target.lineNotify = null;
  }
}
