/*
 * Prefills a job posting form from the stored driver profile and collects the remaining choices.
 * The city comes back from CityActivity, list choices come from single-choice dialogs, and the
 * validity date comes from a date picker. On submit it validates the fields in screen order and
 * builds a RecruitmentJobBean. Sending takes two steps through the presenter:
 * checkReleaseRecruitmentOrJob answers through checkExist, which either asks for confirmation or
 * calls releaseRecruitmentOrJob directly. success then opens the job detail screen and finishes
 * this one. The bean field carries the built request across that callback, and the release button
 * stays unclickable until an error or a cancelled confirmation re-enables it.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.RecruitmentJobBean;
import com.telbevo.probus.enums.DriverLicenseType;
import com.telbevo.probus.presenter.IRecruitmentJobReleaseView;
import com.telbevo.probus.presenter.RecruitmentJobReleasePresenter;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.SpUtils;

import java.util.Calendar;

public class JobReleaseActivity extends BaseMvpActivity<IRecruitmentJobReleaseView, RecruitmentJobReleasePresenter> implements IRecruitmentJobReleaseView {

    private TimePickerView pvTime;

    /**
     * Sends no extras; every initial value comes from SpUtils' driver data in initViews.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, JobReleaseActivity.class);
        context.startActivity(starter);
    }

    /**
     * Assigned by JobReleaseActivity$$ViewBinder in bind and nulled in unbind, so they are usable
     * only between those two calls.
     */
    TextView releaseCity;
    RadioButton releaseLicenseTypeA1;
    RadioButton releaseLicenseTypeA2;
    RadioGroup releaseLicenseTypeGroup;
    TextView releaseDriving;
    CheckBox releaseBusiness1;
    CheckBox releaseBusiness2;
    CheckBox releaseBusiness3;
    TextView releaseAge;
    EditText releaseSalaryMin;
    EditText releaseSalaryMax;
    EditText releaseName;
    TextView releaseGender;
    EditText releasePhone;
    TextView releaseValidity;
    Button releaseRelease;
    EditText releaseRemark;
    /**
     * Option labels for the three dialogs; the index fields below point into these arrays.
     */
    private String[] ages;
    private String[] beanDrivings;
    private String[] genders;

    /**
     * -1 marks "nothing chosen yet", which the submit checks test for. driverLicenseType holds a
     * DriverLicenseType key rather than a list index.
     */
    private int ageIndex = -1;
    private int beenDrivingIndex = -1;
    private int genderIndex = -1;
    private int driverLicenseType = -1;
    /**
     * 0 means no city; it changes only when the profile has a city name or CityActivity returns an
     * id.
     */
    private long cityId;
    /**
     * Boxed so it stays null until a date is confirmed in the picker; it is copied to the bean as
     * is.
     */
    private Long validityTimeLong;
    /**
     * Holds the request built on the last submit so checkExist can send that same object once the
     * existence check returns.
     */
    private RecruitmentJobBean bean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.title_job_release));

        // Loaded before anything indexes them; genders is read a few lines below when prefilling.
        ages = getResources().getStringArray(R.array.age_list);
        beanDrivings = getResources().getStringArray(R.array.beanDriving_list);
        genders = getResources().getStringArray(R.array.gender_list);
        //有效期选择器，默认及最早可选当天23:59:59
        initTimeDate();
        // Name and city are prefilled only when the profile value is non-empty. cityId is copied
        // only together with the city name, so the label and the id stay matched.
        if (!TextUtils.isEmpty(SpUtils.getDriver().realName)) {
            releaseName.setText(SpUtils.getDriver().realName);
        }
        if (!TextUtils.isEmpty(SpUtils.getDriver().cityName)) {
            releaseCity.setText(SpUtils.getDriver().cityName);
            cityId = SpUtils.getDriver().areaId;
        }
        //性别为未知时候不回显
        genderIndex = SpUtils.getDriver().gender;
        // genderIndex keeps the value 2 when nothing is shown, and the submit check rejects 2
        // until the user picks another entry. Any other stored value is used directly as an index
        // into genders.
        if (genderIndex != 2) {
            releaseGender.setText(genders[SpUtils.getDriver().gender]);
        }
        releasePhone.setText(SpUtils.getDriver().phone);

        //驾照类型选择监听
        releaseLicenseTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than A1 maps to A2. Until the user taps a button the listener
            // has not run, so driverLicenseType stays -1.
            if (checkedId == R.id.release_license_type_A1) driverLicenseType = DriverLicenseType.A1.key;
            else driverLicenseType = DriverLicenseType.A2.key;
        });
    }

    private void initTimeDate() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar.set with these fields does not clear MILLISECOND, so the start bound keeps the
        // current milliseconds on top of 23:59:59.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE), 23, 59, 59);
        // The upper bound is the start of 31 December 2049, so the last selectable day is that
        // date.
        endDate.set(2049, Calendar.DECEMBER, 31, 00, 00, 00);
        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // Stores the confirmed instant in milliseconds for the request and shows it as
            // yyyy-MM-dd. The picker's default date alone never sets validityTimeLong.
            validityTimeLong = date.getTime();
            releaseValidity.setText(DateUtils.getDateToString(date.getTime(), "yyyy-MM-dd"));
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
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
                .setTitleBgColor(0xFFEEEEEE)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    @Override
    public void success(Long jobId) {
        // Opens the detail screen for the id the presenter returns, then finishes so Back does not
        // return to the filled form.
        toast("发布成功");
        JobDetailActivity.start(this, jobId);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.release_city:
                // Request code 1 is matched in onActivityResult; the two extras tell CityActivity
                // which flow opened it.
                Intent intent = new Intent(JobReleaseActivity.this, CityActivity.class);
                intent.putExtra("citySelectFrom", "jobCitySelect");
                intent.putExtra("citySelect", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.release_driving:
                // Each dialog opens with the current index preselected (-1 when none). Index and
                // label are written only when an item is picked; the other callback just dismisses
                // and keeps the earlier choice.
                DialogHelper.showSingleChoiceDialog(JobReleaseActivity.this, beenDrivingIndex, beanDrivings, "驾龄选择", (dialog, which) -> {
                    beenDrivingIndex = which;
                    releaseDriving.setText(beanDrivings[which]);
                    dialog.dismiss();
                }, dialog -> dialog.dismiss());
                break;
            case R.id.release_age:
                DialogHelper.showSingleChoiceDialog(JobReleaseActivity.this, ageIndex, ages, "年龄选择", (dialog, which) -> {
                    ageIndex = which;
                    releaseAge.setText(ages[which]);
                    dialog.dismiss();
                }, dialog -> dialog.dismiss());
                break;
            case R.id.release_gender:
                DialogHelper.showSingleChoiceDialog(JobReleaseActivity.this, genderIndex, genders, "性别选择", (dialog, which) -> {
                    genderIndex = which;
                    releaseGender.setText(genders[which]);
                    dialog.dismiss();
                }, dialog -> dialog.dismiss());
                break;
            case R.id.release_validity:
                // pvTime is built in initViews, so it exists before any click can reach here.
                pvTime.show();
                break;
            case R.id.release_release:
                // The checks stop at the first failure with a toast. The button is still clickable
                // at that point, because it is disabled only after every check passes.
                if (cityId == 0) {
                    toast("请选择城市");
                    return;
                }
                if (driverLicenseType == -1) {
                    toast("请选择驾照类型");
                    return;
                }
                if (beenDrivingIndex == -1) {
                    toast("请选择驾龄");
                    return;
                }
                if (!releaseBusiness1.isChecked() && !releaseBusiness2.isChecked() && !releaseBusiness3.isChecked()) {
                    toast("请选择业务类型");
                    return;
                }
                if (ageIndex == -1) {
                    toast("请选择年龄");
                    return;
                }

                // Salary is optional but paired: if either box has text, both must be non-zero and
                // min must be below max. Min 3000 with max 5000 passes and is sent as "3000~5000".
                // 5000 with 5000 fails. Two empty boxes skip all three checks and no salary is
                // set.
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
                if (!TextUtils.isEmpty(releaseSalaryMin.getText().toString()) && !TextUtils.isEmpty(releaseSalaryMax.getText().toString())) {
                    if (Integer.parseInt(releaseSalaryMin.getText().toString()) >= Integer.parseInt(releaseSalaryMax.getText().toString())) {
                        toast("月薪最小值应小于月薪最大值");
                        releaseSalaryMin.requestFocus();
                        return;
                    }
                }
                if (TextUtils.isEmpty(releaseName.getText())) {
                    releaseName.requestFocus();
                    toast("请输入姓名");
                    return;
                }
                // 2 is the unselected gender carried over from the profile; every other index
                // passes.
                if (genderIndex == 2) {
                    toast("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(releasePhone.getText())) {
                    releasePhone.requestFocus();
                    toast("请输入联系电话");
                    return;
                }
                // Requires 11 digits, starting with 1 and then a digit from 3 to 9. For example,
                // 13812345678 passes and 12812345678 fails.
                if (!releasePhone.getText().toString().matches("^1[3456789]\\d{9}$")) {
                    releasePhone.requestFocus();
                    toast("联系电话格式错误");
                    return;
                }
                bean = new RecruitmentJobBean();
                bean.setAreaId(cityId);
                bean.setLicenseType(DriverLicenseType.get(driverLicenseType));
                // Driving years and age are sent 1-based: the first list entry is sent as 1.
                bean.setBeenDriving(beenDrivingIndex + 1);
                bean.setBusinessType(getBusinessType());
                bean.setAge(ageIndex + 1);
                // Testing only the min box is enough, because the salary checks above leave both
                // boxes filled or both empty.
                if (!TextUtils.isEmpty(releaseSalaryMin.getText())) {
                    bean.setSalary(Integer.parseInt(releaseSalaryMin.getText().toString()) + "~" + Integer.parseInt(releaseSalaryMax.getText().toString()));
                }
                bean.setName(releaseName.getText().toString());
                // Gender is sent as the raw list index, unlike driving years and age, which are
                // shifted by one.
                bean.setGender(genderIndex);
                bean.setPhone(releasePhone.getText().toString());
                bean.setRemark(releaseRemark.getText().toString());
                bean.setValidity(validityTimeLong);
                bean.setType(2);
                // Disabled before the asynchronous check so repeated taps cannot start a second
                // request. Only onCancelClick and requestError re-enable it; success finishes the
                // activity instead.
                releaseRelease.setClickable(false);
                getPresenter().checkReleaseRecruitmentOrJob(bean);
                break;
            default:
                break;
        }
    }

    @Override
    public void checkExist(boolean exist) {
        // When exist is true, OK sends the saved bean and leaves the button disabled, while Cancel
        // re-enables it without sending. When exist is false, the bean is sent straight away.
        if (exist) {
            DialogHelper.showReleaseNoticeDialog(this, R.string.release_notice_job, new DialogHelper.OnOkClickListener() {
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
        } else {
            getPresenter().releaseRecruitmentOrJob(bean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read, so any returned Intent updates the city. A missing cityId extra
        // yields 0, which the submit check then rejects as no city.
        if (requestCode == 1 && data != null) {
            releaseCity.setText(data.getStringExtra("cityName"));
            cityId = data.getLongExtra("cityId", 0);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_job_release;
    }

    @Override
    protected RecruitmentJobReleasePresenter createPresenter() {
        return new RecruitmentJobReleasePresenter(this);
    }

    /**
     * Joins the checked boxes with commas and drops the trailing one; boxes 1 and 3 give "1,3".
     * The submit validation guarantees at least one box is checked before this runs, so the length
     * is never zero here.
     */
    private String getBusinessType() {
        StringBuilder type = new StringBuilder();
        if (releaseBusiness1.isChecked()) {
            type.append("1,");
        }
        if (releaseBusiness2.isChecked()) {
            type.append("2,");
        }
        if (releaseBusiness3.isChecked()) {
            type.append("3,");
        }
        return type.substring(0, type.length() - 1);
    }

    @Override
    public void requestError(String msg) {
        // Re-enables submit after a failed request so the user can retry; the next tap rebuilds
        // the bean from the current fields.
        super.requestError(msg);
        releaseRelease.setClickable(true);
    }
}
