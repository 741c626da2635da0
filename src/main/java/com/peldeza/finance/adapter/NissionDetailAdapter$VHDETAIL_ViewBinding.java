/*
 * Binds the seven view fields of a NissionDetailAdapter.VHDETAIL holder to views in its row,
 * including a TagContainerLayout from the androidtagview library. unbind clears them and is
 * allowed only once per binding.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.peldeza.finance.R;

public class NissionDetailAdapter$VHDETAIL_ViewBinding implements Unbinder {
  private NissionDetailAdapter.VHDETAIL target;

  @UiThread
  public NissionDetailAdapter$VHDETAIL_ViewBinding(NissionDetailAdapter.VHDETAIL target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws with the quoted
    // field name, so the detail row layout must provide all seven.
    target.tvNissiondetailTip = Utils.findRequiredViewAsType(source, R.id.tv_nissiondetail_tip, "field 'tvNissiondetailTip'", TextView.class);
    target.tvNissiondetailCount = Utils.findRequiredViewAsType(source, R.id.tv_nissiondetail_count, "field 'tvNissiondetailCount'", TextView.class);
    target.tvNissiondetailType = Utils.findRequiredViewAsType(source, R.id.tv_nissiondetail_type, "field 'tvNissiondetailType'", TextView.class);
    target.tvNissiondetailName = Utils.findRequiredViewAsType(source, R.id.tv_nissiondetail_name, "field 'tvNissiondetailName'", TextView.class);
    target.tvNissiondetailTime = Utils.findRequiredViewAsType(source, R.id.tv_nissiondetail_time, "field 'tvNissiondetailTime'", TextView.class);
    target.llNission = Utils.findRequiredViewAsType(source, R.id.ll_nission, "field 'llNission'", LinearLayout.class);
    // The tag view is cast to TagContainerLayout, so the layout must use that class, or a subclass
    // of it, for this id.
    target.tclNissiondetailTags = Utils.findRequiredViewAsType(source, R.id.tcl_nissiondetail_tags, "field 'tclNissiondetailTags'", TagContainerLayout.class);
  }

  @Override
  public void unbind() {
    NissionDetailAdapter.VHDETAIL target = this.target;
    // Clearing target before the fields are nulled is what makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNissiondetailTip = null;
    target.tvNissiondetailCount = null;
    target.tvNissiondetailType = null;
    target.tvNissiondetailName = null;
    target.tvNissiondetailTime = null;
    target.llNission = null;
    target.tclNissiondetailTags = null;
  }
}
