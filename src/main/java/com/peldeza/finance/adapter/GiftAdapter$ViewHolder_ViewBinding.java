/*
 * Binds the six view fields of GiftAdapter.ViewHolder to views found by id under a list-item view,
 * and nulls them again in unbind. target is cleared before the fields, so a second unbind throws.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class GiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftAdapter.ViewHolder target;

  public GiftAdapter$ViewHolder_ViewBinding(GiftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbGift = Utils.findRequiredViewAsType(source, R.id.cb_gift, "field 'cbGift'", CheckBox.class);
    target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
    target.ivGiftReduce = Utils.findRequiredViewAsType(source, R.id.iv_gift_reduce, "field 'ivGiftReduce'", ImageView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGiftCount'", TextView.class);
    target.ivGiftAdd = Utils.findRequiredViewAsType(source, R.id.iv_gift_add, "field 'ivGiftAdd'", ImageView.class);
    // lineGift is declared as a plain View, so it uses the untyped lookup, which still throws when
    // the id is absent.
    target.lineGift = Utils.findRequiredView(source, R.id.line_gift, "field 'lineGift'");
  }

  @Override
  public void unbind() {
    GiftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbGift = null;
    target.tvGiftContent = null;
    target.ivGiftReduce = null;
    target.tvGiftCount = null;
    target.ivGiftAdd = null;
    target.lineGift = null;
  }
}
