/*
 * Screen for publishing a car-pool listing: the user picks start and end points on a map screen,
 * picks a departure time, fills contact and phone, adds vehicle rows and uploads photos, then
 * submits. A release tap validates the inputs in a fixed order, builds a CarPooleBean into the
 * bean field and asks the presenter to check for an existing listing. checkExist then publishes at
 * once or after a confirmation dialog, and success opens the new listing and closes this screen.
 * Picked photos upload one at a time through the presenter, and uploadImageSuccess swaps the
 * trailing add entry for the new image.
 */
package com.telbevo.probus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.CarPooleBean;
import com.telbevo.probus.bean.ImageUploadBean;
import com.telbevo.probus.bean.MapPosition;
import com.telbevo.probus.presenter.CarPooleReleasePresenter;
import com.telbevo.probus.presenter.ICarPooleReleaseView;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.PictureSelectorUtil;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.adapter.CarPooleDetailsAdapter;
import com.telbevo.probus.view.adapter.ImageUploadAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CarPooleReleaseActivity extends BaseMvpActivity<ICarPooleReleaseView, CarPooleReleasePresenter>
    implements ICarPooleReleaseView {

    /**
     * Package-private so the generated ViewBinder can assign them; they stay null until it binds
     * them.
     */
    TextView releaseOrigin;
    TextView releaseDestination;
    TextView releaseDepartureTime;
    EditText releaseContact;
    EditText releasePhone;
    RecyclerView releaseDetailsRecycler;
    RecyclerView releaseImgRecycler;
    EditText releaseRemark;
    Button releaseRelease;

    /**
     * 日期选择器
     */
    private TimePickerView pvTime;
    /**
     * 车辆信息
     */
    private List<CarPooleBean.DetailsBean> mDetailsBeans = new ArrayList<>();
    /**
     * Grid entries for photos. Entries with a URL are uploaded images, and the last entry is
     * treated as the add tile, which uploadImageSuccess replaces and onDeleteClick restores.
     */
    private List<ImageUploadBean> mImageUploadBeans = new ArrayList<>();

    /**
     * Built on the latest valid release tap and kept because checkExist, which runs after the
     * presenter answers, publishes it later.
     */
    private CarPooleBean bean;

    /**
     * A null latLng means the point is not picked yet. Both positions are sent to the map screen
     * and replaced from its result.
     */
    private MapPosition startMapPosition;
    private MapPosition endMapPosition;
    /**
     * 出发时间
     */
    private String departureTime;
    /**
     * 出发时间
     */
    private long departureTimeLong;

    private ImageUploadAdapter mImageUploadAdapter;

    /**
     * Plain launch with no extras; every field starts empty apart from the contact and phone taken
     * from SpUtils.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CarPooleReleaseActivity.class);
        context.startActivity(intent);
    }

    @Override protected int setLayoutId() {
        return R.layout.activity_car_poole_release;
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        // Drops the window background so only the layout draws behind the content.
        getWindow().setBackgroundDrawable(null);
        setupToolbar(getString(R.string.title_car_poole_release));
        startMapPosition = new MapPosition();
        endMapPosition = new MapPosition();
        // Contact is prefilled only when the stored driver has a non-empty real name; the phone is
        // copied unconditionally.
        if (!TextUtils.isEmpty(SpUtils.getDriver().realName)) {
            releaseContact.setText(SpUtils.getDriver().realName);
        }
        releasePhone.setText(SpUtils.getDriver().phone);

        initTimeDate();
        initDetails();
        initImages();
    }

    private void initTimeDate() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Picker start is the current time with seconds zeroed; the added 0 leaves the year
        // unchanged.
        selectedDate.set(selectedDate.get(Calendar.YEAR) + 0, selectedDate.get(Calendar.MONTH),
            selectedDate.get(Calendar.DATE), selectedDate.get(Calendar.HOUR_OF_DAY),
            selectedDate.get(Calendar.MINUTE), 0);

        // Upper bound of the selectable range, end of 2049.
        endDate.set(2049, Calendar.DECEMBER, 31, 0, 0, 0);
        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // The range start was captured at setup, so by the time the user confirms it may
            // already be past. Only strictly future times are stored; otherwise nothing changes
            // and a toast asks again.
            if (date.getTime() > System.currentTimeMillis()) {
                departureTimeLong = date.getTime();
                departureTime = DateUtils.getDateToString(date.getTime(), "yyyy-MM-dd HH:mm");
                releaseDepartureTime.setText(departureTime);
            } else {
                toast("出发时间不能早于当前时间");
            }
        }).setType(new boolean[] { true, true, true, true, true, false })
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

    private void initDetails() {
        // One empty seed row is added before any real vehicle, which is why the release check
        // needs more than one row.
        mDetailsBeans.add(new CarPooleBean.DetailsBean());
        CarPooleDetailsAdapter carPooleDetailsAdapter = new CarPooleDetailsAdapter(mDetailsBeans, true);
        carPooleDetailsAdapter.setOnItemClickListener(new CarPooleDetailsAdapter.OnItemClickListener() {
            // The add-car dialog's result is appended after the existing rows and the whole list
            // is redrawn.
            @Override public void onHeadClick() {
                DialogHelper.showAddCarDialog(CarPooleReleaseActivity.this, new DialogHelper.OnAddCarClickListener() {
                    @Override public void onOkClick(View view, CarPooleBean.DetailsBean bean) {
                        mDetailsBeans.add(bean);
                        carPooleDetailsAdapter.notifyDataSetChanged();
                        ShowUtil.hideKeyboard(view);
                    }
                });
            }

            @Override public void onItemClick(int position) {
                // Removes by the adapter position of the tapped row.
                mDetailsBeans.remove(position);
                carPooleDetailsAdapter.notifyDataSetChanged();
            }
        });
        releaseDetailsRecycler.setAdapter(carPooleDetailsAdapter);
        releaseDetailsRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initImages() {
        mImageUploadAdapter = new ImageUploadAdapter(mImageUploadBeans, true);
        releaseImgRecycler.setAdapter(mImageUploadAdapter);
        mImageUploadAdapter.setOnItemClickListener(new ImageUploadAdapter.OnItemClickListener() {
            // Opens the full-screen preview for the tapped photo's URL.
            @Override public void onItemClick(String url) {
                ShowCarActivity.actionStart(CarPooleReleaseActivity.this, url);
            }

            @Override public void onAddClick(Context context) {
                //检查权限
                if ((ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    PictureSelectorUtil.openGallery(CarPooleReleaseActivity.this, 1);
                } else {
                    ActivityCompat.requestPermissions(CarPooleReleaseActivity.this, new String[] {
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1);
                }
            }

            @Override public void onDeleteClick(int position) {
                // After a removal, an add entry is appended if the new last entry is not one, so
                // the grid can still offer adding.
                mImageUploadBeans.remove(position);
                if (!mImageUploadBeans.get(mImageUploadBeans.size() - 1).isUploadImage()) {
                    mImageUploadBeans.add(new ImageUploadBean(true));
                }
                mImageUploadAdapter.notifyDataSetChanged();
            }
        });
        // Three photos per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        releaseImgRecycler.setLayoutManager(manager);
    }

    /**
     * Routes the four debounced clicks by view id; ids outside the switch do nothing.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.release_origin:
                // Made unclickable so a second tap cannot start a second map screen; onResume
                // makes it clickable again.
                releaseOrigin.setClickable(false);
                intent = new Intent(CarPooleReleaseActivity.this, MarkerPositionActivity.class);
                intent.putExtra("startMapPosition", startMapPosition);
                intent.putExtra("endMapPosition", endMapPosition);
                intent.putExtra("type", 1);
                intent.putExtra("mapType", "mapTypeStart");
                // Request code 1 is shared with the gallery, and onActivityResult tells the two
                // apart by result code.
                startActivityForResult(intent, 1);
                break;
            case R.id.daily_check_add_number:
                releaseDestination.setClickable(false);
                intent = new Intent(CarPooleReleaseActivity.this, MarkerPositionActivity.class);
                intent.putExtra("startMapPosition", startMapPosition);
                intent.putExtra("endMapPosition", endMapPosition);
                intent.putExtra("mapType", "mapTypeEnd");
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.release_departureTime:
                pvTime.show();
                break;
            case R.id.release_release:
                // A point counts as chosen once it has coordinates.
                if (startMapPosition.latLng == null) {
                    toast("请选择出发地");
                    return;
                } else if (endMapPosition.latLng == null) {
                    toast("请选择目的地");
                    return;
                } else if (TextUtils.isEmpty(departureTime)) {
                    toast("请选择出发时间");
                    return;
                } else if (TextUtils.isEmpty(releaseContact.getText())) {
                    releaseContact.requestFocus();
                    toast("请输入联系人");
                    return;
                } else if (TextUtils.isEmpty(releasePhone.getText())) {
                    releasePhone.requestFocus();
                    toast("请输入联系电话");
                    return;
                } else if (!releasePhone.getText().toString().matches("^1[3456789]\\d{9}$")) {
                    releasePhone.requestFocus();
                    toast("联系电话格式错误");
                    return;
                } else if (mDetailsBeans.size() <= 1) {
                    toast("请添加车辆");
                    return;
                }

                // Reached only after every check passes, so both latLng values are non-null here.
                bean = new CarPooleBean();
                bean.setOrigin(startMapPosition.description);
                bean.setOriginCode(startMapPosition.code);
                bean.setOriginLatitude(startMapPosition.latLng.latitude);
                bean.setOriginLongitude(startMapPosition.latLng.longitude);
                bean.setDestination(endMapPosition.description);
                bean.setDestinationCode(endMapPosition.code);
                bean.setDestinationLatitude(endMapPosition.latLng.latitude);
                bean.setDestinationLongitude(endMapPosition.latLng.longitude);
                bean.setDepartureTime(departureTimeLong);
                bean.setContact(releaseContact.getText().toString());
                bean.setPhone(releasePhone.getText().toString());
                bean.setRemark(releaseRemark.getText().toString());
                bean.setDetails(mDetailsBeans);
                // Photo URLs go as one comma-joined string built by getImages.
                bean.setImages(getImages());
                //防止重复点击
                releaseRelease.setClickable(false);
                //发送
                getPresenter().checkReleaseCarPoole(bean);
                break;
        }
    }

    /**
     * @return 获取图片路径
     */
    private String getImages() {
        // Joins non-empty URLs and adds a comma only when the next entry also has one. For
        // example, [a, b, add tile without URL] gives "a,b".
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < mImageUploadBeans.size(); i++) {
            if (!TextUtils.isEmpty(mImageUploadBeans.get(i).getUrl())) {
                urls.append(mImageUploadBeans.get(i).getUrl());
                if (((i + 1) <= (mImageUploadBeans.size() - 1)) && !TextUtils.isEmpty(
                    mImageUploadBeans.get(i + 1).getUrl())) {
                    urls.append(",");
                }
            }
        }
        return urls.toString();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code picks the branch because both the gallery and the map screen use request
        // code 1.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    //图片选择结果回调
                    case 1:
                        List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(intent);
                        // 只取压缩后的路径
                        if (localMediaList.size() > 0) {
                            List<String> listPath = new ArrayList<>();
                            for (LocalMedia media : localMediaList) {
                                if (media.isCompressed()) {
                                    listPath.add(media.getCompressPath());
                                }
                            }
                            getPresenter().uploadCarPooleImg(new File(listPath.get(0)));
                        }
                        break;
                }
                break;
            // The map screen's positions are read on RESULT_CANCELED; a null intent leaves both
            // previous picks unchanged.
            case RESULT_CANCELED:
                switch (requestCode) {
                    //地图选点返回的出发地和目的地
                    case 1:
                        if (intent != null) {
                            startMapPosition = intent.getParcelableExtra("startMapPosition");
                            endMapPosition = intent.getParcelableExtra("endMapPosition");

                            // Both labels are refreshed because the map screen returns start and
                            // end together, whichever one was edited.
                            releaseOrigin.setText(startMapPosition.description);
                            releaseDestination.setText(endMapPosition.description);
                        }
                        break;
                }
                break;
        }
    }

    @Override protected CarPooleReleasePresenter createPresenter() {
        return new CarPooleReleasePresenter(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Undoes the lock set in onViewClicked once the screen is back in front.
        releaseOrigin.setClickable(true);
        releaseDestination.setClickable(true);
    }

    @Override public void requestError(String throwable) {
        super.requestError(throwable);
        // A failed request unlocks the release button so the user can retry.
        releaseRelease.setClickable(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The gallery opens only when exactly two results come back and both are granted; the
        // request code is not checked.
        int size = grantResults.length;
        switch (size) {
            case 2:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    PictureSelectorUtil.openGallery(this, 1);
                }
                break;
        }
    }

    @Override public void success(Long id) {
        toast("发布成功");
        // The new listing's id from the presenter opens its detail screen, and this screen is
        // finished so back does not return to the form.
        CarPooleDetailActivity.start(this, id);
        finish();
    }

    @Override public void uploadImageSuccess(String url) {
        // Replaces the last entry, taken to be the add tile, with the uploaded image, then appends
        // a new add entry while size is at most 5. Starting from [add], five uploads give [i1..i5,
        // add]; a sixth gives six images and no add entry.
        mImageUploadBeans.remove(mImageUploadBeans.size() - 1);
        mImageUploadBeans.add(new ImageUploadBean(url, false));
        if (mImageUploadBeans.size() <= 5) {
            mImageUploadBeans.add(new ImageUploadBean(true));
        }
        mImageUploadAdapter.notifyDataSetChanged();
    }

    @Override public void checkExist(boolean isExists) {// 已存在时先弹出提示，确认后再发布；不存在时直接发布
        if (isExists) {
            DialogHelper.showReleaseNoticeDialog(this,
                R.string.release_notice_car_poole,
                new DialogHelper.OnOkClickListener() {
                    @Override public void onOkClick(DialogInterface dialog) {
                        dialog.dismiss();
                        // Publishes the bean stored by the latest release tap.
                        getPresenter().releaseCarPoole(bean);
                    }

                    @Override public void onCancelClick(DialogInterface dialog) {
                        // Cancelling unlocks the release button, since nothing was sent.
                        releaseRelease.setClickable(true);
                        dialog.dismiss();
                    }
                });
        } else {
            getPresenter().releaseCarPoole(bean);
        }
    }
}
