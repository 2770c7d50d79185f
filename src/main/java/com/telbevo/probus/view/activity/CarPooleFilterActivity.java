/*
 * Full-screen filter form for carpool listings that loads a saved CarPooleFilterBean, mirrors its
 * cities, departure date range, seat range and origin scope into the views, and edits that bean in
 * place. Views must be bound before initView runs, since every init step writes to them. Cities
 * come from CityActivity through onActivityResult or from up to three history entries; dates come
 * from two pickers built in initView; seat counts are checked in text watchers. Submit saves the
 * bean under the key initView reads and closes the screen, while reset clears all but history,
 * saves, and redraws.
 */
package com.telbevo.probus.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telbevo.probus.R;
import com.telbevo.probus.bean.CarPooleFilterBean;
import com.telbevo.probus.bean.CityBean;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.utils.ToastUtils;

import java.util.Calendar;

public class CarPooleFilterActivity extends Activity {
	/**
	 * Filled by the binder, so these are package-private and non-final, and they are null before
	 * bind and after unbind.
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
	EditText filterSeatsMin;
	EditText filterSeatsMax;
	TextView filterFromAll;
	TextView filterFromMine;

	/**
	 * Built during initView, so the date cells depend on initView having run before any tap
	 * reaches onViewClicked.
	 */
	private TimePickerView beginTimeView;
	private TimePickerView endTimeView;
	/**
	 * Holds the form state: every widget handler writes here, and submit and reset persist it.
	 */
	private CarPooleFilterBean bean;

	/**
	 * Starts the screen with no extras; all initial state comes from the saved bean instead.
	 */
	public static void actionStart(Context context) {
		Intent intent = new Intent(context, CarPooleFilterActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_poole_filter);
		translucentStatusBar();
		// Forces the window to fill the screen in both dimensions, whatever size the theme would
		// otherwise give it.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Binding must come before initView, which writes to the bound fields straight away.
		ButterKnife.bind(this);

		initView();
	}

	protected void translucentStatusBar() {
		// The translucent flag needs KITKAT while setStatusBarColor needs LOLLIPOP, so each step
		// is guarded on its own.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
	}

