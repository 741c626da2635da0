/*
 * Loads the track points once, in the constructor. moveMapCamera then centres on the first point,
 * and genarateGraph draws one segment for each neighbouring pair, or tells the view to show its
 * empty layout.
 */
package com.peldeza.finance.presenter.actionImpl;

import com.amap.api.maps.AMapUtils;
import com.peldeza.finance.bean.TrackPoint;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.modules.map.AmapWrapper;
import com.peldeza.finance.presenter.action.IBuildPresenter;
import com.peldeza.finance.uibehavior.IBuildActivity;
import com.peldeza.finance.utils.MyUtil;

import java.util.List;

/**
 * 读取本地数据库中今天的轨迹点，在地图上画出轨迹图
 */
public class BuildPresenterImpl implements IBuildPresenter {
    private IBuildActivity mView;
    private AmapWrapper mWrapper;
    /**
     * 今天的轨迹点，按时间倒序
     */
    private List<TrackPoint> mPoints;

    public BuildPresenterImpl(IBuildActivity view, AmapWrapper wrapper) {
        mView = view;
        mWrapper = wrapper;
        // Takes element 1 of the result read for the yyyyMMdd date from getOldDate(0, ...). Later
        // calls see only this snapshot, not points added afterwards.
        mPoints = DataManager.getInstance().readTrackPointFormDataBase(MyUtil.getOldDate(0, "yyyyMMdd")).get(1);
    }

    @Override
    public void moveMapCamera() {
        if (mPoints != null && !mPoints.isEmpty()) {
            mWrapper.moveCamera(mPoints.get(0).getLocation());
        }
    }

    @Override
    public void genarateGraph() {
        // One point cannot form a segment, so fewer than two counts as empty.
        if (mPoints == null || mPoints.size() < 2) {
            mView.showEmptyLayout();
            return;
        }
        // 数据库中没有存速度，用相邻两点的距离和时间差算出来
        for (int i = mPoints.size() - 1; i > 0; i--) {
            TrackPoint pre = mPoints.get(i);
            TrackPoint cur = mPoints.get(i - 1);
            float seconds = (cur.getTimeStamp() - pre.getTimeStamp()) / 1000f;
            // A zero or negative time gap gives a speed of 0 instead of dividing by zero.
            float speed = seconds > 0 ? AMapUtils.calculateLineDistance(pre.getLocation(), cur.getLocation()) / seconds : 0;
            mWrapper.drawPolyLine(speed, cur.getLocation(), pre.getLocation());
        }
    }
}
