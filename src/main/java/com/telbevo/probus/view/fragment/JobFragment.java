/*
 * Shows a paged list of RecruitmentJobBean entries; the presenter fetches each page and returns it
 * through resultData. Every request passes the fixed value 2 as its third argument. When the
 * origin argument is 1, as BusGroupFragment sets it, area, licence type, driving string and origin
 * come from the filter bean saved under "jobFilter". Otherwise those values are null and origin is
 * 2. Tapping a row opens the job detail screen for that row's id.
 */
package com.telbevo.probus.view.fragment;

import android.view.View;

import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.base.BaseMvpRecyclerFragment;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.RecruitmentJobBean;
import com.telbevo.probus.bean.RecruitmentOrJobFilterBean;
import com.telbevo.probus.presenter.IRecruitmentJobListView;
import com.telbevo.probus.presenter.RecruitmentJobListPresenter;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.JobDetailActivity;
import com.telbevo.probus.view.adapter.JobAdapter;

import java.util.ArrayList;

public class JobFragment extends BaseMvpRecyclerFragment<IRecruitmentJobListView, RecruitmentJobListPresenter, JobAdapter> implements IRecruitmentJobListView {

    public JobFragment() {
    }

    @Override
    protected JobAdapter createAdapter() {
        return new JobAdapter(new ArrayList<RecruitmentJobBean>());
    }

    @Override
    protected RecruitmentJobListPresenter createPresenter() {
        return new RecruitmentJobListPresenter(this);
    }

    @Override
    protected void init(final View view) {
        super.init(view);

        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                JobDetailActivity.start(getContext(), mAdapter.getBeans().get(pos).getId());
            }

            @Override
            public void onEmptyClick() {

            }
        });
    }

    @Override
    protected void loadData(boolean more) {

        RecruitmentOrJobFilterBean bean = (RecruitmentOrJobFilterBean) SpUtils.getBean("jobFilter");
        // A missing saved filter falls back to a new bean with its default values.
        if (bean == null) {
            bean = new RecruitmentOrJobFilterBean();
        }
        if (getArguments().getInt("origin") == 1) {
            getPresenter().getPageRecruitmentJob(bean.areaId, pageIndex, 2, bean.getLicenseType(), bean.getDrivingString(), bean.origin, more);
        } else {
            getPresenter().getPageRecruitmentJob(null, pageIndex, 2, null, null, 2, more);
        }
    }

    /**
     * When more is false the list is replaced; when true the next page is appended.
     */
    @Override
    public void resultData(ListResponse<RecruitmentJobBean> result, boolean more) {
        stopSwipe();
        if (mAdapter != null) {
            // Handles pages as the car list does. A first load clears the adapter, and the footer
            // turns to state 2 when pageIndex >= totalPage (for example page 2 of 2) and 0
            // otherwise. A null or empty page adds nothing.
            totalPage = result.pages;
            mAdapter.load(false);
            if (!more) mAdapter.clear();
            mAdapter.changeFootStatus(pageIndex >= totalPage ? 2 : 0);
            if (result.list != null && result.list.size() > 0)
                mAdapter.addAll(result.list);
        }
    }

}
