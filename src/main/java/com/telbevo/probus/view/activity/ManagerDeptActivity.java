/*
 * Lets the user choose managers, grouped by department, for a review role, and then posts the
 * choice on RxBus. On start it asks the presenter for the department tree, which arrives in
 * resultData; that builds the adapter and its two row callbacks. mSelectManagerBeans holds the
 * chosen managers across department taps, the all-select switch and returns from
 * ManagerDeptDetailActivity, which posts a type 11 event carrying its updated department and
 * selection. Confirming maps each pick to a ReviewerBean and posts type 9 when reviewType is 1 and
 * type 10 otherwise, then finishes; any type 9 or 10 event seen on the bus also finishes this
 * page.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.ManagerDeptTreeBean;
import com.telbevo.probus.bean.ManagerSmallBean;
import com.telbevo.probus.bean.ReviewerBean;
import com.telbevo.probus.presenter.IManagerDeptView;
import com.telbevo.probus.presenter.ManagerDeptPresenter;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.view.adapter.DeptListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ManagerDeptActivity extends BaseMvpActivity<IManagerDeptView, ManagerDeptPresenter> implements IManagerDeptView {

    ImageView managerAllSelect;
    TextView managerAllSelectTitle;
    RecyclerView listRecycler;
    TextView managerSelectCount;
    TextView managerSure;
    /**
     * Subscription to EventBean posts on RxBus; it is disposed in onDestroy.
     */
    private Disposable mDispose;
    /**
     * The same list instance is handed to DeptListAdapter, so changes made to it here show after
     * notifyDataSetChanged.
     */
    private List<ManagerDeptTreeBean> mDeptTreeBeans = new ArrayList<>();
    /**
     * Managers chosen across all departments; the type 11 handler replaces it with the list sent
     * back from the detail page.
     */
    private List<ManagerSmallBean> mSelectManagerBeans = new ArrayList<>();
    private DeptListAdapter mAdapter;
    private boolean allDeptSelect;
    /**
     * Row of the department opened in the detail page; it stays -1 until onDeepClick sets it, and
     * the type 11 handler uses it as a list index.
     */
    private int deepSelectIndex = -1;


    /**
     * reviewType is read back later with a default of 0, and only the value 1 leads to event type
     * 9.
     */
    public static void start(Context context, int reviewType) {
        Intent intent = new Intent(context, ManagerDeptActivity.class);
        intent.putExtra("reviewType", reviewType);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_manager_dept;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("请选择");
        // The department list arrives later through resultData, which is also where mAdapter is
        // created.
        getPresenter().getManagers();
        // The selection is empty here, so this shows a count of zero and leaves the confirm button
        // unclickable and gray.
        updateCount();
        initDispose();
    }

    /**
     * Text and button state both come from the size of the selection; the button is clickable and
     * uses tabText only when at least one manager is chosen.
     */
    private void updateCount() {
        int selectCount = mSelectManagerBeans.size();
        managerSelectCount.setText("已选" + selectCount + "人");
        managerSure.setClickable(selectCount > 0);
        managerSure.setBackgroundColor(ContextCompat.getColor(this, selectCount > 0 ? R.color.tabText : R.color.text_gray));

    }

    private void initDispose() {
        // Events are observed on the main thread because the handler finishes the page and updates
        // views.
        mDispose = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventBean -> {
                    // 9 / 10: selection confirmed; 11: returned from the department detail page
                    if (eventBean.getType() == 9 || eventBean.getType() == 10) {
                        finish();
                    } else if (eventBean.getType() == 11) {
                        // Removing and re-adding at the same index swaps in the department bean
                        // carried by the event, keeping its row position.
                        mDeptTreeBeans.remove(deepSelectIndex);
                        mDeptTreeBeans.add(deepSelectIndex, eventBean.getManagerDeptTreeBean());
                        mSelectManagerBeans = eventBean.getSelectManagerBeans();
                        mAdapter.notifyDataSetChanged();
                        updateCount();
                    }
                });
    }

    @Override
    public void resultData(List<ManagerDeptTreeBean> data) {
        mDeptTreeBeans.clear();
        mDeptTreeBeans.addAll(data);
        mAdapter = new DeptListAdapter(mDeptTreeBeans);
        mAdapter.setOnMyItemClickListener(new DeptListAdapter.OnMyItemClickListener() {
            @Override
            public void onDeptClick(int pos) {
                // Branches on the tapped department's allSelect flag; when it is set, each of its
                // managers not yet chosen is marked and added, so tapping twice adds no
                // duplicates.
                if (mDeptTreeBeans.get(pos).allSelect) {
                    for (ManagerSmallBean managerSmallBean : mDeptTreeBeans.get(pos).managers) {
                        if (!mSelectManagerBeans.contains(managerSmallBean)) {
                            managerSmallBean.select = true;
                            mSelectManagerBeans.add(managerSmallBean);
                        }
                    }

                    // The header icon turns to selected only when every department has allSelect
                    // set; otherwise it keeps its current image.
                    boolean allSelect = true;
                    for (ManagerDeptTreeBean treeBean : mDeptTreeBeans) {
                        if (!treeBean.allSelect) {
                            allSelect = false;
                            break;
                        }
                    }
                    if (allSelect) {
                        managerAllSelect.setImageResource(R.mipmap.ic_review_select);
                        allDeptSelect = true;
                    }


                } else {
                    // Clearing a department turns the header off, resets its smallSelectCount and
                    // removes each of its managers from the selection.
                    managerAllSelect.setImageResource(R.mipmap.ic_review_unselect);
                    allDeptSelect = false;
                    mDeptTreeBeans.get(pos).smallSelectCount = 0;
                    for (ManagerSmallBean managerSmallBean : mDeptTreeBeans.get(pos).managers) {
                        managerSmallBean.select = false;
                        mSelectManagerBeans.remove(managerSmallBean);
                    }
                }
                updateCount();
            }

            @Override
            public void onDeepClick(int pos) {
                // The detail page opens only for departments that are not fully selected; the row
                // index is kept for the type 11 reply.
                if (!mDeptTreeBeans.get(pos).allSelect) {
                    ManagerDeptDetailActivity.start(ManagerDeptActivity.this, getIntent().getIntExtra("reviewType", 0), mDeptTreeBeans.get(pos), mSelectManagerBeans);
                    deepSelectIndex = pos;
                }
            }
        });
        listRecycler.setAdapter(mAdapter);
        listRecycler.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected ManagerDeptPresenter createPresenter() {
        return new ManagerDeptPresenter(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manager_all_select:
            case R.id.manager_all_select_title:
                // The selection is rebuilt from scratch: cleared, and when turning on, filled with
                // every manager of every department; the contains check keeps a manager listed in
                // two departments once. With departments of 3 and 2 managers, the count shows 5.
                allDeptSelect = !allDeptSelect;
                mSelectManagerBeans.clear();
                if (allDeptSelect) {
                    for (ManagerDeptTreeBean deptTreeBean : mDeptTreeBeans) {
                        for (ManagerSmallBean bean : deptTreeBean.managers) {
                            if (!mSelectManagerBeans.contains(bean)) {
                                mSelectManagerBeans.add(bean);
                            }
                        }
                    }
                }
                // Every department and manager takes the new state, and each smallSelectCount is
                // zeroed.
                for (ManagerDeptTreeBean bean : mDeptTreeBeans) {
                    bean.allSelect = allDeptSelect;
                    bean.smallSelectCount = 0;
                    for (ManagerSmallBean smallBean : bean.managers) {
                        smallBean.select = allDeptSelect;
                    }
                    managerAllSelect.setImageResource(allDeptSelect ? R.mipmap.ic_review_select : R.mipmap.ic_review_unselect);
                }
                mAdapter.notifyDataSetChanged();
                updateCount();
                break;
            case R.id.manager_sure:
                // With reviewType 1 the event type is 9; any other value, including the default 0,
                // gives type 10.
                int workerType = getIntent().getIntExtra("reviewType", 0);
                List<ReviewerBean> reviewerBeans = new ArrayList<>();
                for (ManagerSmallBean manager : mSelectManagerBeans) {
                    reviewerBeans.add(new ReviewerBean(workerType, manager.username, manager.id));
                }
                // This page's own subscription also receives the event and calls finish.
                RxBus.getInstance().post(new EventBean(workerType == 1 ? 9 : 10, reviewerBeans));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the bus callbacks from reaching this destroyed activity.
        if (mDispose != null) {
            mDispose.dispose();
            mDispose = null;
        }
    }
}
