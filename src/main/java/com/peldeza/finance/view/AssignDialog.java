/*
 * Two-button dialog on top of LogoutDialog that shows the cancel button and divider on each show,
 * and routes both buttons to onViewClicked and from there to a DialogClickListner.
 */
package com.peldeza.finance.view;

import android.content.Context;
import android.view.View;

import com.peldeza.finance.R;
import com.peldeza.finance.myinterface.DialogClickListner;

/**
 * LogoutDialog with its cancel button shown; both buttons close the dialog and report to the
 * DialogClickListner instead of posting a LoginEvent. LogoutDialog_ViewBinding binds it too, since
 * ButterKnife falls back to the superclass binding.
 */
public class AssignDialog extends LogoutDialog {
    private DialogClickListner dialogClickListner;

    public AssignDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setDialogClickListner(DialogClickListner dialogClickListner) {
        this.dialogClickListner = dialogClickListner;
    }

    @Override
    public void show() {
        // super.show runs first, and the visibility and listener are then applied on every show.
        super.show();
        tvDialogCancle.setVisibility(View.VISIBLE);
        vDialog.setVisibility(View.VISIBLE);
        tvDialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        // The dialog always closes, even with no listener set. Any view other than tv_dialog_sure
        // counts as cancel.
        dismiss();
        if (dialogClickListner == null) {
            return;
        }
        if (view.getId() == R.id.tv_dialog_sure) {
            dialogClickListner.onClickSure();
        } else {
            dialogClickListner.onClickCancle();
        }
    }
}
