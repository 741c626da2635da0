/*
 * Connects WorkerListActivity's annotated fields and click handler to its layout. The constructor
 * finds the back arrow, title, list and refresh layout under a root view and assigns them to the
 * activity's fields, and routes back-arrow clicks to onViewClicked through a debouncing listener.
 * unbind reverses this, nulling the fields and detaching the listener.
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

public class WorkerListActivity_ViewBinding implements Unbinder {
  private WorkerListActivity target;

  /**
   * Holds the back-arrow view so that unbind can remove its click listener.
   */
  private View view7f080125;

  @UiThread
  public WorkerListActivity_ViewBinding(WorkerListActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerListActivity_ViewBinding(final WorkerListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.lvWorkerlist = Utils.findRequiredViewAsType(source, R.id.lv_workerlist, "field 'lvWorkerlist'", RecyclerView.class);
    target.srlWorkerlistFreshlayout = Utils.findRequiredViewAsType(source, R.id.srl_workerlist_freshlayout, "field 'srlWorkerlistFreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerListActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.lvWorkerlist = null;
    target.srlWorkerlistFreshlayout = null;

    view7f080125.setOnClickListener(null);
    view7f080125 = null;
  }
}
