/*
 * Binds a SignDetailActivity to its layout. The constructor looks up every required view by id
 * under a root view and stores it in the activity's fields. The three photo views also get a
 * debounced click listener that forwards to onViewClicked. Those three are held here so unbind,
 * which may run only once, can remove their listeners and clear the activity's fields.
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

public class SignDetailActivity_ViewBinding implements Unbinder {
  private SignDetailActivity target;

  private View ivVisitdetailOneView;
  private View ivVisitdetailTwoView;
  private View ivVisitdetailThreeView;

  /**
   * Roots the lookup at the window's decor view, so the activity's content view must already be
   * set.
   */
  public SignDetailActivity_ViewBinding(SignDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignDetailActivity_ViewBinding(final SignDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is bound as a plain field with no listener here; the activity attaches its
    // click handling itself.
    target.ivTitleBacktwo = Utils.findRequiredViewAsType(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvVisitdetailVname = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_vname, "field 'tvVisitdetailVname'", TextView.class);
    target.tvVisitdetailVtime = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_vtime, "field 'tvVisitdetailVtime'", TextView.class);
    target.tvVisitdetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_address, "field 'tvVisitdetailAddress'", TextView.class);
    target.tvVisitdetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_remark, "field 'tvVisitdetailRemark'", TextView.class);
    // A missing id, or a view that is not an ImageView, throws with this description in the
    // message and stops binding before the later fields are set.
    view = Utils.findRequiredView(source, R.id.iv_visitdetail_one, "field 'ivVisitdetailOne' and method 'onViewClicked'");
    target.ivVisitdetailOne = Utils.castView(view, R.id.iv_visitdetail_one, "field 'ivVisitdetailOne'", ImageView.class);
    ivVisitdetailOneView = view;
    // Debouncing drops a click that arrives before the main thread has handled the previous one,
    // so a quick double tap opens one viewer, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visitdetail_two, "field 'ivVisitdetailTwo' and method 'onViewClicked'");
    target.ivVisitdetailTwo = Utils.castView(view, R.id.iv_visitdetail_two, "field 'ivVisitdetailTwo'", ImageView.class);
    ivVisitdetailTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visitdetail_three, "field 'ivVisitdetailThree' and method 'onViewClicked'");
    target.ivVisitdetailThree = Utils.castView(view, R.id.iv_visitdetail_three, "field 'ivVisitdetailThree'", ImageView.class);
    ivVisitdetailThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etvisitdetailremark = Utils.findRequiredViewAsType(source, R.id.et_visitdetail_remark, "field 'etvisitdetailremark'", EditText.class);
  }

  @Override
  public void unbind() {
    SignDetailActivity target = this.target;
    // this.target is cleared just after this check, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvVisitdetailVname = null;
    target.tvVisitdetailVtime = null;
    target.tvVisitdetailAddress = null;
    target.tvVisitdetailRemark = null;
    target.ivVisitdetailOne = null;
    target.ivVisitdetailTwo = null;
    target.ivVisitdetailThree = null;
    target.etvisitdetailremark = null;

    // Removing the listeners drops their captured reference to the activity from these views.
    ivVisitdetailOneView.setOnClickListener(null);
    ivVisitdetailOneView = null;
    ivVisitdetailTwoView.setOnClickListener(null);
    ivVisitdetailTwoView = null;
    ivVisitdetailThreeView.setOnClickListener(null);
    ivVisitdetailThreeView = null;
  }
}
