/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout, and routes
 * clicks on the six clickable rows to onViewClicked. The constructor must run with the layout root
 * before any of those fields are used. unbind undoes this once, nulling every field and detaching
 * each listener; a second call throws.
 */
package com.peldeza.finance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;
import com.peldeza.finance.view.RoundImageView;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  /**
   * These view references are kept only so that unbind can remove the click listeners.
   */
  private View pwdView;
  private View versionView;
  private View outView;
  private View sycView;
  private View h5View;
  private View locationView;

  /**
   * Each lookup throws if its id is missing from the layout or has the wrong view type, so a
   * layout change fails here rather than at first use.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.ivAccountIcon = Utils.findRequiredViewAsType(source, R.id.iv_account_icon, "field 'ivAccountIcon'", RoundImageView.class);
    View view;
    // A view that needs both a field and a click handler is looked up once and then cast, so the
    // same instance serves both.
    view = Utils.findRequiredView(source, R.id.ll_account_pwd, "field 'llAccountPwd' and method 'onViewClicked'");
    target.llAccountPwd = Utils.castView(view, R.id.ll_account_pwd, "field 'llAccountPwd'", LinearLayout.class);
    pwdView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts on the first
    // click has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_version, "field 'llAccountVersion' and method 'onViewClicked'");
    target.llAccountVersion = Utils.castView(view, R.id.ll_account_version, "field 'llAccountVersion'", LinearLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_acount_out, "field 'tvAcountOut' and method 'onViewClicked'");
    target.tvAcountOut = Utils.castView(view, R.id.tv_acount_out, "field 'tvAcountOut'", TextView.class);
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_syc, "field 'llAccountSyc' and method 'onViewClicked'");
    target.llAccountSyc = Utils.castView(view, R.id.ll_account_syc, "field 'llAccountSyc'", LinearLayout.class);
    sycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_h5, "field 'llAccountH5' and method 'onViewClicked'");
    target.llAccountH5 = Utils.castView(view, R.id.ll_account_h5, "field 'llAccountH5'", LinearLayout.class);
    h5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_location, "field 'llAccountLocation' and method 'onViewClicked'");
    target.llAccountLocation = Utils.castView(view, R.id.ll_account_location, "field 'llAccountLocation'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain field with no click handler, so only a typed lookup is needed.
    target.tvAccountVersion = Utils.findRequiredViewAsType(source, R.id.tv_account_version, "field 'tvAccountVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // target is nulled on the first call, which makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null; any code that runs later must not assume
    // they are set.
    target.tvAccountName = null;
    target.ivAccountIcon = null;
    target.llAccountPwd = null;
    target.llAccountVersion = null;
    target.tvAcountOut = null;
    target.llAccountSyc = null;
    target.llAccountH5 = null;
    target.llAccountLocation = null;
    target.tvAccountVersion = null;

    // Removing the listeners stops the views from holding references to the fragment through the
    // click callbacks.
    pwdView.setOnClickListener(null);
    pwdView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    outView.setOnClickListener(null);
    outView = null;
    sycView.setOnClickListener(null);
    sycView = null;
    h5View.setOnClickListener(null);
    h5View = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
