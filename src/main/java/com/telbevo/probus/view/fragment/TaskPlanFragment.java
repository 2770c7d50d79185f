/*
 * Shows a paged list of tasks. It asks TaskListPresenter for tasks with status value 0 and gets
 * them back through resultData. A load only starts if the driver bean saved under "driver" has a
 * nonzero companyId; otherwise the list shows an empty button that opens CompanyActivity. An RxBus
 * subscription made in initView reloads the list on event type 12, and onDestroyView releases it.
 */
package com.telbevo.probus.view.fragment;

import com.telbevo.probus.base.BaseMvpRecyclerFragment;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.TaskBean;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.presenter.ITaskListView;
import com.telbevo.probus.presenter.TaskListPresenter;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CommuterScheduleDetailActivity;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.TouringOrderDetailActivity;
import com.telbevo.probus.view.adapter.TaskAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class TaskPlanFragment extends BaseMvpRecyclerFragment<ITaskListView, TaskListPresenter, TaskAdapter>
        implements ITaskListView {
    private Disposable mTaskDispose;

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
        initDispose();
    }

    private void initDispose() {
        // Events are delivered on the main thread because the handler refreshes the list views.
        // The Disposable is kept so onDestroyView can stop delivery.
        mTaskDispose = RxBus.getInstance().register(EventBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<EventBean>() {
            @Override
            public void accept(EventBean bean) throws Exception {
                if (bean.getType() == 12) {
                    onRefresh();
                }
            }
        });
    }

    @Override
    protected TaskAdapter createAdapter() {
        return new TaskAdapter(new ArrayList<TaskBean>());
    }

    @Override
    protected TaskListPresenter createPresenter() {
        return new TaskListPresenter(this);
    }

    @Override
    protected void loadData(boolean more) {
        DriverBean bean = (DriverBean) SpUtils.getBean("driver");
        // A missing bean or a companyId of 0 means no request is sent. stopSwipe still runs so a
        // pull-to-refresh the user started does not stay active.
        if (bean == null || bean.companyId == 0) {
            stopSwipe();
            mAdapter.showEmptyButton(true);
            return;
        }
        // The second argument 0 selects this tab's task set; the sibling fragment passes 1 to the
        // same presenter method.
        getPresenter().getPageTask(pageIndex, 0, more);
    }

    @Override
    public void resultData(ListResponse<TaskBean> baseListResponse, boolean more) {
        stopSwipe();
        if (mAdapter != null) {
            totalPage = baseListResponse.pages;
            mAdapter.load(false);
            // A refresh result replaces the rows, while a load-more result is appended. The footer
            // status becomes 2 once pageIndex reaches the page count (for example pageIndex 3 with
            // pages 3) and is 0 otherwise.
            if (!more) mAdapter.clear();
            mAdapter.changeFootStatus(pageIndex >= totalPage ? 2 : 0);
            if (baseListResponse.list != null && baseListResponse.list.size() > 0)
                mAdapter.addAll(baseListResponse.list);
        }
    }

    @Override
    public void confirmSuccess(int position) {
        toast("确认成功");
        // The row leaves the backing list before notifyItemRemoved so the adapter's count matches
        // the notification. Position must still index the current list.
        mAdapter.getBeans().remove(position);
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTaskDispose != null) {
            mTaskDispose.dispose();
            mTaskDispose = null;
        }
    }

}
