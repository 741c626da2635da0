/*
 * Connects a HomeFragment to the views of its inflated layout and sends clicks from ten containers
 * to the fragment's single onViewClicked handler. The constructor looks up each id in the source
 * view and assigns the result, cast to the field's type, to the matching fragment field. For each
 * clickable id it also keeps the View in a private field and attaches a debouncing listener.
 * unbind reverses this: it nulls the fragment's fields, then detaches and drops every listener
 * through those private references. unbind may be called only once per binding.
 */
package com.peldeza.finance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

/**
 * Lives from construction until unbind; a null target is what marks the bindings as cleared.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a second unbind finds it null and throws.
   */
  private HomeFragment target;

  /**
   * Kept apart from target.llHomeZf so unbind can still reach the view and detach its listener.
   * The fragment field may be nulled or reassigned independently.
   */
  private View llHomeZfView;

  private View llHomeMsgView;

  private View llHomeKnowledgeView;

  private View llHomeSysView;

  private View llHomeUnzfView;

  private View llHomeUnwsView;

  private View llHomeYxView;

  private View llHomeActmsgView;

  private View llHomeRbView;

  private View llHomeLrView;

  /**
   * Each findRequiredView or findRequiredViewAsType call fails with an error if the id is absent
   * from source. The quoted description string names the field or method in that error message.
   * The layout must therefore contain every id listed here.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local reused for every clickable lookup; each value is copied into its own private field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_home_zf, "field 'llHomeZf' and method 'onViewClicked'");
    target.llHomeZf = Utils.castView(view, R.id.ll_home_zf, "field 'llHomeZf'", LinearLayout.class);
    llHomeZfView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // clicks after the first one. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked must branch on
        // view.getId() to tell the containers apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_msg, "field 'llHomeMsg' and method 'onViewClicked'");
    target.llHomeMsg = Utils.castView(view, R.id.ll_home_msg, "field 'llHomeMsg'", LinearLayout.class);
    llHomeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_knowledge, "field 'llHomeKnowledge' and method 'onViewClicked'");
    target.llHomeKnowledge = Utils.castView(view, R.id.ll_home_knowledge, "field 'llHomeKnowledge'", LinearLayout.class);
    llHomeKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_sys, "field 'llHomeSys' and method 'onViewClicked'");
    target.llHomeSys = Utils.castView(view, R.id.ll_home_sys, "field 'llHomeSys'", LinearLayout.class);
    llHomeSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views are only looked up and cast in one step; they get no listener, so no
    // private View field is kept for them.
    target.tvHomeSysmsg = Utils.findRequiredViewAsType(source, R.id.tv_home_sysmsg, "field 'tvHomeSysmsg'", TextView.class);
    target.tvHomeSystimer = Utils.findRequiredViewAsType(source, R.id.tv_home_systimer, "field 'tvHomeSystimer'", TextView.class);
    target.tvHomeActmsg = Utils.findRequiredViewAsType(source, R.id.tv_home_actmsg, "field 'tvHomeActmsg'", TextView.class);
    target.tvHomeActtimer = Utils.findRequiredViewAsType(source, R.id.tv_home_acttimer, "field 'tvHomeActtimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_unzf, "field 'llHomeUnzf' and method 'onViewClicked'");
    target.llHomeUnzf = Utils.castView(view, R.id.ll_home_unzf, "field 'llHomeUnzf'", LinearLayout.class);
    llHomeUnzfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_unws, "field 'llHomeUnws' and method 'onViewClicked'");
    target.llHomeUnws = Utils.castView(view, R.id.ll_home_unws, "field 'llHomeUnws'", LinearLayout.class);
    llHomeUnwsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to ImageView, so the layout element with this id must be an ImageView or a subclass, or
    // binding fails.
    target.rvHomeYx = Utils.findRequiredViewAsType(source, R.id.rv_home_yx, "field 'rvHomeYx'", ImageView.class);
    target.tvHomeYxcontent = Utils.findRequiredViewAsType(source, R.id.tv_home_yxcontent, "field 'tvHomeYxcontent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_actmsg, "field 'llHomeActmsg' and method 'onViewClicked'");
    target.llHomeActmsg = Utils.castView(view, R.id.ll_home_actmsg, "field 'llHomeActmsg'", LinearLayout.class);
    llHomeActmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_yx, "field 'llHomeYx' and method 'onViewClicked'");
    target.llHomeYx = Utils.castView(view, R.id.ll_home_yx, "field 'llHomeYx'", LinearLayout.class);
    llHomeYxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeRed = Utils.findRequiredViewAsType(source, R.id.iv_home_red, "field 'ivHomeRed'", ImageView.class);
    // Only the click is bound here, with no fragment field, but the id is still required to exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.ll_home_rb, "method 'onViewClicked'");
    llHomeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ll_home_rb, bound for the click alone.
    view = Utils.findRequiredView(source, R.id.ll_home_lr, "method 'onViewClicked'");
    llHomeLrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before this.target is nulled, so the fragment's fields can still be
    // cleared below.
    HomeFragment target = this.target;
    // Guards against a double unbind; the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields keeps the fragment from holding the old view tree after
    // the view is destroyed.
    target.llHomeZf = null;
    target.llHomeMsg = null;
    target.llHomeKnowledge = null;
    target.llHomeSys = null;
    target.tvHomeSysmsg = null;
    target.tvHomeSystimer = null;
    target.tvHomeActmsg = null;
    target.tvHomeActtimer = null;
    target.llHomeUnzf = null;
    target.llHomeUnws = null;
    target.rvHomeYx = null;
    target.tvHomeYxcontent = null;
    target.llHomeActmsg = null;
    target.llHomeYx = null;
    target.ivHomeRed = null;

    // Each anonymous listener captures target, so clearing it stops the views from keeping the
    // fragment reachable.
    llHomeZfView.setOnClickListener(null);
    llHomeZfView = null;
    llHomeMsgView.setOnClickListener(null);
    llHomeMsgView = null;
    llHomeKnowledgeView.setOnClickListener(null);
    llHomeKnowledgeView = null;
    llHomeSysView.setOnClickListener(null);
    llHomeSysView = null;
    llHomeUnzfView.setOnClickListener(null);
    llHomeUnzfView = null;
    llHomeUnwsView.setOnClickListener(null);
    llHomeUnwsView = null;
    llHomeActmsgView.setOnClickListener(null);
    llHomeActmsgView = null;
    llHomeYxView.setOnClickListener(null);
    llHomeYxView = null;
    llHomeRbView.setOnClickListener(null);
    llHomeRbView = null;
    llHomeLrView.setOnClickListener(null);
    llHomeLrView = null;
  }
}
