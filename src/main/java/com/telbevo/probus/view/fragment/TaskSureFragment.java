/*
 * Shows the paged task list for status value 1 from TaskListPresenter. It uses the same driver
 * check, row navigation and paging as the status-0 list, but has no event-bus subscription, so no
 * event triggers a reload.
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
import com.telbevo.probus.view.activity.TouringOrderDetailActivity;
import com.telbevo.probus.view.adapter.TaskAdapter;

import java.util.ArrayList;

public class TaskSureFragment extends BaseMvpRecyclerFragment<ITaskListView, TaskListPresenter, TaskAdapter>
        implements ITaskListView {

    @Override
    protected TaskListPresenter createPresenter() {
        return new TaskListPresenter(this);
    }

    @Override
    protected TaskAdapter createAdapter() {
        return new TaskAdapter(new ArrayList<TaskBean>());
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter.setOnMyItemClickListener(new TaskAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // order type 1: commuter schedule, otherwise touring order
                if (mAdapter.getBeans().get(position).orderType == 1) {
                    CommuterScheduleDetailActivity.start(getContext(), mAdapter.getBeans().get(position));
                } else {
                    TouringOrderDetailActivity.start(getContext(), new TaskDailyBean(mAdapter.getBeans().get(position), 0));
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
        DriverBean bean = (DriverBean) SpUtils.getBean("driver");
        // With no saved driver bean or with companyId 0, the fragment skips the request, ends the
        // swipe state and shows the button that leads to CompanyActivity.
        if (bean == null || bean.companyId == 0) {
            stopSwipe();
            mAdapter.showEmptyButton(true);
            return;
        }
        getPresenter().getPageTask(pageIndex, 1, more);
    }

    @Override
    public void resultData(ListResponse<TaskBean> baseListResponse, boolean more) {
        stopSwipe();
        if (mAdapter != null) {
            // The response's pages value sets totalPage, which the footer compares with pageIndex:
            // 2 when pageIndex is at or past the last page, 0 while more pages remain. A null or
            // empty list only updates the footer, and on a refresh it leaves the list cleared.
            totalPage = baseListResponse.pages;
            mAdapter.load(false);
            if (!more) mAdapter.clear();
            mAdapter.changeFootStatus(pageIndex >= totalPage ? 2 : 0);
            if (baseListResponse.list != null && baseListResponse.list.size() > 0)
                mAdapter.addAll(baseListResponse.list);
        }
    }

    @Override
    public void confirmSuccess(int position) {

    }
}
