/*
 * Binds a SignActivity to its layout. The constructor finds each required view by id under a root
 * view and stores it in the activity's field. Four of those views also get a debounced click
 * listener that forwards to the activity's onViewClicked. Those four are kept here so unbind,
 * which may run once, can detach their listeners and clear the activity's fields.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View ivTitleBacktwoView;
  private View tvAssignAddressView;
  private View tvAssiginCommitView;
  private View tvAssignResetView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window and
   * setContentView must already have run.
   */
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is absent, and
    // castView does the same when the view is not an ImageView, so a layout missing any listed id
    // stops binding at that point.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a fast double tap reaches onViewClicked once. All four views forward to the
    // same method, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvAssignName = Utils.findRequiredViewAsType(source, R.id.tv_assign_name, "field 'tvAssignName'", TextView.class);
    target.tvAssignDate = Utils.findRequiredViewAsType(source, R.id.tv_assign_date, "field 'tvAssignDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_assign_address, "field 'tvAssignAddress' and method 'onViewClicked'");
    target.tvAssignAddress = Utils.castView(view, R.id.tv_assign_address, "field 'tvAssignAddress'", TextView.class);
    tvAssignAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAssignRemark = Utils.findRequiredViewAsType(source, R.id.et_assign_remark, "field 'etAssignRemark'", EditText.class);
    target.gdAssign = Utils.findRequiredViewAsType(source, R.id.gd_assign, "field 'gdAssign'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_assigin_commit, "field 'tvAssiginCommit' and method 'onViewClicked'");
    target.tvAssiginCommit = Utils.castView(view, R.id.tv_assigin_commit, "field 'tvAssiginCommit'", TextView.class);
    tvAssiginCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assign_reset, "field 'tvAssignReset' and method 'onViewClicked'");
    target.tvAssignReset = Utils.castView(view, R.id.tv_assign_reset, "field 'tvAssignReset'", TextView.class);
    tvAssignResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // this.target is cleared right after this check, so a second call throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvAssignName = null;
    target.tvAssignDate = null;
    target.tvAssignAddress = null;
    target.etAssignRemark = null;
    target.gdAssign = null;
    target.tvAssiginCommit = null;
    target.tvAssignReset = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable after unbind.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    tvAssignAddressView.setOnClickListener(null);
    tvAssignAddressView = null;
    tvAssiginCommitView.setOnClickListener(null);
    tvAssiginCommitView = null;
    tvAssignResetView.setOnClickListener(null);
    tvAssignResetView = null;
  }
}
