package com.peldeza.finance.uibehavior;

/**
 * 轨迹图页面
 */
public interface IBuildActivity {
    /**
     * 没有可画的数据时显示空页面
     */
    void showEmptyLayout();
}
