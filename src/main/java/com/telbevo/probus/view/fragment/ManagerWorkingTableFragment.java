/*
 * Manager workbench screen: it sets up a custom toolbar and turns seven text entries into
 * launchers for the task, leave, reimbursement, notice, salary, car monitor and GPS history
 * activities. The fields are filled by ManagerWorkingTableFragment$$ViewBinder before init and
 * initData use them. init handles only the toolbar, and initData attaches one StaticListener per
 * entry. Each listener starts its activity only when isTimeEnabled() returns true, so clicks that
 * fail that check do nothing.
 */
package com.telbevo.probus.view.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseFragment;
import com.telbevo.probus.utils.StaticListener;
import com.telbevo.probus.view.activity.CarMonitorActivity;
import com.telbevo.probus.view.activity.GpsHistoryActivity;
import com.telbevo.probus.view.activity.LeaveActivity;
import com.telbevo.probus.view.activity.NoticeActivity;
import com.telbevo.probus.view.activity.ReimbursementActivity;
import com.telbevo.probus.view.activity.SalaryDetailActivity;
import com.telbevo.probus.view.activity.TaskActivity;

/**
 * 管理工作台
 */

public class ManagerWorkingTableFragment extends BaseFragment {

    /**
     * These package-private fields are assigned by the view binder and must be bound before init
     * runs.
     */
    Toolbar toolbarBar;
    TextView toolbarTitle;
    TextView tableTask;
    TextView tableLeave;
    TextView tableReimbursement;
    TextView tableNotice;
    TextView tableSalary;
    TextView tableMonitor;
    TextView tableTrajectory;

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_manager_working_table;
    }

    @Override
    protected void init(View view) {
        // Removes the background of the host activity's whole window, not only this fragment's
        // area.
        getActivity().getWindow().setBackgroundDrawable(null);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Together with setDisplayShowTitleEnabled(false), this empty title keeps the action bar
        // from drawing its own title, so only the centred toolbarTitle text, "工作台", is visible.
        toolbarBar.setTitle("");
        toolbarTitle.setText("工作台");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each entry repeats the same pattern, an isTimeEnabled() check followed by a static start
        // call with the fragment's context. A new entry needs its own field, binder lines and
        // listener here.
        tableTask.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    TaskActivity.start(getContext());
                }
            }
        });
        // Opens LeaveActivity, which is the screen that holds the leave tab pager.
        tableLeave.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    LeaveActivity.start(getContext());
                }
            }
        });
        tableReimbursement.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    ReimbursementActivity.start(getContext());
                }
            }
        });
        tableNotice.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                if (isTimeEnabled()) {
                    NoticeActivity.start(getContext());
                }
            }
        });
        tableSalary.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                // Same check as the other entries; SalaryDetailActivity is started with null as
                // its second argument, the only launcher here that takes one.
                if (isTimeEnabled()) {
                    SalaryDetailActivity.start(getContext(), null);
                }
            }
        });
        tableMonitor.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                // Opens the car monitor screen, behind the same isTimeEnabled() check as the other
                // entries.
                if (isTimeEnabled()) {
                    CarMonitorActivity.start(getContext());
                }
            }
        });
        tableTrajectory.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                // Opens the GPS history screen, the last of the seven entries, behind the same
                // check.
                if (isTimeEnabled()) {
                    GpsHistoryActivity.start(getContext());
                }
            }
        });
    }
}
