/*
 * Binds two text views, the row container and the checkbox of a ShareRcyAdapter.VH from its item
 * view, and fails at construction if any id is missing or has another type. unbind nulls all four
 * fields and throws if called a second time, since the first call clears the stored target.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class ShareRcyAdapter$VH_ViewBinding implements Unbinder {
  private ShareRcyAdapter.VH target;

  public ShareRcyAdapter$VH_ViewBinding(ShareRcyAdapter.VH target, View source) {
    this.target = target;

    target.tvAssignName = Utils.findRequiredViewAsType(source, R.id.tv_assign_name, "field 'tvAssignName'", TextView.class);
    target.tvAssignCarid = Utils.findRequiredViewAsType(source, R.id.tv_assign_carid, "field 'tvAssignCarid'", TextView.class);
    target.llAssignParent = Utils.findRequiredViewAsType(source, R.id.ll_assign_parent, "field 'llAssignParent'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_assign_check, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShareRcyAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssignName = null;
    target.tvAssignCarid = null;
    target.llAssignParent = null;
    target.checkBox = null;
  }
}
