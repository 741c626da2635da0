/*
 * Implementers handle both taps and long presses, each given the row position.
 */
package com.peldeza.finance.myinterface;

/**
 * 列表项点击和长按回调
 */
public interface MyOnItemLongClickListner {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
