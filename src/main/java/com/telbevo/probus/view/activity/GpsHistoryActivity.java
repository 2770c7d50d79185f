/*
 * Lets the user pick a vehicle plate and a time window, then draws that vehicle's recorded GPS
 * track as a polyline on a Baidu map. The presenter's car list lands in mCarAllBeans. Text typed
 * in the plate field goes through WQThrottle to throttleResult, which filters matches into the
 * suggestion list. Picking a suggestion or confirming a begin or end time calls attemptGetHistory.
 * That method asks the presenter for the track only once plate, begin and end are all set, and the
 * points come back through loadGpsHistory. Each time is kept both as epoch millis, where 0 means
 * unset, and as formatted text in its field.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.CarLocationBean;
import com.telbevo.probus.bean.LocationBean;
import com.telbevo.probus.presenter.GpsHistoryPresenter;
import com.telbevo.probus.presenter.IGpsHistoryView;
import com.telbevo.probus.throttle.WQThrottle;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.adapter.NumberPlateAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 查看车辆GPS行驶轨迹
 */
public class GpsHistoryActivity extends BaseMvpActivity<IGpsHistoryView, GpsHistoryPresenter> implements IGpsHistoryView, WQThrottle.CallBack {

    EditText historyPlate;
    TextView historyBeginTime;
    TextView historyEndTime;
    MapView historyMap;
    RecyclerView historyPlateRecycler;

    private String selectNumberPlate;   //号牌
    /**
     * Set to false just before a suggestion fills the plate field, so the text change that follows
     * does not reopen the list; throttleResult sets it back to true.
     */
    private boolean canSearchPlate = true;
    private NumberPlateAdapter mNumberPlateAdapter;
    /**
     * Filtered suggestions; the adapter holds this same list object, so it is refilled in place
     * rather than replaced.
     */
    private List<CarLocationBean> mCarBeans = new ArrayList<>();
    /**
     * Every car the presenter returned; each filtering pass starts from this list.
     */
    private List<CarLocationBean> mCarAllBeans = new ArrayList<>();


    /**管理地图控制*/
    private BaiduMap mBaiduMap = null;

    /**
     * Zero means the user has not chosen this time yet, which the pickers and attemptGetHistory
     * test for.
     */
    private long beginTimeLong;//开始时间
    private long endTimeLong;//结束时间


    private String beginTime;// 开始时间文本
    private String endTime ;// 结束时间文本

    private TimePickerView beginTimePv;        //日期控件
    private TimePickerView endTimePv;        //日期控件

    private Calendar startDate = Calendar.getInstance();
    /**
     * Upper wheel bound for the begin picker (today 23:59); endDate2 is the bound for the end
     * picker.
     */
    private Calendar endDate = Calendar.getInstance();
    private Calendar endDate2 = Calendar.getInstance();
    /**
     * Initial wheel positions for the begin and end pickers, recomputed each time a picker is
     * built.
     */
    private Calendar currentDate = Calendar.getInstance();
    private Calendar currentDate2 = Calendar.getInstance();


