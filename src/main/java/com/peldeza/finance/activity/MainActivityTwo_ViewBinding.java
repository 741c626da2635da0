/*
 * Binds MainActivityTwo's views: the content frame, the bottom radio group and its buttons, a
 * second frame and a flag view. Five of the radio buttons send clicks to onViewClicked through
 * debounced listeners, and their views are kept in fields so unbind can detach them. rbHomeVisit
 * is only bound and gets no listener here.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class MainActivityTwo_ViewBinding implements Unbinder {
  private MainActivityTwo target;

  /**
   * These five fields each keep one clicked radio button so unbind can remove its listener.
   */
  private View view2131231565;

  private View view2131231564;

  private View view2131231585;

  private View view2131231562;

  private View view2131231563;

  public MainActivityTwo_ViewBinding(MainActivityTwo target) {
    // Looks the views up under the window's decor view, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivityTwo_ViewBinding(final MainActivityTwo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view is not of
    // the given type.
    target.flHomeContain = Utils.findRequiredViewAsType(source, R.id.fl_home_contain, "field 'flHomeContain'", FrameLayout.class);
    target.rbHomeVisit = Utils.findRequiredViewAsType(source, R.id.rb_home_visit, "field 'rbHomeVisit'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rb_home_zuji, "field 'rbHomeZuji' and method 'onViewClicked'");
    target.rbHomeZuji = Utils.castView(view, R.id.rb_home_zuji, "field 'rbHomeZuji'", RadioButton.class);
    view2131231565 = view;
    // The debouncing listener ignores clicks that follow another too quickly, so fast taps on the
    // bottom bar reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names do not follow the ids here: rb_home_exercise binds rbHome and rb_home_manage
    // binds rbManage.
    view = Utils.findRequiredView(source, R.id.rb_home_exercise, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = Utils.castView(view, R.id.rb_home_exercise, "field 'rbHome'", RadioButton.class);
    view2131231564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_home_manage, "field 'rbManage' and method 'onViewClicked'");
    target.rbManage = Utils.castView(view, R.id.rb_home_manage, "field 'rbManage'", RadioButton.class);
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineMain = Utils.findRequiredViewAsType(source, R.id.line_main, "field 'lineMain'", FrameLayout.class);
    // viewFlag is bound as a plain View without any cast.
    target.viewFlag = Utils.findRequiredView(source, R.id.view_flag, "field 'viewFlag'");
    view = Utils.findRequiredView(source, R.id.rb_home_massege, "field 'rbHomeMassege' and method 'onViewClicked'");
    target.rbHomeMassege = Utils.castView(view, R.id.rb_home_massege, "field 'rbHomeMassege'", RadioButton.class);
    view2131231562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_home_home, "field 'rbHomeHome' and method 'onViewClicked'");
    target.rbHomeHome = Utils.castView(view, R.id.rb_home_home, "field 'rbHomeHome'", RadioButton.class);
    view2131231563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group is bound last, after its buttons.
    target.rgHomeBottom = Utils.findRequiredViewAsType(source, R.id.rg_home_bottom, "field 'rgHomeBottom'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivityTwo target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is set back to null.
    target.flHomeContain = null;
    target.rbHomeVisit = null;
    target.rbHomeZuji = null;
    target.rbHome = null;
    target.rbManage = null;
    target.lineMain = null;
    target.viewFlag = null;
    target.rbHomeMassege = null;
    target.rbHomeHome = null;
    target.rgHomeBottom = null;

    // Listeners come off all five stored buttons before the fields are dropped, so the views no
    // longer reach the activity.
    view2131231565.setOnClickListener(null);
    view2131231565 = null;
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131231562.setOnClickListener(null);
    view2131231562 = null;
    view2131231563.setOnClickListener(null);
    view2131231563 = null;
  }
}
