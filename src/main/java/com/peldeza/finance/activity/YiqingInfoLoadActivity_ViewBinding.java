/*
 * Binds the views of a YiqingInfoLoadActivity layout to that activity's fields and sends clicks on
 * four of them to the activity's onViewClicked. It follows ButterKnife's Unbinder contract. The
 * constructor looks up each id under a root view, which is the window's decor view when only the
 * activity is given, and fails if a view is absent or of the wrong type. unbind later nulls the
 * same fields and detaches the four listeners. It may run only once per binding.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;
import com.peldeza.finance.view.LastInputEditText;

public class YiqingInfoLoadActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private YiqingInfoLoadActivity target;

  /**
   * The four clickable views are kept here as well as in the activity, so unbind can still remove
   * their listeners after the activity's fields are nulled.
   */
  private View ivTitleBacktwoView;
  private View ivTitleAddView;
  private View tvYqTimeView;
  private View tvYqSureView;

  public YiqingInfoLoadActivity_ViewBinding(YiqingInfoLoadActivity target) {
    // Using the decor view as root means every id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public YiqingInfoLoadActivity_ViewBinding(final YiqingInfoLoadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the current one
    // has been dispatched, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so the activity must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which looks up and casts in one
    // step and keeps no extra reference.
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_add, "field 'ivTitleAdd' and method 'onViewClicked'");
    target.ivTitleAdd = Utils.castView(view, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    ivTitleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.etYqName = Utils.findRequiredViewAsType(source, R.id.et_yq_name, "field 'etYqName'", LastInputEditText.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.etYqTel = Utils.findRequiredViewAsType(source, R.id.et_yq_tel, "field 'etYqTel'", LastInputEditText.class);
    target.etYqId = Utils.findRequiredViewAsType(source, R.id.et_yq_id, "field 'etYqId'", LastInputEditText.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.etYqAddress = Utils.findRequiredViewAsType(source, R.id.et_yq_address, "field 'etYqAddress'", LastInputEditText.class);
    target.etYqWd = Utils.findRequiredViewAsType(source, R.id.et_yq_wd, "field 'etYqWd'", LastInputEditText.class);
    // Yes and no are bound as two separate RadioButtons; nothing here links their checked states.
    target.btYqYes = Utils.findRequiredViewAsType(source, R.id.bt_yq_yes, "field 'btYqYes'", RadioButton.class);
    target.btYqNo = Utils.findRequiredViewAsType(source, R.id.bt_yq_no, "field 'btYqNo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_yq_time, "field 'tvYqTime' and method 'onViewClicked'");
    target.tvYqTime = Utils.castView(view, R.id.tv_yq_time, "field 'tvYqTime'", TextView.class);
    tvYqTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYqDetail = Utils.findRequiredViewAsType(source, R.id.et_yq_detail, "field 'etYqDetail'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yq_sure, "field 'tvYqSure' and method 'onViewClicked'");
    target.tvYqSure = Utils.castView(view, R.id.tv_yq_sure, "field 'tvYqSure'", TextView.class);
    tvYqSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YiqingInfoLoadActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a call made partway through still counts as already cleared.
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvSelect = null;
    target.ivTitleAdd = null;
    target.ivOne = null;
    target.etYqName = null;
    target.ivTwo = null;
    target.etYqTel = null;
    target.etYqId = null;
    target.ivFour = null;
    target.etYqAddress = null;
    target.etYqWd = null;
    target.btYqYes = null;
    target.btYqNo = null;
    target.tvYqTime = null;
    target.etYqDetail = null;
    target.tvYqSure = null;

    // The saved view references are used here because the activity fields were nulled just above.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    ivTitleAddView.setOnClickListener(null);
    ivTitleAddView = null;
    tvYqTimeView.setOnClickListener(null);
    tvYqTimeView = null;
    tvYqSureView.setOnClickListener(null);
    tvYqSureView = null;
  }
}
