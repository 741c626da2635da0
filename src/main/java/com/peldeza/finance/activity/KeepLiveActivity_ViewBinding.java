/*
 * Looks up KeepLiveActivity's two text views and its SildingFinishLayout under a root view and
 * stores them in the activity's fields. unbind() nulls those fields and can run only once. No
 * click listeners are attached, so no view references are kept here besides the target.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.finance.R;
import com.peldeza.finance.view.SildingFinishLayout;

public class KeepLiveActivity_ViewBinding implements Unbinder {
  private KeepLiveActivity target;

  public KeepLiveActivity_ViewBinding(KeepLiveActivity target) {
    // Uses the decor view as the root, so it is valid only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public KeepLiveActivity_ViewBinding(KeepLiveActivity target, View source) {
    this.target = target;

    target.tvKeepliveDistance = Utils.findRequiredViewAsType(source, R.id.tv_keeplive_distance, "field 'tvKeepliveDistance'", TextView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SildingFinishLayout.class);
    target.tvKeepliveTime = Utils.findRequiredViewAsType(source, R.id.tv_keeplive_time, "field 'tvKeepliveTime'", TextView.class);
  }

  @Override
  public void unbind() {
    KeepLiveActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKeepliveDistance = null;
    target.sfl = null;
    target.tvKeepliveTime = null;
  }
}
