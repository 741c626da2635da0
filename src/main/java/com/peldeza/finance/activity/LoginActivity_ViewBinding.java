/*
 * Binds LoginActivity's views to its fields and routes clicks on the captcha picture and the login
 * button to onViewClicked. Both clicked views are kept in fields so unbind can detach their
 * listeners and clear every bound field.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These two fields keep the clicked views so unbind can remove their listeners.
   */
  private View view2131231615;

  private View view2131230993;

  /**
   * Looks the views up under the window's decor view, so it must run after the layout is set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    // findRequiredView fails when the id is not in the layout. The debouncing listener ignores
    // clicks that follow another too quickly, so rapid taps do not start duplicate requests.
    view = Utils.findRequiredView(source, R.id.iv_login_piccode, "field 'ivLoginPiccode' and method 'onViewClicked'");
    target.ivLoginPiccode = Utils.castView(view, R.id.iv_login_piccode, "field 'ivLoginPiccode'", ImageView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginPwd = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd, "field 'tvLoginPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_login, "field 'tvLoginLogin' and method 'onViewClicked'");
    target.tvLoginLogin = Utils.castView(view, R.id.tv_login_login, "field 'tvLoginLogin'", TextView.class);
    view2131231615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginName = null;
    target.etLoginPwd = null;
    target.etLoginCode = null;
    target.ivLoginPiccode = null;
    target.tvLoginPwd = null;
    target.tvLoginLogin = null;

    // Listeners are removed before the stored views are dropped, so the views no longer reach the
    // activity.
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131231615.setOnClickListener(null);
    view2131231615 = null;
  }
}
