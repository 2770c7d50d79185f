/*
 * Shows a full-screen filter form whose whole state lives in one UseCarFilterBean, persisted
 * through SpUtils under the key "useCarFilter". initView loads that bean and paints each field
 * green when it holds a value and plain otherwise. It also fills up to three origin and
 * destination history shortcuts and builds two date pickers. Every click reaches onViewClicked,
 * which opens CityActivity for a result, applies a history entry, shows a picker, sets the origin
 * flag, resets or saves. Picks change only the in-memory bean until submit stores it and closes;
 * reset stores a cleared bean at once and repaints.
 */
package com.telbevo.probus.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telbevo.probus.R;
import com.telbevo.probus.bean.CityBean;
import com.telbevo.probus.bean.UseCarFilterBean;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.utils.ToastUtils;

import java.util.Calendar;

public class UseCarFilterActivity extends Activity {

    /**
     * Each handler writes the new value here first and then mirrors it into a view. The bean is
     * replaced each time initView reloads it from SpUtils.
     */
    private UseCarFilterBean bean;
    /**
     * These fields are package-visible so the binder in this package can assign them. They stay
     * null until ButterKnife.bind runs in onCreate.
     */
    TextView filterOrigin;
    TextView filterOriginHistory1;
    TextView filterOriginHistory2;
    TextView filterOriginHistory3;
    TextView filterDestination;
    TextView filterDestinationHistory1;
    TextView filterDestinationHistory2;
    TextView filterDestinationHistory3;
    TextView filterDepartureTimeStart;
    TextView filterDepartureTimeEnd;
    TextView filterFromAll;
    TextView filterFromMine;
    /**
     * Both pickers are rebuilt on every initView call. onViewClicked only calls show(), so they
     * must exist before any date view is clicked.
     */
    private TimePickerView beginTimeView, endTimeView;

    /**
     * Sends a plain intent with no extras, because the activity takes all of its state from
     * SpUtils.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UseCarFilterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_filter);
        //设置透明状态栏
        translucentStatusBar();
        //设置窗口大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must follow setContentView so the views exist, and must precede initView, which
        // dereferences every bound field.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Each step is guarded by its own API level: the translucent flag applies from KitKat on, and
     * the transparent status bar color only from Lollipop, where setStatusBarColor exists.
     */
    protected void translucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * resetData also calls this method, so it must work when run again. It reloads the bean, sets
     * the text and background on both branches for every field, and rebuilds both pickers.
     */
    private void initView() {
        // When no filter has been stored this yields null and falls back to an empty bean, so a
        // first visit shows every field plain.
        bean = (UseCarFilterBean) SpUtils.getBean("useCarFilter");
        if (bean == null) {
            bean = new UseCarFilterBean();
        }
        // Each field follows a two-state rule. A value sets the text and the green background; no
        // value clears the text and restores the plain background, which repaints views that a
        // reset has emptied.
        if (!TextUtils.isEmpty(bean.selectOCityName)) {
            filterOrigin.setText(bean.selectOCityName);
            filterOrigin.setBackgroundResource(R.drawable.corner_layout_green);
        } else {
            filterOrigin.setText(null);
            filterOrigin.setBackgroundResource(R.drawable.corner_layout_bg_color);
        }
        if (!TextUtils.isEmpty(bean.selectDCityName)) {
            filterDestination.setText(bean.selectDCityName);
            filterDestination.setBackgroundResource(R.drawable.corner_layout_green);
        } else {
            filterDestination.setText(null);
            filterDestination.setBackgroundResource(R.drawable.corner_layout_bg_color);
        }
        // Times are boxed millisecond values, so null, not zero, marks an unset time. They are
        // displayed as dates only.
        if (bean.beginTime != null) {
            filterDepartureTimeStart.setText(DateUtils.getDateToString(bean.beginTime, "yyyy-MM-dd"));
            filterDepartureTimeStart.setBackgroundResource(R.drawable.corner_layout_green);
        } else {
            filterDepartureTimeStart.setText(null);
            filterDepartureTimeStart.setBackgroundResource(R.drawable.corner_layout_bg_color);
        }
        if (bean.endTime != null) {
            filterDepartureTimeEnd.setText(DateUtils.getDateToString(bean.endTime, "yyyy-MM-dd"));
            filterDepartureTimeEnd.setBackgroundResource(R.drawable.corner_layout_green);
        } else {
            filterDepartureTimeEnd.setText(null);
            filterDepartureTimeEnd.setBackgroundResource(R.drawable.corner_layout_bg_color);
        }
        initHistoryView();
        initOriginView(bean.origin);
        initBeginTimeDate();
        initEndTimeDate();
    }

