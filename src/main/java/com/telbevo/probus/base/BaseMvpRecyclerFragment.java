/*
 * Fragment version of the paged-list screen: a RecyclerView inside a SwipeRefreshLayout with
 * pull-down refresh and bottom-drag paging, backed by a presenter created in onCreate. init only
 * sets up the views and starts no load. The first refresh comes from setUserVisibleHint or
 * onResume, once the fragment is marked visible and no spinner is showing. onRefresh and
 * startSwipe both set isLoading, so scroll paging stays blocked until stopSwipe or requestError
 * clears it. loadData(false) reloads page 1 and loadData(true) loads the next page, each after
 * delayTime milliseconds.
 */
package com.telbevo.probus.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telbevo.probus.R;

/**
 * Assembly MVP dependency and SwipeRefreshLayout to complete pull-down
 * refresh, pull-up to load, get better refresh effect.
 */
abstract public class BaseMvpRecyclerFragment<V extends BaseMvpView, P extends BaseMvpFragmentPresenter<V>, A extends BaseAdapter>
        extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView baseRecycler;
    SwipeRefreshLayout baseSwipe;

    public P presenter;
    public A mAdapter;

    public int pageIndex = 1;
    public int totalPage = 1;
    /**
     * Last value given to setUserVisibleHint; onResume reads it so that only the fragment
     * currently shown refreshes.
     */
    public boolean mVisible;

    private int delayTime = 500;
    private boolean isLoading;

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initData(Bundle args) {

    }

    @Override
    protected void init(View rootView) {
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (null == presenter) presenter = createPresenter();
        // createPresenter may return null; detachView in onDestroy is guarded for that case.
        if (null != presenter) presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Common request failure logic
     */
    @Override
    public void requestError(String message) {
        super.requestError(message);

        // Clearing isLoading and re-enabling pull-down lets the user retry after a failed refresh
        // or page load, and clearing the adapter leaves the list empty.
        isLoading = false;
        if (null != baseSwipe) baseSwipe.setEnabled(true);

        if (null != baseSwipe && baseSwipe.isRefreshing()) baseSwipe.setRefreshing(false);
        mAdapter.load(false);
        mAdapter.clear();
    }

    protected abstract A createAdapter();

    protected abstract P createPresenter();

    protected void initView() {
        baseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        baseSwipe.setColorSchemeResources(R.color.green, R.color.yellow, R.color.colorPrimary);
        baseSwipe.setOnRefreshListener(this);

        mAdapter = createAdapter();
        baseRecycler.setAdapter(mAdapter);

        baseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isLoading) {
                    //Determine whether RecyclerView can slide or decide whether RecyclerView has
                    //slid to the bottom.If the return is True, pull up to load more
                    //CN: 判断RecyclerView是否可以滑动 或 确定RecyclerView是否已经滑到了底部。如果返回为True，表示上拉加载更多
                    if (baseRecycler.computeVerticalScrollOffset() > 0 && !baseRecycler.canScrollVertically(1)) {
                        // Only isLoading guards against a repeat request here. Example: pageIndex
                        // 2 and totalPage 4 raise pageIndex to 3 and call loadData(true) after 500
                        // ms.
                        if (pageIndex < totalPage) {
                            isLoading = true;
                            baseSwipe.setEnabled(false);
                            mAdapter.changeFootStatus(1);
                            pageIndex++;
                            baseSwipe.postDelayed(() -> loadData(true), delayTime);
                        } else {
                            //Stop loading mode
                            //CN: 停止加载
                            mAdapter.changeFootStatus(2);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    //Load data processing logic
    //CN: 加载数据处理逻辑
    protected abstract void loadData(boolean isLoad);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisible = isVisibleToUser;
        // Refreshes each time the fragment becomes visible unless a spinner is already running;
        // before the views are bound baseSwipe is null, so an early call only records mVisible.
        if (isVisibleToUser && null != baseSwipe && !baseSwipe.isRefreshing()) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Setting isLoading makes bottom drags wait until the page-1 load ends; baseSwipe is used
        // without a check, so the views must be bound before this runs.
        if (null != mAdapter) {
            pageIndex = 1;
            isLoading = true;
            mAdapter.clear();
            baseSwipe.setRefreshing(true);
            mAdapter.load(true);
            baseSwipe.postDelayed(() -> loadData(false), delayTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground reloads page 1 for the visible fragment, unless a refresh
        // is already showing.
        if (mVisible && null != baseSwipe && !baseSwipe.isRefreshing()) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        if (null != presenter) presenter.detachView();
        super.onDestroy();
    }

    /**
     * Re-enables pull-down whether or not a load-more was active, and leaves the adapter's loading
     * state as it is.
     */
    public void stopSwipe() {
        if (null != baseSwipe && null != mAdapter) {
            isLoading = false;
            baseSwipe.setEnabled(true);
            baseSwipe.setRefreshing(false);
        }
    }

    /**
     * Shows the refresh state and disables pull-down but schedules no loadData, so the caller has
     * to start the request itself.
     */
    public void startSwipe() {
        if (null != baseSwipe && null != mAdapter) {
            isLoading = true;
            baseSwipe.setEnabled(false);
            mAdapter.clear();
            baseSwipe.setRefreshing(true);
            mAdapter.load(true);
        }
    }

    protected P getPresenter() {
        return presenter;
    }
}
