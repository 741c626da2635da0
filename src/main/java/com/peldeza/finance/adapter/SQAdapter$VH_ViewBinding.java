/*
 * Fills the name text and the clickable row container of an SQAdapter.VH from its item view,
 * failing at construction if either id is missing or has another type, and clears both fields on
 * unbind, which may be called only once.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class SQAdapter$VH_ViewBinding implements Unbinder {
  private SQAdapter.VH target;

  public SQAdapter$VH_ViewBinding(SQAdapter.VH target, View source) {
    this.target = target;

    target.tvSqName = Utils.findRequiredViewAsType(source, R.id.tv_sq_name, "field 'tvSqName'", TextView.class);
    target.llSqParent = Utils.findRequiredViewAsType(source, R.id.ll_sq_parent, "field 'llSqParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SQAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSqName = null;
    target.llSqParent = null;
  }
}
