/*
 * Connects TrackActivity's fields to its views. The constructor looks up the back icon, title text
 * and map view in the given root, assigns them to the activity and gives the back icon a debounced
 * click listener that calls onViewClicked. unbind clears the fields and the listener, and throws
 * if called a second time.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.peldeza.finance.R;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  private View ivTitleBacktwoView;

  public TrackActivity_ViewBinding(TrackActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the text names the field and method so the error points at them.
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
    target.mpTrack = Utils.findRequiredViewAsType(source, R.id.mp_track, "field 'mpTrack'", TextureMapView.class);
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so a second unbind hits the exception above.
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.mpTrack = null;

    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
  }
}
