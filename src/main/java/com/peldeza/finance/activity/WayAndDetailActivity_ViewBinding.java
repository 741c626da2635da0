/*
 * Butter Knife view binding for WayAndDetailActivity. The constructor finds each required view
 * under the given root, casts it to the field's type and stores it on the activity. It also wires
 * three of those views to the activity's onViewClicked(View) through debouncing click listeners.
 * Those three views are also kept in this object's own fields, so unbind() can detach their
 * listeners after the activity's fields are nulled. Binding happens once after the layout is set.
 * unbind() may run only once, and a second call throws.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;
import com.peldeza.finance.view.NoScrollGridView;
import com.peldeza.finance.view.NoScrollListView;

public class WayAndDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. It becomes null after unbind(), which is how a
   * repeated unbind is detected.
   */
  private WayAndDetailActivity target;

  /**
   * Views that were given click listeners, held here so unbind() can still reach them and remove
   * those listeners.
   */
  private View ivTitleBacktwoView;
  private View tvWadDeatailTimeView;
  private View tvWadSureView;

  public WayAndDetailActivity_ViewBinding(WayAndDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    // setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WayAndDetailActivity_ViewBinding(final WayAndDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string is used only to build
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the same handler receives clicks from the back icon,
        // the time field and tv_wad_sure and can tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.ivTitleAdd = Utils.findRequiredViewAsType(source, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    target.lvWadTopic = Utils.findRequiredViewAsType(source, R.id.lv_wad_topic, "field 'lvWadTopic'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.tv_wad_deatail_time, "field 'tvWadDeatailTime' and method 'onViewClicked'");
    target.tvWadDeatailTime = Utils.castView(view, R.id.tv_wad_deatail_time, "field 'tvWadDeatailTime'", TextView.class);
    tvWadDeatailTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.gvWadDeatail = Utils.findRequiredViewAsType(source, R.id.gv_wad_deatail, "field 'gvWadDeatail'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_wad_sure, "field 'tvWadSure' and method 'onViewClicked'");
    target.tvWadSure = Utils.castView(view, R.id.tv_wad_sure, "field 'tvWadSure'", TextView.class);
    tvWadSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast is made and any view class with this id is accepted.
    target.lineWadTopic = Utils.findRequiredView(source, R.id.line_wad_topic, "field 'lineWadTopic'");
  }

  @Override
  public void unbind() {
    WayAndDetailActivity target = this.target;
    // target is copied to a local and the field is nulled before anything is cleared, so a second
    // unbind throws at once instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.ivTitleAdd = null;
    target.lvWadTopic = null;
    target.tvWadDeatailTime = null;
    target.tvSelect = null;
    target.gvWadDeatail = null;
    target.tvWadSure = null;
    target.lineWadTopic = null;

    // Removing each listener drops the anonymous class, which captured the activity, so the views
    // no longer keep the activity reachable.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    tvWadDeatailTimeView.setOnClickListener(null);
    tvWadDeatailTimeView = null;
    tvWadSureView.setOnClickListener(null);
    tvWadSureView = null;
  }
}
