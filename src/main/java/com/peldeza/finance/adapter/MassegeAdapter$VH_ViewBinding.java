/*
 * Looks up the nine child views of a message list row by id and stores them in a
 * MassegeAdapter.VH, then clears those fields on unbind. The content view is read as
 * ExpandTextView, and fl_massege_parent as a LinearLayout, so the row layout must use those
 * classes at those ids. After unbind the holder no longer references any of the row's views.
 */
package com.peldeza.finance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;
import com.peldeza.finance.view.ExpandTextView;

public class MassegeAdapter$VH_ViewBinding implements Unbinder {
  private MassegeAdapter.VH target;

  public MassegeAdapter$VH_ViewBinding(MassegeAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view is of another class, so a layout change surfaces at bind time.
    target.ivMassegeRound = Utils.findRequiredViewAsType(source, R.id.iv_massege_round, "field 'ivMassegeRound'", ImageView.class);
    target.tvMassegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_massege_title, "field 'tvMassegeTitle'", TextView.class);
    target.tvMassegeTime = Utils.findRequiredViewAsType(source, R.id.tv_massege_time, "field 'tvMassegeTime'", TextView.class);
    // This lookup is typed to the custom ExpandTextView, so a plain TextView at this id would fail
    // the type check.
    target.tvMassegeContent = Utils.findRequiredViewAsType(source, R.id.tv_massege_content, "field 'tvMassegeContent'", ExpandTextView.class);
    target.llMessageCheck = Utils.findRequiredViewAsType(source, R.id.ll_message_check, "field 'llMessageCheck'", LinearLayout.class);
    target.flMassegeParent = Utils.findRequiredViewAsType(source, R.id.fl_massege_parent, "field 'flMassegeParent'", LinearLayout.class);
    target.llMessageType = Utils.findRequiredViewAsType(source, R.id.ll_message_type, "field 'llMessageType'", LinearLayout.class);
    target.tvMessageZf = Utils.findRequiredViewAsType(source, R.id.tv_message_zf, "field 'tvMessageZf'", TextView.class);
    target.tvMessageEdit = Utils.findRequiredViewAsType(source, R.id.tv_message_edit, "field 'tvMessageEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    MassegeAdapter.VH target = this.target;
    // This guard makes a repeated unbind fail fast, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's references to the row's views.
    target.ivMassegeRound = null;
    target.tvMassegeTitle = null;
    target.tvMassegeTime = null;
    target.tvMassegeContent = null;
    target.llMessageCheck = null;
    target.flMassegeParent = null;
    target.llMessageType = null;
    target.tvMessageZf = null;
    target.tvMessageEdit = null;
  }
}