    /**
     * Only filled slots are written. With two origin entries, slots one and two get names and the
     * third keeps its previous text. Clicks on an unfilled slot are ignored by the index guards in
     * oHistorySetCityView and dHistorySetCityView. Both history lists must be non-null here.
     */
    private void initHistoryView() {
        if (bean.oHistory.size() > 0) {
            filterOriginHistory1.setText(bean.oHistory.get(0).getName());
            if (bean.oHistory.size() > 1) {
                filterOriginHistory2.setText(bean.oHistory.get(1).getName());
                if (bean.oHistory.size() > 2) {
                    filterOriginHistory3.setText(bean.oHistory.get(2).getName());
                }
            }
        }
        if (bean.dHistory.size() > 0) {
            filterDestinationHistory1.setText(bean.dHistory.get(0).getName());
            if (bean.dHistory.size() > 1) {
                filterDestinationHistory2.setText(bean.dHistory.get(1).getName());
                if (bean.dHistory.size() > 2) {
                    filterDestinationHistory3.setText(bean.dHistory.get(2).getName());
                }
            }
        }
    }

    /**
     * A value of 1 highlights the "all" option and 2 highlights "mine"; any other value leaves
     * both plain.
     */
    private void initOriginView(int origin) {
        filterFromAll.setBackgroundResource(origin == 1 ? R.drawable.corner_layout_green : R.drawable.corner_layout_bg_color);
        filterFromMine.setBackgroundResource(origin == 2 ? R.drawable.corner_layout_green : R.drawable.corner_layout_bg_color);
    }

