/*
 * Contract for anything that can hand out a TrackPoint; each implementer decides which point it
 * returns.
 */
package com.peldeza.finance.bean;

/**
 * 轨迹移动事件，订阅者由此取得新的轨迹点
 */
public interface IMoveTrack {
    TrackPoint getTrackPoint();
}