	private void initView() {
		// A missing saved filter yields a fresh bean, so the rest of the method can assume bean is
		// non-null. Reset also goes through here to redraw from the state it has just saved.
		bean = (CarPooleFilterBean) SpUtils.getBean("arPooleFilter");
		if (bean == null) {
			bean = new CarPooleFilterBean();
		}

		// Each field follows one pattern: a set value shows its text on the green background. An
		// unset one clears the text and restores the plain background, which also undoes leftovers
		// after a reset.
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

		if (bean.beginTime != null) {
			// beginTime is a millisecond timestamp and is shown as a date only, with no time of
			// day.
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

		// The helpers below all read bean, which has to be loaded first.
		initSeatView();
		initHistoryView();
		initOriginView(bean.origin);
		initBeginTimeDate();
		initEndTimeDate();
	}

	private void initSeatView() {
		if (bean.minSeat != null) {
			// Converts the Integer to text. On the first load this runs before the watcher below
			// is added, so restoring the saved value does not run the checks.
			filterSeatsMin.setText(bean.minSeat+"");
			filterSeatsMin.setBackgroundResource(R.drawable.corner_layout_green);
		} else {
			filterSeatsMin.setText(null);
			filterSeatsMin.setBackgroundResource(R.drawable.corner_layout_bg_color);
		}

		if (bean.maxSeat != null) {
			filterSeatsMax.setText(bean.maxSeat+"");
			filterSeatsMax.setBackgroundResource(R.drawable.corner_layout_green);
		} else {
			filterSeatsMax.setText(null);
			filterSeatsMax.setBackgroundResource(R.drawable.corner_layout_bg_color);
		}

		filterSeatsMin.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, so typing 12 is checked first as 1 and then as 12. With
				// maxSeat 4, typing 5 shows a toast and leaves minSeat unchanged while the field
				// still shows 5, and typing 3 stores 3. Clearing the field sets minSeat to null,
				// which removes the lower bound.
				if (s.length() > 0) {
					int des = Integer.parseInt(s.toString());
					if (des == 0) {
						ToastUtils.showShortToast("最小值不能为0");
					} else if (bean.maxSeat != null && des > bean.maxSeat) {
						ToastUtils.showShortToast("最小值应小于最大值");
					} else {
						bean.minSeat = Integer.parseInt(s.toString());
						filterSeatsMin.setBackgroundResource(R.drawable.corner_layout_green);
					}
				} else {
					bean.minSeat = null;
					filterSeatsMin.setBackgroundResource(R.drawable.corner_layout_bg_color);
				}
			}
		});

		filterSeatsMax.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void afterTextChanged(Editable s) {
				// Mirrors the minimum check. With minSeat 3, entering 2 is refused with a toast
				// and maxSeat keeps its old value, while entering 6 stores 6. Zero is refused for
				// either bound.
				if (s.length() > 0) {
					int des = Integer.parseInt(s.toString());
					if (des == 0) {
						ToastUtils.showShortToast("最大值不能为0");
					} else if (bean.minSeat != null && des < bean.minSeat) {
						ToastUtils.showShortToast("最大值应大于最小值");
					} else {
						bean.maxSeat = Integer.parseInt(s.toString());
						filterSeatsMax.setBackgroundResource(R.drawable.corner_layout_green);
					}
				} else {
					bean.maxSeat = null;
					filterSeatsMax.setBackgroundResource(R.drawable.corner_layout_bg_color);
				}
			}
		});
	}

	private void initHistoryView() {
		// Only the first three history entries are shown, and the nested size checks stop get()
		// from reading past the end. Slots beyond the list size keep whatever text the layout
		// gives them.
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
	 * 1 highlights the all option and 2 the mine option; any other value leaves both plain.
	 */
	private void initOriginView(int position) {
		filterFromAll.setBackgroundResource(position == 1? R.drawable.corner_layout_green: R.drawable.corner_layout_bg_color);
		filterFromMine.setBackgroundResource(position == 2? R.drawable.corner_layout_green: R.drawable.corner_layout_bg_color);
	}

	private void initBeginTimeDate() {
		// 时间选择器
		Calendar startDate = Calendar.getInstance();
		// The selectable range runs from this start date to the end date below, and setDate opens
		// the picker on the start date rather than today.
		startDate.set(2019,Calendar.SEPTEMBER,1,0, 0, 0);
		Calendar endDate = Calendar.getInstance();
		endDate.set(2049,Calendar.DECEMBER,31,0, 0, 0);
		//时间选择器
		beginTimeView = new TimePickerBuilder(this, (date, v) -> {
			// Compares timestamps: a begin date later than the chosen end is refused with a toast
			// and nothing changes; otherwise the date is stored and shown.
			if (bean.endTime != null && date.getTime() > bean.endTime) {
				ToastUtils.showShortToast("出发时间应早于结束时间");
			} else {
				bean.beginTime = date.getTime();
				filterDepartureTimeStart.setText(DateUtils.getDateToString(date.getTime(), "yyyy-MM-dd"));
				filterDepartureTimeStart.setBackgroundResource(R.drawable.corner_layout_green);
			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})
				.setCancelText(getString(R.string.action_cancel))
				.setSubmitText(getString(R.string.action_submit))
				.setTitleText("选择有效期")
				.setTitleSize(14)
				.setTitleSize(18)
				.setOutSideCancelable(false)
				.isCyclic(false)
				.setTitleColor(Color.parseColor("#000000"))
				.setSubmitColor(Color.parseColor("#1fbe6e"))
				.setCancelColor(Color.parseColor("#999999"))
				.setTitleBgColor(0xffeeeeee)
				.setBgColor(Color.WHITE)
				.setDate(startDate)
				.setRangDate(startDate,endDate)
				.isCenterLabel(false)
				.isDialog(false)
				.build();
	}

	private void initEndTimeDate() {
		// 时间选择器
		Calendar startDate = Calendar.getInstance();
		// These bounds use 23:59:59 instead of midnight, the last second of each boundary day.
		startDate.set(2019,Calendar.SEPTEMBER,1,23, 59, 59);
		Calendar endDate = Calendar.getInstance();
		endDate.set(2049,Calendar.DECEMBER,31,23, 59, 59);
		//时间选择器
		endTimeView = new TimePickerBuilder(this, (date, v) -> {
			// An end earlier than the chosen begin is refused; equal timestamps pass.
			if (bean.beginTime != null && date.getTime() < bean.beginTime) {
				ToastUtils.showShortToast("结束时间应晚于开始时间");
			} else {
				bean.endTime = date.getTime();
				filterDepartureTimeEnd.setText(DateUtils.getDateToString(date.getTime(), "yyyy-MM-dd"));
				filterDepartureTimeEnd.setBackgroundResource(R.drawable.corner_layout_green);
			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})
				.setCancelText(getString(R.string.action_cancel))
				.setSubmitText(getString(R.string.action_submit))
				.setTitleText("选择有效期")
				.setTitleSize(14)
				.setTitleSize(18)
				.setOutSideCancelable(false)
				.isCyclic(false)
				.setTitleColor(Color.parseColor("#000000"))
				.setSubmitColor(Color.parseColor("#1fbe6e"))
				.setCancelColor(Color.parseColor("#999999"))
				.setTitleBgColor(0xffeeeeee)
				.setBgColor(Color.WHITE)
				.setDate(startDate)
				.setRangDate(startDate,endDate)
				.isCenterLabel(false)
				.isDialog(false)
				.build();
	}

	/**
	 * The empty override swallows the back key, so the screen is left through submit's finish;
	 * reset stays on the page.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 comes from the origin cell and 2 from the destination cell in
		// onViewClicked; other codes are ignored. Only a non-null result Intent changes the
		// selection, and a missing cityId extra becomes 0.
		switch (requestCode) {
			case 1:
				if (data != null) {
					// The returned city is kept as tempOCity, and its id and name also become the
					// current origin selection that the form shows and saves.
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
		}
	}

	/**
	 * 筛选页面按钮点击
	 */
	public void onViewClicked(View view) {
		// Every bound click ends up here, and the view ID picks the action.
		switch (view.getId()) {
			case R.id.filter_origin:
				// Both city cells open CityActivity with the same extras; only the request code, 1
				// or 2, tells onActivityResult which side to fill.
				Intent toOriginCity = new Intent(this, CityActivity.class);
				toOriginCity.putExtra("citySelectFrom", "carPooleFilterCitySelect");
				toOriginCity.putExtra("citySelect", true);
				startActivityForResult(toOriginCity, 1);
				break;
			case R.id.filter_origin_history1:
				// The three history slots map to list indexes 0 to 2.
				oHistorySetCityView(0);
				break;
			case R.id.filter_origin_history2:
				oHistorySetCityView(1);
				break;
			case R.id.filter_origin_history3:
				oHistorySetCityView(2);
				break;
			case R.id.filter_destination:
				Intent toDestinationCity = new Intent(this, CityActivity.class);
				toDestinationCity.putExtra("citySelectFrom", "carPooleFilterCitySelect");
				toDestinationCity.putExtra("citySelect", true);
				startActivityForResult(toDestinationCity, 2);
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
			case R.id.filter_departureTime_start:
				// The pickers were built in initView, so a tap only shows the existing instance.
				beginTimeView.show();
				break;
			case R.id.filter_departureTime_end:
				endTimeView.show();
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
				CarPooleFilterActivity.this.resetData();
				break;
			case R.id.filter_submit:
				// addTempCity runs before saving, so whatever it changes is part of what the next
				// initView loads; finish then closes the form.
				bean.addTempCity();
				SpUtils.putBean("arPooleFilter", bean);
				this.finish();
				break;
		}
	}

	private void oHistorySetCityView(int position) {
		// 空的历史记录项不做处理
		if (position >= bean.oHistory.size()) {
			return;
		}
		// Choosing from history sets the id and name but not tempOCity, unlike a pick that comes
		// back from CityActivity.
		bean.oAreaId = bean.oHistory.get(position).getId();
		bean.selectOCityName = bean.oHistory.get(position).getName();
		filterOrigin.setText(bean.selectOCityName);
		filterOrigin.setBackgroundResource(R.drawable.corner_layout_green);
	}

	private void dHistorySetCityView(int position) {
		// 空的历史记录项不做处理
		if (position >= bean.dHistory.size()) {
			return;
		}
		// Same as the origin case: only the id and name change, and tempDCity is left as it was.
		bean.dAreaId = bean.dHistory.get(position).getId();
		bean.selectDCityName = bean.dHistory.get(position).getName();
		filterDestination.setText(bean.selectDCityName);
		filterDestination.setBackgroundResource(R.drawable.corner_layout_green);
	}

	/**
	 * 重置筛选数据
	 */
	private void resetData() {
		// History survives the reset. Saving before initView matters because initView reads the
		// bean back from preferences rather than reusing this field.
		bean.clearDataExceptHistory();
		SpUtils.putBean("arPooleFilter", bean);
		// Redraws every cell from the cleared bean, which turns unset fields back to the plain
		// background.
		initView();
	}
}
