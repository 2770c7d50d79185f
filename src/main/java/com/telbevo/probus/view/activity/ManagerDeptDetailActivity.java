/*
 * Shows the managers of one department and lets the user pick them one by one or all at once. The
 * department, the review type and the current selection across all departments come from the
 * Intent that start builds. Row taps, the all-select switch and updateCount keep the department's
 * allSelect and smallSelectCount in step with its managers' select flags. Confirming posts type 9
 * or 10 just as the list page does, and pressing back posts type 11 so ManagerDeptActivity can
 * replace its copy of the department and the selection.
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
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.ManagerDeptTreeBean;
import com.telbevo.probus.bean.ManagerSmallBean;
import com.telbevo.probus.bean.ReviewerBean;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.view.adapter.DeptDetailAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManagerDeptDetailActivity extends BaseActivity {

    ImageView managerAllSelect;
    TextView managerAllSelectTitle;
    RecyclerView listRecycler;
    TextView managerSelectCount;
    TextView managerSure;
    /**
     * The first list holds only this department's managers; the second holds the selection across
     * every department.
     */
    private List<ManagerSmallBean> mManagerSmallBeans = new ArrayList<>(), mSelectManagerBeans = new ArrayList<>();
    private DeptDetailAdapter mAdapter;
    private ManagerDeptTreeBean mManagerDeptTreeBean;
    private boolean allManagerSelect;

    /**
     * The selection list is cast to Serializable for the extra, so the list passed in must be
     * serializable.
     */
    public static void start(Context context, int reviewType, ManagerDeptTreeBean deptTreeBean, List<ManagerSmallBean> selectBeans) {
        Intent intent = new Intent(context, ManagerDeptDetailActivity.class);
        intent.putExtra("reviewType", reviewType);
        intent.putExtra("ManagerDeptTreeBean", deptTreeBean);
        intent.putExtra("SelectSmallBeans", (Serializable) selectBeans);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        // Reuses the list page's layout, so the same view ids are bound.
        return R.layout.activity_manager_dept;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar("请选择");
        initView();
        // initView must run first because updateCount reads mManagerSmallBeans and
        // mManagerDeptTreeBean.
        updateCount();
    }

    private void initView() {
        mSelectManagerBeans = (List<ManagerSmallBean>) getIntent().getSerializableExtra("SelectSmallBeans");
        mManagerDeptTreeBean = (ManagerDeptTreeBean) getIntent().getSerializableExtra("ManagerDeptTreeBean");
        // The manager list is the department bean's own list, so select flags set here travel with
        // the bean posted on back.
        mManagerSmallBeans = mManagerDeptTreeBean.managers;
        mAdapter = new DeptDetailAdapter(mManagerSmallBeans);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Branches on the tapped manager's select flag; when set, the manager is appended,
                // and the header turns on only if every manager in this department is now
                // selected.
                if (mManagerSmallBeans.get(pos).select) {
                    mSelectManagerBeans.add(mManagerSmallBeans.get(pos));
                    boolean allSelect = true;
                    for (ManagerSmallBean smallBean : mManagerSmallBeans) {
                        if (!smallBean.select) {
                            allSelect = false;
                            break;
                        }
                    }
                    if (allSelect) {
                        managerAllSelect.setImageResource(R.mipmap.ic_review_select);
                        mManagerDeptTreeBean.allSelect = true;
                        allManagerSelect = true;
                    }

                } else {
                    // Deselecting any manager turns off the header, clears the department's
                    // allSelect and drops that manager from the selection.
                    managerAllSelect.setImageResource(R.mipmap.ic_review_unselect);
                    mManagerDeptTreeBean.allSelect = false;
                    allManagerSelect = false;
                    mSelectManagerBeans.remove(mManagerSmallBeans.get(pos));
                }
                updateCount();
            }

            @Override
            public void onEmptyClick() {

            }
        });
        listRecycler.setAdapter(mAdapter);
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void updateCount() {
        // smallSelectCount counts only this department's selected managers, while the label uses
        // the whole selection: with 3 chosen elsewhere and 2 of 5 here, it stores 2 and shows 5.
        int selectCount = 0;
        for (ManagerSmallBean smallBean : mManagerSmallBeans) {
            if (smallBean.select) {
                selectCount++;
            }
        }
        mManagerDeptTreeBean.smallSelectCount = selectCount;
        managerSure.setClickable(mSelectManagerBeans.size() > 0);
        managerSure.setBackgroundColor(ContextCompat.getColor(this, mSelectManagerBeans.size() > 0 ? R.color.tabText : R.color.text_gray));
        managerSelectCount.setText("已选" + mSelectManagerBeans.size() + "人");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manager_all_select:
            case R.id.manager_all_select_title:
                // Toggling affects only this department: turning on adds each manager not already
                // chosen, and turning off removes just these managers.
                allManagerSelect = !allManagerSelect;
                mManagerDeptTreeBean.allSelect = allManagerSelect;
                for (ManagerSmallBean small : mManagerSmallBeans) {
                    small.select = allManagerSelect;
                    if (small.select) {
                        if (!mSelectManagerBeans.contains(small))
                            mSelectManagerBeans.add(small);
                    } else {
                        mSelectManagerBeans.remove(small);
                    }
                }
                managerAllSelect.setImageResource(allManagerSelect ? R.mipmap.ic_review_select : R.mipmap.ic_review_unselect);
                mAdapter.notifyDataSetChanged();
                updateCount();
                break;
            case R.id.manager_sure:
                // A reviewType of 1 gives event type 9; anything else gives 10.
                int workerType = getIntent().getIntExtra("reviewType", 0);
                List<ReviewerBean> reviewerBeans = new ArrayList<>();
                for (ManagerSmallBean manager : mSelectManagerBeans) {
                    reviewerBeans.add(new ReviewerBean(workerType, manager.username, manager.id));
                }
                RxBus.getInstance().post(new EventBean(workerType == 1 ? 9 : 10, reviewerBeans));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // hand the updated department and selection back to the list page
        RxBus.getInstance().post(new EventBean(11, mManagerDeptTreeBean, mSelectManagerBeans));
        // The event is posted before the page closes; the list page receives it through its
        // main-thread subscription.
        super.onBackPressed();
    }
}
