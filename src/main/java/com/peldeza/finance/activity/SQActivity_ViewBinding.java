/*
 * Binds SQActivity's back icon, title text and list view from an inflated layout, wires the back
 * icon to onViewClicked with a debouncing click listener, and undoes all of this in unbind.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class SQActivity_ViewBinding implements Unbinder {
  private SQActivity target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View ivTitleBacktwoView;

  public SQActivity_ViewBinding(SQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SQActivity_ViewBinding(final SQActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    // The list is cast to RecyclerView; a missing id or a view of a different type throws while
    // binding.
    target.rclSq = Utils.findRequiredViewAsType(source, R.id.rcl_sq, "field 'rclSq'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SQActivity target = this.target;
    // Unbinding twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.rclSq = null;

    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
  }
}
