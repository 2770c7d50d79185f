/*
 * Lets a driver fill in and submit a recruitment post, which is handed to a presenter in two
 * steps. Clicks on the city, driving-years, age and validity fields open a city screen,
 * single-choice dialogs or a date picker, and each choice is stored in a field of this activity.
 * The release button validates the form in a fixed order, builds a RecruitmentJobBean into the
 * shared bean field and disables itself. The presenter first reports through checkExist whether a
 * post already exists, which may ask the user to confirm. The release then ends in success, which
 * opens the detail screen, or in requestError, which re-enables the button.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.RecruitmentJobBean;
import com.telbevo.probus.presenter.IRecruitmentJobReleaseView;
import com.telbevo.probus.presenter.RecruitmentJobReleasePresenter;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.SpUtils;

import java.util.Calendar;

public class RecruitmentReleaseActivity extends BaseMvpActivity<IRecruitmentJobReleaseView, RecruitmentJobReleasePresenter> implements IRecruitmentJobReleaseView {
    TextView releaseCity;
    CheckBox releaseLicenseTypeA1;
    CheckBox releaseLicenseTypeA2;
    TextView releaseDriving;
    CheckBox releaseBusiness1;
    CheckBox releaseBusiness2;
    CheckBox releaseBusiness3;
    TextView releaseAge;
    EditText releaseSalaryMin;
    EditText releaseSalaryMax;
    EditText releaseName;
    EditText releasePhone;
    TextView releaseValidity;
    EditText releaseRemark;
    Button releaseRelease;
    /**
     * Index into the age list; the starting value 6 is sent as -1 on release, while any other
     * index is sent as index plus one.
     */
    private int ageIndex = 6;
    /**
     * Index into the driving-years list; its starting value 4 is sent as -1 on release, and any
     * other index as index plus one.
     */
    private int beenDrivingIndex = 4;
    /**
     * Stays 0 until a city is known, and release refuses to submit while it is 0.
     */
    private long cityId;
    private String[] ages;
    private String[] beanDrivings;
    private TimePickerView pvTime;
    /**
     * Epoch milliseconds of the picked validity date; it stays null until the user picks one and
     * is passed to the bean as it is.
     */
    private Long validityTimeLong;

    /**
     * Kept between the release click and checkExist, so the confirmation dialog submits the same
     * bean that was checked.
     */
    private RecruitmentJobBean bean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecruitmentReleaseActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recruitment_release;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.title_recruitment_release));
        ages = getResources().getStringArray(R.array.recruitment_age_list);
        beanDrivings = getResources().getStringArray(R.array.recruitment_beanDriving_list);
        initTimeDate();
        // Name and city are prefilled from the stored driver only when non-empty, while the phone
        // is set unconditionally.
        if (!TextUtils.isEmpty(SpUtils.getDriver().realName)){
            releaseName.setText(SpUtils.getDriver().realName);
        }
        releasePhone.setText(SpUtils.getDriver().phone);
        if (!TextUtils.isEmpty(SpUtils.getDriver().cityName)){
            releaseCity.setText(SpUtils.getDriver().cityName);
            // The stored area id becomes the city id, so a driver with a saved city can release
            // without opening the city screen.
            cityId = SpUtils.getDriver().areaId.intValue();
        }
    }


    private void initTimeDate() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // The picker starts at today at 23:59:59 and cannot go earlier, so the earliest validity
        // is the end of the current day.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2049, Calendar.DECEMBER, 31, 0, 0, 0);
        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Stores the raw millis for the bean and shows the same instant formatted as
            // yyyy-MM-dd.
            validityTimeLong = date.getTime();
            releaseValidity.setText(DateUtils.getDateToString(date.getTime(), "yyyy-MM-dd"));
        }).setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setCancelText(getString(R.string.action_cancel))//取消按钮文字
                .setSubmitText(getString(R.string.action_submit))//确认按钮文字
                .setTitleText("选择有效期")//标题
                .setTitleSize(14)//标题文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#1fbe6e"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setTitleBgColor(0xFFEEEEEE)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(startDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)
                .build();
    }

    @Override
    protected RecruitmentJobReleasePresenter createPresenter() {
        return new RecruitmentJobReleasePresenter(this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.release_city:
                Intent intent = new Intent(this, CityActivity.class);
                intent.putExtra("citySelectFrom", "recruitmentCitySelect");
                intent.putExtra("citySelect", true);
                // Request code 1 is what onActivityResult checks before reading the chosen city.
                startActivityForResult(intent, 1);
                break;
            case R.id.release_driving:
                // The current index is passed so the dialog opens with the previous choice marked.
                // Picking an item updates both the text and the index, while cancelling leaves
                // them as they were.
                DialogHelper.showSingleChoiceDialog(this, beenDrivingIndex, beanDrivings, "驾龄选择", ((dialog, which) -> {
                    releaseDriving.setText(beanDrivings[which]);
                    beenDrivingIndex = which;
                    dialog.dismiss();
                }), dialog -> dialog.dismiss());
                break;
            case R.id.release_age:
                DialogHelper.showSingleChoiceDialog(this, ageIndex, ages, "年龄选择", (dialog, which) -> {
                    ageIndex = which;
                    releaseAge.setText(ages[which]);
                    dialog.dismiss();
                }, dialog -> dialog.dismiss());
                break;
            case R.id.release_validity:
                pvTime.show();
                break;
            case R.id.release_release:
                // The checks run in this order and stop at the first failure, showing a toast and,
                // for text fields, moving focus there.
                if (cityId == 0) {
                    toast("请选择城市");
                    return;
                }
                if (!releaseLicenseTypeA1.isChecked() && !releaseLicenseTypeA2.isChecked()) {
                    toast("请选择驾照类型");
                    return;
                }
                if (!releaseBusiness1.isChecked() && !releaseBusiness2.isChecked() && !releaseBusiness3.isChecked()) {
                    toast("请选择业务类型");
                    return;
                }
                // The salary range is optional, but both ends must be given together and each must
                // be above 0.
                if (!TextUtils.isEmpty(releaseSalaryMin.getText().toString())) {
                    if (Integer.parseInt(releaseSalaryMin.getText().toString()) == 0) {
                        toast("月薪最小值应大于0");
                        releaseSalaryMin.requestFocus();
                        return;
                    }
                    if (TextUtils.isEmpty(releaseSalaryMax.getText().toString())) {
                        toast("请输入月薪最大值");
                        releaseSalaryMax.requestFocus();
                        return;
                    }
                }
                if (!TextUtils.isEmpty(releaseSalaryMax.getText().toString())) {
                    if (Integer.parseInt(releaseSalaryMax.getText().toString()) == 0) {
                        toast("月薪最大值应大于0");
                        releaseSalaryMax.requestFocus();
                        return;
                    }
                    if (TextUtils.isEmpty(releaseSalaryMin.getText().toString())) {
                        toast("请输入月薪最小值");
                        releaseSalaryMin.requestFocus();
                        return;
                    }
                }
                // Min must be strictly below max, so 5000 and 5000 is rejected while 3000 and 5000
                // passes.
                if (!TextUtils.isEmpty(releaseSalaryMin.getText().toString())
                        && !TextUtils.isEmpty(releaseSalaryMax.getText().toString())
                        && Integer.parseInt(releaseSalaryMin.getText().toString()) >= Integer.parseInt(releaseSalaryMax.getText().toString())) {
                    toast("月薪最小值应小于月薪最大值");
                    releaseSalaryMin.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(releaseName.getText())) {
                    releaseName.requestFocus();
                    toast("请输入联系人");
                    return;
                }

                if (TextUtils.isEmpty(releasePhone.getText())) {
                    releasePhone.requestFocus();
                    toast("请输入联系电话");
                    return;
                }

                // Accepts exactly 11 digits that start with 1 and have 3 to 9 as the second digit,
                // so spaces or a leading plus sign fail.
                if (!releasePhone.getText().toString().matches("^1[3456789]\\d{9}$")) {
                    releasePhone.requestFocus();
                    toast("联系电话格式错误");
                    return;
                }
                bean = new RecruitmentJobBean();
                bean.setAreaId(cityId);
                bean.setLicenseType(getLicenseType());
                // For example, driving index 2 is sent as 3, while the untouched default 4 is sent
                // as -1.
                bean.setBeenDriving(beenDrivingIndex == 4 ? -1 : (beenDrivingIndex + 1));
                bean.setBusinessType(getBusinessType());
                bean.setAge(ageIndex == 6 ? -1 : (ageIndex + 1));
                // Checking min alone is enough because the validation above guarantees max is
                // filled whenever min is. Parsing again normalises input such as 0800 and 1200 to
                // 800~1200.
                if (!TextUtils.isEmpty(releaseSalaryMin.getText()))
                    bean.setSalary(Integer.parseInt(releaseSalaryMin.getText().toString()) + "~" + Integer.parseInt(releaseSalaryMax.getText().toString()));
                bean.setName(releaseName.getText().toString());
                bean.setPhone(releasePhone.getText().toString());
                bean.setRemark(releaseRemark.getText().toString());
                bean.setValidity(validityTimeLong);
                bean.setType(1);
                // Blocks further release clicks until the cancel branch of checkExist or
                // requestError turns the button back on; success finishes the activity instead.
                releaseRelease.setClickable(false);
                // The presenter answers through checkExist, not through a return value.
                getPresenter().checkReleaseRecruitmentOrJob(bean);
                break;
            default:
        }
    }

    @Override
    public void checkExist(boolean exist) {
        // When a post already exists, the user must confirm before the same bean is released;
        // cancelling only re-enables the button.
        if (exist) {
            DialogHelper.showReleaseNoticeDialog(this, R.string.release_notice_recruitment, new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick(DialogInterface dialog) {
                    dialog.dismiss();
                    getPresenter().releaseRecruitmentOrJob(bean);
                }

                @Override
                public void onCancelClick(DialogInterface dialog) {
                    releaseRelease.setClickable(true);
                    dialog.dismiss();
                }
            });
        } else getPresenter().releaseRecruitmentOrJob(bean);
    }

    @Override
    public void success(Long id) {
        toast("发布成功");
        // The new post's id opens its detail screen, and finishing removes this form from the back
        // stack.
        RecruitmentDetailActivity.start(this, id);
        finish();
    }

    @Override
    public void requestError(String message) {
        // The base class handles the message first, and the button is then enabled so the user can
        // retry.
        super.requestError(message);
        releaseRelease.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not the result code. A missing cityId extra gives
        // 0, which release then rejects.
        if (requestCode == 1 && data != null) {
            releaseCity.setText(data.getStringExtra("cityName"));
            cityId = data.getLongExtra("cityId", 0);
        }
    }

    /**
     * Joins the checked business boxes as comma-separated numbers and strips the trailing comma,
     * so boxes 1 and 3 give 1,3. At least one box must be checked, because an empty builder would
     * give substring an end of -1; release validation ensures this before calling.
     */
    private String getBusinessType() {
        StringBuilder builder = new StringBuilder();
        if (releaseBusiness1.isChecked()) {
            builder.append("1,");
        }
        if (releaseBusiness2.isChecked()) {
            builder.append("2,");
        }
        if (releaseBusiness3.isChecked()) {
            builder.append("3,");
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Uses the same scheme for license types: both boxes give A1,A2 and one gives just A1 or A2.
     * Release validation ensures at least one is checked.
     */
    private String getLicenseType() {
        StringBuilder builder = new StringBuilder();
        if (releaseLicenseTypeA1.isChecked()) {
            builder.append("A1,");
        }
        if (releaseLicenseTypeA2.isChecked()) {
            builder.append("A2,");
        }
        return builder.substring(0, builder.length() - 1);
    }
}
