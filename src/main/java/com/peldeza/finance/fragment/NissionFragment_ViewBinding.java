/*
 * Connects NissionFragment's title views and three radio buttons to its fields and attaches
 * debouncing click listeners to six ids that all call onViewClicked. unbind nulls the five fields,
 * then detaches and drops the six listeners. It throws if it is called again.
 */
package com.peldeza.finance.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class NissionFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as cleared.
   */
  private NissionFragment target;

  /**
   * Each of the six View fields holds a clickable view so unbind can remove its listener.
   */
  private View rbNissionRqView;

  private View rbNissionLsView;

  private View rbNissionCsView;

  private View rbNissionTzView;

  private View rbNissionRqPlsView;

  private View rbNissionLsZlsView;

  /**
   * Every id looked up here is required, so the layout must contain all eight, or binding fails
   * with the quoted description.
   */
  public NissionFragment_ViewBinding(final NissionFragment target, View source) {
    this.target = target;

    View view;
    // The title views are only looked up and cast; they get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_nission_rq, "field 'rbNissionRq' and method 'onViewClicked'");
    target.rbNissionRq = Utils.castView(view, R.id.rb_nission_rq, "field 'rbNissionRq'", RadioButton.class);
    rbNissionRqView = view;
    // The debouncing listener drops repeated clicks until the main thread re-enables them, so a
    // quick double tap opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_nission_ls, "field 'rbNissionLs' and method 'onViewClicked'");
    target.rbNissionLs = Utils.castView(view, R.id.rb_nission_ls, "field 'rbNissionLs'", RadioButton.class);
    rbNissionLsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_nission_cs, "field 'rbNissionCs' and method 'onViewClicked'");
    target.rbNissionCs = Utils.castView(view, R.id.rb_nission_cs, "field 'rbNissionCs'", RadioButton.class);
    rbNissionCsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three ids are bound for their clicks only; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.rb_nission_tz, "method 'onViewClicked'");
    rbNissionTzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_nission_rq_pls, "method 'onViewClicked'");
    rbNissionRqPlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_nission_ls_zls, "method 'onViewClicked'");
    rbNissionLsZlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NissionFragment target = this.target;
    // Guards against a second unbind, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from holding views of a destroyed layout.
    target.tvTitle = null;
    target.rvTitle = null;
    target.rbNissionRq = null;
    target.rbNissionLs = null;
    target.rbNissionCs = null;

    // Detaching the listeners removes their captured reference to the fragment.
    rbNissionRqView.setOnClickListener(null);
    rbNissionRqView = null;
    rbNissionLsView.setOnClickListener(null);
    rbNissionLsView = null;
    rbNissionCsView.setOnClickListener(null);
    rbNissionCsView = null;
    rbNissionTzView.setOnClickListener(null);
    rbNissionTzView = null;
    rbNissionRqPlsView.setOnClickListener(null);
    rbNissionRqPlsView = null;
    rbNissionLsZlsView.setOnClickListener(null);
    rbNissionLsZlsView = null;
  }
}
