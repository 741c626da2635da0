/*
 * Wires a TurnActivity's view fields to views found by id under a source view, and routes taps on
 * the back icon and the select text to the activity's onViewClicked. The one-argument constructor
 * uses the window's decor view as that source, so it must run after the activity's content is set.
 * Every lookup is required, so a missing id fails inside the constructor. unbind undoes everything
 * once: it nulls the activity's fields, detaches both listeners and drops its own references.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldeza.finance.R;

public class TurnActivity_ViewBinding implements Unbinder {
  private TurnActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity's own fields are nulled
   * separately.
   */
  private View ivTitleBacktwoView;
  private View tvSelectView;

  public TurnActivity_ViewBinding(TurnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TurnActivity_ViewBinding(final TurnActivity target, View source) {
    this.target = target;

    View view;
    target.srlAssignorderFreshlayout = Utils.findRequiredViewAsType(source, R.id.srl_assignorder_freshlayout, "field 'srlAssignorderFreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // Both clickable views send the clicked view to the same onViewClicked, which receives it as
    // the argument and can tell them apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvAssignorder = Utils.findRequiredViewAsType(source, R.id.lv_assignorder, "field 'lvAssignorder'", RecyclerView.class);
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TurnActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlAssignorderFreshlayout = null;
    target.ivTitleBacktwo = null;
    target.lvAssignorder = null;
    target.tvTitletwo = null;
    target.tvSelect = null;

    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
