/*
 * Connects AddWorkerActivity's fields to the views in its layout and sends clicks on three of
 * those views to onViewClicked. Each view is looked up by id under a root view, cast to the
 * field's type and stored on the activity. The three clickable views are also kept here so that
 * unbind can detach their listeners. unbind then clears every field and listener, and it may run
 * only once per instance.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class AddWorkerActivity_ViewBinding implements Unbinder {
  private AddWorkerActivity target;

  private View ivTitleBacktwoView;
  private View tvAddworkerSureView;
  private View ivTitleAddView;

  /**
   * With no root given, lookups search the whole window through its decor view.
   */
  public AddWorkerActivity_ViewBinding(AddWorkerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddWorkerActivity_ViewBinding(final AddWorkerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text and the input field are bound without click handling.
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.etAddworkerNum = Utils.findRequiredViewAsType(source, R.id.et_addworker_num, "field 'etAddworkerNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addworker_sure, "field 'tvAddworkerSure' and method 'onViewClicked'");
    target.tvAddworkerSure = Utils.castView(view, R.id.tv_addworker_sure, "field 'tvAddworkerSure'", TextView.class);
    tvAddworkerSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_add, "field 'ivTitleAdd' and method 'onViewClicked'");
    target.ivTitleAdd = Utils.castView(view, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    ivTitleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddWorkerActivity target = this.target;
    // A second call throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.etAddworkerNum = null;
    target.tvAddworkerSure = null;
    target.ivTitleAdd = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    tvAddworkerSureView.setOnClickListener(null);
    tvAddworkerSureView = null;
    ivTitleAddView.setOnClickListener(null);
    ivTitleAddView = null;
  }
}
