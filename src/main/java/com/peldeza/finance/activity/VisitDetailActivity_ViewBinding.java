/*
 * Connects a VisitDetailActivity to the views of its layout. The constructor looks up each
 * required view by id and stores it in the activity's field after a type check. For fourteen
 * clickable views it also installs a debouncing listener that sends every click to the activity's
 * single onViewClicked method. unbind() undoes all of this: it clears the activity's view fields,
 * then detaches each listener. It is meant to be called once per binding, since a second call
 * throws.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

/**
 * Keeps the bound activity plus one untyped reference per clickable view. unbind() needs those
 * references to remove exactly the listeners this constructor added.
 */
public class VisitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as its "already cleared"
   * marker.
   */
  private VisitDetailActivity target;

  /**
   * Holds the same object as the activity's ivVisitdetailOne, but this binding owns it. The
   * activity's field is nulled separately, so this copy is what lets unbind() still reach the view
   * to detach its listener.
   */
  private View ivVisitdetailOneClickView;
  private View ivVisitdetailTwoClickView;
  private View ivVisitdetailThreeClickView;
  private View ivvisitdetailonecloseClickView;
  private View ivvisitdetailtwocloseClickView;
  private View ivvisitdetailthreecloseClickView;
  private View llvisitdetailtopicClickView;
  private View llvisitdetailwayClickView;
  private View llvisitdetailresultClickView;
  private View llvisitdetaildetailClickView;
  private View tvdetailsaveClickView;
  private View llVisitdetailNotifyClickView;
  private View llVisitdetailTagClickView;
  private View llVisitdetailRemarkClickView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole content
   * hierarchy can be found. The layout must already be set when this runs, or every lookup below
   * fails.
   */
  public VisitDetailActivity_ViewBinding(VisitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing from the source hierarchy, the ButterKnife
   * utility throws instead of returning null. The quoted description strings only name the field
   * and method in that error message. Binding stops at the first failure, leaving later fields
   * unset.
   */
  public VisitDetailActivity_ViewBinding(final VisitDetailActivity target, View source) {
    this.target = target;

    target.ivTitleBacktwo = Utils.findRequiredViewAsType(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvVisitdetailVname = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_vname, "field 'tvVisitdetailVname'", TextView.class);
    target.tvVisitdetailCname = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_cname, "field 'tvVisitdetailCname'", TextView.class);
    target.tvVisitdetailVtime = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_vtime, "field 'tvVisitdetailVtime'", TextView.class);
    target.tvVisitdetailEndtime = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_endtime, "field 'tvVisitdetailEndtime'", TextView.class);
    target.tvVisitdetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_address, "field 'tvVisitdetailAddress'", TextView.class);
    target.tvVisitdetailTopic = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_topic, "field 'tvVisitdetailTopic'", TextView.class);
    target.tvVisitdetailResult = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_result, "field 'tvVisitdetailResult'", TextView.class);
    target.tvVisitdetailWay = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_way, "field 'tvVisitdetailWay'", TextView.class);
    target.tvVisitdetailDetail = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_detail, "field 'tvVisitdetailDetail'", TextView.class);
    target.tvVisitdetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_remark, "field 'tvVisitdetailRemark'", TextView.class);
    // One local is reused for every clickable view. It carries the untyped View from the lookup to
    // the cast, the stored field and the listener.
    View view;
    // Looking up and casting are split here because the untyped View is needed twice more: for the
    // ClickView field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.iv_visitdetail_one, "field 'ivVisitdetailOne' and method 'onViewClicked'");
    target.ivVisitdetailOne = Utils.castView(view, R.id.iv_visitdetail_one, "field 'ivVisitdetailOne'", ImageView.class);
    ivVisitdetailOneClickView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it. A quick
    // double tap on this view, or on any other debounced view, therefore reaches the activity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call this same method with the clicked view, so the activity has
        // to tell the sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visitdetail_two, "field 'ivVisitdetailTwo' and method 'onViewClicked'");
    target.ivVisitdetailTwo = Utils.castView(view, R.id.iv_visitdetail_two, "field 'ivVisitdetailTwo'", ImageView.class);
    ivVisitdetailTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visitdetail_three, "field 'ivVisitdetailThree' and method 'onViewClicked'");
    target.ivVisitdetailThree = Utils.castView(view, R.id.iv_visitdetail_three, "field 'ivVisitdetailThree'", ImageView.class);
    ivVisitdetailThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visitdetail_one_close, "field 'ivvisitdetailoneclose' and method 'onViewClicked'");
    // The close controls are bound as CheckBox. The cast fails with an exception if the layout
    // ever declares a different widget type for this id. A CheckBox toggles its own checked state
    // on click before this listener forwards the event.
    target.ivvisitdetailoneclose = Utils.castView(view, R.id.iv_visitdetail_one_close, "field 'ivvisitdetailoneclose'", CheckBox.class);
    ivvisitdetailonecloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visitdetail_two_close, "field 'ivvisitdetailtwoclose' and method 'onViewClicked'");
    target.ivvisitdetailtwoclose = Utils.castView(view, R.id.iv_visitdetail_two_close, "field 'ivvisitdetailtwoclose'", CheckBox.class);
    ivvisitdetailtwocloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visitdetail_three_close, "field 'ivvisitdetailthreeclose' and method 'onViewClicked'");
    target.ivvisitdetailthreeclose = Utils.castView(view, R.id.iv_visitdetail_three_close, "field 'ivvisitdetailthreeclose'", CheckBox.class);
    ivvisitdetailthreecloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four row containers (topic, way, result, detail) are bound as LinearLayout so the whole
    // row is tappable, not just its text.
    view = Utils.findRequiredView(source, R.id.ll_visitdetail_topic, "field 'llvisitdetailtopic' and method 'onViewClicked'");
    target.llvisitdetailtopic = Utils.castView(view, R.id.ll_visitdetail_topic, "field 'llvisitdetailtopic'", LinearLayout.class);
    llvisitdetailtopicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visitdetail_way, "field 'llvisitdetailway' and method 'onViewClicked'");
    target.llvisitdetailway = Utils.castView(view, R.id.ll_visitdetail_way, "field 'llvisitdetailway'", LinearLayout.class);
    llvisitdetailwayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visitdetail_result, "field 'llvisitdetailresult' and method 'onViewClicked'");
    target.llvisitdetailresult = Utils.castView(view, R.id.ll_visitdetail_result, "field 'llvisitdetailresult'", LinearLayout.class);
    llvisitdetailresultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visitdetail_detail, "field 'llvisitdetaildetail' and method 'onViewClicked'");
    target.llvisitdetaildetail = Utils.castView(view, R.id.ll_visitdetail_detail, "field 'llvisitdetaildetail'", LinearLayout.class);
    llvisitdetaildetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is routed through the same onViewClicked as the rows.
    view = Utils.findRequiredView(source, R.id.tv_detail_save, "field 'tvdetailsave' and method 'onViewClicked'");
    target.tvdetailsave = Utils.castView(view, R.id.tv_detail_save, "field 'tvdetailsave'", TextView.class);
    tvdetailsaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The notify text view is display-only and gets no listener; only its enclosing row below is
    // clickable.
    target.tvVisitdetailNotify = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_notify, "field 'tvVisitdetailNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitdetail_notify, "field 'llVisitdetailNotify' and method 'onViewClicked'");
    target.llVisitdetailNotify = Utils.castView(view, R.id.ll_visitdetail_notify, "field 'llVisitdetailNotify'", LinearLayout.class);
    llVisitdetailNotifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVisitdetailTname = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_tname, "field 'tvVisitdetailTname'", TextView.class);
    target.llVisitdetailTname = Utils.findRequiredViewAsType(source, R.id.ll_visitdetail_tname, "field 'llVisitdetailTname'", LinearLayout.class);
    // This view is bound with no type check, so any widget class for this id is accepted.
    target.lineVisitdetail = Utils.findRequiredView(source, R.id.line_visitdetail, "field 'lineVisitdetail'");
    target.tvVisitdetailTag = Utils.findRequiredViewAsType(source, R.id.tv_visitdetail_tag, "field 'tvVisitdetailTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitdetail_tag, "field 'llVisitdetailTag' and method 'onViewClicked'");
    target.llVisitdetailTag = Utils.castView(view, R.id.ll_visitdetail_tag, "field 'llVisitdetailTag'", LinearLayout.class);
    llVisitdetailTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visitdetail_remark, "field 'llVisitdetailRemark' and method 'onViewClicked'");
    target.llVisitdetailRemark = Utils.castView(view, R.id.ll_visitdetail_remark, "field 'llVisitdetailRemark'", LinearLayout.class);
    llVisitdetailRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still has
    // the activity to work on.
    VisitDetailActivity target = this.target;
    // Guards against a double unbind. Without it, the second call would hit a null target and null
    // ClickView fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means a failure later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    // Every view field the constructor set on the activity is nulled. Unbinding leaves the
    // activity with no view references from this binding; touching any of them afterwards throws a
    // NullPointerException.
    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvVisitdetailVname = null;
    target.tvVisitdetailCname = null;
    target.tvVisitdetailVtime = null;
    target.tvVisitdetailEndtime = null;
    target.tvVisitdetailAddress = null;
    target.tvVisitdetailTopic = null;
    target.tvVisitdetailResult = null;
    target.tvVisitdetailWay = null;
    target.tvVisitdetailDetail = null;
    target.tvVisitdetailRemark = null;
    target.ivVisitdetailOne = null;
    target.ivVisitdetailTwo = null;
    target.ivVisitdetailThree = null;
    target.ivvisitdetailoneclose = null;
    target.ivvisitdetailtwoclose = null;
    target.ivvisitdetailthreeclose = null;
    target.llvisitdetailtopic = null;
    target.llvisitdetailway = null;
    target.llvisitdetailresult = null;
    target.llvisitdetaildetail = null;
    target.tvdetailsave = null;
    target.tvVisitdetailNotify = null;
    target.llVisitdetailNotify = null;
    target.tvVisitdetailTname = null;
    target.llVisitdetailTname = null;
    target.lineVisitdetail = null;
    target.tvVisitdetailTag = null;
    target.llVisitdetailTag = null;
    target.llVisitdetailRemark = null;

    // Each anonymous listener captures the final target parameter. Detaching them lets a view that
    // outlives this binding stop holding the activity and stop calling onViewClicked.
    ivVisitdetailOneClickView.setOnClickListener(null);
    ivVisitdetailOneClickView = null;
    ivVisitdetailTwoClickView.setOnClickListener(null);
    ivVisitdetailTwoClickView = null;
    ivVisitdetailThreeClickView.setOnClickListener(null);
    ivVisitdetailThreeClickView = null;
    ivvisitdetailonecloseClickView.setOnClickListener(null);
    ivvisitdetailonecloseClickView = null;
    ivvisitdetailtwocloseClickView.setOnClickListener(null);
    ivvisitdetailtwocloseClickView = null;
    ivvisitdetailthreecloseClickView.setOnClickListener(null);
    ivvisitdetailthreecloseClickView = null;
    llvisitdetailtopicClickView.setOnClickListener(null);
    llvisitdetailtopicClickView = null;
    llvisitdetailwayClickView.setOnClickListener(null);
    llvisitdetailwayClickView = null;
    llvisitdetailresultClickView.setOnClickListener(null);
    llvisitdetailresultClickView = null;
    llvisitdetaildetailClickView.setOnClickListener(null);
    llvisitdetaildetailClickView = null;
    tvdetailsaveClickView.setOnClickListener(null);
    tvdetailsaveClickView = null;
    llVisitdetailNotifyClickView.setOnClickListener(null);
    llVisitdetailNotifyClickView = null;
    llVisitdetailTagClickView.setOnClickListener(null);
    llVisitdetailTagClickView = null;
    llVisitdetailRemarkClickView.setOnClickListener(null);
    llVisitdetailRemarkClickView = null;
  }
}
