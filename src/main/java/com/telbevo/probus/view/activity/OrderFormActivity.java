/*
 * Collects a departure form (type 1) or return form (any other type) for an order: a kilometer
 * reading and a dashboard photo. The photo is taken in WaterCameraActivity. Its file path arrives
 * over RxBus as an EventBean of type 1, the presenter uploads it, and uploadImageSuccess stores
 * the resulting URL. Submit needs that URL. With a kilometer entered, the presenter first fetches
 * the car's current reading, and currentKilometer checks the entry before uploadOrderForm.
 * sendSuccess announces the result on RxBus and closes the screen. Making submit unclickable
 * guards against double sending until an error, a cancel, a failed check or onResume re-enables
 * it.
 */
package com.telbevo.probus.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.FormOrderBean;
import com.telbevo.probus.bean.FormResultBean;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.presenter.IOrderFormView;
import com.telbevo.probus.presenter.OrderFormPresenter;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.RxBus;

import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * @description 填写发车单/收车单的页面
 */
public class OrderFormActivity extends BaseMvpActivity<IOrderFormView,OrderFormPresenter>
        implements IOrderFormView {

    /**
     * type 1 opens a departure form and any other value a return form; it is read back with a
     * default of 1.
     */
    public static void start(Context context, int type, TaskDailyBean bean) {
        Intent intent = new Intent(context, OrderFormActivity.class);
        intent.putExtra("FormType", type);
        intent.putExtra("TaskDailyBean", bean);
        context.startActivity(intent);
    }

    TextView companyName;
    TextView driverName;
    TextView startTime;
    EditText kilometer;
    TextView dashboardImgAdd;
    ImageView dashboardImg;
    Button submit;
    TextView kilometerTitle;
    ImageView imgDelete;

    /**
     * Holds the RxBus subscription made in initData, which onDestroy disposes.
     */
    private Disposable mDisposable;
    private int formType;
    /**
     * Null until an upload succeeds and "" after a delete; both fail the TextUtils.isEmpty check
     * on submit.
     */
    private String dashboardUrl;
    private TaskDailyBean mBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_form;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        mBean = (TaskDailyBean) getIntent().getSerializableExtra("TaskDailyBean");
        initData();
    }

    private void initData() {
        formType = getIntent().getIntExtra("FormType", 1);
        if (formType == 1) {
            setupToolbar("发车单");
            kilometerTitle.setText("发车公里数");
            dashboardImgAdd.setText("添加发车时仪表盘图片");
        } else {
            setupToolbar("收车单");
            kilometerTitle.setText("收车公里数");
            dashboardImgAdd.setText("添加收车时仪表盘图片");
        }
        Drawable rightDrawable;
        if (mBean.orderType == 1) {
            companyName.setText(mBean.lineName);
            driverName.setText(mBean.shiftName);
            rightDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_order_commuter);
        } else {
            companyName.setText(mBean.customer);
            // The contact's phone is appended in parentheses, for example "Li(123)".
            driverName.setText(mBean.contact + "(" + mBean.phone + ")");
            rightDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_order_touring);
        }
        startTime.setText(mBean.startTime + "发车");
        startTime.setCompoundDrawablesWithIntrinsicBounds(null, rightDrawable, null, null);
        // 拍照完成后上传仪表盘图片
        mDisposable = RxBus.getInstance().register(EventBean.class)
                .subscribe(bean -> {
                    // Every EventBean posted anywhere reaches this lambda; only type 1, whose msg
                    // is the photo's file path, triggers an upload.
                    if (1 == bean.getType()) {
                        getPresenter().uploadDashboardImg(new File(bean.getMsg()));
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dashboard_img:
                ShowCarActivity.actionStart(this, dashboardUrl);
                break;
            case R.id.submit:
                // Without an uploaded photo the submit stops here and leaves the button clickable.
                if (TextUtils.isEmpty(dashboardUrl)) {
                    toast("请添加仪表盘图片");
                    return;
                }
                // With an empty kilometer field the form is sent with a null reading and no
                // server-side comparison.
                if (TextUtils.isEmpty(kilometer.getText().toString())) {
                    getPresenter()
                            .uploadOrderForm(mBean.id,mBean.carId,null,dashboardUrl,formType, mBean.orderType);
                } else {
                    // With a value entered, it fetches the car's current reading first; submission
                    // continues in currentKilometer.
                    getPresenter().getCarCurrentKilometer(mBean.carId);
                }
                // Disabled until requestError, a rejected reading, a cancelled confirmation or
                // onResume makes it clickable again.
                submit.setClickable(false);
                break;
            case R.id.dashboard_img_add:
                // Any one of the three permissions missing makes it request all three together
                // with code 1.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    WaterCameraActivity.actionStart(this);
                }
                break;
            case R.id.img_delete:
                dashboardImg.setVisibility(View.GONE);
                dashboardImgAdd.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.GONE);
                // Clearing the URL makes submit refuse until a new photo is uploaded.
                dashboardUrl = "";
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera opens only when all three results are granted; the request code is not
        // checked, and a denial does nothing.
        if (grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            WaterCameraActivity.actionStart(this);
        }
    }

    @Override
    public void requestError(String error) {
        super.requestError(error);
        submit.setClickable(true);
    }

    @Override
    public void sendSuccess(int taskId, FormResultBean bean) {
        // A departure posts event 15 with the returned begin reading. A return posts 16 with the
        // end reading and also opens RouteCompletedActivity.
        if (formType == 1) {
            RxBus.getInstance().post(
                    new EventBean(15, new FormOrderBean(dashboardUrl, bean.beginKilometer)));
        } else {
            RxBus.getInstance().post(
                    new EventBean(16, new FormOrderBean(dashboardUrl, bean.endKilometer)));
            RouteCompletedActivity.actionStart(this, bean, mBean);
        }
        finish();
    }

    @Override
    public void uploadImageSuccess(String resultUrl) {
        // This URL is what submit checks and sends, and what tapping the photo opens.
        this.dashboardUrl = resultUrl;
        Glide.with(this).load(resultUrl).into(dashboardImg);
        dashboardImg.setVisibility(View.VISIBLE);
        imgDelete.setVisibility(View.VISIBLE);
        dashboardImgAdd.setVisibility(View.GONE);
    }

    @Override
    public void currentKilometer(Integer kilometer) {
        // The parameter shadows the field, hence this.kilometer. If the field was emptied while
        // waiting, the form is sent without a reading.
        if (TextUtils.isEmpty(this.kilometer.getText().toString())) {
            getPresenter()
                    .uploadOrderForm(mBean.id,mBean.carId,null,dashboardUrl,formType, mBean.orderType);
        } else {
            // parseInt accepts only a whole number in int range; any other text throws here.
            int km = Integer.parseInt(this.kilometer.getText().toString());
            // For example, with a current reading of 12000 an entry of 11950 is rejected and
            // submit is re-enabled.
            if (km < kilometer) {
                toast("填写的公里数不正确，当前车辆公里数为：" + kilometer);
                submit.setClickable(true);
                return;
            }
            // A jump of 300 or more asks for confirmation: 12000 to 12300 prompts, while 12299 is
            // sent directly.
            if (km - kilometer >= 300) {
                String msg = "您填写的" + (formType == 1 ? "发车" : "收车") + "公里数过大,\n是否继续提交?";
                DialogHelper.showDialog(this, msg, new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        getPresenter()
                                .uploadOrderForm(mBean.id,mBean.carId,km,dashboardUrl,formType,mBean.orderType);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                        submit.setClickable(true);
                    }
                });
                // Returning here keeps the form from also being sent before the user answers the
                // dialog.
                return;
            }
            getPresenter().uploadOrderForm(mBean.id,mBean.carId,km,dashboardUrl,formType,mBean.orderType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the camera or image viewer makes submit usable again.
        submit.setClickable(true);
    }

    @Override
    protected OrderFormPresenter createPresenter() {
        return new OrderFormPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable!=null) {
            // Disposing stops RxBus from calling the lambda, which uses this activity's presenter,
            // after the screen is gone.
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
