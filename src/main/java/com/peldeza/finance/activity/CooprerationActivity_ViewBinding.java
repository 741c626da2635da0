/*
 * Binds CooprerationActivity's ten view fields and hooks six clickable views to its single
 * onViewClicked, which switches on the view id. The constructor looks up each required view and
 * casts it where the target has a field for it. It keeps its own reference to every clickable view
 * so that unbind can remove those listeners later. unbind nulls the fields and detaches the
 * listeners, and may run only once.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class CooprerationActivity_ViewBinding implements Unbinder {
  private CooprerationActivity target;

  private View ivTitleBacktwoView;

  private View llCoopProvenceView;

  private View llCoopCityView;

  private View llCoopXianView;

  private View llCoopWdView;

  private View tvCoopSureView;

  @UiThread
  public CooprerationActivity_ViewBinding(CooprerationActivity target) {
    // Searches from the decor view, so setContentView must come first; the activity's onCreate
    // binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooprerationActivity_ViewBinding(final CooprerationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, naming both the
    // field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvCoopProvence = Utils.findRequiredViewAsType(source, R.id.tv_coop_provence, "field 'tvCoopProvence'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coop_provence, "field 'llCoopProvence' and method 'onViewClicked'");
    target.llCoopProvence = Utils.castView(view, R.id.ll_coop_provence, "field 'llCoopProvence'", LinearLayout.class);
    llCoopProvenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoopCity = Utils.findRequiredViewAsType(source, R.id.tv_coop_city, "field 'tvCoopCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coop_city, "field 'llCoopCity' and method 'onViewClicked'");
    target.llCoopCity = Utils.castView(view, R.id.ll_coop_city, "field 'llCoopCity'", LinearLayout.class);
    llCoopCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoopXian = Utils.findRequiredViewAsType(source, R.id.tv_coop_xian, "field 'tvCoopXian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coop_xian, "field 'llCoopXian' and method 'onViewClicked'");
    target.llCoopXian = Utils.castView(view, R.id.ll_coop_xian, "field 'llCoopXian'", LinearLayout.class);
    llCoopXianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoopWd = Utils.findRequiredViewAsType(source, R.id.tv_coop_wd, "field 'tvCoopWd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coop_wd, "field 'llCoopWd' and method 'onViewClicked'");
    target.llCoopWd = Utils.castView(view, R.id.ll_coop_wd, "field 'llCoopWd'", LinearLayout.class);
    llCoopWdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm label has no field on the target, so only its listener is set, and the view is
    // kept here solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_coop_sure, "method 'onViewClicked'");
    tvCoopSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CooprerationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind throw at the check above instead of
    // nulling the fields again.
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvCoopProvence = null;
    target.llCoopProvence = null;
    target.tvCoopCity = null;
    target.llCoopCity = null;
    target.tvCoopXian = null;
    target.llCoopXian = null;
    target.tvCoopWd = null;
    target.llCoopWd = null;

    // Listeners are removed through the binder's own references, since the target fields are
    // already null and the confirm view never had a field.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    llCoopProvenceView.setOnClickListener(null);
    llCoopProvenceView = null;
    llCoopCityView.setOnClickListener(null);
    llCoopCityView = null;
    llCoopXianView.setOnClickListener(null);
    llCoopXianView = null;
    llCoopWdView.setOnClickListener(null);
    llCoopWdView = null;
    tvCoopSureView.setOnClickListener(null);
    tvCoopSureView = null;
  }
}
