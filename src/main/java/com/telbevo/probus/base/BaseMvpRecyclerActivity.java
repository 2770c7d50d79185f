/*
 * Base screen that shows a paged list in a RecyclerView inside a SwipeRefreshLayout, with a
 * presenter created in onCreate. initViews sets up the layout manager, adapter and scroll
 * listener, then calls onRefresh. onRefresh resets pageIndex to 1 and schedules loadData(false)
 * after delayTime milliseconds, while a drag at the bottom advances pageIndex and schedules
 * loadData(true). stopSwipe ends either kind of load, and requestError resets the same state and
 * also empties the adapter. isLoading and the swipe's enabled flag stop a second page load from
 * starting while one is pending.
 */
package com.telbevo.probus.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telbevo.probus.R;

/**
 * Assembly MVP dependency and SwipeRefreshLayout to complete pull-down
 * refresh, pull-up to load, get better refresh effect.
 */
abstract public class BaseMvpRecyclerActivity<V extends BaseMvpView,
        P extends BaseMvpActivityPresenter<V>,
        A extends BaseAdapter> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView baseRecycler;

    SwipeRefreshLayout baseSwipe;

    private P presenter;

    public A mAdapter;

    /**
     * Delay in milliseconds before loadData runs, used for both refresh and load-more.
     */
    private int delayTime = 500;

    /**
     * Set when a load-more starts and cleared by stopSwipe or requestError; while set, bottom
     * drags are ignored.
     */
    private boolean isLoading;

    /**
     * One-based page counter; load-more runs only while pageIndex < totalPage, and totalPage stays
     * 1 unless a subclass changes it, so by default no further page is requested.
     */
    public int pageIndex = 1;

    public int totalPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (null == presenter) presenter = createPresenter();
        // createPresenter may return null; every presenter use in this class is null-checked, so a
        // screen without one still works.
        if (null != presenter) presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) presenter.detachView();
    }

    /**
     * Common request failure logic
     */
    @Override
    public void requestError(String message) {
        super.requestError(message);

        // Clearing isLoading and re-enabling the swipe lets the user retry; without this a failed
        // page load would leave pull-down disabled and block further load-more.
        isLoading = false;
        if (null != baseSwipe) baseSwipe.setEnabled(true);

        if (null != baseSwipe && baseSwipe.isRefreshing()) baseSwipe.setRefreshing(false);
        // Drops all shown items, so a failure on any page, not only the first, leaves the list
        // empty.
        mAdapter.load(false);
        mAdapter.clear();
    }

    protected abstract A createAdapter();

    protected abstract P createPresenter();

    private void initView() {
        baseRecycler.setLayoutManager(new LinearLayoutManager(this));

        baseSwipe.setColorSchemeResources(R.color.green, R.color.yellow, R.color.colorPrimary);
        baseSwipe.setOnRefreshListener(this);

        mAdapter = createAdapter();
        baseRecycler.setAdapter(mAdapter);

        baseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when a drag begins, so reaching the bottom by a fling loads nothing
                // until the user drags again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isLoading) {
                    //Determine whether RecyclerView can slide or decide whether RecyclerView has
                    //slid to the bottom.If the return is True, pull up to load more
                    if (recyclerView.computeVerticalScrollOffset() > 0 && !recyclerView.canScrollVertically(1)) {
                        //To prevent multiple requests, judge according to foot Status
                        if (mAdapter.getFootStatus() == 0) {
                            // Example: pageIndex 1 and totalPage 2 set isLoading, disable
                            // pull-down, raise pageIndex to 2 and run loadData(true) after 500 ms;
                            // the next bottom drag finds 2 < 2 false and sets footer status 2.
                            if (pageIndex < totalPage) {
                                isLoading = true;
                                baseSwipe.setEnabled(false);
                                mAdapter.changeFootStatus(1);
                                pageIndex++;
                                baseSwipe.postDelayed(() -> loadData(true), delayTime);
                            } else {
                                //Stop loading mode
                                mAdapter.changeFootStatus(2);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //Refresh gets the data
        onRefresh();
    }

    //Load data processing logic
    protected abstract void loadData(boolean isLoad);

    @Override
    public void onRefresh() {
        // Skipped while the adapter's refresh flag is set, so repeated pull-downs do not queue
        // extra loads.
        if (null != mAdapter && null != baseSwipe && !mAdapter.refresh) {
            pageIndex = 1;

            mAdapter.clear();
            baseSwipe.setRefreshing(true);
            mAdapter.load(true);
            baseSwipe.postDelayed(() -> loadData(false), delayTime);
        }
    }

    /**
     * Re-enables pull-down only after a load-more, since refresh never disables it, then hides the
     * spinner and ends the adapter's loading state.
     */
    public void stopSwipe() {
        if (null != baseSwipe && null != mAdapter) {
            if (isLoading) {
                isLoading = false;
                baseSwipe.setEnabled(true);
            }
            baseSwipe.setRefreshing(false);
            mAdapter.load(false);
        }
    }

    protected P getPresenter() {
        return presenter;
    }
}
