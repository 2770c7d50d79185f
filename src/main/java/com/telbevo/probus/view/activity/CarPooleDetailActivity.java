/*
 * Shows one car pooling record, loaded by id, and lets the user act on it. The id travels in the
 * launch intent. initViews passes it to the presenter, which reports back through resultDetail to
 * fill the views and through updateSuccess after a status change. initStatus picks which controls
 * show from the record's status and from whether the current driver created it. Complete and
 * cancel go through a confirmation dialog to the presenter, while the call control goes through a
 * profile check and a CALL_PHONE permission request to callPhone, which dials the number saved in
 * resultDetail.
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telbevo.probus.MyApplication;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.CarPooleBean;
import com.telbevo.probus.bean.ImageUploadBean;
import com.telbevo.probus.enums.GroupStatus;
import com.telbevo.probus.presenter.CarPooleDetailPresenter;
import com.telbevo.probus.presenter.ICarPooleDetailView;
import com.telbevo.probus.utils.ConstUtils;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.GlideCircleWithBorder;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.adapter.CarPooleDetailsAdapter;
import com.telbevo.probus.view.adapter.ImageUploadAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarPooleDetailActivity extends BaseMvpActivity<ICarPooleDetailView, CarPooleDetailPresenter> implements ICarPooleDetailView {

    /**
     * Filled by the view binder's bind and cleared by its unbind. Package visibility lets the
     * binder, in the same package, assign them.
     */
    ImageView detailStatus;
    ImageView detailAvatar;
    TextView detailFrom;
    TextView detailCreateTime;
    TextView detailOrigin;
    ImageView detailOriginImg;
    TextView detailDestination;
    ImageView detailDestinationImg;
    TextView detailDepartureTime;
    TextView detailContact;
    TextView detailPhone;
    TextView detailPhoneCall;
    RecyclerView detailUseDetailsRecycler;
    TextView detailRemark;
    RecyclerView detailImgRecycler;
    TextView detailImgTitle;
    Button detailComplete;
    Button detailCancel;
    TextView detailNotice;

    /**
     * Raw number from the last loaded record, kept unformatted so callPhone can check and dial it.
     * It stays null until resultDetail runs with a record.
     */
    private String phone;
    /**
     * Set once in initViews from the launch intent; it decides whether onBackPressed also opens
     * the main screen.
     */
    private boolean fromNotification;

    /**
     * Launches the screen with the record id under "ID", which initViews and both status updates
     * read back from the intent.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, CarPooleDetailActivity.class);
        intent.putExtra("ID", id);
        if (context instanceof MyApplication) {//从通知栏跳进来的
            intent.putExtra("FromNotification", true);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, as with the application context here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_car_poole_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Clears the window background so only the inflated layout draws behind the content.
        getWindow().setBackgroundDrawable(null);
        setupToolbar(getString(R.string.title_car_poole_detail));
        fromNotification = getIntent().getBooleanExtra("FromNotification", false);
        // A missing "ID" extra yields 0, which is passed on to the presenter unchanged.
        getPresenter().getCarPooleById(getIntent().getLongExtra("ID", 0));
    }

    @Override
    protected CarPooleDetailPresenter createPresenter() {
        return new CarPooleDetailPresenter(this);
    }

    @Override
    public void resultDetail(CarPooleBean bean) {
        // A null record leaves every view as laid out, including the default visibility of the
        // controls.
        if (bean == null)
            return;
        initStatus(bean.getStatus(), bean.getCreateBy());
        // The create-time field shows the record's update time, formatted to the second, while the
        // departure time below drops the seconds.
        detailCreateTime.setText(DateUtils.getDateToString(bean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
        // The avatar loads with a default placeholder and a circular transform with a zero-width
        // white border.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_group_default_avatar)
                .transform(new GlideCircleWithBorder(0, Color.parseColor("#ffffffff")));
        Glide.with(this)
                .load(bean.getHeadPortrait())
                .apply(options)
                .into(detailAvatar);
        detailFrom.setText(bean.getUserName());

        detailOrigin.setText(bean.getOrigin());
        detailDestination.setText(bean.getDestination());

        detailDepartureTime.setText(DateUtils.getDateToString(bean.getDepartureTime(), "yyyy-MM-dd HH:mm"));

        detailContact.setText(bean.getContact());
        phone = bean.getPhone();
        // The displayed number goes through formatPhone, while phone keeps the raw value for
        // dialing.
        detailPhone.setText(ShowUtil.formatPhone(bean.getPhone()));

        detailRemark.setText(TextUtils.isEmpty(bean.getRemark()) ? "无备注" : bean.getRemark());

        // Each map image URL is built from the longitude and then the latitude of its end point.
        Glide.with(this)
                .load(ConstUtils.getStaticImageUrl(bean.getOriginLongitude(), bean.getOriginLatitude()))
                .into(detailOriginImg);
        Glide.with(this)
                .load(ConstUtils.getStaticImageUrl(bean.getDestinationLongitude(), bean.getDestinationLatitude()))
                .into(detailDestinationImg);

        initDetails(bean.getDetails());

        // Images arrive as one comma-separated string. An empty or null value means there are no
        // pictures, so the title says so and the grid is hidden.
        if (TextUtils.isEmpty(bean.getImages())) {
            detailImgTitle.setText("图片：无图片");
            detailImgRecycler.setVisibility(View.GONE);
        } else {
            initImages(bean.getImages());
        }
    }

    /**
     * For a VALID record the call control is visible, except for the record's creator, who gets
     * complete, notice and cancel instead. For anyone else those three keep their current
     * visibility. Any other status hides complete, notice and cancel and makes the call control
     * INVISIBLE, so it still takes its space. Example: status VALID with createBy equal to the
     * saved driver's id shows complete and cancel and hides the call control.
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
            detailPhoneCall.setVisibility(View.INVISIBLE);
            detailComplete.setVisibility(View.GONE);
            detailNotice.setVisibility(View.GONE);
            detailCancel.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter's list starts with one empty DetailsBean followed by every entry of infos, so
     * two details give three rows. infos must not be null.
     */
    private void initDetails(List<CarPooleBean.DetailsBean> infos) {
        List<CarPooleBean.DetailsBean> detailsBeanList = new ArrayList<>();
        detailsBeanList.add(new CarPooleBean.DetailsBean());
        detailsBeanList.addAll(infos);
        CarPooleDetailsAdapter adapter = new CarPooleDetailsAdapter(detailsBeanList, false);
        detailUseDetailsRecycler.setAdapter(adapter);
        detailUseDetailsRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initImages(String images) {
        // split drops trailing empty parts, so "a.jpg,b.jpg," gives two images. An empty middle
        // part, as in "a.jpg,,b.jpg", still gives an empty entry.
        String[] split = images.split(",");
        List<ImageUploadBean> list = new ArrayList<>();
        for (String s : split) {
            list.add(new ImageUploadBean(s));
        }
        ImageUploadAdapter adapter = new ImageUploadAdapter(list, false);
        detailImgRecycler.setAdapter(adapter);
        // The grid is read-only here. A tap opens the image by its url, and the add and delete
        // callbacks do nothing.
        adapter.setOnItemClickListener(new ImageUploadAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(String url) {
                ShowCarActivity.actionStart(CarPooleDetailActivity.this, url);
            }

            @Override
            public void onAddClick(Context context) {

            }

            @Override
            public void onDeleteClick(int position) {

            }
        });
        // Lays the images out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        detailImgRecycler.setLayoutManager(layoutManager);
    }

    @Override
    public void updateSuccess(int status) {
        // Only COMPLETE and CANCEL count as success. Passing 0 as the creator has no effect,
        // because for those statuses initStatus takes the non-VALID branch, which ignores
        // createBy.
        if (status == GroupStatus.COMPLETE.key || status == GroupStatus.CANCEL.key) {
            initStatus(status, 0);
            toast("更改成功");
        } else {
            toast("操作错误");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_complete:
                DialogHelper.showDialog(this, getString(R.string.release_notice_complete), new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        // The id is read again from the intent rather than from the loaded record,
                        // so it matches the one given to getCarPooleById.
                        getPresenter().updateCarPooleStatus(getIntent().getLongExtra("ID", 0), GroupStatus.COMPLETE.key);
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
                        getPresenter().updateCarPooleStatus(getIntent().getLongExtra("ID", 0), GroupStatus.CANCEL.key);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.detail_phone_call:
                // A call goes ahead only when the saved driver passes fullInfoAndAutVehicle.
                // Otherwise a dialog is shown instead of any permission request.
                if (SpUtils.getDriver().fullInfoAndAutVehicle()) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 100 ties this request to the check in
                        // onRequestPermissionsResult, which calls callPhone once the permission is
                        // granted.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                    } else {
                        callPhone();
                    }
                } else {
                    DialogHelper.showNeedFullInfoDialog(this);
                }
                break;
        }
    }

    private void callPhone() {
        // The prompt shows the raw stored number, and the number is only validated after the user
        // confirms.
        DialogHelper.showCallDialog(this, "是否呼叫 " + phone, new DialogHelper.OnOkClickListener() {
            @Override
            public void onOkClick(DialogInterface dialog) {
                try {
                    // The number must be 11 digits, starting with 1 and then a digit from 3 to 9.
                    // "13812345678" passes, while "12812345678" and "1381234567" end with an error
                    // toast and no call.
                    if (TextUtils.isEmpty(phone) || !phone.matches("^1[3456789]\\d{9}$")) {
                        toast(getString(R.string.input_phone_error));
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } finally {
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
        // super handles the back press first. When the screen was opened through start with the
        // application context, the main screen is started as well.
        super.onBackPressed();
        if (fromNotification) {
            MainActivity.start(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues the call only for this screen's single CALL_PHONE request with a granted
        // result. A denial does nothing.
        if (requestCode == 100 && permissions.length == 1 && Manifest.permission.CALL_PHONE.equals(permissions[0])
                && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }
}
