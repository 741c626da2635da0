/*
 * Fills the text and selection-mark fields of a ResultGridAdapter.ViewHolder from a grid cell view
 * and nulls them on unbind. A second unbind throws, because the target is already cleared. Missing
 * ids or wrong view types fail at construction.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class ResultGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResultGridAdapter.ViewHolder target;

  public ResultGridAdapter$ViewHolder_ViewBinding(ResultGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvResultContent = Utils.findRequiredViewAsType(source, R.id.tv_result_content, "field 'tvResultContent'", TextView.class);
    // The field ivSelect is bound to the id iv_reslut_select, so the names differ between code and
    // layout.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_reslut_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResultGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultContent = null;
    target.ivSelect = null;
  }
}
