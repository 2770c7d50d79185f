/*
 * Shows and manages the driver's company binding. At start it reads the cached driver: if a
 * company is already bound it fills the details panel, otherwise it asks the presenter for a
 * candidate company. showData displays that candidate with an attach button. A click sends the
 * attach request, and attachResult either shows the details and saves them into the cached
 * "driver" bean, or re-enables the button. validCompany carries the candidate from showData
 * through onViewClicked to attachResult.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.presenter.CompanyPresenter;
import com.telbevo.probus.presenter.ICompanyView;
import com.telbevo.probus.utils.SpUtils;

public class CompanyActivity extends BaseMvpActivity<ICompanyView, CompanyPresenter> implements ICompanyView {

    /**
     * These fields are package-private, without modifiers, because the generated ViewBinder
     * assigns them directly.
     */
    Button  attachBtn;
    TextView  companyValid;
    TextView  companyNone;
    TextView  companyName;
    TextView  companyDriverName;
    TextView  companyDept;
    TextView  companyPlate;
    TextView  companyDriverPhone;
    ConstraintLayout companyLayout;

    /**
     * Set only in showData when the returned companyId is nonzero. onViewClicked and attachResult
     * dereference it, and the attach button becomes visible only after it is set.
     */
    private DriverBean validCompany;

    public static void start(Context context) {
        Intent starter = new Intent(context, CompanyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Clears the window background, so only the layout's own backgrounds draw.
        getWindow().setBackgroundDrawable(null);
        setupToolbar("绑定公司");
        initView();
    }

    private void initView() {
        DriverBean driverBean = SpUtils.getDriver();
        // A nonzero companyId means a company is already bound, so the saved details are shown and
        // no request is made.
        if (driverBean.companyId != 0) {

            companyLayout.setVisibility(View.VISIBLE);
            companyName.setText(driverBean.companyName);
            companyDriverName.setText(driverBean.companyDriverName);
            companyDriverPhone.setText(driverBean.companyDriverPhone);
            companyDept.setText(driverBean.companyDeptName);
            companyPlate.setText(driverBean.companyNumberPlate);
        } else {
            // The answer comes back through showData.
            getPresenter().getValidCompany();
        }
    }

    @Override
    public void showData(DriverBean driverBean) {
        // When there is no candidate, either null or companyId 0, only the "none" label shows, and
        // the attach button stays hidden.
        if (driverBean == null || driverBean.companyId == 0) {
            companyNone.setVisibility(View.VISIBLE);
        } else {
            validCompany = driverBean;
            companyValid.setText(driverBean.companyName);
            companyValid.setVisibility(View.VISIBLE);
            attachBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void attachResult(boolean result) {
        if (result) {
            toast("绑定成功");


            // Hides the candidate row and button and reuses the details panel that initView shows
            // for an already-bound driver.
            companyValid.setVisibility(View.GONE);
            attachBtn.setVisibility(View.GONE);

            companyLayout.setVisibility(View.VISIBLE);
            companyName.setText(validCompany.companyName);
            companyDriverName.setText(validCompany.companyDriverName);
            companyDriverPhone.setText(validCompany.companyDriverPhone);
            companyDept.setText(validCompany.companyDeptName);
            companyPlate.setText(validCompany.companyNumberPlate);

            // Copies the eight company fields into the cached bean and saves it under "driver".
            // Later screens then see the binding, such as the companyId check in
            // DailyCheckActivity.loadData. If nothing is cached, only the screen updates.
            DriverBean driverBean = (DriverBean) SpUtils.getBean("driver");
            if (driverBean != null) {
                driverBean.companyId = validCompany.companyId;
                driverBean.companyName = validCompany.companyName;
                driverBean.companyDeptId = validCompany.companyDeptId;
                driverBean.companyDeptName = validCompany.companyDeptName;
                driverBean.companyDriverName = validCompany.companyDriverName;
                driverBean.companyDriverPhone = validCompany.companyDriverPhone;
                driverBean.companyNumberPlate = validCompany.companyNumberPlate;
                driverBean.companyCarId = validCompany.companyCarId;
                SpUtils.putBean("driver", driverBean);
            }
        } else {
            toast("绑定失败");
            // Undoes the setClickable(false) from onViewClicked so the driver can retry.
            attachBtn.setClickable(true);
        }
    }

    @Override
    protected CompanyPresenter createPresenter() {
        return new CompanyPresenter(this);
    }

    public void onViewClicked() {
        // Blocks further clicks until attachResult answers. The button is enabled again only on
        // failure.
        attachBtn.setClickable(false);
        getPresenter().attachCompany(validCompany.companyDeptId, validCompany.companyDriverId);
    }
}
