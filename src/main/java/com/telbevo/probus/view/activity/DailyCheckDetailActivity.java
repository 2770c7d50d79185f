/*
 * Shows one saved daily vehicle check for reading only: driver, number plate, safety checklist,
 * hygiene score, remarks and hygiene photos. Callers start the screen through actionStart, which
 * packs the check record into the launching intent. initViews then reads the record back under the
 * same key and fills every widget. The widget fields are dereferenced without null checks, so they
 * must be bound before initViews runs. Tapping a photo hands its address to the picture viewer
 * screen.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.bean.DailyCheckBean;
import com.telbevo.probus.bean.ImageUploadBean;
import com.telbevo.probus.view.adapter.ImageUploadAdapter;

import java.util.ArrayList;
import java.util.List;

public class DailyCheckDetailActivity extends BaseActivity{

    // Bound by DailyCheckDetailActivity$$ViewBinder
    TextView driver;
    TextView numberPlate;
    RecyclerView hygienicRecycle;
    TextView hygienicRemark;
    CheckBox safetySteering;
    CheckBox safetyTyre;
    CheckBox safetyBraking;
    CheckBox safetyLight;
    CheckBox safetyWipe;
    CheckBox safetyBelt;
    CheckBox safetyHammer;
    CheckBox safetyExtinguisheer;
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
    TextView safetyRemark;
    /**
     * Shown only when the score is zero. The five images after it count the score one image per
     * point.
     */
    TextView hygienicScoreNone;
    ImageView hygienicScore1;
    ImageView hygienicScore2;
    ImageView hygienicScore3;
    ImageView hygienicScore4;
    ImageView hygienicScore5;

    /**
     * Stores the record as a Serializable extra under the key "DailyCheckBean". initView reads
     * that same key, so the two strings must change together.
     */
    public static void actionStart(Context context, DailyCheckBean dailyCheckBean){
        Intent intent = new Intent(context, DailyCheckDetailActivity.class);
        intent.putExtra("DailyCheckBean", dailyCheckBean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        // This layout must contain every id the binder looks up; otherwise binding fails before
        // any data is shown.
        return R.layout.activity_daily_check_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Removes the window's background drawable, so only the layout itself draws behind the
        // content.
        getWindow().setBackgroundDrawable(null);
        setupToolbar("日常检查详情");
        initView();
    }

    private void initView() {
        // The cast assumes the extra was stored as a DailyCheckBean. A missing extra yields null
        // and takes the else branch, which only shows an error toast and leaves every widget at
        // its layout default.
        DailyCheckBean dailyCheckBean = (DailyCheckBean) getIntent().getSerializableExtra("DailyCheckBean");
        if (dailyCheckBean != null){
            driver.setText(dailyCheckBean.getCompanyDriverName());
            numberPlate.setText(dailyCheckBean.getNumberPlate());
            // A null or empty hygiene remark shows a fixed placeholder instead of a blank line.
            // The safety remark below follows the same rule.
            if (TextUtils.isEmpty(dailyCheckBean.getHygienicRemark()))
                hygienicRemark.setText("无备注");
            else
                hygienicRemark.setText(dailyCheckBean.getHygienicRemark());
            if (TextUtils.isEmpty(dailyCheckBean.getSafetyRemark()))
                safetyRemark.setText("无备注");
            else
                safetyRemark.setText(dailyCheckBean.getSafetyRemark());
            // Each checkbox mirrors the saved boolean for its item. The boxes are only set here
            // and never read back, so the screen does not change the record.
            safetySteering.setChecked(dailyCheckBean.isSteering());
            safetyTyre.setChecked(dailyCheckBean.isTyre());
            safetyBraking.setChecked(dailyCheckBean.isBraking());
            safetyLight.setChecked(dailyCheckBean.isLight());
            safetyWipe.setChecked(dailyCheckBean.isWiper());
            safetyBelt.setChecked(dailyCheckBean.isBelt());
            safetyHammer.setChecked(dailyCheckBean.isHammer());
            safetyDoor.setChecked(dailyCheckBean.isDoor());
            safetyExtinguisheer.setChecked(dailyCheckBean.isExtinguisher());
            safetyTopWindow.setChecked(dailyCheckBean.isTopWindow());
            safetyMonitor.setChecked(dailyCheckBean.isMonitor());
            safetyTirePressure.setChecked(dailyCheckBean.isTirePressure());
            safetyDashboard.setChecked(dailyCheckBean.isDashboard());
            safetyHorn.setChecked(dailyCheckBean.isHorn());
            safetyField.setChecked(dailyCheckBean.isField());
            safetyParkingBrake.setChecked(dailyCheckBean.isParkingBrake());
            safetyDangerous.setChecked(dailyCheckBean.isDangerous());
            safetyPower.setChecked(dailyCheckBean.isPower());
            safetyBaggage.setChecked(dailyCheckBean.isBaggage());
            safetyBattery.setChecked(dailyCheckBean.isBattery());
            // The score selects which score views are visible, and the comma-separated image
            // string feeds the photo grid.
            setScoreStar(dailyCheckBean.getHygienicScore());
            initImages(dailyCheckBean.getHygienicImg());
        } else
            toast("解析错误");
    }

    /**
     * Shows the no-score view only for 0, and for scores 1 to 5 shows that many images counting
     * from the first. For example, a score of 3 shows images 1 to 3 and hides images 4 and 5 and
     * the no-score view. A negative score hides all six views.
     */
    private void setScoreStar(int hygienicScore) {
        hygienicScoreNone.setVisibility(hygienicScore == 0 ? View.VISIBLE : View.GONE);
        hygienicScore1.setVisibility(hygienicScore >= 1 ? View.VISIBLE : View.GONE);
        hygienicScore2.setVisibility(hygienicScore >= 2 ? View.VISIBLE : View.GONE);
        hygienicScore3.setVisibility(hygienicScore >= 3 ? View.VISIBLE : View.GONE);
        hygienicScore4.setVisibility(hygienicScore >= 4 ? View.VISIBLE : View.GONE);
        hygienicScore5.setVisibility(hygienicScore == 5 ? View.VISIBLE : View.GONE);
    }

    private void initImages(String hygienicImg) {
        // Splits a comma-separated list of image addresses, and a null or empty string gives no
        // items, so the grid stays blank. For example, "a.jpg,b.jpg" yields two entries.
        // String.split drops trailing empty pieces, so "a.jpg," yields one.
        String[] images = TextUtils.isEmpty(hygienicImg) ? new String[0] : hygienicImg.split(",");
        List<ImageUploadBean> imageUploadBeans = new ArrayList<>();
        for (String image: images){
            imageUploadBeans.add(new ImageUploadBean(image));
        }
        final ImageUploadAdapter adapter = new ImageUploadAdapter(imageUploadBeans, false);
        hygienicRecycle.setAdapter(adapter);
        // Only item taps do anything: the tapped address opens in ShowCarActivity. The delete and
        // add callbacks are empty, so those actions have no effect on this screen.
        adapter.setOnItemClickListener(new ImageUploadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String imgUrl) {
                ShowCarActivity.actionStart(DailyCheckDetailActivity.this, imgUrl);
            }

            @Override
            public void onDeleteClick(int position) {

            }

            @Override
            public void onAddClick(Context context) {

            }
        });
        // Lays out three images per row; four images, for example, take two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        hygienicRecycle.setLayoutManager(layoutManager);
    }

}
