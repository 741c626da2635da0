/*
 * A BaseAction subclass that adds no behavior: its constructors and both overrides pass straight
 * through to the superclass.
 */
package com.peldeza.finance.action;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class OderAction extends BaseAction{
    /**
     * Same arguments as BaseAction; the five-argument form also sets the list position reported in
     * arg2.
     */
    public OderAction(String uri, Map<String, String> map, Context context, int threadID) {
        super(uri, map, context, threadID);
    }

    public OderAction(String uri, Map<String, String> map, Context context, int threadID, int listPostion) {
        super(uri, map, context, threadID, listPostion);
    }

    @Override
    public void internet(Handler mHandler) {
        super.internet(mHandler);
    }

    @Override
    public void setNeedShowDialog(boolean bool) {
        super.setNeedShowDialog(bool);
    }
}
