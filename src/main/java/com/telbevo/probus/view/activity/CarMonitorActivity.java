/*
 * Shows company vehicles on a Baidu map and lets the user search them by number plate. The
 * presenter delivers all car locations into mCarAllBeans and the overlay. Typing in the plate box
 * goes through WQThrottle to throttleResult, which filters mCarAllBeans into mCarBeans, the list
 * the suggestion adapter shows. Picking a suggestion opens an info window and recenters the map.
 * The city picker result moves the map center, and the map view follows the activity's lifecycle.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.telbevo.probus.MyApplication;
import com.telbevo.probus.R;
import com.telbevo.probus.baidu.CarMonitorOverlay;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.CarLocationBean;
import com.telbevo.probus.presenter.CarMonitorPresenter;
import com.telbevo.probus.presenter.ICarMonitorView;
import com.telbevo.probus.throttle.WQThrottle;
import com.telbevo.probus.utils.ScheduleUtil;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.adapter.NumberPlateAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarMonitorActivity extends BaseMvpActivity<ICarMonitorView, CarMonitorPresenter> implements ICarMonitorView, WQThrottle.CallBack {
    EditText monitorPlate;
    MapView monitorMap;
    TextView monitorCity;
    RecyclerView monitorPlateRecycler;

    private NumberPlateAdapter mNumberPlateAdapter;

    private CarMonitorOverlay overlay;
    /**
     * Cleared for one throttle round after a suggestion is picked, so the setText it causes does
     * not reopen the suggestion list.
     */
    private boolean canSearchPlate = true;//true 可搜索

    /**
     * The adapter holds this same list, so it is refilled in place and never reassigned.
     */
    private List<CarLocationBean> mCarBeans = new ArrayList<>();
    private List<CarLocationBean> mCarAllBeans = new ArrayList<>();
    private BaiduMap mBaiduMap = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, CarMonitorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_car_monitor;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("车辆监控");
        WQThrottle.getInstance().register(this);
        initPlateView();
        initMap();
        getPresenter().getCarsLocation();
        monitorCity.setText(SpUtils.getDriver().cityName);
        overlay.setUserMapCenter(SpUtils.getDriver().cityLat, SpUtils.getDriver().cityLng);
    }


    private void initPlateView() {
        mNumberPlateAdapter = new NumberPlateAdapter(mCarBeans);
        mNumberPlateAdapter.setOnItemClickListener(position -> {
            // setText below fires onTextChanged, and the throttled callback then sees this flag as
            // false and skips the search.
            canSearchPlate = false;
            monitorPlate.setText(mCarBeans.get(position).numberPlate);
            monitorPlate.setSelection(mCarBeans.get(position).numberPlate.length());
            monitorPlateRecycler.setVisibility(View.GONE);
            ShowUtil.hideKeyboard(monitorPlate);
            // position indexes the filtered mCarBeans, not mCarAllBeans.
            showMarker(position);
        });
        monitorPlateRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        monitorPlateRecycler.setAdapter(mNumberPlateAdapter);
        monitorPlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input of 1 to 8 characters queues a throttled search under key 1, which
                // throttleResult matches. Empty or longer input hides the list at once. For
                // example, 9 characters hide it.
                if (s.length() >= 1 && s.length() <= 8) {
                    WQThrottle.getInstance().delay(1, 100L, s);
                } else {
                    monitorPlateRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        monitorPlateRecycler.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                monitorPlateRecycler.setVisibility(View.GONE);
            }
        });
    }

    private void initMap() {
        // Hides the map view's second child only when it is an ImageView or ZoomControls, and
        // leaves any other kind of view as it is.
        View child = monitorMap.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        monitorMap.showZoomControls(false);
        monitorMap.showScaleControl(false);
        mBaiduMap = monitorMap.getMap();
        mBaiduMap.hideInfoWindow();
        overlay = new CarMonitorOverlay(mBaiduMap, this);
        // The overlay gets marker clicks, so marker taps are handled there and not in this
        // activity.
        mBaiduMap.setOnMarkerClickListener(overlay);
    }

    /**
     * Builds an info window for the car at pos in the filtered list, with its plate, address and
     * formatted GPS time. The window sits 100 pixels above the car's point, and the map then
     * recenters on that point.
     */
    private void showMarker(int pos) {
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.car_info_window, null);
        TextView carNumber = view.findViewById(R.id.car_number);
        carNumber.setText(mCarBeans.get(pos).numberPlate);
        TextView carLocation = view.findViewById(R.id.car_location);
        carLocation.setText(mCarBeans.get(pos).point.address);
        TextView carLocationTime = view.findViewById(R.id.car_location_time);
        carLocationTime.setText(ScheduleUtil.formatTime(mCarBeans.get(pos).point.gpsTime));
        LatLng ll = new LatLng(mCarBeans.get(pos).point.lat, mCarBeans.get(pos).point.lng);
        InfoWindow mInfoWindow = new InfoWindow(view, ll, -100);
        mBaiduMap.showInfoWindow(mInfoWindow);
        overlay.setUserMapCenter(mCarBeans.get(pos).point.lat, mCarBeans.get(pos).point.lng);
    }

    @Override
    protected CarMonitorPresenter createPresenter() {
        return new CarMonitorPresenter(this);
    }

    @Override
    public void loadCarsLocationData(List<CarLocationBean> data) {
        // An empty result only shows a toast and leaves the map and the search source unchanged.
        if (data.size() == 0) {
            toast("公司暂无车辆绑定GPS");
        } else {
            // Data is appended, so each call adds to what earlier calls stored.
            mCarAllBeans.addAll(data);
            overlay.setData(data);
            overlay.addToMap();
        }
    }

    public void onViewClicked() {
        Intent intent = new Intent(CarMonitorActivity.this, CityActivity.class);
        intent.putExtra("citySelectFrom", "monitorCitySelect");
        intent.putExtra("citySelect", true);
        // Request code 1 is the value onActivityResult checks to apply the chosen city.
        this.startActivityForResult(intent, 1);
    }

    @Override
    public void throttleResult(int key, Object obj) {
        if (key == 1) {
            // The search reads the box's current text, not the throttled object, so it always
            // filters on the latest input. The flag is reset afterward either way, so only the one
            // round after a pick is skipped.
            if (!TextUtils.isEmpty(monitorPlate.getText().toString()) && canSearchPlate) {
                showNumberRecycler(monitorPlate.getText().toString());
            }
            canSearchPlate = true;
        }
    }

    /**
     * Fills mCarBeans with the cars whose plate contains number, matching anywhere in the plate,
     * so "12" matches both "A123" and "B912". The list is still made visible when nothing matches.
     */
    private void showNumberRecycler(String number) {
        mCarBeans.clear();
        for (CarLocationBean bean : mCarAllBeans) {
            if (bean.numberPlate.contains(number)) {
                mCarBeans.add(bean);
            }
        }
        monitorPlateRecycler.setVisibility(View.VISIBLE);
        mNumberPlateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            String cityName = data.getStringExtra("cityName");
            monitorCity.setText(cityName);
            // If a coordinate extra is missing, the map is centered on 0.0 for it.
            overlay.setUserMapCenter(data.getDoubleExtra("cityLat", 0.00), data.getDoubleExtra("cityLng", 0.00));
        }
    }

    @Override
    public void requestError(String resultMsg) {
        super.requestError(resultMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the overlays from the map before the MapView itself is destroyed.
        mBaiduMap.clear();
        monitorMap.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView must get the activity's pause and resume calls to suspend and restart its
        // rendering.
        monitorMap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        monitorMap.onResume();
    }
}
