/*
 * Shows one car-use request and lets its creator complete or cancel it, or lets another driver
 * phone the contact. start puts the request id into the intent, initViews passes that id to the
 * presenter, and the presenter answers through resultDetail, which fills the views and calls
 * initStatus to choose which buttons appear. The complete and cancel buttons confirm through a
 * dialog and then send a status change to the presenter, whose reply arrives in updateSuccess. The
 * phone field, set in resultDetail and read in callPhone, and fromNotification, set in initViews
 * and read in onBackPressed, are the state shared between these steps.
 */
package com.telbevo.probus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telbevo.probus.MyApplication;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.UseCarBean;
import com.telbevo.probus.enums.GroupStatus;
import com.telbevo.probus.presenter.IUseCarDetailView;
import com.telbevo.probus.presenter.UseCarDetailPresenter;
import com.telbevo.probus.utils.ConstUtils;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.GlideCircleWithBorder;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.SpUtils;

public class UseCarDetailActivity extends BaseMvpActivity<IUseCarDetailView, UseCarDetailPresenter> implements IUseCarDetailView {

    // Views are bound by UseCarDetailActivity$$ViewBinder
    TextView detailCreateTime;
    ImageView detailStatus;
    ImageView detailAvatar;
    TextView detailFrom;

    TextView detailOrigin;
    ImageView detailOriginImg;
    TextView detailDestination;
    ImageView detailDestinationImg;

    TextView detailDepartureTime;
    TextView detailContact;
    TextView detailPhone;
    TextView detailPhoneCall;

    TextView detailRemark;
    TextView detailComplete;
    TextView detailCancel;

    TextView detailPeople;
    TextView detailPrice;

    TextView detailNotice;

    /**
     * Read once from the intent in initViews; only onBackPressed uses it.
     */
    private boolean fromNotification;
    /**
     * The raw number from the last loaded bean, kept unformatted for dialing while detailPhone
     * shows the formatted form; it is null until resultDetail has run.
     */
    private String phone;

