/*
 * Receives only the adapter position of the tapped row.
 */
package com.peldeza.finance.myinterface;

/**
 * 列表项点击回调
 */
public interface MyOnItemClickListner {
    void onItemClick(int position);
}
