/*
 * Ties the five view fields of a NissionAdapter.VH row holder to their views in the inflated row
 * and clears them on unbind, which may be called only once per binding.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class NissionAdapter$VH_ViewBinding implements Unbinder {
  private NissionAdapter.VH target;

  @UiThread
  public NissionAdapter$VH_ViewBinding(NissionAdapter.VH target, View source) {
    this.target = target;

    // A missing id or a wrong widget class throws here with the quoted field name, so the compact
    // row layout must contain all five ids.
    target.tvPNissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_nission_p_title, "field 'tvPNissionTitle'", TextView.class);
    target.tvPNissionCount = Utils.findRequiredViewAsType(source, R.id.tv_nission_p_count, "field 'tvPNissionCount'", TextView.class);
    target.tvPNissionType = Utils.findRequiredViewAsType(source, R.id.tv_nission_p_type, "field 'tvPNissionType'", TextView.class);
    target.llPNission = Utils.findRequiredViewAsType(source, R.id.ll_p_nission, "field 'llPNission'", LinearLayout.class);
    target.ivPNissionIcon = Utils.findRequiredViewAsType(source, R.id.iv_nission_p_icon, "field 'ivPNissionIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NissionAdapter.VH target = this.target;
    // Nulling target before the fields turns a repeated unbind into an IllegalStateException
    // instead of a silent second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPNissionTitle = null;
    target.tvPNissionCount = null;
    target.tvPNissionType = null;
    target.llPNission = null;
    target.ivPNissionIcon = null;
  }
}
