/*
 * Connects MessageFragment's RecyclerView and refresh layout to its fields, sends clicks on both
 * views to onViewClicked through debouncing listeners, and undoes both in unbind, which throws if
 * called a second time.
 */
package com.peldeza.finance.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldeza.finance.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's field is nulled.
   */
  private View lvMessageView;

  private View srlMessageFreshlayoutView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in the layout, or binding fails with this description in the message.
    view = Utils.findRequiredView(source, R.id.lv_message, "field 'lvMessage' and method 'onViewClicked'");
    target.lvMessage = Utils.castView(view, R.id.lv_message, "field 'lvMessage'", RecyclerView.class);
    lvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.srl_message_freshlayout, "field 'srlMessageFreshlayout' and method 'onViewClicked'");
    target.srlMessageFreshlayout = Utils.castView(view, R.id.srl_message_freshlayout, "field 'srlMessageFreshlayout'", SmartRefreshLayout.class);
    srlMessageFreshlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.lvMessage = null;
    target.srlMessageFreshlayout = null;

    // The listeners capture the fragment, so they are detached before the view references are
    // dropped.
    lvMessageView.setOnClickListener(null);
    lvMessageView = null;
    srlMessageFreshlayoutView.setOnClickListener(null);
    srlMessageFreshlayoutView = null;
  }
}
