/*
 * Binds the distance and time TextViews of MapFollowActivity by id, by default from the window's
 * decor view, and fails if either view is missing or has the wrong type. unbind clears both fields
 * and can succeed only once.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class MapFollowActivity_ViewBinding implements Unbinder {
  private MapFollowActivity target;

  public MapFollowActivity_ViewBinding(MapFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapFollowActivity_ViewBinding(MapFollowActivity target, View source) {
    this.target = target;

    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MapFollowActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDistance = null;
    target.tvTime = null;
  }
}
