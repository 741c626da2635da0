/*
 * Connects BigBitmapActivity's fields to the views in its layout. The three action buttons also
 * send clicks to onViewClicked. The image and the button row are bound as plain fields; the
 * image's own tap handling is set up in the activity. The button views are kept here so that
 * unbind can remove their listeners. unbind clears every field and listener and may run only once.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class BigBitmapActivity_ViewBinding implements Unbinder {
  private BigBitmapActivity target;

  private View tvBigmapAgainView;
  private View tvBigmapSaveView;
  private View tvBigmapUseView;

  /**
   * With no root given, the search covers the window's decor view.
   */
  public BigBitmapActivity_ViewBinding(BigBitmapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigBitmapActivity_ViewBinding(final BigBitmapActivity target, View source) {
    this.target = target;

    View view;
    // Bound without a listener because onCreate sets its own click handling on the image.
    target.ivBitmap = Utils.findRequiredViewAsType(source, R.id.iv_bitmap, "field 'ivBitmap'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_bigmap_again, "field 'tvBigmapAgain' and method 'onViewClicked'");
    target.tvBigmapAgain = Utils.castView(view, R.id.tv_bigmap_again, "field 'tvBigmapAgain'", TextView.class);
    tvBigmapAgainView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap on save does not
    // run the save branch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bigmap_save, "field 'tvBigmapSave' and method 'onViewClicked'");
    target.tvBigmapSave = Utils.castView(view, R.id.tv_bigmap_save, "field 'tvBigmapSave'", TextView.class);
    tvBigmapSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bigmap_use, "field 'tvBigmapUse' and method 'onViewClicked'");
    target.tvBigmapUse = Utils.castView(view, R.id.tv_bigmap_use, "field 'tvBigmapUse'", TextView.class);
    tvBigmapUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row is only toggled visible by the activity, so no click is wired.
    target.llBigmap = Utils.findRequiredViewAsType(source, R.id.ll_bigmap, "field 'llBigmap'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BigBitmapActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBitmap = null;
    target.tvBigmapAgain = null;
    target.tvBigmapSave = null;
    target.tvBigmapUse = null;
    target.llBigmap = null;

    // Detaching listeners releases the anonymous classes' references to the activity.
    tvBigmapAgainView.setOnClickListener(null);
    tvBigmapAgainView = null;
    tvBigmapSaveView.setOnClickListener(null);
    tvBigmapSaveView = null;
    tvBigmapUseView.setOnClickListener(null);
    tvBigmapUseView = null;
  }
}
