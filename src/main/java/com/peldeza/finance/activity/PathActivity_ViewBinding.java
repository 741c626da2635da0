/*
 * Connects PathActivity's four view fields to their views by id and routes taps on the back image
 * to onViewClicked through a debouncing listener. unbind undoes this once: it clears the fields
 * and the listener, and a second call throws.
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

public class PathActivity_ViewBinding implements Unbinder {
  private PathActivity target;

  private View titleBackView;

  public PathActivity_ViewBinding(PathActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PathActivity_ViewBinding(final PathActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field and
    // method it served.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    // Kept so unbind can remove the listener later.
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.mpTrack = Utils.findRequiredViewAsType(source, R.id.mp_track, "field 'mpTrack'", TextureMapView.class);
    target.tvPathDistance = Utils.findRequiredViewAsType(source, R.id.tv_path_distance, "field 'tvPathDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    PathActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.mpTrack = null;
    target.tvPathDistance = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
