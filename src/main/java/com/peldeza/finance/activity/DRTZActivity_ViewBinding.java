/*
 * Links DRTZActivity's view fields to the views in its layout and sends clicks on the back icon
 * and the confirm text to onViewClicked. The one-argument constructor searches the activity
 * window's decor view. unbind clears the fields and listeners and can succeed only once.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldeza.finance.R;

public class DRTZActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private DRTZActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ivTitleBacktwoView;
  private View tvDrtzSureView;

  @UiThread
  public DRTZActivity_ViewBinding(DRTZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DRTZActivity_ViewBinding(final DRTZActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // The debouncing listener drops a rapid second tap, so the back and confirm actions do not
    // fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvDrtz = Utils.findRequiredViewAsType(source, R.id.rcv_drtz, "field 'rcvDrtz'", RecyclerView.class);
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.srlDrtz = Utils.findRequiredViewAsType(source, R.id.srl_drtz, "field 'srlDrtz'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_drtz_sure, "field 'tvDrtzSure' and method 'onViewClicked'");
    target.tvDrtzSure = Utils.castView(view, R.id.tv_drtz_sure, "field 'tvDrtzSure'", TextView.class);
    tvDrtzSureView = view;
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
    DRTZActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.rcvDrtz = null;
    target.tvTitletwo = null;
    target.srlDrtz = null;
    target.tvDrtzSure = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    tvDrtzSureView.setOnClickListener(null);
    tvDrtzSureView = null;
  }
}
