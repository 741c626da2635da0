/*
 * Binds ZPCustomerActivity's @BindView fields under a root view and routes the back arrow's clicks
 * to the activity's onViewClicked. It follows ButterKnife's Unbinder contract. unbind nulls every
 * field that was set and removes that single listener. A second unbind throws.
 */
package com.peldeza.finance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldeza.finance.R;
import com.peldeza.finance.view.LastInputEditText;

public class ZPCustomerActivity_ViewBinding implements Unbinder {
  private ZPCustomerActivity target;

  /**
   * Only the back arrow gets a listener, so it is the only view kept for unbind to detach.
   */
  private View ivTitleBacktwoView;

  public ZPCustomerActivity_ViewBinding(ZPCustomerActivity target) {
    // With only the activity given, lookups search the entire window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZPCustomerActivity_ViewBinding(final ZPCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
    target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
    ivTitleBacktwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch on getId can match it.
        target.onViewClicked(p0);
      }
    });
    target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
    target.etAddcustomerName = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_name, "field 'etAddcustomerName'", LastInputEditText.class);
    target.etAddcustomerTel = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_tel, "field 'etAddcustomerTel'", LastInputEditText.class);
    target.etAddcustomerAddress = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_address, "field 'etAddcustomerAddress'", LastInputEditText.class);
    target.etAddcustomerId = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_id, "field 'etAddcustomerId'", LastInputEditText.class);
    target.tvAddcustomerSure = Utils.findRequiredViewAsType(source, R.id.tv_addcustomer_sure, "field 'tvAddcustomerSure'", TextView.class);
    target.tvAddcustomerBank = Utils.findRequiredViewAsType(source, R.id.tv_addcustomer_bank, "field 'tvAddcustomerBank'", TextView.class);
    target.tvAddcustomerProfession = Utils.findRequiredViewAsType(source, R.id.tv_addcustomer_profession, "field 'tvAddcustomerProfession'", TextView.class);
    target.tvAddcustomerArea = Utils.findRequiredViewAsType(source, R.id.tv_addcustomer_area, "field 'tvAddcustomerArea'", TextView.class);
    target.llAddcustomerArea = Utils.findRequiredViewAsType(source, R.id.ll_addcustomer_area, "field 'llAddcustomerArea'", LinearLayout.class);
    target.etAddremark = Utils.findRequiredViewAsType(source, R.id.et_addremark, "field 'etAddremark'", LastInputEditText.class);
    // The field is an EditText found under the id ll_addcustomer_detail, so the view with that id
    // must be an EditText or the cast fails here.
    target.etAddcustomerDetail = Utils.findRequiredViewAsType(source, R.id.ll_addcustomer_detail, "field 'etAddcustomerDetail'", EditText.class);
    target.ivTitleAdd = Utils.findRequiredViewAsType(source, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    target.etAddcustomerYyk = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_yyk, "field 'etAddcustomerYyk'", LastInputEditText.class);
    target.llAddcustomerLastdetail = Utils.findRequiredViewAsType(source, R.id.ll_addcustomer_lastdetail, "field 'llAddcustomerLastdetail'", LinearLayout.class);
    target.etAddcustomerManage = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_manage, "field 'etAddcustomerManage'", EditText.class);
    target.tvAddcustomerLastdetail = Utils.findRequiredViewAsType(source, R.id.tv_addcustomer_lastdetail, "field 'tvAddcustomerLastdetail'", TextView.class);
  }

  @Override
  public void unbind() {
    ZPCustomerActivity target = this.target;
    // A binding can be cleared once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBacktwo = null;
    target.tvTitletwo = null;
    target.etAddcustomerName = null;
    target.etAddcustomerTel = null;
    target.etAddcustomerAddress = null;
    target.etAddcustomerId = null;
    target.tvAddcustomerSure = null;
    target.tvAddcustomerBank = null;
    target.tvAddcustomerProfession = null;
    target.tvAddcustomerArea = null;
    target.llAddcustomerArea = null;
    target.etAddremark = null;
    target.etAddcustomerDetail = null;
    target.ivTitleAdd = null;
    target.etAddcustomerYyk = null;
    target.llAddcustomerLastdetail = null;
    target.etAddcustomerManage = null;
    target.tvAddcustomerLastdetail = null;

    // Uses the saved reference because target.ivTitleBacktwo was already nulled above.
    ivTitleBacktwoView.setOnClickListener(null);
    ivTitleBacktwoView = null;
  }
}
