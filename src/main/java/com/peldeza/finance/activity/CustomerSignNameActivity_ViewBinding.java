/*
 * Connects CustomerSignNameActivity's annotated fields to views in its layout and routes taps on
 * the back icon, the clear icon and the complete button to onViewClicked. Views are found in the
 * decor view when only the activity is given, and a missing required id fails during binding.
 * unbind nulls the fields, detaches every listener and throws if called a second time.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;
import com.peldeza.finance.view.LinePathView;

public class CustomerSignNameActivity_ViewBinding implements Unbinder {
  private CustomerSignNameActivity target;

  private View backViewRef;
  private View clearViewRef;
  private View signCompleteViewRef;

  public CustomerSignNameActivity_ViewBinding(CustomerSignNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerSignNameActivity_ViewBinding(final CustomerSignNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    backViewRef = view;
    // DebouncingOnClickListener ignores a tap arriving right after another, so one quick double
    // tap on back finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    // The drawing view is only looked up here; its touches are handled by the view itself.
    target.lpvSignaname = Utils.findRequiredViewAsType(source, R.id.lpv_signaname, "field 'lpvSignaname'", LinePathView.class);
    view = Utils.findRequiredView(source, R.id.clearimg, "field 'clearimg' and method 'onViewClicked'");
    target.clearimg = Utils.castView(view, R.id.clearimg, "field 'clearimg'", ImageView.class);
    clearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The complete button has no field, so only its view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.signcomplete, "method 'onViewClicked'");
    signCompleteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerSignNameActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of failing on the nulled
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvSelect = null;
    target.lpvSignaname = null;
    target.clearimg = null;

    backViewRef.setOnClickListener(null);
    backViewRef = null;
    clearViewRef.setOnClickListener(null);
    clearViewRef = null;
    signCompleteViewRef.setOnClickListener(null);
    signCompleteViewRef = null;
  }
}
