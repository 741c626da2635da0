/*
 * Connects an AddCustomerActivity to its layout. The constructor looks up 28 views by resource id,
 * casts each one to its declared type and stores it in the activity's fields. Nine of those views
 * also get a click listener that forwards to the activity's single onViewClicked handler. The nine
 * clickable views are kept in this object's own fields so that unbind can later detach their
 * listeners. unbind reverses the work: it nulls every activity field set here, removes the
 * listeners and may be called only once.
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

public class AddCustomerActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields receive the views. unbind sets this to null, which is how a second
     * unbind call is detected.
     */
    private AddCustomerActivity target;
    /**
     * This field and the eight below hold the clickable views only so that unbind can clear their
     * listeners. unbind nulls the activity's own fields first, so these separate references are
     * still needed at that point.
     */
    private View ivTitleBacktwoView;
    private View llAddcustomerBankView;
    private View llAddcustomerProfessionView;
    private View tvAddcustomerSureView;
    private View llAddcustomerAreaView;
    private View ivTitleAddView;
    private View llAddcustomerLastdetailView;
    private View llAddcustomerCoopView;
    private View llAddcustomerRemarkView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's whole window
     * hierarchy can be found. The activity must already have its content view set, or the required
     * lookups below fail.
     */
    public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous click listener captures it. source is the root under
     * which all ids are looked up.
     */
    public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
        this.target = target;

        // A scratch variable, reused for every view that needs both a field assignment and a
        // listener.
        View view;
        // findRequiredView throws an IllegalStateException naming the field and method in this
        // description when the id is absent. A layout missing any of these ids therefore fails
        // here rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
        target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
        ivTitleBacktwoView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being debounced, so a quick double tap calls onViewClicked once. The activity tells the
        // nine click sources apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and type-checked in one call. A wrong view class
        // in the layout raises an IllegalStateException here instead of a ClassCastException
        // later.
        target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
        // The four text inputs bound here are of type LastInputEditText, so the layout must
        // declare that class for these ids, not a plain EditText.
        target.etAddcustomerName = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_name, "field 'etAddcustomerName'", LastInputEditText.class);
        target.etAddcustomerTel = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_tel, "field 'etAddcustomerTel'", LastInputEditText.class);
        target.etAddcustomerAddress = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_address, "field 'etAddcustomerAddress'", LastInputEditText.class);
        target.etAddcustomerId = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_id, "field 'etAddcustomerId'", LastInputEditText.class);
        view = Utils.findRequiredView(source, R.id.ll_addcustomer_bank, "field 'llAddcustomerBank' and method 'onViewClicked'");
        target.llAddcustomerBank = Utils.castView(view, R.id.ll_addcustomer_bank, "field 'llAddcustomerBank'", LinearLayout.class);
        llAddcustomerBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_addcustomer_profession, "field 'llAddcustomerProfession' and method 'onViewClicked'");
        target.llAddcustomerProfession = Utils.castView(view, R.id.ll_addcustomer_profession, "field 'llAddcustomerProfession'", LinearLayout.class);
        llAddcustomerProfessionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm view uses the same onViewClicked entry point as the other eight clickable
        // views; there is no separate submit handler.
        view = Utils.findRequiredView(source, R.id.tv_addcustomer_sure, "field 'tvAddcustomerSure' and method 'onViewClicked'");
        target.tvAddcustomerSure = Utils.castView(view, R.id.tv_addcustomer_sure, "field 'tvAddcustomerSure'", TextView.class);
        tvAddcustomerSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddcustomerBank = Utils.findRequiredViewAsType(source, R.id.tv_addcustomer_bank, "field 'tvAddcustomerBank'", TextView.class);
        target.tvAddcustomerProfession = Utils.findRequiredViewAsType(source, R.id.tv_addcustomer_profession, "field 'tvAddcustomerProfession'", TextView.class);
        target.tvAddcustomerArea = Utils.findRequiredViewAsType(source, R.id.tv_addcustomer_area, "field 'tvAddcustomerArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_addcustomer_area, "field 'llAddcustomerArea' and method 'onViewClicked'");
        target.llAddcustomerArea = Utils.castView(view, R.id.ll_addcustomer_area, "field 'llAddcustomerArea'", LinearLayout.class);
        llAddcustomerAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddcustomerDetail = Utils.findRequiredViewAsType(source, R.id.ll_addcustomer_detail, "field 'etAddcustomerDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_title_add, "field 'ivTitleAdd' and method 'onViewClicked'");
        target.ivTitleAdd = Utils.castView(view, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
        ivTitleAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddcustomerYyk = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_yyk, "field 'etAddcustomerYyk'", LastInputEditText.class);
        target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
        target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
        target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
        target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
        target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_addcustomer_lastdetail, "field 'llAddcustomerLastdetail' and method 'onViewClicked'");
        target.llAddcustomerLastdetail = Utils.castView(view, R.id.ll_addcustomer_lastdetail, "field 'llAddcustomerLastdetail'", LinearLayout.class);
        llAddcustomerLastdetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddcustomerManage = Utils.findRequiredViewAsType(source, R.id.et_addcustomer_manage, "field 'etAddcustomerManage'", EditText.class);
        target.tvAddcustomerLastdetail = Utils.findRequiredViewAsType(source, R.id.tv_addcustomer_lastdetail, "field 'tvAddcustomerLastdetail'", TextView.class);
        target.tvAddcustomerCoop = Utils.findRequiredViewAsType(source, R.id.tv_addcustomer_coop, "field 'tvAddcustomerCoop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_addcustomer_coop, "field 'llAddcustomerCoop' and method 'onViewClicked'");
        target.llAddcustomerCoop = Utils.castView(view, R.id.ll_addcustomer_coop, "field 'llAddcustomerCoop'", LinearLayout.class);
        llAddcustomerCoopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddcustomerRemark = Utils.findRequiredViewAsType(source, R.id.tv_addcustomer_remark, "field 'tvAddcustomerRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_addcustomer_remark, "field 'llAddcustomerRemark' and method 'onViewClicked'");
        target.llAddcustomerRemark = Utils.castView(view, R.id.ll_addcustomer_remark, "field 'llAddcustomerRemark'", LinearLayout.class);
        llAddcustomerRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once. Afterwards the activity's view fields are null and must not be
     * used.
     */
    @Override
    public void unbind() {
        AddCustomerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a repeated call fail at the check above
        // instead of running the clearing steps twice.
        this.target = null;

        target.ivTitleBacktwo = null;
        target.tvTitletwo = null;
        target.etAddcustomerName = null;
        target.etAddcustomerTel = null;
        target.etAddcustomerAddress = null;
        target.etAddcustomerId = null;
        target.llAddcustomerBank = null;
        target.llAddcustomerProfession = null;
        target.tvAddcustomerSure = null;
        target.tvAddcustomerBank = null;
        target.tvAddcustomerProfession = null;
        target.tvAddcustomerArea = null;
        target.llAddcustomerArea = null;
        target.etAddcustomerDetail = null;
        target.ivTitleAdd = null;
        target.etAddcustomerYyk = null;
        target.ivOne = null;
        target.ivTwo = null;
        target.ivThree = null;
        target.ivFour = null;
        target.ivFive = null;
        target.llAddcustomerLastdetail = null;
        target.etAddcustomerManage = null;
        target.tvAddcustomerLastdetail = null;
        target.tvAddcustomerCoop = null;
        target.llAddcustomerCoop = null;
        target.tvAddcustomerRemark = null;
        target.llAddcustomerRemark = null;

        // Removing each listener drops that listener's captured reference to the activity, so the
        // view tree no longer keeps the activity reachable through these click handlers.
        ivTitleBacktwoView.setOnClickListener(null);
        ivTitleBacktwoView = null;
        llAddcustomerBankView.setOnClickListener(null);
        llAddcustomerBankView = null;
        llAddcustomerProfessionView.setOnClickListener(null);
        llAddcustomerProfessionView = null;
        tvAddcustomerSureView.setOnClickListener(null);
        tvAddcustomerSureView = null;
        llAddcustomerAreaView.setOnClickListener(null);
        llAddcustomerAreaView = null;
        ivTitleAddView.setOnClickListener(null);
        ivTitleAddView = null;
        llAddcustomerLastdetailView.setOnClickListener(null);
        llAddcustomerLastdetailView = null;
        llAddcustomerCoopView.setOnClickListener(null);
        llAddcustomerCoopView = null;
        llAddcustomerRemarkView.setOnClickListener(null);
        llAddcustomerRemarkView = null;
    }
}
