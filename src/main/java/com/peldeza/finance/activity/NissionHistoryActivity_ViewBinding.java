/*
 * Connects the views of a NissionHistoryActivity layout to that activity's fields and sends clicks
 * on two of them to its onViewClicked method. The constructor looks up each view by resource id
 * under a root view, casts it to the field's type and assigns it. It also keeps its own references
 * to the two clickable views. unbind reverses this: it nulls every assigned field on the target,
 * then detaches and drops the two click listeners. Fields are usable only after construction, and
 * unbind may run once, since a second call finds the target cleared and throws.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldeza.finance.R;

public class NissionHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null in unbind, which is how a repeated unbind
   * is detected.
   */
  private NissionHistoryActivity target;

  /**
   * Kept only so unbind can remove the back icon's click listener, because the target's own field
   * is nulled before that step runs.
   */
  private View ivTitleBacktwoView;

  private View tvNissionHistoryMonthView;

  /**
   * Uses the window's decor view as the root, so each id may be found anywhere in the activity's
   * full view tree.
   */
  public NissionHistoryActivity_ViewBinding(NissionHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NissionHistoryActivity_ViewBinding(final NissionHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing, naming both the
    // field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // The debouncing listener can drop a click that follows too closely on an earlier one before
    // it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are found and cast in one call with no listener, so unbind only has to null
    // them.
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.ivTitleAdd = Utils.findRequiredViewAsType(source, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    target.rbNissionHistoryAll = Utils.findRequiredViewAsType(source, R.id.rb_nission_history_all, "field 'rbNissionHistoryAll'", RadioButton.class);
    target.rbNissionHistoryKh = Utils.findRequiredViewAsType(source, R.id.rb_nission_history_kh, "field 'rbNissionHistoryKh'", RadioButton.class);
    target.rgVisitGroup = Utils.findRequiredViewAsType(source, R.id.rg_visit_group, "field 'rgVisitGroup'", RadioGroup.class);
    target.llNissionHistoryTop = Utils.findRequiredViewAsType(source, R.id.ll_nission_history_top, "field 'llNissionHistoryTop'", LinearLayout.class);
    target.rcvNissionHistory = Utils.findRequiredViewAsType(source, R.id.rcv_nission_history, "field 'rcvNissionHistory'", RecyclerView.class);
    target.pnvNissionHitory = Utils.findRequiredViewAsType(source, R.id.pnv_nission_hitory, "field 'pnvNissionHitory'", BottomNavigationView.class);
    target.srlNissionHistory = Utils.findRequiredViewAsType(source, R.id.srl_nission_history, "field 'srlNissionHistory'", SmartRefreshLayout.class);
    // This is the second clickable view, and it shares the same onViewClicked handler, which must
    // tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_nission_history_month, "field 'tvNissionHistoryMonth' and method 'onViewClicked'");
    target.tvNissionHistoryMonth = Utils.castView(view, R.id.tv_nission_history_month, "field 'tvNissionHistoryMonth'", TextView.class);
    tvNissionHistoryMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbNissionHistoryGuimo = Utils.findRequiredViewAsType(source, R.id.rb_nission_history_guimo, "field 'rbNissionHistoryGuimo'", RadioButton.class);
    target.rbNissionHistoryXs = Utils.findRequiredViewAsType(source, R.id.rb_nission_history_xs, "field 'rbNissionHistoryXs'", RadioButton.class);
    target.rbNissionHistoryGuimian = Utils.findRequiredViewAsType(source, R.id.rb_nission_history_guimian, "field 'rbNissionHistoryGuimian'", RadioButton.class);
    target.rbNissionHistoryGhxwl = Utils.findRequiredViewAsType(source, R.id.rb_nission_history_ghxwl, "field 'rbNissionHistoryGhxwl'", RadioButton.class);
    target.rbNissionHistoryZc = Utils.findRequiredViewAsType(source, R.id.rb_nission_history_zc, "field 'rbNissionHistoryZc'", RadioButton.class);
  }

  @Override
  public void unbind() {
    NissionHistoryActivity target = this.target;
    // A second unbind ends here because this.target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.ivTitleAdd = null;
    target.rbNissionHistoryAll = null;
    target.rbNissionHistoryKh = null;
    target.rgVisitGroup = null;
    target.llNissionHistoryTop = null;
    target.rcvNissionHistory = null;
    target.pnvNissionHitory = null;
    target.srlNissionHistory = null;
    target.tvNissionHistoryMonth = null;
    target.rbNissionHistoryGuimo = null;
    target.rbNissionHistoryXs = null;
    target.rbNissionHistoryGuimian = null;
    target.rbNissionHistoryGhxwl = null;
    target.rbNissionHistoryZc = null;

    // Listeners are removed through the retained view references, not the target fields, which are
    // already null at this point.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    tvNissionHistoryMonthView.setOnClickListener(null);
    tvNissionHistoryMonthView = null;
  }
}
