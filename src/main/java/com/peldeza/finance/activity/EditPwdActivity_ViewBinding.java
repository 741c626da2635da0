/*
 * Connects EditPwdActivity's six views to its fields by id and sends clicks on the back icon and
 * the confirm text to onViewClicked. The constructor throws through Butter Knife's Utils when a
 * required view is missing or has the wrong type. unbind clears every field and detaches both
 * click listeners, and it can succeed only once per binding.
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

public class EditPwdActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private EditPwdActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f080125;

  private View view7f080344;

  public EditPwdActivity_ViewBinding(EditPwdActivity target) {
    // Binding from an activity searches its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditPwdActivity_ViewBinding(final EditPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.etEditpwdOld = Utils.findRequiredViewAsType(source, R.id.et_editpwd_old, "field 'etEditpwdOld'", EditText.class);
    target.etEditpwdNew = Utils.findRequiredViewAsType(source, R.id.et_editpwd_new, "field 'etEditpwdNew'", EditText.class);
    target.etEditpwdConfim = Utils.findRequiredViewAsType(source, R.id.et_editpwd_confim, "field 'etEditpwdConfim'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_editpwd_sure, "field 'tvEditpwdSure' and method 'onViewClicked'");
    target.tvEditpwdSure = Utils.castView(view, R.id.tv_editpwd_sure, "field 'tvEditpwdSure'", TextView.class);
    view7f080344 = view;
    // The debounced listener keeps a fast double tap on confirm from sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPwdActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.etEditpwdOld = null;
    target.etEditpwdNew = null;
    target.etEditpwdConfim = null;
    target.tvEditpwdSure = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f080344.setOnClickListener(null);
    view7f080344 = null;
  }
}
