/*
 * Merges paged ReviewListBean results into a list for its subclasses. The presenter is created
 * with this fragment as its view, the adapter starts with an empty list, and resultData applies
 * each page the presenter delivers.
 */
package com.telbevo.probus.view.fragment;

import com.telbevo.probus.base.BaseMvpRecyclerFragment;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.ReviewListBean;
import com.telbevo.probus.presenter.IReviewListView;
import com.telbevo.probus.presenter.ReviewListPresenter;
import com.telbevo.probus.view.adapter.ReviewListAdapter;

import java.util.ArrayList;

public abstract class BaseReimburseFragment extends BaseMvpRecyclerFragment<IReviewListView, ReviewListPresenter, ReviewListAdapter> implements IReviewListView {

    @Override
    protected ReviewListPresenter createPresenter() {
        return new ReviewListPresenter(this);
    }

    @Override
    protected ReviewListAdapter createAdapter() {
        return new ReviewListAdapter(new ArrayList<>());
    }

    /**
     * When more is false the adapter is cleared before this page is added; when true it appends. The
     * footer shows status 2 once pageIndex reaches totalPage, otherwise 0.
     */
    @Override
    public void resultData(ListResponse<ReviewListBean> entity, boolean more) {
        // Ends the pull-to-refresh indicator whether or not the adapter exists.
        stopSwipe();
        if (mAdapter != null) {
            this.totalPage = entity.pages;
            mAdapter.load(false);
            if (!more) {
                mAdapter.clear();
            }
            // Example: pageIndex 3 with totalPage 3 gives status 2, while pageIndex 2 gives 0.
            mAdapter.changeFootStatus(pageIndex >= totalPage ? 2 : 0);
            // A null or empty page adds no items, though the footer has already been updated.
            if (entity.list != null && entity.list.size() > 0) {
                mAdapter.addAll(entity.list);
            }
        }
    }
}
