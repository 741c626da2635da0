/*
 * Connects an AddKhActivity to its layout. The constructor finds eight views by id, casts them and
 * stores them in the activity's fields. Three of them, the back arrow, the confirm text and the
 * profession row, get a debounced click listener that calls the activity's onViewClicked. unbind
 * may run only once: it nulls those fields and removes the three listeners so the views stop
 * referring to the activity.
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

public class AddKhActivity_ViewBinding implements Unbinder {
    private AddKhActivity target;
    /**
     * Kept only so that unbind can detach the listeners after the activity's own fields are
     * already null.
     */
    private View ivTitleBacktwoView;
    private View tvAddkhSureView;
    private View llAddkhProfessionView;

    /**
     * Searches the whole window's decor view. The content view must be set first, or the required
     * lookups throw.
     */
    public AddKhActivity_ViewBinding(AddKhActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddKhActivity_ViewBinding(final AddKhActivity target, View source) {
        this.target = target;

        View view;
        // Throws an IllegalStateException with this description if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.iv_title_backtwo, "field 'ivTitleBacktwo' and method 'onViewClicked'");
        target.ivTitleBacktwo = Utils.castView(view, R.id.iv_title_backtwo, "field 'ivTitleBacktwo'", ImageView.class);
        ivTitleBacktwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Finds the view and checks its type in one step. A view of another class raises an
        // IllegalStateException here.
        target.tvTitletwo = Utils.findRequiredViewAsType(source, R.id.tv_titletwo, "field 'tvTitletwo'", TextView.class);
        target.etAddkhName = Utils.findRequiredViewAsType(source, R.id.et_addkh_name, "field 'etAddkhName'", EditText.class);
        target.etAddkhTel = Utils.findRequiredViewAsType(source, R.id.et_addkh_tel, "field 'etAddkhTel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_addkh_sure, "field 'tvAddkhSure' and method 'onViewClicked'");
        target.tvAddkhSure = Utils.castView(view, R.id.tv_addkh_sure, "field 'tvAddkhSure'", TextView.class);
        tvAddkhSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddkhId = Utils.findRequiredViewAsType(source, R.id.et_addkh_id, "field 'etAddkhId'", EditText.class);
        target.tvAddkhProfession = Utils.findRequiredViewAsType(source, R.id.tv_addkh_profession, "field 'tvAddkhProfession'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_addkh_profession, "field 'llAddkhProfession' and method 'onViewClicked'");
        target.llAddkhProfession = Utils.castView(view, R.id.ll_addkh_profession, "field 'llAddkhProfession'", LinearLayout.class);
        llAddkhProfessionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddKhActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBacktwo = null;
        target.tvTitletwo = null;
        target.etAddkhName = null;
        target.etAddkhTel = null;
        target.tvAddkhSure = null;
        target.etAddkhId = null;
        target.tvAddkhProfession = null;
        target.llAddkhProfession = null;

        // Clearing each listener releases its captured reference to the activity.
        ivTitleBacktwoView.setOnClickListener(null);
        ivTitleBacktwoView = null;
        tvAddkhSureView.setOnClickListener(null);
        tvAddkhSureView = null;
        llAddkhProfessionView.setOnClickListener(null);
        llAddkhProfessionView = null;
    }
}
