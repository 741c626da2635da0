/*
 * Shows a non-cancelable confirmation dialog whose confirm button posts a logout LoginEvent on the
 * default EventBus and then closes the dialog. Callers set the title, and optionally colours and
 * button labels, before show(). show() applies these to the views bound in onCreate and sizes the
 * window relative to the display. The cancel button and its divider are hidden on every show, so
 * confirm is the only button left.
 */
package com.peldeza.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class LogoutDialog extends Dialog {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_sure)
    TextView tvDialogSure;
    @BindView(R.id.tv_dialog_cancle)
    TextView tvDialogCancle;
    @BindView(R.id.v_dialog)
    View vDialog;
    private String title;
    /**
     * Set by setColor and setText. show() changes colours or labels only when these are true, so
     * otherwise the layout's defaults stay.
     */
    private boolean needChangeColor = false;
    /**
     * colorOne and colorTwo are colour resource ids, resolved in show() through
     * Resources.getColor. One goes to the cancel view and Two to the confirm view.
     */
    private int colorOne;
    private int colorTwo;
    private Context context;
    private boolean needChangeText = false;
    private String textOne;
    private String textTwo;
    public LogoutDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected LogoutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_assign);
        ButterKnife.bind(this);
        // Back presses and outside touches no longer dismiss the dialog.
        setCancelable(false);
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setColor(int colorOne,int colorTwo) {
        needChangeColor = true;
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
    }
    public void setText(String textOne,String textTwo) {
        needChangeText = true;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }
    @Override
    public void show() {
        // super.show() runs onCreate on the first display, so the bound views are non-null only
        // after this call.
        super.show();
        tvDialogCancle.setVisibility(View.GONE);
        vDialog.setVisibility(View.GONE);
        tvDialogTitle.setText(title);
        if (needChangeColor) {
            tvDialogCancle.setTextColor(context.getResources().getColor(colorOne,null));
            tvDialogSure.setTextColor(context.getResources().getColor(colorTwo,null));
        }
        if (needChangeText) {
            tvDialogCancle.setText(textOne);
            tvDialogSure.setText(textTwo);
        }
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The window is 18% of the display height and 70% of its width, truncated: a 1920x1080
        // display gives 345 by 756 pixels.
        p.height = (int) (d.getHeight() * 0.18);
        p.width = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(p);
    }



    @OnClick(R.id.tv_dialog_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_sure:
                LoginEvent loginEvent = new LoginEvent();
                // Subscribers tell a logout from other login events by the type "out". The event
                // is posted before dismiss().
                loginEvent.setType("out");
                EventBus.getDefault().post(loginEvent);
                dismiss();
                break;
            default:
                break;
        }
    }

}
