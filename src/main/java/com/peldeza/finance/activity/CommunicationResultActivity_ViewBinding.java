/*
 * Wires CommunicationResultActivity's fields to views in its layout and routes clicks back to it.
 * The constructor looks up five required views and stores them on the target. It attaches
 * debounced listeners to the back icon and the select label, and both call the target's
 * onViewClicked. unbind reverses all of this, so it must run once, after binding.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;

public class CommunicationResultActivity_ViewBinding implements Unbinder {
  private CommunicationResultActivity target;

  private View ivTitleBacktwoView;

  private View tvSelectView;

  @UiThread
  public CommunicationResultActivity_ViewBinding(CommunicationResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationResultActivity_ViewBinding(final CommunicationResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout,
    // naming both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.elvCommunicationresult = Utils.findRequiredViewAsType(source, R.id.elv_communicationresult, "field 'elvCommunicationresult'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommunicationresultSure = Utils.findRequiredViewAsType(source, R.id.tv_communicationresult_sure, "field 'tvCommunicationresultSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationResultActivity target = this.target;
    // A second unbind fails here because target is cleared on the first call; the guard relies on
    // nulling target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.elvCommunicationresult = null;
    target.tvSelect = null;
    target.tvCommunicationresultSure = null;

    // Listeners are detached through the saved views rather than the target's fields, which were
    // just nulled, so the views stop holding references to the activity.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
