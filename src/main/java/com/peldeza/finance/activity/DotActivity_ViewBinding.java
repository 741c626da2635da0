/*
 * Links DotActivity's view fields to the views in its layout. Taps on the back icon and the
 * confirm text go to onViewClicked. iv_title_add is bound without a click listener. The
 * one-argument constructor searches the activity window's decor view. unbind clears all eight
 * fields and both listeners, and a second call throws.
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

import com.peldeza.finance.R;
import com.peldeza.finance.view.ClearEditText;
import com.peldeza.finance.view.SideBar;

public class DotActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private DotActivity target;

  /**
   * Only the two clickable views are kept, since only they need their listeners removed.
   */
  private View ivTitleBacktwoView;
  private View tvSelectView;

  /**
   * Uses the whole window as the search root, so every id must exist in the activity's content.
   */
  @UiThread
  public DotActivity_ViewBinding(DotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DotActivity_ViewBinding(final DotActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names the field and method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'iv_title_backtwo' and method 'onViewClicked'");
    target.iv_title_backtwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'iv_title_backtwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // Back and confirm taps share onViewClicked, which picks the action by view id. The debouncing
    // listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws both when the id is missing and when the view is not the
    // stated class.
    target.tv_titletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tv_titletwo'", TextView.class);
    target.iv_title_add = Utils.findRequiredViewAsType(source, R.id.iv_title_add, "field 'iv_title_add'", ImageView.class);
    target.filter_edit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filter_edit'", ClearEditText.class);
    target.country_lvcountry = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'country_lvcountry'", RecyclerView.class);
    // The dialog id is stored in the adialog field; it is the same view DotActivity looks up as
    // dialog.
    target.adialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'adialog'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DotActivity target = this.target;
    // Stops a second unbind, which would otherwise fail on the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_backtwo = null;
    target.tv_titletwo = null;
    target.iv_title_add = null;
    target.filter_edit = null;
    target.country_lvcountry = null;
    target.adialog = null;
    target.sidrbar = null;
    target.tvSelect = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
