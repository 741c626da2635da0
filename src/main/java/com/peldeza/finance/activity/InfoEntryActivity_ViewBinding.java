/*
 * Binds the views of InfoEntryActivity's layout into the activity's fields and sends taps on seven
 * of them to the activity's onViewClicked(View). The tapped view is passed along, so one handler
 * can tell the seven apart by id. The constructor looks up every id under the given root view,
 * checks each view's type against its field, and keeps its own reference to each clickable view.
 * unbind() undoes this once: it nulls the activity's fields, then uses those kept references to
 * detach the click listeners and drop them.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class InfoEntryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a null target also means the bindings are
   * already cleared.
   */
  private InfoEntryActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still remove the listener after the
   * activity's fields are nulled; the six View fields below serve the same purpose.
   */
  private View ivTitleBacktwoView;

  private View llVisitdetailResultView;

  private View tvSelectView;

  private View ivEntryinfoDoneoneView;

  private View ivEntryinfoDonetwoView;

  private View ivEntryinfoDonethreeView;

  private View llEntryinfoTag3View;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView or every
   * required lookup fails.
   */
  public InfoEntryActivity_ViewBinding(InfoEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it.
   */
  public InfoEntryActivity_ViewBinding(final InfoEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the message names
    // both the field and the method, since this view fills a field and also carries a click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    // castView throws if the view found under this id is not an ImageView, so a layout type change
    // fails here rather than at first use.
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it with
    // a posted runnable, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing clickedView lets the activity branch on its id, because all seven clickable
        // views share this one handler.
        target.onViewClicked(clickedView);
      }
    });
    // Display-only lookups get no listener, so no separate View reference is kept for them.
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvEntryinfoNum = Utils.findRequiredViewAsType(source, R.id.tv_entryinfo_num, "field 'tvEntryinfoNum'", TextView.class);
    target.tvEntryinfoName = Utils.findRequiredViewAsType(source, R.id.tv_entryinfo_name, "field 'tvEntryinfoName'", TextView.class);
    target.tvEntryinfoStarttime = Utils.findRequiredViewAsType(source, R.id.tv_entryinfo_starttime, "field 'tvEntryinfoStarttime'", TextView.class);
    target.tvEntryinfoEndtime = Utils.findRequiredViewAsType(source, R.id.tv_entryinfo_endtime, "field 'tvEntryinfoEndtime'", TextView.class);
    target.tvEntryinfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_entryinfo_address, "field 'tvEntryinfoAddress'", TextView.class);
    target.tvEntryinfoTag1 = Utils.findRequiredViewAsType(source, R.id.tv_entryinfo_tag1, "field 'tvEntryinfoTag1'", TextView.class);
    target.tvEntryinfoTag2 = Utils.findRequiredViewAsType(source, R.id.tv_entryinfo_tag2, "field 'tvEntryinfoTag2'", TextView.class);
    // The whole LinearLayout row takes the tap, not just a child inside it.
    view = Utils.findRequiredView(source, R.id.ll_visitdetail_result, "field 'llVisitdetailResult' and method 'onViewClicked'");
    target.llVisitdetailResult = Utils.castView(view, R.id.ll_visitdetail_result, "field 'llVisitdetailResult'", LinearLayout.class);
    llVisitdetailResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEntryinfoTag3 = Utils.findRequiredViewAsType(source, R.id.tv_entryinfo_tag3, "field 'tvEntryinfoTag3'", TextView.class);
    target.etEntryinfoDetail = Utils.findRequiredViewAsType(source, R.id.et_entryinfo_detail, "field 'etEntryinfoDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_entryinfo_doneone, "field 'ivEntryinfoDoneone' and method 'onViewClicked'");
    target.ivEntryinfoDoneone = Utils.castView(view, R.id.iv_entryinfo_doneone, "field 'ivEntryinfoDoneone'", ImageView.class);
    ivEntryinfoDoneoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_entryinfo_donetwo, "field 'ivEntryinfoDonetwo' and method 'onViewClicked'");
    target.ivEntryinfoDonetwo = Utils.castView(view, R.id.iv_entryinfo_donetwo, "field 'ivEntryinfoDonetwo'", ImageView.class);
    ivEntryinfoDonetwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_entryinfo_donethree, "field 'ivEntryinfoDonethree' and method 'onViewClicked'");
    target.ivEntryinfoDonethree = Utils.castView(view, R.id.iv_entryinfo_donethree, "field 'ivEntryinfoDonethree'", ImageView.class);
    ivEntryinfoDonethreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three layouts are only looked up and given no listener, unlike llEntryinfoTag3 below.
    target.llEntryinfoOne = Utils.findRequiredViewAsType(source, R.id.ll_entryinfo_one, "field 'llEntryinfoOne'", LinearLayout.class);
    target.llEntryinfoTwo = Utils.findRequiredViewAsType(source, R.id.ll_entryinfo_two, "field 'llEntryinfoTwo'", LinearLayout.class);
    target.llEntryinfoTag1 = Utils.findRequiredViewAsType(source, R.id.ll_entryinfo_tag1, "field 'llEntryinfoTag1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_entryinfo_tag3, "field 'llEntryinfoTag3' and method 'onViewClicked'");
    target.llEntryinfoTag3 = Utils.castView(view, R.id.ll_entryinfo_tag3, "field 'llEntryinfoTag3'", LinearLayout.class);
    llEntryinfoTag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // If any lookup above throws, the fields assigned before it stay set and no later ones are.
    target.gdEntryinfo = Utils.findRequiredViewAsType(source, R.id.gd_entryinfo, "field 'gdEntryinfo'", GridView.class);
  }

  @Override
  public void unbind() {
    InfoEntryActivity target = this.target;
    // A second unbind throws. Clearing target before anything else makes even a re-entrant call
    // hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field in the activity is null, so activity code that touches
    // them after unbind gets a NullPointerException.
    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvEntryinfoNum = null;
    target.tvEntryinfoName = null;
    target.tvEntryinfoStarttime = null;
    target.tvEntryinfoEndtime = null;
    target.tvEntryinfoAddress = null;
    target.tvEntryinfoTag1 = null;
    target.tvEntryinfoTag2 = null;
    target.llVisitdetailResult = null;
    target.tvEntryinfoTag3 = null;
    target.etEntryinfoDetail = null;
    target.tvSelect = null;
    target.ivEntryinfoDoneone = null;
    target.ivEntryinfoDonetwo = null;
    target.ivEntryinfoDonethree = null;
    target.llEntryinfoOne = null;
    target.llEntryinfoTwo = null;
    target.llEntryinfoTag1 = null;
    target.llEntryinfoTag3 = null;
    target.gdEntryinfo = null;

    // Removing each listener breaks the reference from the view back to the activity that the
    // captured target created.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    llVisitdetailResultView.setOnClickListener(null);
    llVisitdetailResultView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    ivEntryinfoDoneoneView.setOnClickListener(null);
    ivEntryinfoDoneoneView = null;
    ivEntryinfoDonetwoView.setOnClickListener(null);
    ivEntryinfoDonetwoView = null;
    ivEntryinfoDonethreeView.setOnClickListener(null);
    ivEntryinfoDonethreeView = null;
    llEntryinfoTag3View.setOnClickListener(null);
    llEntryinfoTag3View = null;
  }
}
