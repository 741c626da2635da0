/*
 * Binds an EndVisitActivity to its layout with ButterKnife. The constructor finds each required
 * view by id, stores it in a field on the activity, and gives twelve of them a click listener that
 * calls the activity's onViewClicked. The click fields keep those twelve views so unbind can later
 * remove their listeners. unbind nulls every field the constructor filled, detaches the listeners,
 * and throws if it is called again.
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

public class EndVisitActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that marks the binding as spent.
   */
  private EndVisitActivity target;

  /**
   * Twelve views with listeners, kept so unbind can detach the listeners independently of the
   * activity's fields.
   */
  private View clickBack;
  private View clickEnd;
  private View clickAddress;
  private View clickTopic;
  private View clickResult;
  private View clickWay;
  private View clickDetail;
  private View clickRemark;
  private View clickReset;
  private View clickNotify;
  private View clickLocationtag;
  private View clickDelay;

  public EndVisitActivity_ViewBinding(EndVisitActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must be in place
    // before this runs or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public EndVisitActivity_ViewBinding(final EndVisitActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException citing this description, so
    // the layout and this binder must keep the same ids.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    clickBack = view;
    // The debouncing listener swallows a second tap that arrives before the main thread re-enables
    // clicks, which keeps onViewClicked from running twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners share this one target method and pass the tapped view, so the activity's
        // branching on its id decides what each control does.
        target.onViewClicked(v);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    // The end control is clickable directly as a TextView, as are the address, reset and delay
    // views below.
    view = Utils.findRequiredView(source, R.id.tv_endvisit_end, "field 'tvEndvisitEnd' and method 'onViewClicked'");
    target.tvEndvisitEnd = Utils.castView(view, R.id.tv_endvisit_end, "field 'tvEndvisitEnd'", TextView.class);
    clickEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Name and date are bound for display only; they get no listener.
    target.tvEndvisitName = Utils.findRequiredViewAsType(source, R.id.tv_endvisit_name, "field 'tvEndvisitName'", TextView.class);
    target.tvEndvisitDate = Utils.findRequiredViewAsType(source, R.id.tv_endvisit_date, "field 'tvEndvisitDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_endvisit_address, "field 'tvEndvisitAddress' and method 'onViewClicked'");
    target.tvEndvisitAddress = Utils.castView(view, R.id.tv_endvisit_address, "field 'tvEndvisitAddress'", TextView.class);
    clickAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndvisitTopic = Utils.findRequiredViewAsType(source, R.id.tv_endvisit_topic, "field 'tvEndvisitTopic'", TextView.class);
    // For topic, result, way, detail, remark, notify and location tag, the LinearLayout row
    // receives taps and the inner TextView is only a field, so a tap anywhere on the row reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_endvisit_topic, "field 'llEndvisitTopic' and method 'onViewClicked'");
    target.llEndvisitTopic = Utils.castView(view, R.id.ll_endvisit_topic, "field 'llEndvisitTopic'", LinearLayout.class);
    clickTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndvisitResult = Utils.findRequiredViewAsType(source, R.id.tv_endvisit_result, "field 'tvEndvisitResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_endvisit_result, "field 'llEndvisitResult' and method 'onViewClicked'");
    target.llEndvisitResult = Utils.castView(view, R.id.ll_endvisit_result, "field 'llEndvisitResult'", LinearLayout.class);
    clickResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndvisitWay = Utils.findRequiredViewAsType(source, R.id.tv_endvisit_way, "field 'tvEndvisitWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_endvisit_way, "field 'llEndvisitWay' and method 'onViewClicked'");
    target.llEndvisitWay = Utils.castView(view, R.id.ll_endvisit_way, "field 'llEndvisitWay'", LinearLayout.class);
    clickWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndvisitDetail = Utils.findRequiredViewAsType(source, R.id.tv_endvisit_detail, "field 'tvEndvisitDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_endvisit_detail, "field 'llEndvisitDetail' and method 'onViewClicked'");
    target.llEndvisitDetail = Utils.castView(view, R.id.ll_endvisit_detail, "field 'llEndvisitDetail'", LinearLayout.class);
    clickDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndvisitRemark = Utils.findRequiredViewAsType(source, R.id.tv_endvisit_remark, "field 'tvEndvisitRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_endvisit_remark, "field 'llEndvisitRemark' and method 'onViewClicked'");
    target.llEndvisitRemark = Utils.castView(view, R.id.ll_endvisit_remark, "field 'llEndvisitRemark'", LinearLayout.class);
    clickRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endvisit_reset, "field 'tvEndvisitReset' and method 'onViewClicked'");
    target.tvEndvisitReset = Utils.castView(view, R.id.tv_endvisit_reset, "field 'tvEndvisitReset'", TextView.class);
    clickReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndvisitNotify = Utils.findRequiredViewAsType(source, R.id.tv_endvisit_notify, "field 'tvEndvisitNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_endvisit_notify, "field 'llEndvisitNotify' and method 'onViewClicked'");
    target.llEndvisitNotify = Utils.castView(view, R.id.ll_endvisit_notify, "field 'llEndvisitNotify'", LinearLayout.class);
    clickNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the row is bound before its TextView, unlike the other rows; the order does not matter,
    // because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.ll_endvisit_locationtag, "field 'llEndvisitLocationtag' and method 'onViewClicked'");
    target.llEndvisitLocationtag = Utils.castView(view, R.id.ll_endvisit_locationtag, "field 'llEndvisitLocationtag'", LinearLayout.class);
    clickLocationtag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndvisitLocationtag = Utils.findRequiredViewAsType(source, R.id.tv_endvisit_locationtag, "field 'tvEndvisitLocationtag'", TextView.class);
    // The delay control has a listener of its own, so twelve views are tappable here.
    view = Utils.findRequiredView(source, R.id.tv_endvisit_delay, "field 'tvEndvisitDelay' and method 'onViewClicked'");
    target.tvEndvisitDelay = Utils.castView(view, R.id.tv_endvisit_delay, "field 'tvEndvisitDelay'", TextView.class);
    clickDelay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the binding once; a repeat call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    EndVisitActivity target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call is rejected by the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to views it should no longer touch.
    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvEndvisitEnd = null;
    target.tvEndvisitName = null;
    target.tvEndvisitDate = null;
    target.tvEndvisitAddress = null;
    target.tvEndvisitTopic = null;
    target.llEndvisitTopic = null;
    target.tvEndvisitResult = null;
    target.llEndvisitResult = null;
    target.tvEndvisitWay = null;
    target.llEndvisitWay = null;
    target.tvEndvisitDetail = null;
    target.llEndvisitDetail = null;
    target.tvEndvisitRemark = null;
    target.llEndvisitRemark = null;
    target.tvEndvisitReset = null;
    target.tvEndvisitNotify = null;
    target.llEndvisitNotify = null;
    target.llEndvisitLocationtag = null;
    target.tvEndvisitLocationtag = null;
    target.tvEndvisitDelay = null;

    // Each anonymous listener holds the activity, so clearing the listeners breaks the path from
    // the views back to it; no click field is null here, since a constructor that returned has set
    // every one.
    clickBack.setOnClickListener(null);
    clickBack = null;
    clickEnd.setOnClickListener(null);
    clickEnd = null;
    clickAddress.setOnClickListener(null);
    clickAddress = null;
    clickTopic.setOnClickListener(null);
    clickTopic = null;
    clickResult.setOnClickListener(null);
    clickResult = null;
    clickWay.setOnClickListener(null);
    clickWay = null;
    clickDetail.setOnClickListener(null);
    clickDetail = null;
    clickRemark.setOnClickListener(null);
    clickRemark = null;
    clickReset.setOnClickListener(null);
    clickReset = null;
    clickNotify.setOnClickListener(null);
    clickNotify = null;
    clickLocationtag.setOnClickListener(null);
    clickLocationtag = null;
    clickDelay.setOnClickListener(null);
    clickDelay = null;
  }
}
