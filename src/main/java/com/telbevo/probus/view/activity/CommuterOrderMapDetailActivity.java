/*
 * Shows one commuter task: its text details, its ordered list of stops, a driving route through
 * those stops drawn on a map, the device's live position, and a button to call the dispatcher.
 * start() packs the task bean and stop list into the intent; initViews reads them back, fills the
 * list and text, starts location updates, sets up the map and route search, then asks for a
 * driving route. The route arrives asynchronously in onGetDrivingRouteResult, which draws it as an
 * overlay. Location, route search and map view are all released in onDestroy.
 */
package com.telbevo.probus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.telbevo.probus.MyApplication;
import com.telbevo.probus.R;
import com.telbevo.probus.baidu.DrivingRouteOverlay;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.bean.SiteBean;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.NetUtils;
import com.telbevo.probus.view.adapter.SiteAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通勤任务详情
 */
public class CommuterOrderMapDetailActivity extends BaseActivity implements BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

    /**
     * These view fields are package-visible so the view binder can assign them; they are null
     * before binding and after unbind.
     */
    TextView lineName;
    TextView shiftName;
    TextView startTime;
    TextView runStatus;
    MapView mMapView;
    RecyclerView siteRecycler;
    ConstraintLayout topSiteLayout;
    ImageView detailShowIcon;

    TextView expectKilometer;
    private SiteAdapter siteAdapter;

    /**
     * The task read from the intent; initData, the dispatcher dialog and callPhone all dereference
     * it, so it must be present.
     */
    private TaskDailyBean mBean;

    private BaiduMap mBaidumap = null;

    private RoutePlanSearch mSearch = null;

    /**
     * Intermediate stops as route nodes, built once in initPlanNode and passed to the overlay
     * again when the route is drawn.
     */
    private List<PlanNode> passNodes = new ArrayList<>();

    /**
     * Replaced by the intent extra in initViews, so the empty list only holds until then.
     */
    private List<SiteBean> mSiteBeans = new ArrayList<>();

    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;

    /**
     * The stop list is cast to Serializable, so callers must pass a serializable list such as an
     * ArrayList or the cast throws.
     */
    public static void start(Context context, TaskDailyBean bean, List<SiteBean> siteBeans) {
        Intent intent = new Intent(context, CommuterOrderMapDetailActivity.class);
        intent.putExtra("TaskDailyBean", bean);
        intent.putExtra("SiteBeans", (Serializable) siteBeans);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        setupToolbar("详情");
        // Keys must match those written in start(); a missing bean makes the next adapter line
        // throw.
        mBean = (TaskDailyBean) getIntent().getSerializableExtra("TaskDailyBean");
        mSiteBeans = (List<SiteBean>) getIntent().getSerializableExtra("SiteBeans");

        siteAdapter = new SiteAdapter(mSiteBeans, mBean.id);
        siteRecycler.setLayoutManager(new LinearLayoutManager(this));
        siteRecycler.setAdapter(siteAdapter);

        // initMap must run before initPlanNode because initPlanNode uses the route search object
        // that initMap creates.
        initData();

        initMap();

        initPlanNode();

        // A disabled GPS only triggers a toast; the screen and location updates still proceed.
        if (!NetUtils.isGPSEnabled(this)) {
            toast(getString(R.string.location_close));
        }
    }

    private void initData() {
        lineName.setText(mBean.lineName);
        shiftName.setText(mBean.shiftName);
        // For example a startTime of "07:30" is shown as "07:30发车".
        startTime.setText(mBean.startTime + "发车");

        expectKilometer.setText("预计" + mBean.expectedKilometer + "公里");
        runStatus.setText("请于排班日 " + mBean.startTime + "准时发车");

        // Location updates start here and keep running every few seconds until stopLocation in
        // onDestroy.
        startLocation();
    }

    private void initMap() {
        // 移除百度LOGO
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)){
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        mBaidumap = mMapView.getMap();

        mBaidumap.setOnMapClickListener(this);
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);

        // 改变地图状态
        LatLng cenpt = new LatLng(31.824170, 117.236022);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(cenpt).zoom(10).build());
        mBaidumap.setMapStatus(mapStatusUpdate);

        // Enables the my-location layer so the positions pushed by the location listener appear on
        // the map.
        mBaidumap.setMyLocationEnabled(true);
    }

    private void initPlanNode() {
        // 经纬度设置
        if (mSiteBeans.size() >= 2) {
            siteAdapter.notifyDataSetChanged();

            // 起点、终点、途径点设置
            for (int i = 0; i < mSiteBeans.size(); i++) {
                if (i != 0 && i != mSiteBeans.size() - 1) {
                    passNodes.add(i - 1, PlanNode.withLocation(new LatLng(mSiteBeans.get(i).lat, mSiteBeans.get(i).lon)));
                }
            }

            LatLng start = new LatLng(mSiteBeans.get(0).lat, mSiteBeans.get(0).lon);
            LatLng end = new LatLng(mSiteBeans.get(mSiteBeans.size() - 1).lat, mSiteBeans.get(mSiteBeans.size() - 1).lon);
            PlanNode sNode = PlanNode.withLocation(start);
            PlanNode enNode = PlanNode.withLocation(end);

            // 驾车路线规划选项
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(sNode).passBy(passNodes).to(enNode));
        } else {
            toast("站点数据异常");
        }
    }

    /**
     * Both tappable views call this; the switch picks the action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_show_img:
                // Toggles the stop panel and flips the arrow icon to match; with no stops it only
                // shows a toast.
                if (mSiteBeans.size() > 0) {
                    // 站点详情
                    if (topSiteLayout.getVisibility() == View.VISIBLE) {
                        topSiteLayout.setVisibility(View.GONE);
                        detailShowIcon.setImageResource(R.mipmap.detail_show_down);
                    } else {
                        topSiteLayout.setVisibility(View.VISIBLE);
                        detailShowIcon.setImageResource(R.mipmap.detail_show_up);
                    }
                } else {
                    toast("无线路站点数据");
                }
                break;
            case R.id.call_dispatcher:
                // On confirm, a missing CALL_PHONE permission is requested with code 100 and the
                // call is deferred to onRequestPermissionsResult; otherwise it is placed at once.
                DialogHelper.showDialog(this, "呼叫", "取消", "温馨提示",
                        "呼叫调度 " + mBean.createPhone, new DialogHelper.OnOkClickListener() {
                            @Override
                            public void onOkClick(DialogInterface dialog) {
                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(CommuterOrderMapDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                                } else {
                                    callPhone();
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped and the search destroyed before the map view itself is destroyed.
        stopLocation();
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        mMapView.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping anywhere on the map closes an open info window.
        mBaidumap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled here.
        return false;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
    }
    /**
     * 驾车路线规划回调
     *
     * @param drivingRouteResult 驾车路线结果
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // 获取驾车路线结果
        if (drivingRouteResult != null) {
            // Only the first returned route line is drawn, and nothing is drawn before the map
            // exists.
            if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0 && mBaidumap != null) {
                DrivingRouteLine mDrivingRouteLine = drivingRouteResult.getRouteLines().get(0);
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaidumap);
                // The overlay becomes the marker click handler so taps on its stop markers go to
                // it.
                mBaidumap.setOnMarkerClickListener(overlay);
                // 驾车路线数据
                if (mBean != null && mSiteBeans.size() > 0) {
                    // The overlay gets the same pass-by nodes and stop list that produced the
                    // search, then adds itself to the map and zooms to fit.
                    overlay.setData(mDrivingRouteLine, passNodes, mSiteBeans);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            }
        } else {
            Log.d("onGetDrivingRouteResult", "DrivingRouteResult null");
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }

    /**
     * Creates the client on first use and starts it only if not running, so repeated calls start
     * it at most once.
     */
    public void startLocation() {
        if (mLocationClient == null) {
            initLoc();
        }
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    /**
     * Each part is created only when null, so calling again does not register the listener twice.
     */
    private void initLoc() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(MyApplication.getContext());
            initLocation();
        }
        if (mBDLocationListener == null) {
            mBDLocationListener = new MyBdLocationListener();
            if (mLocationClient != null) {
                mLocationClient.registerLocationListener(mBDLocationListener);
            }
        }
    }

    /**
     * Stops the client, unregisters the listener and drops both, so a later startLocation builds a
     * fresh client.
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient = null;
        }

        if (mBDLocationListener != null) {
            mBDLocationListener = null;
        }
    }

    /**
     * Receives each location fix from the client and shows it on the map.
     */
    private class MyBdLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // 忽略国内经纬度范围之外的位置
                if (latitude < 3 || latitude > 54 || longitude < 73 || longitude > 134) {
                    return;
                }
                MyLocationData.Builder builder = new MyLocationData.Builder();
                builder.latitude(latitude);
                builder.longitude(longitude);
                MyLocationData locData = builder.build();
                // Only the coordinates are passed, so the marker shows position without accuracy
                // or direction.
                mBaidumap.setMyLocationData(locData);
            }
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setOpenGps(true); // 使用gps
        option.setCoorType("bd09ll"); // 设置返回经纬度坐标类型
        // With a 3000 ms span the client delivers a fix about every three seconds while started.
        option.setScanSpan(3000);  // 设置请求间隔，单位ms
        option.setIsNeedAddress(true); // 需要地址信息
        option.setNeedDeviceDirect(true); // 需要设备方向结果
        mLocationClient.setLocOption(option);
    }

    private void callPhone() {
        try {
            // ACTION_CALL dials directly, so it needs the CALL_PHONE permission; a
            // SecurityException is only printed and no call happens.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mBean.createPhone));
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 matches the request made in the dispatcher dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is placed only when the permission was granted.
        if (requestCode == 100 && permissions.length == 1 && Manifest.permission.CALL_PHONE.equals(permissions[0])
                && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }

    @Override
    protected int setLayoutId() {
        // Layout whose views the binder looks up by id.
        return R.layout.activity_commuter_order_map_detail;
    }
}
