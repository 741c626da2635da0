/*
 * Binds ShareActivity's six view fields from an inflated layout and routes clicks on the back icon
 * and the clear icon to the single onViewClicked(View) handler. It passes the clicked view along
 * so the handler can switch on its id. unbind nulls every field and removes both listeners, and it
 * may run only once per binding.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldeza.finance.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View ivTitleBacktwoView;

  private View ivVisitCancleView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // The local view variable is reused, first for the back icon and later for the clear icon;
    // each is looked up untyped so the same view can also take a listener.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the handler tells the two icons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.etShareSearch = Utils.findRequiredViewAsType(source, R.id.et_share_search, "field 'etShareSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_visit_cancle, "field 'ivVisitCancle' and method 'onViewClicked'");
    target.ivVisitCancle = Utils.castView(view, R.id.iv_visit_cancle, "field 'ivVisitCancle'", ImageView.class);
    ivVisitCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvVisit = Utils.findRequiredViewAsType(source, R.id.lv_visit, "field 'lvVisit'", RecyclerView.class);
    // The cast fails if the layout holds a view of a different type than SmartRefreshLayout at
    // this id.
    target.srlShareFreshlayout = Utils.findRequiredViewAsType(source, R.id.srl_share_freshlayout, "field 'srlShareFreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.etShareSearch = null;
    target.ivVisitCancle = null;
    target.lvVisit = null;
    target.srlShareFreshlayout = null;

    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    // Each listener is removed from its own stored view; otherwise that view would keep a
    // reference to the activity through its anonymous listener.
    ivVisitCancleView.setOnClickListener(null);
    ivVisitCancleView = null;
  }
}
