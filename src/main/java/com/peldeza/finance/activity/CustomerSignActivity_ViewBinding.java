/*
 * Connects CustomerSignActivity's annotated fields to views in its layout and routes taps on the
 * back icon, the gift row and the confirm button to onViewClicked. The activity-only constructor
 * searches the window's decor view; findRequiredView fails when an id is missing, so a layout
 * lacking one of these views stops at binding. unbind reverses every step and may run just once.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class CustomerSignActivity_ViewBinding implements Unbinder {
  private CustomerSignActivity target;

  /**
   * Views that got click listeners are kept so unbind can detach them.
   */
  private View backViewRef;
  private View giftViewRef;
  private View sureViewRef;

  public CustomerSignActivity_ViewBinding(CustomerSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerSignActivity_ViewBinding(final CustomerSignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    backViewRef = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvCustomersignName = Utils.findRequiredViewAsType(source, R.id.tv_customersign_name, "field 'tvCustomersignName'", TextView.class);
    target.tvAddcustomerTel = Utils.findRequiredViewAsType(source, R.id.tv_customersign_tel, "field 'tvAddcustomerTel'", TextView.class);
    target.tvCustomersignTime = Utils.findRequiredViewAsType(source, R.id.tv_customersign_time, "field 'tvCustomersignTime'", TextView.class);
    target.tvCustomersignGift = Utils.findRequiredViewAsType(source, R.id.tv_customersign_gift, "field 'tvCustomersignGift'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customersign_gift, "field 'llCustomersignGift' and method 'onViewClicked'");
    target.llCustomersignGift = Utils.castView(view, R.id.ll_customersign_gift, "field 'llCustomersignGift'", LinearLayout.class);
    giftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customersign_sure, "field 'tvCustomersignSure' and method 'onViewClicked'");
    target.tvCustomersignSure = Utils.castView(view, R.id.tv_customersign_sure, "field 'tvCustomersignSure'", TextView.class);
    sureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCustomersignImg = Utils.findRequiredViewAsType(source, R.id.customersign_img, "field 'ivCustomersignImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomerSignActivity target = this.target;
    // A second call finds target null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvCustomersignName = null;
    target.tvAddcustomerTel = null;
    target.tvCustomersignTime = null;
    target.tvCustomersignGift = null;
    target.llCustomersignGift = null;
    target.tvCustomersignSure = null;
    target.ivCustomersignImg = null;

    // Removing the listeners stops late taps from reaching an activity whose fields are now null.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    giftViewRef.setOnClickListener(null);
    giftViewRef = null;
    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
  }
}