    public static void start(Context context, long id) {
        Intent starter = new Intent(context, UseCarDetailActivity.class);
        starter.putExtra("ID", id);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, and the extra makes back navigation open MainActivity
        // afterwards.
        if (context instanceof MyApplication) {
            starter.putExtra("FromNotification", true);
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_use_car_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Removes the window background so that only the layout draws behind the content.
        getWindow().setBackgroundDrawable(null);

        setupToolbar(getString(R.string.title_use_car_detail));

        fromNotification = getIntent().getBooleanExtra("FromNotification", false);

        // An intent without an ID extra reads as 0, and that 0 is still sent to the presenter.
        getPresenter().getUseCarById(getIntent().getLongExtra("ID", 0));
    }

    @Override
    protected UseCarDetailPresenter createPresenter() {
        return new UseCarDetailPresenter(this);
    }

    @Override
    public void resultDetail(UseCarBean bean) {
        // A null result returns before any view is touched, so the screen keeps its layout
        // defaults.
        if (bean == null) {
            return;
        }
        initStatus(bean.getStatus(), bean.getCreateBy());
        // The create-time view shows the bean's update time, formatted down to seconds.
        detailCreateTime.setText(DateUtils.getDateToString(bean.getUpdateTime(),"yyyy-MM-dd HH:mm:ss"));

        // Crops the avatar to a circle with a zero-width white border; the placeholder shows while
        // the image loads or when there is no image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_group_default_avatar)
                .transform(new GlideCircleWithBorder(0, Color.parseColor("#ffffffff")));
        Glide.with(this).load(bean.getHeadPortrait()).apply(options).into(detailAvatar);

        detailFrom.setText(bean.getUserName());

        detailOrigin.setText(bean.getOrigin());
        detailDestination.setText(bean.getDestination());

        detailDepartureTime.setText(DateUtils.getDateToString(bean.getDepartureTime(),"yyyy-MM-dd HH:mm"));
        detailContact.setText(bean.getContact());

        detailPeople.setText(bean.getNumberOfPeople() + " 人");
        detailPrice.setText(bean.getPriceString());

        // The raw value is stored for callPhone, whose pattern check needs the plain digits rather
        // than the formatted display text.
        phone = bean.getPhone();
        detailPhone.setText(ShowUtil.formatPhone(bean.getPhone()));

        // TextUtils.isEmpty covers both null and "", so either one shows the fixed fallback text.
        detailRemark.setText(TextUtils.isEmpty(bean.getRemark()) ? "无备注" : bean.getRemark());

        // Each map thumbnail is a URL built from that end's longitude, then its latitude.
        String originUrl = ConstUtils.getStaticImageUrl(bean.getOriginLongitude(), bean.getOriginLatitude());
        Glide.with(this).load(originUrl).into(detailOriginImg);

        String destinationUrl = ConstUtils.getStaticImageUrl(bean.getDestinationLongitude(), bean.getDestinationLatitude());
        Glide.with(this).load(destinationUrl).into(detailDestinationImg);
    }

    /**
     * The call button is shown only for a valid request; when the creator is the logged-in driver
     * it is hidden and the complete, notice and cancel views are shown instead. For a valid
     * request from someone else, those three keep whatever visibility they already had.
     */
    private void initStatus(int status, long createBy) {
        detailStatus.setImageResource(ShowUtil.getGroupStatusRes(this, status));
        if (status == GroupStatus.VALID.key) {
            detailPhoneCall.setVisibility(View.VISIBLE);
            if (createBy == SpUtils.getDriver().id) {
                detailPhoneCall.setVisibility(View.GONE);
                detailComplete.setVisibility(View.VISIBLE);
                detailNotice.setVisibility(View.VISIBLE);
                detailCancel.setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE keeps the call button's space in the layout, while GONE collapses the
            // other three views.
            detailPhoneCall.setVisibility(View.INVISIBLE);
            detailComplete.setVisibility(View.GONE);
            detailNotice.setVisibility(View.GONE);
            detailCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSuccess(int status) {
        if (status == GroupStatus.COMPLETE.key || status == GroupStatus.CANCEL.key) {
            // The 0 passed as createBy matters only when status equals VALID's key, since that is
            // the only branch that compares it.
            initStatus(status, 0);
            toast("更改成功");
        } else {
            toast("操作错误");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_phone_call:
                // Drivers without full info and an authenticated vehicle get a dialog instead of a
                // call.
                if (SpUtils.getDriver().fullInfoAndAutVehicle()) {
                    int hasWriteCallPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                    if (hasWriteCallPermission != PackageManager.PERMISSION_GRANTED) {
                        // Request code 100 is the same value that onRequestPermissionsResult
                        // checks before opening the call dialog.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                100);
                    } else {
                        callPhone();
                    }
                } else {
                    DialogHelper.showNeedFullInfoDialog(this);
                }
                break;
            case R.id.detail_complete:
                DialogHelper.showDialog(this, getString(R.string.release_notice_complete), new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        // The id is read from the intent again rather than from the bean; the
                        // result comes back through updateSuccess.
                        getPresenter().updateUseCarStatus(getIntent().getLongExtra("ID", 0), GroupStatus.COMPLETE.key);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.detail_cancel:
                DialogHelper.showDialog(this, getString(R.string.release_notice_cancel), new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        getPresenter().updateUseCarStatus(getIntent().getLongExtra("ID", 0), GroupStatus.CANCEL.key);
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

    private void callPhone() {
        DialogHelper.showCallDialog(this, "是否呼叫 " + phone, new DialogHelper.OnOkClickListener() {
            @Override
            public void onOkClick(DialogInterface dialog) {
                try {
                    // The number must be 11 digits, starting with 1 and then a digit from 3 to 9:
                    // "13812345678" passes, while "12345678901" fails on its second digit and
                    // shows an error toast.
                    if (TextUtils.isEmpty(phone) || !phone.matches("^1[3456789]\\d{9}$")) {
                        toast(getString(R.string.input_phone_error));
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including the early return after a bad number, so the
                    // dialog always closes.
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen first; a detail opened from a notification then opens
        // MainActivity.
        if (fromNotification) {
            MainActivity.start(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call dialog opens only when the permission was granted.
        if (requestCode == 100 && permissions.length == 1 && Manifest.permission.CALL_PHONE.equals(permissions[0])
                && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Reaching this line needs request code 100 and exactly one result, so an empty result
            // array from an interrupted request fails the length checks instead of being indexed.
            callPhone();
        }
    }
}
