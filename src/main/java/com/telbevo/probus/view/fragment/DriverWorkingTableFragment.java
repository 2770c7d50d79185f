/*
 * Shows the driver work table: a toolbar titled in init and six entries, each opening its own
 * screen. initData attaches every click listener, and each listener applies the same gate. Nothing
 * happens unless isTimeEnabled() returns true; then a driver whose stored companyId is 0 gets only
 * a toast, and any other driver gets the matching activity. The driver is read from SpUtils on
 * every click, so a change to the stored companyId takes effect without rebuilding the fragment.
 */
package com.telbevo.probus.view.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseFragment;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.utils.StaticListener;
import com.telbevo.probus.view.activity.DailyCheckActivity;
import com.telbevo.probus.view.activity.LeaveActivity;
import com.telbevo.probus.view.activity.NoticeActivity;
import com.telbevo.probus.view.activity.ReimbursementActivity;
import com.telbevo.probus.view.activity.SalaryDetailActivity;
import com.telbevo.probus.view.activity.TaskActivity;

public class DriverWorkingTableFragment extends BaseFragment {


    Toolbar toolbarBar;
    TextView toolbarTitle;
    TextView tableTask;
    TextView tableLeave;
    TextView tableReimbursement;
    TextView tableNotice;
    TextView tableSalary;
    TextView tableDailyCheck;

    public DriverWorkingTableFragment() {
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_driver_working_table;
    }

    @Override
    protected void init(View view) {
        getActivity().getWindow().setBackgroundDrawable(null);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Blanking the toolbar title and disabling title display leaves toolbarTitle as the only
        // visible title.
        toolbarBar.setTitle("");
        toolbarTitle.setText("工作台");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // isTimeEnabled() is checked before the company test, so when it returns false neither the
        // toast nor the activity appears.
        tableTask.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    // A stored companyId of 0 stops here with a toast instead of opening the
                    // screen.
                    if (SpUtils.getDriver().companyId == 0) {
                        toast("请先绑定公司");
                    } else {
                        TaskActivity.start(getContext());
                    }
                }
            }
        });
        // Each listener repeats the whole gate, so a change to the rule has to be made in all six.
        tableLeave.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    if (SpUtils.getDriver().companyId == 0) {
                        toast("请先绑定公司");
                    } else {
                        LeaveActivity.start(getContext());
                    }
                }
            }
        });

        tableReimbursement.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    if (SpUtils.getDriver().companyId == 0) {
                        toast("请先绑定公司");
                    } else {
                        ReimbursementActivity.start(getContext());
                    }
                }
            }
        });

        tableNotice.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    if (SpUtils.getDriver().companyId == 0) {
                        toast("请先绑定公司");
                    } else {
                        NoticeActivity.start(getContext());
                    }
                }
            }
        });

        tableSalary.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    if (SpUtils.getDriver().companyId == 0) {
                        toast("请先绑定公司");
                    } else {
                        // The salary screen is started with null as its second argument, while the
                        // other entries pass only the context.
                        SalaryDetailActivity.start(getContext(), null);
                    }
                }
            }
        });
        // The daily-check entry goes through the same two checks as the five entries above it.
        tableDailyCheck.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    if (SpUtils.getDriver().companyId == 0) {
                        toast("请先绑定公司");
                    } else {
                        DailyCheckActivity.start(getContext());
                    }
                }
            }
        });

    }
}
