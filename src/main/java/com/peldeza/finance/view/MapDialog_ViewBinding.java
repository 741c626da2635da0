/*
 * ButterKnife binding for MapDialog. It looks up the title, map, divider, tip and both buttons in
 * the window's decor view and stores them in MapDialog's fields. Both buttons forward clicks to
 * onViewClicked. unbind releases all of these again.
 */
package com.peldeza.finance.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.peldeza.finance.R;

public class MapDialog_ViewBinding implements Unbinder {
  private MapDialog target;

  private View tvDialogCancleView;
  private View tvDialogSureView;

  public MapDialog_ViewBinding(MapDialog target) {
    // The decor view is the root, so the dialog's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MapDialog_ViewBinding(final MapDialog target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw when an id is missing or has the wrong type, so a layout change
    // fails at bind time rather than later.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogMap = Utils.findRequiredViewAsType(source, R.id.tv_dialog_map, "field 'tvDialogMap'", TextureMapView.class);
    target.vDialog = Utils.findRequiredView(source, R.id.v_dialog, "field 'vDialog'");
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancle, "field 'tvDialogCancle' and method 'onViewClicked'");
    target.tvDialogCancle = Utils.castView(view, R.id.tv_dialog_cancle, "field 'tvDialogCancle'", TextView.class);
    // The button views are kept here so unbind can remove their listeners after the target's
    // fields are cleared.
    tvDialogCancleView = view;
    // The debouncing listener drops a second click that comes before the first is handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_sure, "field 'tvDialogSure' and method 'onViewClicked'");
    target.tvDialogSure = Utils.castView(view, R.id.tv_dialog_sure, "field 'tvDialogSure'", TextView.class);
    tvDialogSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDialogTip = Utils.findRequiredViewAsType(source, R.id.tv_dialog_tip, "field 'tvDialogTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MapDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogMap = null;
    target.vDialog = null;
    target.tvDialogCancle = null;
    target.tvDialogSure = null;
    target.tvDialogTip = null;

    tvDialogCancleView.setOnClickListener(null);
    tvDialogCancleView = null;
    tvDialogSureView.setOnClickListener(null);
    tvDialogSureView = null;
  }
}
