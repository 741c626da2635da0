/*
 * Binds KnowladgeActivity's title bar, list and refresh layout into its fields, and sends taps on
 * the back icon to onViewClicked(), which takes no argument. unbind() clears the fields and the
 * one listener, and a second call throws IllegalStateException.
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

public class KnowladgeActivity_ViewBinding implements Unbinder {
  private KnowladgeActivity target;

  /**
   * Kept so that unbind can detach the back icon's listener after the activity's fields have been
   * nulled.
   */
  private View ivTitleBacktwoView;

  public KnowladgeActivity_ViewBinding(KnowladgeActivity target) {
    // Looks up views under the window's decor view, so it requires setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public KnowladgeActivity_ViewBinding(final KnowladgeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // The debouncing listener drops repeated taps until the main thread re-enables it, so a quick
    // double tap calls finish through onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.lvKnowladge = Utils.findRequiredViewAsType(source, R.id.lv_knowladge, "field 'lvKnowladge'", RecyclerView.class);
    target.srlKnowladgeFreshlayout = Utils.findRequiredViewAsType(source, R.id.srl_knowladge_freshlayout, "field 'srlKnowladgeFreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KnowladgeActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of acting on stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.lvKnowladge = null;
    target.srlKnowladgeFreshlayout = null;

    // Removing the listener ends the back icon's reference to the activity that the captured
    // target created.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
  }
}
