/*
 * Connects LocationResetActivity's annotated view fields and click handler to views found under a
 * given root view, and undoes this on unbind. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. The back icon and the confirm text
 * also get debounced click listeners that call onViewClicked. unbind clears the target's fields
 * and those listeners, and can run only once.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldeza.finance.R;

public class LocationResetActivity_ViewBinding implements Unbinder {
  private LocationResetActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View titleBackView;

  private View tvSelectView;

  public LocationResetActivity_ViewBinding(LocationResetActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LocationResetActivity_ViewBinding(final LocationResetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view has the id; the description string names the field and
    // method in that failure.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    titleBackView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.mpLocationreset = Utils.findRequiredViewAsType(source, R.id.mp_locationreset, "field 'mpLocationreset'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvLocationreset = Utils.findRequiredViewAsType(source, R.id.lv_locationreset, "field 'lvLocationreset'", RecyclerView.class);
    target.srlLocationresetFreshlayout = Utils.findRequiredViewAsType(source, R.id.srl_locationreset_freshlayout, "field 'srlLocationresetFreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LocationResetActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.mpLocationreset = null;
    target.tvSelect = null;
    target.lvLocationreset = null;
    target.srlLocationresetFreshlayout = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
