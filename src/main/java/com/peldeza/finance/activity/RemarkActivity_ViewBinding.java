/*
 * Connects RemarkActivity's five view fields by id and wires both the back image and the confirm
 * text to the one onViewClicked method. It passes the tapped view so that method can tell the two
 * apart by id. unbind clears every field and both listeners, and throws if it is called a second
 * time.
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

public class RemarkActivity_ViewBinding implements Unbinder {
  private RemarkActivity target;

  private View titleBackView;

  private View sureView;

  public RemarkActivity_ViewBinding(RemarkActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RemarkActivity_ViewBinding(final RemarkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field and
    // method it served.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    titleBackView = view;
    // Debounced; passes the tapped view so the switch in onViewClicked takes the back branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_remark_sure, "field 'tvRemarkSure' and method 'onViewClicked'");
    target.tvRemarkSure = Utils.castView(view, R.id.tv_remark_sure, "field 'tvRemarkSure'", TextView.class);
    sureView = view;
    // Same method as the back image; the confirm view's id selects the save branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemarkTag = Utils.findRequiredViewAsType(source, R.id.tv_remark_tag, "field 'tvRemarkTag'", TextView.class);
  }

  @Override
  public void unbind() {
    RemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.etRemark = null;
    target.tvRemarkSure = null;
    target.tvRemarkTag = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    // Both listeners capture the activity, so they are removed along with the fields.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
