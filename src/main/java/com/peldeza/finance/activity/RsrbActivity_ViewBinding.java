/*
 * Connects RsrbActivity's three view fields by id and sends debounced taps on the back image to
 * onViewClicked with the tapped view. unbind clears the fields and the listener once and throws if
 * it is called again.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peldeza.finance.R;

public class RsrbActivity_ViewBinding implements Unbinder {
  private RsrbActivity target;

  private View titleBackView;

  public RsrbActivity_ViewBinding(RsrbActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RsrbActivity_ViewBinding(final RsrbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field and
    // method it served.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.pnvRsrb = Utils.findRequiredViewAsType(source, R.id.pnv_rsrb, "field 'pnvRsrb'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    RsrbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.pnvRsrb = null;

    // The listener captures the activity, so it is removed along with the fields.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
