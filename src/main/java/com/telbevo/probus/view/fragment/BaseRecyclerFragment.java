/*
 * Inflates a RecyclerView with a SwipeRefreshLayout, binds both through ButterKnife, gives the
 * list a vertical LinearLayoutManager and makes itself the refresh listener. Subclasses supply
 * onRefresh, which runs when the fragment becomes visible or resumes while visible, unless a
 * refresh is already showing. They also supply unVisitLoadData, which runs when the fragment is
 * hidden.
 */
package com.telbevo.probus.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public abstract class BaseRecyclerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView viewRecycler;
    SwipeRefreshLayout viewSwipe;
    public boolean mVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_base_recycler, container, false);
        // Binding must happen here, before onViewCreated calls initView, which uses both fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mVisible = isVisibleToUser;
        // The hint can arrive before the view exists, while viewSwipe is still null. The refresh
        // is then skipped, and mVisible lets onResume start it later.
        if (isVisibleToUser) {
            if (viewSwipe != null && !viewSwipe.isRefreshing()) {
                onRefresh();
            }
        } else {
            unVisitLoadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVisible && viewSwipe != null && !viewSwipe.isRefreshing()) {
            onRefresh();
        }
    }

    protected abstract void unVisitLoadData();

    protected void initView() {
        viewRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        viewSwipe.setColorSchemeResources(R.color.green, R.color.yellow, R.color.colorPrimary);
        viewSwipe.setOnRefreshListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }
}
