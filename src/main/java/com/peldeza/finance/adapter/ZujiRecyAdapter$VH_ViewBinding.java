/*
 * Wires the four view fields of a ZujiRecyAdapter.VH to views found under the row's root view, and
 * clears them on unbind. The constructor must run before the holder's fields are read. unbind
 * nulls its own target first, so a second call throws instead of clearing twice.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class ZujiRecyAdapter$VH_ViewBinding implements Unbinder {
  private ZujiRecyAdapter.VH target;

  public ZujiRecyAdapter$VH_ViewBinding(ZujiRecyAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // change that breaks a binding fails here, at bind time.
    target.tvZujiName = Utils.findRequiredViewAsType(source, R.id.tv_zuji_name, "field 'tvZujiName'", TextView.class);
    target.tvZujiTime = Utils.findRequiredViewAsType(source, R.id.tv_zuji_time, "field 'tvZujiTime'", TextView.class);
    target.tvZujiAddress = Utils.findRequiredViewAsType(source, R.id.tv_zuji_address, "field 'tvZujiAddress'", TextView.class);
    target.llZujiParent = Utils.findRequiredViewAsType(source, R.id.ll_zuji_parent, "field 'llZujiParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZujiRecyAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZujiName = null;
    target.tvZujiTime = null;
    target.tvZujiAddress = null;
    target.llZujiParent = null;
  }
}
