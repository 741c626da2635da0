/*
 * Butter Knife view binding for ZPDetailActivity. It fills twenty view fields on the activity from
 * the given root. Only the back icon is connected, through a debouncing listener, to the
 * activity's no-argument onViewClicked(). Every lookup is required, so a layout missing any of
 * these ids makes the constructor throw. unbind() reverses the binding once: it nulls every field
 * and removes the back icon's listener, and a second call throws.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class ZPDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run. The guard in unbind() relies on this.
   */
  private ZPDetailActivity target;

  /**
   * The only view with a listener, kept so unbind() can remove that listener.
   */
  private View ivTitleBacktwoView;

  public ZPDetailActivity_ViewBinding(ZPDetailActivity target) {
    // Searches the whole decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZPDetailActivity_ViewBinding(final ZPDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument and the clicked view is dropped. That works because the
        // back icon is the only view wired here.
        target.onViewClicked();
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvZpdetailTname = Utils.findRequiredViewAsType(source, R.id.tv_zpdetail_tname, "field 'tvZpdetailTname'", TextView.class);
    target.tvZpdetailVname = Utils.findRequiredViewAsType(source, R.id.tv_zpdetail_vname, "field 'tvZpdetailVname'", TextView.class);
    target.tvZpdetailCname = Utils.findRequiredViewAsType(source, R.id.tv_zpdetail_cname, "field 'tvZpdetailCname'", TextView.class);
    target.tvZpdetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_zpdetail_address, "field 'tvZpdetailAddress'", TextView.class);
    target.tvZpdetailVtime = Utils.findRequiredViewAsType(source, R.id.tv_zpdetail_vtime, "field 'tvZpdetailVtime'", TextView.class);
    target.tvZpdetailEndtime = Utils.findRequiredViewAsType(source, R.id.tv_zpdetail_endtime, "field 'tvZpdetailEndtime'", TextView.class);
    target.tvZpdetailTopic = Utils.findRequiredViewAsType(source, R.id.tv_zpdetail_topic, "field 'tvZpdetailTopic'", TextView.class);
    target.tvZpdetailResult = Utils.findRequiredViewAsType(source, R.id.tv_zpdetail_result, "field 'tvZpdetailResult'", TextView.class);
    target.tvZpdetailWay = Utils.findRequiredViewAsType(source, R.id.tv_zpdetail_way, "field 'tvZpdetailWay'", TextView.class);
    target.tvZpdetailDetail = Utils.findRequiredViewAsType(source, R.id.tv_zpdetail_detail, "field 'tvZpdetailDetail'", TextView.class);
    // findRequiredViewAsType finds and casts in one step. A view of a different class fails with
    // an exception that names the field.
    target.etZpdetailRemark = Utils.findRequiredViewAsType(source, R.id.et_zpdetail_remark, "field 'etZpdetailRemark'", EditText.class);
    target.ivZpdetailOne = Utils.findRequiredViewAsType(source, R.id.iv_zpdetail_one, "field 'ivZpdetailOne'", ImageView.class);
    target.ivZpdetailTwo = Utils.findRequiredViewAsType(source, R.id.iv_zpdetail_two, "field 'ivZpdetailTwo'", ImageView.class);
    target.ivZpdetailThree = Utils.findRequiredViewAsType(source, R.id.iv_zpdetail_three, "field 'ivZpdetailThree'", ImageView.class);
    // Kept as a plain View, so the layout may use any view class for this id.
    target.lineVisitdetail = Utils.findRequiredView(source, R.id.line_visitdetail, "field 'lineVisitdetail'");
    target.tvVisitdetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_remark, "field 'tvVisitdetailRemark'", TextView.class);
    target.tvZpdetailNotify = Utils.findRequiredViewAsType(source, R.id.tv_zpdetail_notify, "field 'tvZpdetailNotify'", TextView.class);
    // The cast requires this id to be declared on a LinearLayout or a subclass of it.
    target.llZpdetailTname = Utils.findRequiredViewAsType(source, R.id.ll_zpdetail_tname, "field 'llZpdetailTname'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZPDetailActivity target = this.target;
    // The field is nulled before the views are cleared, so any later unbind throws immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvZpdetailTname = null;
    target.tvZpdetailVname = null;
    target.tvZpdetailCname = null;
    target.tvZpdetailAddress = null;
    target.tvZpdetailVtime = null;
    target.tvZpdetailEndtime = null;
    target.tvZpdetailTopic = null;
    target.tvZpdetailResult = null;
    target.tvZpdetailWay = null;
    target.tvZpdetailDetail = null;
    target.etZpdetailRemark = null;
    target.ivZpdetailOne = null;
    target.ivZpdetailTwo = null;
    target.ivZpdetailThree = null;
    target.lineVisitdetail = null;
    target.tvVisitdetailRemark = null;
    target.tvZpdetailNotify = null;
    target.llZpdetailTname = null;

    // Removing the listener drops the anonymous class that captured the activity, so the view no
    // longer keeps the activity reachable.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
  }
}