    public static void start(Context context) {
        Intent intent = new Intent(context, GpsHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("行驶轨迹");
        WQThrottle.getInstance().register(this);
        initPlateView();
        initMap();
        // The car list comes back through loadCarData; until it arrives, filtering has nothing to
        // match.
        getPresenter().getCarData();
        initDate();
    }

    private void initPlateView() {
        mNumberPlateAdapter = new NumberPlateAdapter(mCarBeans);
        // position indexes the filtered mCarBeans that the adapter shows. Choosing a plate hides
        // the list and keyboard, then tries a query, which runs only if both times are already
        // set.
        mNumberPlateAdapter.setOnItemClickListener(position -> {
            canSearchPlate = false;
            historyPlate.setText(mCarBeans.get(position).numberPlate);
            historyPlate.setSelection(mCarBeans.get(position).numberPlate.length());
            selectNumberPlate = mCarBeans.get(position).numberPlate;
            historyPlateRecycler.setVisibility(View.GONE);
            ShowUtil.hideKeyboard(historyPlate);
            attemptGetHistory();
        });

        historyPlateRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        historyPlateRecycler.setAdapter(mNumberPlateAdapter);
        historyPlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Only texts of 1 to 8 characters are passed on under code 1 for suggestions;
                // clearing the field or going past 8 characters hides the list instead.
                if (s.length() >= 1 && s.length() <= 8) {
                    WQThrottle.getInstance().delay(1, 100, s);
                } else {
                    historyPlateRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hides the suggestion list once the plate field loses focus.
        historyPlate.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                historyPlateRecycler.setVisibility(View.GONE);
            }
        });
    }

    private void initMap() {
        // The map view's second child is hidden only if it is an ImageView or ZoomControls, so any
        // other child is left alone.
        View zoomView = historyMap.getChildAt(1);
        if (zoomView != null &&
                ((zoomView instanceof ImageView) || (zoomView instanceof ZoomControls))) {
            zoomView.setVisibility(View.INVISIBLE);
        }
        historyMap.showZoomControls(false);  //隐藏缩放加减号
        historyMap.showScaleControl(false);  //隐藏比例尺

        mBaiduMap = historyMap.getMap();

        // Starts centred on the driver's stored city coordinates at zoom 14 before any track is
        // drawn.
        LatLng point = new LatLng(SpUtils.getDriver().cityLat, SpUtils.getDriver().cityLng);
        //地图状态的构造类
        MapStatus mapStatus = new MapStatus.Builder().target(point).zoom(14).build();
        //地图状态的升级类
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    private void initDate() {
        // Earliest date offered by both pickers.
        startDate.set(1949, Calendar.FEBRUARY, 1, 0, 0, 0);
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH), 23, 59, 0);
        // endDate2 moves one day ahead and is set to 23:59; on the 10th, for example, it becomes
        // the 11th at 23:59. The picker callbacks still refuse any time later than now.
        endDate2.add(Calendar.DATE, +1);
        endDate2.set(endDate2.get(Calendar.YEAR), endDate2.get(Calendar.MONTH), endDate2.get(Calendar.DAY_OF_MONTH), 23, 59, 0);
    }

    //activity和mapView同时设置生命周期
    @Override
    protected void onPause() {
        super.onPause();
        historyMap.onPause();
    }

    //activity和mapView同时设置生命周期
    @Override
    protected void onResume() {
        super.onResume();
        historyMap.onResume();
    }

    @Override
    public void requestError(String msg) {
        super.requestError(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Overlays are cleared before the map view itself is destroyed.
        mBaiduMap.clear();
        historyMap.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gps_history;
    }

    @Override
    protected GpsHistoryPresenter createPresenter() {
        return new GpsHistoryPresenter(this);
    }

    @Override
    public void loadCarData(List<CarLocationBean> data) {
        // With no cars the plate field is disabled, so selectNumberPlate stays empty and
        // attemptGetHistory never queries.
        mCarAllBeans.addAll(data);
        if (data.size() == 0) {
            toast("公司暂无车辆绑定GPS");
            historyPlate.setEnabled(false);
        }
    }

    @Override
    public void loadGpsHistory(List<LocationBean> locationBeans) {
        // On an empty result the map stays as attemptGetHistory left it, cleared.
        if (locationBeans.size() == 0) {
            toast("无轨迹记录");
        } else {
            List<LatLng> latLngs = new ArrayList<LatLng>();
            for (LocationBean mapResult : locationBeans) {
                latLngs.add(new LatLng(mapResult.lat, mapResult.lng));
            }
            // Points keep the order the presenter delivered them in, and the view is recentred on
            // the first point at zoom 15.
            PolylineOptions mOverlayOptions = new PolylineOptions().width(10).color(0xAAFF0000).points(latLngs);
            mBaiduMap.addOverlay(mOverlayOptions);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLngs.get(0)).zoom(15).build());
            mBaiduMap.setMapStatus(mapStatusUpdate);
        }

    }

    @Override
    public void throttleResult(int what, Object obj) {
        // Only code 1, the plate-field code, is handled. The list is refiltered when the field
        // holds text that was typed rather than set by a suggestion click. Either way the flag is
        // reset so the next edit searches again.
        if (what == 1) {
            if (!TextUtils.isEmpty(historyPlate.getText().toString()) && canSearchPlate) {
                showNumberRecycler(historyPlate.getText().toString());
            }
            canSearchPlate = true;
        }
    }

    private void showNumberRecycler(String text) {
        // Matching is a case-sensitive substring test on the plate; typing 12 keeps every plate
        // containing 12. The list is shown even when nothing matches.
        mCarBeans.clear();
        for (CarLocationBean locationBean : mCarAllBeans) {
            if (locationBean.numberPlate.contains(text)) {
                mCarBeans.add(locationBean);
            }
        }
        historyPlateRecycler.setVisibility(View.VISIBLE);
        mNumberPlateAdapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        // Each click builds a fresh picker from the current selection before showing it.
        switch (view.getId()) {
            case R.id.history_begin_time:
                initBeginTimeDate();
                beginTimePv.show();
                break;
            case R.id.history_end_time:
                initEndTimeDate();
                endTimePv.show();
                break;
        }
    }


    /**
     * 日期控件
     */
    private void initBeginTimeDate() {
        // With no begin time yet the wheel starts at 06:00 today; otherwise it reopens on the last
        // chosen begin time.
        if (beginTimeLong ==0) {
            currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH), 6, 0, 0);
        } else {
            Date date = new Date();
            date.setTime(beginTimeLong);
            currentDate.setTime(date);
        }
        beginTimePv = new TimePickerBuilder(this, (date, v) -> {
            // A begin time later than now is refused. Otherwise the end is reset to begin plus
            // 7200000 ms, two hours, so 08:00 gives 10:00. A query is then tried.
            if (date.getTime() <= System.currentTimeMillis()) {
                beginTimeLong = date.getTime();
                beginTime = DateUtils.getDateToString(beginTimeLong, "yyyy-MM-dd HH:mm");
                historyBeginTime.setText(beginTime);
                endTimeLong = beginTimeLong + 7200000;
                endTime = DateUtils.getDateToString(endTimeLong, "yyyy-MM-dd HH:mm");
                historyEndTime.setText(endTime);
                attemptGetHistory();
            } else {
                toast("开始时间不能晚于当前时间");
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getString(R.string.action_cancel))//取消按钮文字
                .setSubmitText(getString(R.string.action_submit))//确认按钮文字
                .setTitleText("选择开始时间")//标题文字
                .setTitleSize(14)//标题文字大小
                .setTitleSize(18)//覆盖上面的标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#1fbe6e"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setTitleBgColor(0xffeeeeee)    //顶部背景
                .setBgColor(0xffffffff) //滚轮背景颜色
                .setDate(currentDate)// 初始选中时间
                .setRangDate(startDate, endDate) //起始终止年月日设定
                .isCenterLabel(false).isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * 日期控件
     */
    private void initEndTimeDate() {
        // Starts at the current hour and minute with seconds zeroed when no end time exists;
        // otherwise reopens on the last end time.
        if (endTimeLong == 0 && TextUtils.isEmpty(historyEndTime.getText())) {
            currentDate2.set(currentDate2.get(Calendar.YEAR), currentDate2.get(Calendar.MONTH), currentDate2.get(Calendar.DAY_OF_MONTH), currentDate2.get(Calendar.HOUR_OF_DAY), currentDate2.get(Calendar.MINUTE), 0);
        } else {
            Date date = new Date();
            date.setTime(endTimeLong);
            currentDate2.setTime(date);
        }
        endTimePv = new TimePickerBuilder(this, (date, v) -> {
            // Without a begin time, an end time only has to be no later than now.
            if (beginTimeLong == 0) {
                if (date.getTime() <= System.currentTimeMillis()) {
                    endTimeLong = date.getTime();
                    endTime = DateUtils.getDateToString(endTimeLong, "yyyy-MM-dd HH:mm");
                    historyEndTime.setText(endTime);
                    attemptGetHistory();
                } else {
                    toast("结束时间不能晚于当前时间");
                }
                return;
            }
            // With a begin time, the end must be strictly later, at most 21600000 ms (six hours)
            // after it, and not in the future, checked in that order. Begin 08:00 with end 14:00
            // is exactly six hours and is accepted, while 14:01 is refused.
            if (date.getTime() > beginTimeLong) {
                if (date.getTime() - beginTimeLong <= 21600000) {
                    if (date.getTime() <= System.currentTimeMillis()) {
                        endTimeLong = date.getTime();
                        endTime = DateUtils.getDateToString(endTimeLong, "yyyy-MM-dd HH:mm");
                        historyEndTime.setText(endTime);
                        attemptGetHistory();
                    } else {
                        toast("结束时间不能晚于当前时间");
                    }
                } else {
                    toast("时间跨度不能超过6个小时");
                }
            } else {
                toast("结束时间不能早于开始时间");
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getString(R.string.action_cancel))//取消按钮文字
                .setSubmitText(getString(R.string.action_submit))//确认按钮文字
                .setTitleText("选择结束时间")//标题文字
                .setTitleSize(14)//标题文字大小
                .setTitleSize(18)//覆盖上面的标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#1fbe6e"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setTitleBgColor(0xffeeeeee)    //顶部背景
                .setBgColor(0xffffffff) //滚轮背景颜色
                .setDate(currentDate2)// 初始选中时间
                .setRangDate(startDate, endDate2) //起始终止年月日设定
                .isCenterLabel(false).isDialog(false)//是否显示为对话框样式
                .build();
    }

    private void attemptGetHistory() {
        // Plate, begin and end must all be set. Every selection path calls this method, so the
        // query runs as soon as the last of the three is filled.
        if (beginTimeLong == 0 || endTimeLong == 0 || TextUtils.isEmpty(selectNumberPlate)) {
            return;
        }
        // Clearing first removes the previous track and any other overlays before loadGpsHistory
        // draws the new one.
        mBaiduMap.clear();
        getPresenter().getCarHistoryLocation(selectNumberPlate, beginTimeLong, endTimeLong);
    }
}
