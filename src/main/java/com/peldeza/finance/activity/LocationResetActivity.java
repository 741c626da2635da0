/*
 * Lets the user pick a point of interest near a coordinate passed in the launching Intent, and
 * returns it as the activity result. onCreate reads the latitude, longitude and city code, centres
 * the map on that point with a marker, and starts an asynchronous AMap POI search within 1000
 * metres; pull-to-refresh runs the same search again. onPoiSearched fills the list and clears any
 * selection, and onItemClick toggles a single selected item and re-centres the map on it. The
 * confirm button returns the selected PoiItem under the extra "poi" with RESULT_OK, or just
 * finishes when nothing is selected.
 */
package com.peldeza.finance.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldeza.finance.R;
import com.peldeza.finance.adapter.LocationResetRecyAdapter;
import com.peldeza.finance.myinterface.MyOnItemClickListner;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.ToastUtil;

import java.util.List;

public class LocationResetActivity extends MyBaseActivity implements PoiSearch.OnPoiSearchListener, MyOnItemClickListner {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.mp_locationreset)
    TextureMapView mpLocationreset;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.lv_locationreset)
    RecyclerView lvLocationreset;
    @BindView(R.id.srl_locationreset_freshlayout)
    SmartRefreshLayout srlLocationresetFreshlayout;

    /**
     * Copied from the launching Intent in onCreate; latitude and longitude fall back to -1 when
     * the extras are absent, and citycode becomes the search area of every query.
     */
    private double latitude;
    private double longitude;
    private String citycode;
    private AMap mAMap;
    /**
     * Centre of the POI search. It starts as the passed-in coordinate and is replaced by the
     * clicked item's location in onItemClick, so a later refresh searches around the last pick.
     */
    private LatLonPoint lp;
    private PoiSearch poiSearch;
    /**
     * Each doSearchQuery builds a new Query and keeps it here, so onPoiSearched can drop replies
     * that do not equal the latest one.
     */
    private PoiSearch.Query query;//查询条件实体类
    /**
     * Reset to 0 on every search, so only the first page of 20 results is requested; load-more is
     * disabled.
     */
    private int currentPage = 0;    //当前页数
    private PoiResult poiResult; // poi返回的结果
    /**
     * The list given to the adapter. onItemClick and the confirm button index into it, and
     * onItemClick changes its items' selection flag.
     */
    private List<PoiItem> poiItems;

    private LocationResetRecyAdapter locationResetRecyAdapter;

    /**
     * -1 means no selection; otherwise it is the index in poiItems of the one item whose
     * indoor-map flag is set.
     */
    private int mSelectPosition = -1;
    /**
     * Set only by the refresh listener, so onPoiSearched knows to stop the refresh animation.
     */
    private boolean isFresh = false;//判断是刷新还是初始化

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_locationreset);
        // Binding must come after setContentView and before any use of the annotated view fields
        // below.
        ButterKnife.bind(this);
        // Paired with popActivity in onDestroy.
        ActivityManager.getActivityManager().pushActivity(this);
        //获取传来的经纬度
        latitude = getIntent().getDoubleExtra("latitude", -1);
        longitude = getIntent().getDoubleExtra("longitude", -1);
        citycode=getIntent().getStringExtra("citycode");

        lp = new com.amap.api.services.core.LatLonPoint(latitude, longitude);
        //初始化适配器并设置条目点击事件
        locationResetRecyAdapter = new LocationResetRecyAdapter(null, this);
        locationResetRecyAdapter.setMyOnItemClickListner(this);

        //设置适配器
        lvLocationreset.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lvLocationreset.setAdapter(locationResetRecyAdapter);
        //设置刷新
        srlLocationresetFreshlayout.setEnableRefresh(true);
        srlLocationresetFreshlayout.setEnableLoadmore(false);
        srlLocationresetFreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isFresh = true;
                doSearchQuery();
            }
        });


        //设置title信息
        tvSelect.setVisibility(View.VISIBLE);
        tvSelect.setText("确定");
        tvTitletwo.setText("地点微调");
        mpLocationreset.onCreate(savedInstanceState);// 此方法必须调用
        // 初始化地图
        if (mAMap == null) {
            mAMap = mpLocationreset.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);// 是否可放大缩小
            addMarker(lp);// 添加选择位置到地图上
        }
        // The first search leaves isFresh false, so its reply does not touch the refresh layout.
        doSearchQuery();//进行周围poi查询
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // The query made here is the only one onPoiSearched accepts; replies to earlier calls fail
        // its equals check and are ignored.
        currentPage = 0;
        query = new PoiSearch.Query("", "", citycode);// 第一个参数表示查询关键字，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页多少条数据
        query.setPageNum(currentPage);// 设置查询第一页

        // When lp is null no search starts and onPoiSearched is not called.
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围1000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 1000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view follows the activity lifecycle: each of these overrides passes the matching
        // call on to it after the superclass call.
        mpLocationreset.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mpLocationreset.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mpLocationreset.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mpLocationreset.onDestroy();
        ActivityManager.getActivityManager().popActivity(this);
    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_select:
                // Confirming with nothing selected acts like back, and no result is set.
                if (mSelectPosition == -1) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    // The index refers to the current poiItems list; a refresh replaces that list
                    // and resets mSelectPosition.
                    intent.putExtra("poi", poiItems.get(mSelectPosition));
                    setResult(RESULT_OK, intent);
                    finish();//完成之后直接关闭
                }
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The refresh spinner is stopped whenever a reply arrives, even if it fails or
        // turns out to belong to an older query.
        if (isFresh) {//下拉刷新时结束刷新状态
            srlLocationresetFreshlayout.finishRefresh();
            isFresh = false;
        }
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A reply to a superseded query is dropped and the list stays as it is.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // The selection is cleared because the new list replaces the items the old
                    // index pointed into.
                    mSelectPosition = -1;
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    //将数据添加到适配器中
                    locationResetRecyAdapter.setList(poiItems);
                    // The error toast appears only when both the POIs and the suggested cities are
                    // empty; a success with no POIs but some suggested cities shows an empty list
                    // without a message.
                    if ((poiItems == null || poiItems.size() <= 0)
                            && (suggestionCities == null || suggestionCities.size() <= 0)) {
                        ToastUtil.show(LocationResetActivity.this, "网络异常");
                    }
                }

            } else {
                ToastUtil.show(LocationResetActivity.this, "网络异常");
            }

        } else {
            // Non-success codes go to ToastUtil.showerror with the raw code.
            ToastUtil.showerror(this.getApplicationContext(), rCode);
        }
    }

    /**
     * Required by OnPoiSearchListener. This activity only calls searchPOIAsyn, so nothing is done
     * here.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 在地图上添加marker
     */
    private void addMarker(LatLonPoint latLonPoint) {
        // Anchor 0.5, 0.5 centres the icon on the point, and the camera then moves to that same
        // point.
        mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.bluelocation)))
                .position(new LatLng(latLonPoint.getLatitude(), latLonPoint
                        .getLongitude())));
        moveCamera(latLonPoint);
    }

    /**
     * 移动镜头到当前的位置
     *
     * @param latLonPoint
     */
    private void moveCamera(LatLonPoint latLonPoint) {
        // Zoom level 14 is applied on every move, so any zoom the user set is reset.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                latLonPoint.getLatitude(), latLonPoint.getLongitude()), 14));
    }

    /**
     * 条目点击事件
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // Selection is kept in each PoiItem's indoor-map flag, so at most one item carries it;
        // clicking the selected item again clears the flag and the recorded position.
        if (poiItems.get(position).isIndoorMap()) {//已经被选中的取消掉
            poiItems.get(position).setIndoorMap(false);//设置为未选中
            mSelectPosition = -1;
        } else {//没有被选中的进行选中操作
            // Clears the previous selection; the break relies on at most one item being flagged.
            for (PoiItem bean : poiItems) {//循环找到之前被选中的点给取消了
                if (bean.isIndoorMap()) {
                    bean.setIndoorMap(false);
                    break;
                }
            }
            // For example, with item 1 selected, clicking item 3 clears item 1, sets
            // mSelectPosition to 3, and moves the marker and lp to item 3's location. Clicking
            // item 3 again resets mSelectPosition to -1 but leaves the marker where it is.
            mSelectPosition = position;
            poiItems.get(position).setIndoorMap(true);//设置为选中
            //将地图上的点给删除掉
            mAMap.clear();
            lp = poiItems.get(position).getLatLonPoint();//这里点击的是任何一个地标,都要将地图的中心点取消掉
            addMarker(lp);
        }
        //数据刷新
        locationResetRecyAdapter.setList(poiItems);//poiItems内部已经刷新了数据，直接刷新
    }
}
