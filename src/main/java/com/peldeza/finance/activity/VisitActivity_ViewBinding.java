/*
 * Connects the views of the VisitActivity layout to fields on the activity and sends clicks on ten
 * of those views to the activity's single onViewClicked handler. The constructor finds each view
 * by id under a root view, checks its type and stores it in the matching activity field. It also
 * keeps each clickable view in a field here so that unbind can detach its listener later. The
 * binding is meant to be created once, after the layout exists, and unbound once, after which the
 * activity's view fields are null.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldeza.finance.R;

public class VisitActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses null here to mark the binding as
   * already cleared.
   */
  private VisitActivity target;

  /**
   * These View fields hold only views that got a click listener, so that unbind can remove it;
   * views bound without a listener are not kept here.
   */
  private View ivTitleBacktwoView;

  private View tvVisitCountView;

  private View llVisitEndView;

  private View llVisitStartView;

  private View llVisitTrackView;

  private View tvVisitTodayView;

  private View tvVisitShareView;

  private View tvVisitCancleView;

  private View ivTitleAddView;

  private View ivVisitSearchView;

  public VisitActivity_ViewBinding(VisitActivity target) {
    // Uses the window's decor view as the search root, so this constructor must run after the
    // activity has set its content view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if any id is missing from source, or a view has the wrong class,
   * construction throws partway and leaves the earlier fields already assigned.
   */
  public VisitActivity_ViewBinding(final VisitActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the id is not found, naming
    // the field and handler that needed it.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field name if it is
    // another class.
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted, so a rapid double tap calls onViewClicked once. The anonymous class captures
    // target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this handler, so onViewClicked must tell them apart by the
        // view passed in, typically by its id.
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use a single lookup-and-cast call and are not stored here,
    // because there is no listener to remove later.
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visit_count, "field 'tvVisitCount' and method 'onViewClicked'");
    target.tvVisitCount = Utils.castView(view, R.id.tv_visit_count, "field 'tvVisitCount'", TextView.class);
    tvVisitCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ctVisitTimer = Utils.findRequiredViewAsType(source, R.id.ct_visit_timer, "field 'ctVisitTimer'", Chronometer.class);
    target.tvVisitTimer = Utils.findRequiredViewAsType(source, R.id.tv_visit_timer, "field 'tvVisitTimer'", TextView.class);
    target.tvVisitStart = Utils.findRequiredViewAsType(source, R.id.tv_visit_start, "field 'tvVisitStart'", TextView.class);
    target.tvVisitEnd = Utils.findRequiredViewAsType(source, R.id.tv_visit_end, "field 'tvVisitEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visit_end, "field 'llVisitEnd' and method 'onViewClicked'");
    target.llVisitEnd = Utils.castView(view, R.id.ll_visit_end, "field 'llVisitEnd'", LinearLayout.class);
    llVisitEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visit_start, "field 'llVisitStart' and method 'onViewClicked'");
    target.llVisitStart = Utils.castView(view, R.id.ll_visit_start, "field 'llVisitStart'", LinearLayout.class);
    llVisitStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visit_track, "field 'llVisitTrack' and method 'onViewClicked'");
    target.llVisitTrack = Utils.castView(view, R.id.ll_visit_track, "field 'llVisitTrack'", LinearLayout.class);
    llVisitTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit_today, "field 'tvVisitToday' and method 'onViewClicked'");
    // These two views are cast to RadioButton, so the activity fields must have that type; the
    // click listener is added on top of the button's own checked handling.
    target.tvVisitToday = Utils.castView(view, R.id.tv_visit_today, "field 'tvVisitToday'", RadioButton.class);
    tvVisitTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit_share, "field 'tvVisitShare' and method 'onViewClicked'");
    target.tvVisitShare = Utils.castView(view, R.id.tv_visit_share, "field 'tvVisitShare'", RadioButton.class);
    tvVisitShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVisitSearch = Utils.findRequiredViewAsType(source, R.id.et_visit_search, "field 'etVisitSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_visit_cancle, "field 'tvVisitCancle' and method 'onViewClicked'");
    target.tvVisitCancle = Utils.castView(view, R.id.tv_visit_cancle, "field 'tvVisitCancle'", TextView.class);
    tvVisitCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four radio buttons and their group are bound without click listeners, so selection
    // changes are not routed through onViewClicked by this binding.
    target.rbVisitAll = Utils.findRequiredViewAsType(source, R.id.rb_visit_all, "field 'rbVisitAll'", RadioButton.class);
    target.rbVisitIn = Utils.findRequiredViewAsType(source, R.id.rb_visit_in, "field 'rbVisitIn'", RadioButton.class);
    target.rbVisitOut = Utils.findRequiredViewAsType(source, R.id.rb_visit_out, "field 'rbVisitOut'", RadioButton.class);
    target.rbVisitDelay = Utils.findRequiredViewAsType(source, R.id.rb_visit_delay, "field 'rbVisitDelay'", RadioButton.class);
    target.rgVisitGroup = Utils.findRequiredViewAsType(source, R.id.rg_visit_group, "field 'rgVisitGroup'", RadioGroup.class);
    target.tlVisitTool = Utils.findRequiredViewAsType(source, R.id.tl_visit_tool, "field 'tlVisitTool'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.lvVisit = Utils.findRequiredViewAsType(source, R.id.lv_visit, "field 'lvVisit'", RecyclerView.class);
    target.srlVisitFreshlayout = Utils.findRequiredViewAsType(source, R.id.srl_visit_freshlayout, "field 'srlVisitFreshlayout'", SmartRefreshLayout.class);
    // activityMain must be a CoordinatorLayout in the layout, or the type check throws.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_add, "field 'ivTitleAdd' and method 'onViewClicked'");
    target.ivTitleAdd = Utils.castView(view, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    ivTitleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but no activity field, so the activity can only reach it through
    // the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_visit_search, "method 'onViewClicked'");
    ivVisitSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local first so that the field can be cleared before the activity's
    // fields are nulled.
    VisitActivity target = this.target;
    // A second call to unbind throws instead of doing nothing, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so any later use of these
    // fields by the activity will fail with a null pointer.
    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvVisitTime = null;
    target.tvVisitCount = null;
    target.ctVisitTimer = null;
    target.tvVisitTimer = null;
    target.tvVisitStart = null;
    target.tvVisitEnd = null;
    target.llVisitEnd = null;
    target.llVisitStart = null;
    target.llVisitTrack = null;
    target.tvVisitToday = null;
    target.tvVisitShare = null;
    target.etVisitSearch = null;
    target.tvVisitCancle = null;
    target.rbVisitAll = null;
    target.rbVisitIn = null;
    target.rbVisitOut = null;
    target.rbVisitDelay = null;
    target.rgVisitGroup = null;
    target.tlVisitTool = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.lvVisit = null;
    target.srlVisitFreshlayout = null;
    target.activityMain = null;
    target.ivTitleAdd = null;

    // Detaching each listener breaks the link from the view back to the activity that the
    // anonymous listener holds through its captured target. This runs only for the views stored in
    // the fields above.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    tvVisitCountView.setOnClickListener(null);
    tvVisitCountView = null;
    llVisitEndView.setOnClickListener(null);
    llVisitEndView = null;
    llVisitStartView.setOnClickListener(null);
    llVisitStartView = null;
    llVisitTrackView.setOnClickListener(null);
    llVisitTrackView = null;
    tvVisitTodayView.setOnClickListener(null);
    tvVisitTodayView = null;
    tvVisitShareView.setOnClickListener(null);
    tvVisitShareView = null;
    tvVisitCancleView.setOnClickListener(null);
    tvVisitCancleView = null;
    ivTitleAddView.setOnClickListener(null);
    ivTitleAddView = null;
    // The search view is cleared the same way even though it has no activity field, because its
    // listener still refers to the activity.
    ivVisitSearchView.setOnClickListener(null);
    ivVisitSearchView = null;
  }
}
