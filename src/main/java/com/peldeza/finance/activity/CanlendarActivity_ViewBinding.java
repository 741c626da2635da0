/*
 * Binds CanlendarActivity's fields to views of its layout and routes clicks on the back arrow and
 * the confirm text to onViewClicked. The constructor resolves each required id and also keeps the
 * two clickable views here so unbind can remove their listeners. unbind nulls every field and
 * saved view, and throws IllegalStateException if called again.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.peldeza.finance.R;

public class CanlendarActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a second unbind detects that.
   */
  private CanlendarActivity target;

  private View ivTitleBacktwoView;
  private View tvSelectView;

  public CanlendarActivity_ViewBinding(CanlendarActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public CanlendarActivity_ViewBinding(final CanlendarActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found, cast to its field type and given a debouncing listener, so a
    // quick double tap on confirm calls setResult and finish only once.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCanlendarDate = Utils.findRequiredViewAsType(source, R.id.tv_canlendar_date, "field 'tvCanlendarDate'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    // These views get no listener, but findRequiredViewAsType still throws if any id is missing
    // from the layout or has another type.
    target.ivTitleAdd = Utils.findRequiredViewAsType(source, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    target.tvCanlendarContent = Utils.findRequiredViewAsType(source, R.id.tv_canlendar_content, "field 'tvCanlendarContent'", TextView.class);
    target.llCanlendarBottom = Utils.findRequiredViewAsType(source, R.id.ll_canlendar_bottom, "field 'llCanlendarBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CanlendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvSelect = null;
    target.tvCanlendarDate = null;
    target.calendarView = null;
    target.ivTitleAdd = null;
    target.tvCanlendarContent = null;
    target.llCanlendarBottom = null;

    // Listeners are removed through the references kept here, since the activity's fields were
    // already cleared above.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
