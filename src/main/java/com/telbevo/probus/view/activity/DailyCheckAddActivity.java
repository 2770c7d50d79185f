/*
 * Lets a driver record a daily vehicle check: hygiene photos with a note and a 20-item safety
 * checklist with a note, for the driver and vehicle stored in preferences. Photos come from a
 * camera screen whose file path arrives as an RxBus event. The presenter uploads the file, and
 * uploadImageSuccess adds the returned URL to the list behind the photo grid. On submit the form
 * is copied into one DailyCheckBean for the presenter, whose callbacks either close the screen or
 * re-enable the button. The plate can be swapped through a dialog that asks the presenter to look
 * up the vehicle.
 */
package com.telbevo.probus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.DailyCheckBean;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.ImageUploadBean;
import com.telbevo.probus.presenter.DailyCheckAddPresenter;
import com.telbevo.probus.presenter.IDailyCheckAddView;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.adapter.ImageUploadAdapter;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own view for the presenter, receiving the upload, submit, vehicle-change and error
 * callbacks.
 */
public class DailyCheckAddActivity extends BaseMvpActivity<IDailyCheckAddView, DailyCheckAddPresenter> implements IDailyCheckAddView{
    /**
     * View fields are package-private and not set in this class; the view binder fills them by
     * layout id.
     */
    TextView driver;
    TextView numberPlate;
    RecyclerView hygienicRecycle;
    EditText hygienicRemark;
    CheckBox safetyAll;
    CheckBox safetySteering;
    CheckBox safetyTyre;
    CheckBox safetyBraking;
    CheckBox safetyLight;
    CheckBox safetyWipe;
    CheckBox safetyBelt;
    CheckBox safetyHammer;
    CheckBox safetyExtinguisher;
    CheckBox safetyDoor;
    CheckBox safetyTopWindow;
    CheckBox safetyMonitor;
    CheckBox safetyTirePressure;
    CheckBox safetyDashboard;
    CheckBox safetyHorn;
    CheckBox safetyField;
    CheckBox safetyParkingBrake;
    CheckBox safetyDangerous;
    CheckBox safetyPower;
    CheckBox safetyBaggage;
    CheckBox safetyBattery;
    EditText safetyRemark;
    Button submit;
    private ImageUploadAdapter mImageUploadAdapter;
    /**
     * Backing list of the photo grid, shared with the adapter. Uploaded entries hold a URL. An
     * entry built with ImageUploadBean(true) is the add-photo slot, kept last while more photos
     * are allowed.
     */
    private List<ImageUploadBean> mImageUploadBeans = new ArrayList<>();
    /**
     * The record being filled. It gets driver, department and car ids on start, a new car id after
     * a plate change, and all form values on submit.
     */
    private DailyCheckBean bean;
    /**
     * Plate-change dialog, kept so changeVehicleResult can dismiss it once a vehicle is found.
     */
    private AlertDialog mAlertDialog;
    /**
     * Subscription to camera events, held so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, DailyCheckAddActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        setupToolbar("添加检查");
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // initImages runs first, so the adapter exists before any upload result can call
        // notifyDataSetChanged on it.
        initImages();
        initView();
    }

    /**
     * Connects mImageUploadBeans to the grid through the adapter and handles the adapter's three
     * item actions: viewing, adding and deleting a photo.
     */
    private void initImages() {
        mImageUploadAdapter = new ImageUploadAdapter(mImageUploadBeans,true);
        hygienicRecycle.setAdapter(mImageUploadAdapter);
        mImageUploadAdapter.setOnItemClickListener(new ImageUploadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String url) {
                // Hands the tapped photo's URL to ShowCarActivity.
                ShowCarActivity.actionStart(DailyCheckAddActivity.this,url);
            }

            @Override
            public void onAddClick(Context context) {
                // The camera opens only if camera, storage and fine-location permissions are all
                // granted. Otherwise all three are requested together under request code 1, and
                // onRequestPermissionsResult opens the camera if every one is granted.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    //申请相机、存储和定位权限
                    ActivityCompat.requestPermissions(DailyCheckAddActivity.this,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    WaterCameraActivity.actionStart(DailyCheckAddActivity.this);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                mImageUploadBeans.remove(position);
                // With six photos there is no add slot, so after a removal a photo is last and the
                // slot is appended again. Example: six photos, delete the second; five remain with
                // a photo last, the slot returns, and a sixth photo can be taken again.
                if (!mImageUploadBeans.get(mImageUploadBeans.size() - 1).isUploadImage()) {
                    mImageUploadBeans.add(new ImageUploadBean(true));
                }
                mImageUploadAdapter.notifyDataSetChanged();
            }
        });
        // Three photos per row.
        GridLayoutManager manager = new GridLayoutManager(this,3);
        hygienicRecycle.setLayoutManager(manager);
    }

    private void initView() {
        // The driver saved under "driver" supplies the shown name and plate and the ids the record
        // needs. If none is saved, the labels keep their layout text and the bean gets no ids
        // here.
        DriverBean driverBean = (DriverBean) SpUtils.getBean("driver");
        bean = new DailyCheckBean();
        if (driverBean != null) {
            driver.setText(driverBean.companyDriverName);
            numberPlate.setText(driverBean.companyNumberPlate);
            bean.setDriverId(driverBean.companyDriverId);
            bean.setDeptId(driverBean.companyDeptId);
            bean.setCarId(driverBean.companyCarId);
        }
        //安全全选
        safetyAll.setOnCheckedChangeListener((buttonView, isChecked) -> setAllCheckStatus(isChecked));
        // Only type 1 events are handled; they carry a photo file path from the camera screen, and
        // each path is handed to the presenter for upload.
        mDisposable = RxBus.getInstance().register(EventBean.class)
                .subscribe(eventBean -> {
                    if (1 == eventBean.getType()) {
                        getPresenter().uploadHygienicImg(new File(eventBean.getMsg()));
                    }
                });
    }

    /**
     * Sets each of the 20 item boxes to the master box's state. safetyAll itself is not changed
     * here, so its listener does not fire again.
     */
    private void setAllCheckStatus(boolean status) {
        safetySteering.setChecked(status);
        safetyBraking.setChecked(status);
        safetyTyre.setChecked(status);
        safetyLight.setChecked(status);
        safetyWipe.setChecked(status);
        safetyBelt.setChecked(status);
        safetyHammer.setChecked(status);
        safetyExtinguisher.setChecked(status);
        safetyDoor.setChecked(status);
        safetyTopWindow.setChecked(status);
        safetyMonitor.setChecked(status);
        safetyTirePressure.setChecked(status);
        safetyDashboard.setChecked(status);
        safetyHorn.setChecked(status);
        safetyField.setChecked(status);
        safetyParkingBrake.setChecked(status);
        safetyDangerous.setChecked(status);
        safetyPower.setChecked(status);
        safetyBaggage.setChecked(status);
        safetyBattery.setChecked(status);
    }

    @Override
    public void requestError(String msg) {
        super.requestError(msg);
        // Turns the submit button back on after onViewClicked disabled it, so the user can retry
        // after a failed request.
        submit.setClickable(true);
    }

    @Override
    public void submitSuccess() {
        toast("提交成功");
        // Closing the screen ends the flow; onDestroy then disposes the camera subscription.
        finish();
    }

    @Override
    public void uploadImageSuccess(String url) {
        // Replaces the trailing add slot with the new photo, then adds a fresh slot only while the
        // list holds at most five entries, which caps photos at six. Example: four photos plus the
        // slot is five entries; removing the slot leaves four, the new photo makes five, and 5 ≤ 5
        // adds a slot. The next upload leaves six photos and no slot.
        mImageUploadBeans.remove(mImageUploadBeans.size()-1);
        mImageUploadBeans.add(new ImageUploadBean(url,false));
        if (mImageUploadBeans.size() <= 5) {
            mImageUploadBeans.add(new ImageUploadBean(true));
        }
        mImageUploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeVehicleResult(long carId, String numberPlate) {
        // A car id of 0 is treated as no such vehicle; the dialog stays open so another plate can
        // be entered.
        if (carId == 0) {
            toast("车辆不存在");
        } else {
            mAlertDialog.dismiss();
            // this.numberPlate is the TextView; the bare name is the plate string passed in.
            this.numberPlate.setText(numberPlate);
            bean.setCarId(carId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the camera only when three results come back and all are granted. The request code
        // is not checked; onAddClick is the only caller that makes this request.
        if (grantResults.length == 3) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                WaterCameraActivity.actionStart(this);
            }
        }
    }

    @Override
    protected DailyCheckAddPresenter createPresenter() {
        return new DailyCheckAddPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_daily_check_add;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit ://提交
                // Exactly one entry is treated as no uploaded photo, that entry being the add
                // slot.
                if (mImageUploadBeans.size() == 1){
                    toast("至少上传1张卫生情况图片");
                    return;
                }
                // Every field of the record is refreshed from the form on each submit, so a retry
                // after an error sends the current values.
                bean.setHygienicImg(getImages());
                bean.setHygienicRemark(hygienicRemark.getText().toString());
                bean.setSafetyRemark(safetyRemark.getText().toString());
                bean.setSteering(safetySteering.isChecked());
                bean.setTyre(safetyTyre.isChecked());
                bean.setBraking(safetyBraking.isChecked());
                bean.setLight(safetyLight.isChecked());
                bean.setWiper(safetyWipe.isChecked());
                bean.setBelt(safetyBelt.isChecked());
                bean.setHammer(safetyHammer.isChecked());
                bean.setDoor(safetyDoor.isChecked());
                bean.setExtinguisher(safetyExtinguisher.isChecked());
                bean.setTopWindow(safetyTopWindow.isChecked());
                bean.setMonitor(safetyMonitor.isChecked());
                bean.setTirePressure(safetyTirePressure.isChecked());
                bean.setDashboard(safetyDashboard.isChecked());
                bean.setHorn(safetyHorn.isChecked());
                bean.setField(safetyField.isChecked());
                bean.setParkingBrake(safetyParkingBrake.isChecked());
                bean.setDangerous(safetyDangerous.isChecked());
                bean.setPower(safetyPower.isChecked());
                bean.setBaggage(safetyBaggage.isChecked());
                bean.setBattery(safetyBattery.isChecked());
                getPresenter().addDailyCheck(bean);
                // Disabled after the request is sent so another tap cannot submit twice.
                // requestError turns it back on, and success closes the screen.
                submit.setClickable(false);
                break;
            case R.id.change_plate://修改车辆
                // The dialog's callback receives the typed plate. mAlertDialog is kept so
                // changeVehicleResult can close the dialog.
                mAlertDialog = DialogHelper.showSubmitDialog(this, R.string.change_vehicle_title, (dialog, numberPlate) -> {
                    // A plate equal to the one already shown on screen is rejected locally,
                    // without a request.
                    if (numberPlate.equals(DailyCheckAddActivity.this.numberPlate.getText().toString())){
                        toast("请输入其他车牌号");
                    } else {
                        getPresenter().changeVehicle(numberPlate);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Joins the non-empty URLs with commas, adding a comma after an entry only when the next entry
     * also has a URL. Example: URLs "a", "b", "" give "a", then "," because "b" follows, then "b"
     * with no comma because an empty one follows; the empty one is skipped, giving "a,b".
     */
    private String getImages() {
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < mImageUploadBeans.size(); i++) {
            if (!TextUtils.isEmpty(mImageUploadBeans.get(i).getUrl())){

            images.append(mImageUploadBeans.get(i).getUrl());
            int j = i+1;
            if (j <= mImageUploadBeans.size()-1 && !TextUtils.isEmpty(mImageUploadBeans.get(j).getUrl())) {
                images.append(",");
            }}
        }
        return images.toString();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops camera events from reaching the presenter once the screen is gone;
        // nulling the field makes a repeated call skip the dispose.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
