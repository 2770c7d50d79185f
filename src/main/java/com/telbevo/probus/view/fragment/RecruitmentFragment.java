/*
 * Lists recruitment jobs page by page in a RecruitmentAdapter and opens a job's details when it is
 * tapped. The base class calls loadData for refresh and paging. An "origin" argument of 1 applies
 * the filter saved under "recruitmentFilter", and any other value requests with no filters and
 * origin 2. resultData then replaces or extends the list, the same way the notice list does.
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
import com.telbevo.probus.view.activity.RecruitmentDetailActivity;
import com.telbevo.probus.view.adapter.RecruitmentAdapter;

import java.util.ArrayList;

public class RecruitmentFragment extends BaseMvpRecyclerFragment<IRecruitmentJobListView, RecruitmentJobListPresenter, RecruitmentAdapter> implements IRecruitmentJobListView {
    @Override
    protected RecruitmentAdapter createAdapter() {
        return new RecruitmentAdapter(new ArrayList<>());
    }

    @Override
    protected RecruitmentJobListPresenter createPresenter() {
        return new RecruitmentJobListPresenter(this);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Tapping a row opens its details by the id of the bean at that position. Tapping the
        // empty view does nothing.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RecruitmentDetailActivity.start(getContext(), mAdapter.getBeans().get(position).getId());
            }

            @Override
            public void onEmptyClick() {

            }
        });
    }

    @Override
    protected void loadData(boolean more) {
        // If no filter has been saved, a new RecruitmentOrJobFilterBean is used, so the filtered
        // request still runs with its defaults.
        RecruitmentOrJobFilterBean bean = (RecruitmentOrJobFilterBean) SpUtils.getBean("recruitmentFilter");
        if (bean == null) {
            bean = new RecruitmentOrJobFilterBean();
        }
        // The fragment must be created with arguments. A missing "origin" key reads as 0 and takes
        // the unfiltered branch.
        if (getArguments().getInt("origin") == 1) {
            getPresenter().getPageRecruitmentJob(bean.areaId, pageIndex, 1, bean.getLicenseType(), bean.getDrivingString(), bean.origin, more);
        } else {
            // Without origin 1, the area, licence and driving filters are all sent as null and
            // origin is fixed at 2.
            getPresenter().getPageRecruitmentJob(null, pageIndex, 1, null, null, 2, more);
        }
    }

    @Override
    public void resultData(ListResponse<RecruitmentJobBean> bean, boolean more) {
        stopSwipe();
        if (mAdapter != null) {
            totalPage = bean.pages;
            mAdapter.load(false);
            // When more is false, the list is replaced. When it is true, results are
            // appended. The footer shows 2 on the last page and 0 otherwise.
            if (!more) mAdapter.clear();
            mAdapter.changeFootStatus(pageIndex >= totalPage ? 2 : 0);
            // A null or empty page adds no rows. After a refresh that returns nothing, the list
            // stays empty.
            if (bean.list != null && bean.list.size() > 0) {
                mAdapter.addAll(bean.list);
            }
        }
    }
}
