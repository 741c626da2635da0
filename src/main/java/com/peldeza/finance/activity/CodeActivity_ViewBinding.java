/*
 * Connects CodeActivity's annotated fields and its click handler to the views in its layout. The
 * constructor looks up each view by id and casts it into the matching field. It gives the back
 * arrow, resend and submit views a debouncing listener that forwards clicks to onViewClicked.
 * unbind reverses all of this, and only once.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;
import com.peldeza.finance.view.Anticlockwise;

public class CodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  private CodeActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View backtwoClickView;
  private View getClickView;
  private View sureClickView;

  public CodeActivity_ViewBinding(CodeActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view; CodeActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, so a missing view is
    // reported when binding happens.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    backtwoClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another, which
    // limits duplicate requests from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.tvCodeTel = Utils.findRequiredViewAsType(source, R.id.tv_code_tel, "field 'tvCodeTel'", TextView.class);
    target.alkCodeTimer = Utils.findRequiredViewAsType(source, R.id.alk_code_timer, "field 'alkCodeTimer'", Anticlockwise.class);
    view = Utils.findRequiredView(source, R.id.tv_code_get, "field 'tvCodeGet' and method 'onViewClicked'");
    target.tvCodeGet = Utils.castView(view, R.id.tv_code_get, "field 'tvCodeGet'", TextView.class);
    getClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCodeInput = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'etCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_sure, "field 'tvCodeSure' and method 'onViewClicked'");
    target.tvCodeSure = Utils.castView(view, R.id.tv_code_sure, "field 'tvCodeSure'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.tvCodeTel = null;
    target.alkCodeTimer = null;
    target.tvCodeGet = null;
    target.etCodeInput = null;
    target.tvCodeSure = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    backtwoClickView.setOnClickListener(null);
    backtwoClickView = null;
    getClickView.setOnClickListener(null);
    getClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
