/*
 * Shows a map of buildings through a presenter. The map from the layout's MapFragment is wrapped
 * in AmapWrapper and initialized. The wrapper and this screen go to BuildPresenterImpl, which then
 * moves the camera and builds the graph. showEmptyLayout lets the presenter's side of
 * IBuildActivity cover the screen with an empty-state message.
 */
package com.peldeza.finance.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapFragment;
import com.bravalio.baselib.BaseActivity;
import com.peldeza.finance.R;
import com.peldeza.finance.modules.map.AmapWrapper;
import com.peldeza.finance.presenter.action.IBuildPresenter;
import com.peldeza.finance.presenter.actionImpl.BuildPresenterImpl;
import com.peldeza.finance.uibehavior.IBuildActivity;

public class BuildingActivity extends BaseActivity implements IBuildActivity {

    private IBuildPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build);

        // The fragment must be declared in activity_build under R.id.map, or getMap below fails.
        MapFragment mapFragment = (MapFragment)
                getFragmentManager().findFragmentById(R.id.map);
        AMap map = mapFragment.getMap();
        AmapWrapper wrapper = new AmapWrapper(map);
        wrapper.initMap();

        // The wrapper is already initialized here, so the presenter's camera and graph calls act
        // on a ready map.
        mPresenter = new BuildPresenterImpl(this, wrapper);
        mPresenter.moveMapCamera();
        mPresenter.genarateGraph();
    }

    @Override
    public void showEmptyLayout() {
        // A full-size view with an opaque white background is added to the content root on top of
        // the map and hides it. Each call adds another such view.
        TextView emptyView = new TextView(this);
        emptyView.setText(R.string.string_empty_tips);
        emptyView.setTextSize(30.0f);
        emptyView.setBackgroundColor(0xFFFFFFFF);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams
                (new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        ((ViewGroup) findViewById(android.R.id.content))
                .addView(emptyView);
    }
}
