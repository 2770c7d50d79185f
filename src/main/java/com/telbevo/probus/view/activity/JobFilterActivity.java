/*
 * Shows a full-screen filter for driver job searches whose state is a RecruitmentOrJobFilterBean
 * kept under the key "jobFilter" through SpUtils. initView loads that bean, or a new one when
 * nothing is stored, and paints each option green when its flag is set. Every click goes to
 * onViewClicked, which changes the bean and repaints only the group it touched. A city comes
 * either from CityActivity, through request code 1, or from one of up to three history entries.
 * Changes are saved only by submit, which saves and closes, or by reset, which clears everything
 * except the history, saves and reloads.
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

import com.telbevo.probus.R;
import com.telbevo.probus.bean.CityBean;
import com.telbevo.probus.bean.RecruitmentOrJobFilterBean;
import com.telbevo.probus.utils.SpUtils;

/**
 * The view fields are package-private because the binder class writes them directly, so making
 * them private would stop it from compiling.
 */
public class JobFilterActivity extends Activity {


  TextView filterTitle;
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
  TextView filterFromAll;
  TextView filterFromMine;
  /**
   * This is the working copy of the filter. Edits change it in memory and are written to storage
   * only on submit or reset.
   */
  private RecruitmentOrJobFilterBean bean;

  /**
   * No extras are passed, because the screen reads all of its state from storage.
   */
  public static void actionStart(Context mContext) {
    mContext.startActivity(new Intent(mContext, JobFilterActivity.class));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_job_filter);
    translucentStatusBar();
    // Stretches the window to the full screen in both directions, whatever size the theme would
    // otherwise give it.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // This must follow setContentView so the ids can be found, and initView must follow it because
    // initView writes to the bound fields.
    ButterKnife.bind(this);
    initView();
  }

  /**
   * The back key is ignored, so within this class the screen closes only through finish() in the
   * submit case.
   */
  @Override public void onBackPressed() {
  }

  protected void translucentStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
  }

  /**
   * resetData also calls this, so it reloads the bean from storage and repaints every group, not
   * just the parts that changed.
   */
  private void initView() {
    filterTitle.setText("驾驶员求职筛选");
    bean = (RecruitmentOrJobFilterBean) SpUtils.getBean("jobFilter");
    if (bean == null) bean = new RecruitmentOrJobFilterBean();
    // An empty or null city name shows a blank origin in the unselected colour.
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

  private void initLicenseTypeView() {
    filterLicenseTypeA1.setBackgroundResource(
        bean.a1Select ? R.drawable.corner_layout_green : R.drawable.corner_layout_bg_color);
    filterLicenseTypeA2.setBackgroundResource(
        bean.a2Select ? R.drawable.corner_layout_green : R.drawable.corner_layout_bg_color);
  }

  /**
   * The two origin options act as a single choice: 1 highlights "all", 2 highlights "mine", and
   * any other value highlights neither.
   */
  private void initOriginView(int origin) {
    filterFromAll.setBackgroundResource(
        origin == 1 ? R.drawable.corner_layout_green : R.drawable.corner_layout_bg_color);
    filterFromMine.setBackgroundResource(
        origin == 2 ? R.drawable.corner_layout_green : R.drawable.corner_layout_bg_color);
  }

  private void initDrivingView() {
    filterBeenDriving1.setBackgroundResource(
        bean.beenDriving1 ? R.drawable.corner_layout_green : R.drawable.corner_layout_bg_color);
    filterBeenDriving2.setBackgroundResource(
        bean.beenDriving2 ? R.drawable.corner_layout_green : R.drawable.corner_layout_bg_color);
    filterBeenDriving3.setBackgroundResource(
        bean.beenDriving3 ? R.drawable.corner_layout_green : R.drawable.corner_layout_bg_color);
    filterBeenDriving4.setBackgroundResource(
        bean.beenDriving4 ? R.drawable.corner_layout_green : R.drawable.corner_layout_bg_color);
  }

  /**
   * The nested checks fill only the slots that have an entry. With a history of size 2, slots 1
   * and 2 get names and slot 3 keeps its layout text.
   */
  private void initHistoryView() {
    if (bean.history.size() > 0) {
      filterOriginHistory1.setText(bean.history.get(0).getName());
      if (bean.history.size() > 1) {
        filterOriginHistory2.setText(bean.history.get(1).getName());
        if (bean.history.size() > 2)
          filterOriginHistory3.setText(bean.history.get(2).getName());
      }
    }
  }

  /**
   * Request code 1 matches the CityActivity request in onViewClicked, and a null intent is
   * ignored. A missing "cityId" extra becomes 0. The city is also kept in tempCity so that
   * submit's addTempCity call can use it.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1 && data != null) {
      bean.tempCity = new CityBean(data.getLongExtra("cityId", 0), data.getStringExtra("cityName"));
      bean.areaId = bean.tempCity.getId();
      bean.selectCityName = bean.tempCity.getName();
      filterOrigin.setText(bean.selectCityName);
      filterOrigin.setBackgroundResource(R.drawable.corner_layout_green);
    }
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.filter_origin:
        Intent intent = new Intent(this, CityActivity.class);
        intent.putExtra("citySelectFrom", "jobFilterCitySelect");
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
        // addTempCity runs before putBean, so whatever it changes in the bean is included in the
        // saved copy.
        bean.addTempCity();
        SpUtils.putBean("jobFilter", bean);
        finish();
        break;
    }
  }

  /**
   * A history tap sets only areaId and the shown name, not tempCity. Example: with one history
   * entry, tapping slot 2 gives i = 1, which is not less than size 1, so the method returns early.
   */
  private void historySetCityView(int i) {
    // empty history slots are still clickable
    if (i >= bean.history.size()) return;
    bean.areaId = bean.history.get(i).getId();
    bean.selectCityName = bean.history.get(i).getName();
    filterOrigin.setText(bean.selectCityName);
    filterOrigin.setBackgroundResource(R.drawable.corner_layout_green);
  }

  private void resetData() {
    // The cleared bean is saved before initView, because initView reads the bean back from
    // storage; without the save the old filter would return, so the reset takes effect even if the
    // user never submits.
    bean.clearDataExceptHistory();
    SpUtils.putBean("jobFilter", bean);
    initView();
  }
}
