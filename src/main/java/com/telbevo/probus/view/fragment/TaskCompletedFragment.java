/*
 * Pages through tasks fetched with the argument 2 in a RecyclerView, replacing or appending rows
 * as pages arrive. loadData asks TaskListPresenter for page pageIndex. If no driver is stored, or
 * its companyId is 0, it shows the empty button leading to CompanyActivity instead. The presenter
 * answers through resultData, which also sets the footer from the page count. Taps open the
 * commuter schedule screen for orderType 1 and the completed-order screen for every other type.
 */
package com.telbevo.probus.view.fragment;

import com.telbevo.probus.base.BaseMvpRecyclerFragment;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.TaskBean;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.presenter.ITaskListView;
import com.telbevo.probus.presenter.TaskListPresenter;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CommuterScheduleDetailActivity;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.OrderCompletedActivity;
import com.telbevo.probus.view.adapter.TaskAdapter;

import java.util.ArrayList;

public class TaskCompletedFragment extends BaseMvpRecyclerFragment<ITaskListView, TaskListPresenter, TaskAdapter> implements ITaskListView {

    @Override
    protected TaskListPresenter createPresenter() {
        return new TaskListPresenter(this);
    }

    @Override
    protected TaskAdapter createAdapter() {
        return new TaskAdapter(new ArrayList<>());
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter.setOnMyItemClickListener(new TaskAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // orderType 1 goes to CommuterScheduleDetailActivity with the TaskBean itself. Any
                // other type is wrapped in a TaskDailyBean, with 0 as its second argument, for
                // OrderCompletedActivity.
                if (mAdapter.getBeans().get(position).orderType==1) {
                    CommuterScheduleDetailActivity.start(getContext(),mAdapter.getBeans().get(position));
                } else {
                    OrderCompletedActivity.start(getContext(),new TaskDailyBean(mAdapter.getBeans().get(position),0));
                }
            }

            @Override
            public void onEmptyClick() {
                CompanyActivity.start(getActivity());
            }

            @Override
            public void onConfirmClick(int position) {

            }
        });
    }

    @Override
    protected void loadData(boolean more) {
        DriverBean driverBean = (DriverBean) SpUtils.getBean("driver");
        if (driverBean==null||driverBean.companyId==0) {
            stopSwipe();
            mAdapter.showEmptyButton(true);
        } else {
            getPresenter().getPageTask(pageIndex,2,more);
        }
    }

    @Override
    public void resultData(ListResponse<TaskBean> response, boolean more) {
        stopSwipe();
        if (mAdapter != null) {
            // totalPage is refreshed on every response, so the footer check below uses the
            // response's current page count.
            totalPage = response.pages;
            mAdapter.load(false);
            // Rows are replaced when more is false and appended when it is true.
            if (!more) {
                mAdapter.clear();
            }
            // Footer status is 2 once the last page is reached and 0 otherwise. With pages = 3,
            // pageIndex 3 gives 2 and pageIndex 2 gives 0.
            mAdapter.changeFootStatus(pageIndex >= totalPage ? 2 : 0);
            if (response.list != null && response.list.size() > 0) {
                mAdapter.addAll(response.list);
            }
        }
    }

    @Override
    public void confirmSuccess(int position) {

    }
}