    /**
     * The picker offers dates from 2019-09-01 to 2049-12-31 and opens on the first one. A date
     * later than a set endTime is refused with a toast and beginTime stays unchanged. For example,
     * with endTime on 2020-03-05, picking 2020-03-10 only shows the message.
     */
    private void initBeginTimeDate() {// 选中的起时间
        Calendar startDate = Calendar.getInstance();// 起始时间
        Calendar endDate = Calendar.getInstance();// 终止时间
        startDate.set(2019, Calendar.SEPTEMBER, 1, 0, 0, 0);
        endDate.set(2049, Calendar.DECEMBER, 31, 0, 0, 0);
        beginTimeView = new TimePickerBuilder(this, (date, v) -> {// 选中事件回调
            if (bean.endTime != null && date.getTime() > bean.endTime) {
                ToastUtils.showShortToast("出发时间应早于结束时间");
            } else {
                bean.beginTime = date.getTime();
                filterDepartureTimeStart.setText(DateUtils.getDateToString(date.getTime(), "yyyy-MM-dd"));
                filterDepartureTimeStart.setBackgroundResource(R.drawable.corner_layout_green);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(getString(R.string.action_cancel))// 取消按钮文字
                .setSubmitText(getString(R.string.action_submit))// 确认按钮文字
                .setTitleText("选择有效期")// 标题文字
                .setTitleSize(14)// 标题文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)// 是否循环滚动
                .setTitleColor(Color.parseColor("#000000"))// 标题文字颜色
                .setSubmitColor(Color.parseColor("#1fbe6e"))// 确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))// 取消按钮文字颜色
                .setTitleBgColor(0xffEEEEEE)// 标题背景颜色
                .setBgColor(Color.WHITE)// 滚轮背景颜色
                .setDate(startDate)// 选中的时的默认时间
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)// 是否显示为对话框样式
                .build();
    }

    /**
     * Mirrors the begin picker, but its bounds carry 23:59:59 instead of midnight, and it refuses
     * any date earlier than a set beginTime. Like the begin check, the comparison runs only when
     * the other time is not null.
     */
    private void initEndTimeDate() {// 选中的止时间
        Calendar startDate2 = Calendar.getInstance();// 起始时间
        Calendar endDate2 = Calendar.getInstance();// 终止时间
        //起始日期
        startDate2.set(2019, Calendar.SEPTEMBER, 1, 23, 59, 59);
        //结束日期
        endDate2.set(2049, Calendar.DECEMBER, 31, 23, 59, 59);
        endTimeView = new TimePickerBuilder(this, (date, v) -> {// 选中事件回调
            if (bean.beginTime != null && date.getTime() < bean.beginTime) {
                ToastUtils.showShortToast("结束时间应晚于开始时间");
            } else {
                bean.endTime = date.getTime();
                filterDepartureTimeEnd.setText(DateUtils.getDateToString(date.getTime(), "yyyy-MM-dd"));
                filterDepartureTimeEnd.setBackgroundResource(R.drawable.corner_layout_green);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(getString(R.string.action_cancel))// 取消按钮文字
                .setSubmitText(getString(R.string.action_submit))// 确认按钮文字
                .setTitleText("选择有效期")// 标题文字
                .setTitleSize(14)// 标题文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)// 是否循环滚动
                .setTitleColor(Color.parseColor("#000000"))// 标题文字颜色
                .setSubmitColor(Color.parseColor("#1fbe6e"))// 确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))// 取消按钮文字颜色
                .setTitleBgColor(0xffEEEEEE)// 标题背景颜色
                .setBgColor(Color.WHITE)// 滚轮背景颜色
                .setDate(startDate2)// 选中的时的默认时间
                .setRangDate(startDate2, endDate2)// 起始终止年月日设定
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)// 是否显示为对话框样式
                .build();
    }

    /**
     * Request codes 1 and 2 match the ones onViewClicked uses for origin and destination.
     * resultCode is not checked, so only a null intent skips the update, and a missing cityId
     * extra becomes id 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) {
                    // The picked city is also kept in tempOCity, which submit passes to
                    // bean.addTempCity() before saving.
                    bean.tempOCity = new CityBean(data.getLongExtra("cityId", 0), data.getStringExtra("cityName"));
                    bean.oAreaId = bean.tempOCity.getId();
                    bean.selectOCityName = bean.tempOCity.getName();
                    filterOrigin.setText(bean.selectOCityName);
                    filterOrigin.setBackgroundResource(R.drawable.corner_layout_green);
                }
                break;
            case 2:
                if (data != null) {
                    bean.tempDCity = new CityBean(data.getLongExtra("cityId", 0), data.getStringExtra("cityName"));
                    bean.dAreaId = bean.tempDCity.getId();
                    bean.selectDCityName = bean.tempDCity.getName();
                    filterDestination.setText(bean.selectDCityName);
                    filterDestination.setBackgroundResource(R.drawable.corner_layout_green);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The binder routes every clickable view here. The switch on getId() picks the action, and an
     * unknown id falls to default and does nothing.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.filter_origin:
                intent = new Intent(this, CityActivity.class);
                intent.putExtra("citySelectFrom", "useCarFilterCitySelect");
                intent.putExtra("citySelect", true);
                // The result comes back to onActivityResult as request code 1; the destination
                // branch below uses 2.
                startActivityForResult(intent, 1);
                break;
            case R.id.filter_destination:
                intent = new Intent(this, CityActivity.class);
                intent.putExtra("citySelectFrom", "useCarFilterCitySelect");
                intent.putExtra("citySelect", true);
                startActivityForResult(intent, 2);
                break;
            case R.id.filter_destination_history1:
                dHistorySetCityView(0);
                break;
            case R.id.filter_destination_history2:
                dHistorySetCityView(1);
                break;
            case R.id.filter_destination_history3:
                dHistorySetCityView(2);
                break;
            case R.id.filter_origin_history1:
                oHistorySetCityView(0);
                break;
            case R.id.filter_origin_history2:
                oHistorySetCityView(1);
                break;
            case R.id.filter_origin_history3:
                oHistorySetCityView(2);
                break;
            // Both pickers were built in initView, so they exist once onCreate has run.
            case R.id.filter_departureTime_start:
                beginTimeView.show();
                break;
            case R.id.filter_departureTime_end:
                endTimeView.show();
                break;
            // Setting bean.origin before repainting keeps exactly one of the two options
            // highlighted.
            case R.id.filter_from_all:
                bean.origin = 1;
                initOriginView(bean.origin);
                break;
            case R.id.filter_from_mine:
                bean.origin = 2;
                initOriginView(bean.origin);
                break;
            case R.id.filter_reset:
                resetData();
                break;
            // The order matters: addTempCity updates the bean, putBean then stores it under the
            // key initView reads, and only after that does finish close the screen.
            case R.id.filter_submit:
                bean.addTempCity();
                SpUtils.putBean("useCarFilter", bean);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Applies a stored origin entry as the current origin. Unlike a pick returned to
     * onActivityResult, it does not set tempOCity.
     */
    private void oHistorySetCityView(int index) {
        // 历史记录不足时该位置为空
        if (index >= bean.oHistory.size()) {
            return;
        }
        bean.oAreaId = bean.oHistory.get(index).getId();
        bean.selectOCityName = bean.oHistory.get(index).getName();
        filterOrigin.setText(bean.selectOCityName);
        filterOrigin.setBackgroundResource(R.drawable.corner_layout_green);
    }

    /**
     * Same as the origin version, but for the destination fields. It does not set tempDCity.
     */
    private void dHistorySetCityView(int index) {
        // 历史记录不足时该位置为空
        if (index >= bean.dHistory.size()) {
            return;
        }
        bean.dAreaId = bean.dHistory.get(index).getId();
        bean.selectDCityName = bean.dHistory.get(index).getName();
        filterDestination.setText(bean.selectDCityName);
        filterDestination.setBackgroundResource(R.drawable.corner_layout_green);
    }

    /**
     * Stores the cleared bean at once instead of waiting for submit. initView then reloads it from
     * storage, repaints every field and rebuilds both pickers.
     */
    private void resetData() {
        bean.clearDataExceptHistory();
        SpUtils.putBean("useCarFilter", bean);
        initView();
    }

    /**
     * With the back key ignored, finish() is reached only through submit in onViewClicked, so the
     * form closes only after saving.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键关闭
    }
}
