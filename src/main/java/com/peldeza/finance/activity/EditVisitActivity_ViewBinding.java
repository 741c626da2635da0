/*
 * Wires an EditVisitActivity to the views of its layout using the ButterKnife library. The
 * constructor looks up every view by resource id and stores it in a field on the activity. It
 * attaches one click listener to each of eleven tappable views, and every listener forwards to the
 * activity's single onViewClicked method. unbind reverses all of this: it nulls the activity's
 * view fields and removes the listeners, and it may be called only once per binding.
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

public class EditVisitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity so unbind can clear its fields; it becomes null after unbind, and
   * that null is how a second unbind call is detected.
   */
  private EditVisitActivity target;

  /**
   * Each click field keeps the view that received a listener, so unbind can detach the listener
   * even after the activity's own field for that view has been nulled.
   */
  private View clickBack;
  private View clickAddress;
  private View clickReset;
  private View clickLocationtag;
  private View clickTopic;
  private View clickResult;
  private View clickNotify;
  private View clickWay;
  private View clickDetail;
  private View clickRemark;
  private View clickEnd;

  public EditVisitActivity_ViewBinding(EditVisitActivity target) {
    // Uses the window's decor view as the lookup root, so the search covers the whole window; the
    // activity's content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public EditVisitActivity_ViewBinding(final EditVisitActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, so the found
    // view is not looked up twice.
    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, when
    // the id is absent; a layout missing any of these ids fails here at bind time rather than with
    // a later null dereference.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a changed widget type in the
    // layout is caught at binding.
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    clickBack = view;
    // DebouncingOnClickListener drops further clicks until its re-enable step has run on the main
    // thread, so a fast double tap does not call onViewClicked twice in one frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same method with the clicked view, so the activity must
        // tell the controls apart by v's id.
        target.onViewClicked(v);
      }
    });
    // These views get fields but no listener; findRequiredViewAsType does the lookup and the type
    // check in one call.
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.ivTitleAdd = Utils.findRequiredViewAsType(source, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    target.tvEditvistName = Utils.findRequiredViewAsType(source, R.id.tv_editvist_name, "field 'tvEditvistName'", TextView.class);
    target.tvEditvistDate = Utils.findRequiredViewAsType(source, R.id.tv_editvist_date, "field 'tvEditvistDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_editvist_address, "field 'tvEditvistAddress' and method 'onViewClicked'");
    target.tvEditvistAddress = Utils.castView(view, R.id.tv_editvist_address, "field 'tvEditvistAddress'", TextView.class);
    clickAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editvist_reset, "field 'tvEditvistReset' and method 'onViewClicked'");
    target.tvEditvistReset = Utils.castView(view, R.id.tv_editvist_reset, "field 'tvEditvistReset'", TextView.class);
    clickReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The top container is bound only as a field and is not clickable.
    target.llEditvistTop = Utils.findRequiredViewAsType(source, R.id.ll_editvist_top, "field 'llEditvistTop'", LinearLayout.class);
    target.tvEditvistLocationtag = Utils.findRequiredViewAsType(source, R.id.tv_editvist_locationtag, "field 'tvEditvistLocationtag'", TextView.class);
    // For location tag, topic, result, notify, way, detail and remark, the enclosing LinearLayout
    // row takes the tap, while the TextView inside it is bound only as a field.
    view = Utils.findRequiredView(source, R.id.ll_editvist_locationtag, "field 'llEditvistLocationtag' and method 'onViewClicked'");
    target.llEditvistLocationtag = Utils.castView(view, R.id.ll_editvist_locationtag, "field 'llEditvistLocationtag'", LinearLayout.class);
    clickLocationtag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEditvistTopic = Utils.findRequiredViewAsType(source, R.id.tv_editvist_topic, "field 'tvEditvistTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_editvist_topic, "field 'llEditvistTopic' and method 'onViewClicked'");
    target.llEditvistTopic = Utils.castView(view, R.id.ll_editvist_topic, "field 'llEditvistTopic'", LinearLayout.class);
    clickTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEditvistResult = Utils.findRequiredViewAsType(source, R.id.tv_editvist_result, "field 'tvEditvistResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_editvist_result, "field 'llEditvistResult' and method 'onViewClicked'");
    target.llEditvistResult = Utils.castView(view, R.id.ll_editvist_result, "field 'llEditvistResult'", LinearLayout.class);
    clickResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEditvistNotify = Utils.findRequiredViewAsType(source, R.id.tv_editvist_notify, "field 'tvEditvistNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_editvist_notify, "field 'llEditvistNotify' and method 'onViewClicked'");
    target.llEditvistNotify = Utils.castView(view, R.id.ll_editvist_notify, "field 'llEditvistNotify'", LinearLayout.class);
    clickNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEditvistWay = Utils.findRequiredViewAsType(source, R.id.tv_editvist_way, "field 'tvEditvistWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_editvist_way, "field 'llEditvistWay' and method 'onViewClicked'");
    target.llEditvistWay = Utils.castView(view, R.id.ll_editvist_way, "field 'llEditvistWay'", LinearLayout.class);
    clickWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEditvistDetail = Utils.findRequiredViewAsType(source, R.id.tv_editvist_detail, "field 'tvEditvistDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_editvist_detail, "field 'llEditvistDetail' and method 'onViewClicked'");
    target.llEditvistDetail = Utils.castView(view, R.id.ll_editvist_detail, "field 'llEditvistDetail'", LinearLayout.class);
    clickDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEditvistRemark = Utils.findRequiredViewAsType(source, R.id.tv_editvist_remark, "field 'tvEditvistRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_editvist_remark, "field 'llEditvistRemark' and method 'onViewClicked'");
    target.llEditvistRemark = Utils.castView(view, R.id.ll_editvist_remark, "field 'llEditvistRemark'", LinearLayout.class);
    clickRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The end control is a TextView that is itself clickable, like the address and reset views.
    view = Utils.findRequiredView(source, R.id.tv_editvist_end, "field 'tvEditvistEnd' and method 'onViewClicked'");
    target.tvEditvistEnd = Utils.castView(view, R.id.tv_editvist_end, "field 'tvEditvistEnd'", TextView.class);
    clickEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears what the constructor set up; calling it a second time throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    EditVisitActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work means any later call fails fast at the check
    // above.
    this.target = null;

    // Nulling the activity's fields stops it from reaching views of a layout it no longer uses.
    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvSelect = null;
    target.ivTitleAdd = null;
    target.tvEditvistName = null;
    target.tvEditvistDate = null;
    target.tvEditvistAddress = null;
    target.tvEditvistReset = null;
    target.llEditvistTop = null;
    target.tvEditvistLocationtag = null;
    target.llEditvistLocationtag = null;
    target.tvEditvistTopic = null;
    target.llEditvistTopic = null;
    target.tvEditvistResult = null;
    target.llEditvistResult = null;
    target.tvEditvistNotify = null;
    target.llEditvistNotify = null;
    target.tvEditvistWay = null;
    target.llEditvistWay = null;
    target.tvEditvistDetail = null;
    target.llEditvistDetail = null;
    target.tvEditvistRemark = null;
    target.llEditvistRemark = null;
    target.tvEditvistEnd = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable; these fields are never null here, because the constructor either sets all of
    // them or throws.
    clickBack.setOnClickListener(null);
    clickBack = null;
    clickAddress.setOnClickListener(null);
    clickAddress = null;
    clickReset.setOnClickListener(null);
    clickReset = null;
    clickLocationtag.setOnClickListener(null);
    clickLocationtag = null;
    clickTopic.setOnClickListener(null);
    clickTopic = null;
    clickResult.setOnClickListener(null);
    clickResult = null;
    clickNotify.setOnClickListener(null);
    clickNotify = null;
    clickWay.setOnClickListener(null);
    clickWay = null;
    clickDetail.setOnClickListener(null);
    clickDetail = null;
    clickRemark.setOnClickListener(null);
    clickRemark = null;
    clickEnd.setOnClickListener(null);
    clickEnd = null;
  }
}
