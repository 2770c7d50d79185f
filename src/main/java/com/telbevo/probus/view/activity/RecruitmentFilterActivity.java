/*
 * Shows the driver recruitment filter: it loads a saved RecruitmentOrJobFilterBean from SpUtils
 * under "recruitmentFilter", paints each selection as a green or neutral background, lets the user
 * change options and saves the bean on submit. onCreate sets the layout, then binds the views,
 * then calls initView, because initView writes to the bound fields. The city comes either from
 * CityActivity through request code 1 or from one of up to three history entries. Back does
 * nothing, so in this code only submit calls finish().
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.bean.CityBean;
import com.telbevo.probus.bean.RecruitmentOrJobFilterBean;
import com.telbevo.probus.utils.SpUtils;

public class RecruitmentFilterActivity extends Activity {

    /**
     * The view binder assigns these fields directly, so they must not be made private.
     */
    TextView filterOrigin;
    TextView filterOriginHistory1;
    TextView filterOriginHistory2;
    TextView filterOriginHistory3;
    TextView filterLicenseTypeA1;
    TextView filterLicenseTypeA2;
    TextView filterBeenDriving1;
    TextView filterBeenDriving2;
    TextView filterBeenDriving3;
    TextView filterBeenDriving4;
    TextView filterBeenDriving5;
    TextView filterFromAll;
    TextView filterFromMine;
    TextView filterTitle;


    /**
     * Working copy of the filter state; clicks change it in memory, and it is written back to
     * storage only by submit or reset.
     */
    private RecruitmentOrJobFilterBean bean;

    /**
     * Starts the screen with no extras; all state is read from storage, not from the intent.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RecruitmentFilterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment_filter);
        translucentStatusBar();
        // Makes the window fill the screen in both directions, whatever size the theme would give
        // it.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * 透明状态栏
     */
    protected void translucentStatusBar() {
        // Each call is guarded by its own API level: the translucent flag needs 19 and
        // setStatusBarColor needs 21, so older devices skip them.
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initView() {
        filterTitle.setText("驾驶员招聘筛选");
        // A null result means nothing was saved yet, and a fresh bean is used instead; the cast
        // assumes the stored object is of this type.
        bean = (RecruitmentOrJobFilterBean) SpUtils.getBean("recruitmentFilter");
        if (bean == null) {
            bean = new RecruitmentOrJobFilterBean();
        }
        // A null or empty name clears the text and shows the unselected background.
        if (!TextUtils.isEmpty(bean.selectCityName)) {
            filterOrigin.setText(bean.selectCityName);
            filterOrigin.setBackgroundResource(R.drawable.corner_layout_green);
        } else {
            filterOrigin.setText(null);
            filterOrigin.setBackgroundResource(R.drawable.corner_layout_bg_color);
        }
        initHistoryView();
        initLicenseTypeView();
        initOriginView(bean.origin);
        initDrivingView();
    }

    /**
     * 历史城市选择初始化
     */
    private void initHistoryView() {
        // The nested checks fill only as many slots as history holds: with two entries, slots 1
        // and 2 get names and slot 3 keeps its layout text.
        if (bean.history.size() > 0) {
            filterOriginHistory1.setText(bean.history.get(0).getName());
            if (bean.history.size() > 1) {
                filterOriginHistory2.setText(bean.history.get(1).getName());
                if (bean.history.size() > 2) {
                    filterOriginHistory3.setText(bean.history.get(2).getName());
                }
            }
        }
    }

    /**
     * 驾驶证初始化
     */
    private void initLicenseTypeView() {
        // Green marks a selected option, the neutral color an unselected one; the same rule holds
        // in every init method below.
        filterLicenseTypeA1.setBackgroundResource(bean.a1Select ? R.drawable.corner_layout_green :
                R.drawable.corner_layout_bg_color);

        filterLicenseTypeA2.setBackgroundResource(bean.a2Select ? R.drawable.corner_layout_green :
                R.drawable.corner_layout_bg_color);
    }

    /**
     * 发布者初始化
     */
    private void initOriginView(int origin) {
        // 1 selects "all" and 2 selects "mine"; any other value leaves both neutral.
        filterFromAll.setBackgroundResource(origin == 1 ? R.drawable.corner_layout_green :
                R.drawable.corner_layout_bg_color);
        filterFromMine.setBackgroundResource(origin == 2 ? R.drawable.corner_layout_green :
                R.drawable.corner_layout_bg_color);
    }

    /**
     * 从业经验初始化
     */
    private void initDrivingView() {
        filterBeenDriving1.setBackgroundResource(bean.beenDriving1 ? R.drawable.corner_layout_green :
                R.drawable.corner_layout_bg_color);
        filterBeenDriving2.setBackgroundResource(bean.beenDriving2 ? R.drawable.corner_layout_green :
                R.drawable.corner_layout_bg_color);
        filterBeenDriving3.setBackgroundResource(bean.beenDriving3 ? R.drawable.corner_layout_green :
                R.drawable.corner_layout_bg_color);
        filterBeenDriving4.setBackgroundResource(bean.beenDriving4 ? R.drawable.corner_layout_green :
                R.drawable.corner_layout_bg_color);
        filterBeenDriving5.setBackgroundResource(bean.beenDriving5 ? R.drawable.corner_layout_green :
                R.drawable.corner_layout_bg_color);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the startActivityForResult call in onViewClicked; resultCode is not
        // checked, so any non-null returned intent is accepted.
        switch (requestCode) {
            //地区选择回调
            case 1:
                if (data != null) {
                   // If an extra is missing, the id defaults to 0 and the name to null; tempCity
                   // holds the picked city until submit calls bean.addTempCity().
                   bean.tempCity = new CityBean(data.getLongExtra("cityId", 0L), data.getStringExtra("cityName"));
                   bean.areaId = bean.tempCity.getId();
                   bean.selectCityName = bean.tempCity.getName();
                   filterOrigin.setText(bean.selectCityName);
                   filterOrigin.setBackgroundResource(R.drawable.corner_layout_green);
                }
                break;
        }
    }

    /**
     * Single handler for every listener set up by the view binder; each toggle case flips one
     * boolean and then redraws its whole group.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_origin:
                Intent intent = new Intent(RecruitmentFilterActivity.this, CityActivity.class);
                intent.putExtra("citySelectFrom","recruitmentFilterCitySelect");
                intent.putExtra("citySelect", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.filter_origin_history1:
                historySetCityView(0);
                break;
            case R.id.filter_origin_history2:
                historySetCityView(1);
                break;
            case R.id.filter_origin_history3:
                historySetCityView(2);
                break;
            case R.id.filter_license_type_a1:
                bean.a1Select = !bean.a1Select;
                initLicenseTypeView();
                break;
            case R.id.filter_license_type_a2:
                bean.a2Select = !bean.a2Select;
                initLicenseTypeView();
                break;
            case R.id.filter_been_driving_1:
                bean.beenDriving1 = !bean.beenDriving1;
                initDrivingView();
                break;
            case R.id.filter_been_driving_2:
                bean.beenDriving2 = !bean.beenDriving2;
                initDrivingView();
                break;
            case R.id.filter_been_driving_3:
                bean.beenDriving3 = !bean.beenDriving3;
                initDrivingView();
                break;
            case R.id.filter_been_driving_4:
                bean.beenDriving4 = !bean.beenDriving4;
                initDrivingView();
                break;
            case R.id.filter_been_driving_5:
                bean.beenDriving5 = !bean.beenDriving5;
                initDrivingView();
                break;
            // Origin holds one value, so choosing one option replaces the other and the redraw
            // unhighlights it.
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
            case R.id.filter_submit:
                // addTempCity runs before putBean, so the saved bean already includes its result;
                // finish() then closes the screen.
                bean.addTempCity();
                SpUtils.putBean("recruitmentFilter", bean);
                finish();
                break;
        }
    }

    /**
     * 设置最近选择城市的视图以及属性
     */
    private void historySetCityView(int index) {
        // 该位置没有历史城市时不做处理
        if (index >= bean.history.size()) {
            return;
        }
        // Unlike the CityActivity result, this sets the area id and name straight from history and
        // does not touch tempCity, e.g. with one history entry a tap on slot 2 (index 1) already
        // returned above.
        bean.areaId = bean.history.get(index).getId();
        bean.selectCityName = bean.history.get(index).getName();
        filterOrigin.setText(bean.selectCityName);
        filterOrigin.setBackgroundResource(R.drawable.corner_layout_green);

    }

    /**
     * 重置所有筛选条件
     */
    private void resetData() {
        // Reset saves at once, so the cleared state persists even without submit; initView then
        // reloads the bean from storage and repaints every view from it.
        bean.clearDataExceptHistory();
        SpUtils.putBean("recruitmentFilter", bean);
        initView();
    }

}
