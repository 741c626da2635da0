/*
 * ButterKnife binding for ExeciseFragment: the constructor finds each required view in the
 * inflated layout, assigns it to the fragment's fields and routes clicks on the add button to
 * onViewClicked, and unbind reverses all of it.
 */
package com.peldeza.finance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldeza.finance.R;

public class ExeciseFragment_ViewBinding implements Unbinder {
  private ExeciseFragment target;

  /**
   * Kept so unbind can detach the click listener from the add button.
   */
  private View view7f080107;

  public ExeciseFragment_ViewBinding(final ExeciseFragment target, View source) {
    this.target = target;

    View view;
    target.ivTitleBacktwo = Utils.findRequiredViewAsType(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_execise_add, "field 'ivExeciseAdd' and method 'onViewClicked'");
    target.ivExeciseAdd = Utils.castView(view, R.id.iv_execise_add, "field 'ivExeciseAdd'", LinearLayout.class);
    view7f080107 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lvExecise = Utils.findRequiredViewAsType(source, R.id.lv_execise, "field 'lvExecise'", RecyclerView.class);
    target.srlExeciseFreshlayout = Utils.findRequiredViewAsType(source, R.id.srl_execise_freshlayout, "field 'srlExeciseFreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExeciseFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.ivExeciseAdd = null;
    target.lvExecise = null;
    target.srlExeciseFreshlayout = null;

    view7f080107.setOnClickListener(null);
    view7f080107 = null;
  }
}
