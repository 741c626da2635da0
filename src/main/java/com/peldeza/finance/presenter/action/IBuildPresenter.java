/*
 * BuildPresenterImpl implements it; the view calls it to move the camera and draw the graph.
 */
package com.peldeza.finance.presenter.action;

/**
 * 轨迹图页面的 presenter
 */
public interface IBuildPresenter {
    void moveMapCamera();

    void genarateGraph();
}
