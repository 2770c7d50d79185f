/*
 * Screen for posting a vehicle-use request. The user picks origin and destination on a map screen
 * and a departure time from a picker, then types headcount, an optional price, contact, phone and
 * remark. A release tap validates the inputs in a fixed order, builds a UseCarBean, disables the
 * button and calls the presenter's checkReleaseUseCar. The presenter answers through checkExist,
 * success and requestError, which confirm and submit, open the detail screen, or re-enable the
 * button.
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
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.MapPosition;
import com.telbevo.probus.bean.UseCarBean;
import com.telbevo.probus.presenter.IUseCarReleaseView;
import com.telbevo.probus.presenter.UseCarReleasePresenter;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.SpUtils;

import java.util.Calendar;

public class UseCarReleaseActivity extends BaseMvpActivity<IUseCarReleaseView, UseCarReleasePresenter> implements IUseCarReleaseView {
    /**
     * Assigned by the generated view binder, so these package-visible fields must keep the names
     * and types it uses.
     */
    TextView releaseOrigin;
    TextView releaseDestination;
    TextView releaseDepartureTime;
    EditText releasePeopleNumber;
    EditText releasePrice;
    EditText releaseContact;
    EditText releasePhone;
    EditText releaseRemark;
    Button releaseRelease;

    private TimePickerView pvTime;
    /**
     * The picked time in milliseconds, which goes into the bean. departureTime holds its formatted
     * text and serves as the time-was-picked test during validation.
     */
    private long departureTimeLong;
    private String departureTime;
    /**
     * Positions exchanged with the map screen. Both are sent out and both are replaced on return,
     * whichever one the user was editing.
     */
    private MapPosition startMapPosition;
    private MapPosition endMapPosition;

    /**
     * Kept in a field so checkExist can submit the same bean after the presenter answers.
     */
    private UseCarBean bean;

    public static void start(Context context) {
        Intent intent = new Intent(context, UseCarReleaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        setupToolbar(getString(R.string.title_use_car_release));
        // Empty positions give the null-latLng checks and the putExtra calls objects to use before
        // any map pick.
        startMapPosition = new MapPosition();
        endMapPosition = new MapPosition();
        // Contact is prefilled only when the stored real name is non-empty, while the phone is
        // copied unconditionally.
        if (!TextUtils.isEmpty(SpUtils.getDriver().realName)) {
            releaseContact.setText(SpUtils.getDriver().realName);
        }
        releasePhone.setText(SpUtils.getDriver().phone);
        initTimeDate();
    }

    private void initTimeDate() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        // Reset to the current minute with zero seconds so that the picker's default and its lower
        // bound agree.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE), 0);
        endDate.set(2049, Calendar.DECEMBER, 31, 0, 0, 0);
        // The picker is built once. Its callback accepts a date only if it is strictly later than
        // the current instant. A pick already in the past shows a toast and leaves departureTime
        // and the label unchanged, so any earlier valid choice survives.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            if (date.getTime() > System.currentTimeMillis()) {
                departureTimeLong = date.getTime();
                departureTime = DateUtils.getDateToString(date.getTime(), "yyyy-MM-dd HH:mm");
                releaseDepartureTime.setText(departureTime);
            } else {
                toast("出发时间不能早于当前时间");
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getString(R.string.action_cancel))
                .setSubmitText(getString(R.string.action_submit))
                .setTitleText("选择出发时间")
                .setTitleSize(14)
                .setTitleSize(18)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#1fbe6e"))
                .setCancelColor(Color.parseColor("#999999"))
                .setTitleBgColor(0xffeeeeee)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    @Override
    protected UseCarReleasePresenter createPresenter() {
        return new UseCarReleasePresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_use_car_release;
    }

    /**
     * Opens the detail screen for the new id and finishes this one, so back does not return to the
     * filled form.
     */
    @Override
    public void success(Long useCarId) {
        toast("发布成功");
        UseCarDetailActivity.start(this, useCarId);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daily_check_add_number:
                // Disabled until onResume so a second tap cannot open another map screen. Both map
                // launches use request code 1, which onActivityResult matches.
                releaseDestination.setClickable(false);
                Intent intent = new Intent(UseCarReleaseActivity.this, MarkerPositionActivity.class);
                intent.putExtra("startMapPosition", startMapPosition);
                intent.putExtra("endMapPosition", endMapPosition);
                intent.putExtra("endMapPosition", endMapPosition);
                intent.putExtra("mapType", "mapTypeEnd");
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.release_departureTime:
                pvTime.show();
                break;

            case R.id.release_origin:
                releaseOrigin.setClickable(false);
                Intent intentPosition = new Intent(UseCarReleaseActivity.this, MarkerPositionActivity.class);
                intentPosition.putExtra("startMapPosition", startMapPosition);
                intentPosition.putExtra("endMapPosition", endMapPosition);
                intentPosition.putExtra("mapType", "mapTypeStart");
                intentPosition.putExtra("type", 2);
                startActivityForResult(intentPosition, 1);

                break;
            case R.id.release_release:

                // Checks stop at the first failure with a toast. A place counts as chosen when
                // either its label or its latLng is set. An empty price skips its check, while a
                // price of 0 or a headcount of 0 is rejected. The phone must be 11 digits starting
                // with 1 and then 3 to 9, so 13000000000 passes and 12000000000 fails.
                if (TextUtils.isEmpty(releaseOrigin.getText().toString()) && startMapPosition.latLng == null) {
                    toast("请选择出发地");
                } else if (TextUtils.isEmpty(releaseDestination.getText().toString()) && endMapPosition.latLng == null) {
                    toast("请选择目的地");
                } else if (TextUtils.isEmpty(departureTime)) {
                    toast("请选择出发时间");
                } else if (TextUtils.isEmpty(releasePeopleNumber.getText())) {
                    toast("请输入用车人数");
                    releasePeopleNumber.requestFocus();
                } else if (Integer.parseInt(releasePeopleNumber.getText().toString()) == 0) {
                    toast("用车人数应大于0");
                    releasePeopleNumber.requestFocus();
                } else if (!TextUtils.isEmpty(releasePrice.getText().toString()) && Integer.parseInt(releasePrice.getText().toString()) == 0) {
                    toast("出价应大于0");
                    releasePrice.requestFocus();
                } else if (TextUtils.isEmpty(releaseContact.getText())) {
                    releaseContact.requestFocus();
                    toast("请输入联系人");
                } else if (TextUtils.isEmpty(releasePhone.getText())) {
                    releasePhone.requestFocus();
                    toast("请输入联系电话");
                } else if (!releasePhone.getText().toString().matches("^1[3456789]\\d{9}$")) {
                    releasePhone.requestFocus();
                    toast("联系电话格式错误");
                } else {
                    // Price is set only when entered; otherwise the bean keeps its default.
                    bean = new UseCarBean();
                    bean.setOrigin(startMapPosition.description);
                    bean.setOriginCode(startMapPosition.code);
                    bean.setOriginLatitude(startMapPosition.latLng.latitude);
                    bean.setOriginLongitude(startMapPosition.latLng.longitude);
                    bean.setDestination(endMapPosition.description);
                    bean.setDestinationCode(endMapPosition.code);
                    bean.setDestinationLatitude(endMapPosition.latLng.latitude);
                    bean.setDestinationLongitude(endMapPosition.latLng.longitude);
                    bean.setDepartureTime(departureTimeLong);
                    bean.setNumberOfPeople(Integer.parseInt(releasePeopleNumber.getText().toString()));
                    if (!TextUtils.isEmpty(releasePrice.getText())) {
                        bean.setPrice(Integer.parseInt(releasePrice.getText().toString()));
                    }
                    bean.setContact(releaseContact.getText().toString());
                    bean.setPhone(releasePhone.getText().toString());
                    bean.setRemark(releaseRemark.getText().toString());
                    // Stays disabled until requestError or the cancel branch of checkExist
                    // re-enables it, which blocks duplicate submissions while the presenter works.
                    releaseRelease.setClickable(false);
                    getPresenter().checkReleaseUseCar(bean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the place pickers that onViewClicked disabled, once the user is back from the
        // map screen.
        releaseOrigin.setClickable(true);
        releaseDestination.setClickable(true);

    }

    @Override
    public void requestError(String error) {
        super.requestError(error);
        releaseRelease.setClickable(true);

    }

    @Override
    public void checkExist(boolean exist) {
        if (exist) {
            DialogHelper.showReleaseNoticeDialog(this, R.string.release_notice_use_car, new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick(DialogInterface dialog) {
                    dialog.dismiss();
                    getPresenter().releaseUseCar(bean);
                }

                @Override
                public void onCancelClick(DialogInterface dialog) {
                    releaseRelease.setClickable(true);
                    dialog.dismiss();
                }
            });
        } else {
            getPresenter().releaseUseCar(bean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both positions are read back, so both labels refresh whichever place was picked. A null
        // data intent leaves the earlier positions untouched.
        if (requestCode == 1 && data != null) {
            startMapPosition = data.getParcelableExtra("startMapPosition");
            endMapPosition = data.getParcelableExtra("endMapPosition");
            releaseOrigin.setText(startMapPosition.description);
            releaseDestination.setText(endMapPosition.description);
        }
    }
}
