/*
 * Title-and-two-button dialog with nothing of its own beyond what AssignDialog does.
 */
package com.peldeza.finance.view;

import android.content.Context;

/**
 * Title with confirm and cancel, reported through DialogClickListner: the same dialog as
 * AssignDialog.
 */
public class ConfirmDialog extends AssignDialog {

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
