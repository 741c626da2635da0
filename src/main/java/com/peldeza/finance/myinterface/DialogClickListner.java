/*
 * Implementers get one call for each button press, either sure or cancel.
 */
package com.peldeza.finance.myinterface;

/**
 * 对话框确定/取消按钮的回调
 */
public interface DialogClickListner {
    void onClickSure();

    void onClickCancle();
}
