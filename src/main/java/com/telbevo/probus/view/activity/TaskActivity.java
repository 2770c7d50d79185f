/*
 * Shows the driver's tasks in a ViewPager that holds one page. Tapping the type icon swaps that
 * page between a daily fragment and a tab fragment. The adapter shares the activity's mFragments
 * list, so editing that list and calling notifyDataSetChanged replaces the shown page. An RxBus
 * subscription lives from initViews to onDestroy and updates the icon from EventBean events.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.view.fragment.TaskDailyFragment;
import com.telbevo.probus.view.fragment.TaskTabFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class TaskActivity extends BaseActivity {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyAdapter mAdapter;
    private TaskDailyFragment mTaskDailyFragment;
    private TaskTabFragment mTaskTabFragment;
    private Disposable mTaskDispose;
    /**
     * True while the daily fragment is in the list. onViewClicked flips it on every tap.
     */
    private boolean calendarType = true;

    ViewPager taskViewpager;
    ImageView taskTypeImg;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TaskActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        setupToolbar("查看任务");
        mTaskTabFragment = new TaskTabFragment();
        mTaskDailyFragment = new TaskDailyFragment();
        // Only the daily fragment starts in the list. The tab fragment is created now but enters
        // the list only on the first tap.
        mFragments.add(mTaskDailyFragment);
        mAdapter = new MyAdapter(getSupportFragmentManager(), mFragments);
        taskViewpager.setAdapter(mAdapter);
        initDispose();
    }

    private void initDispose() {
        // observeOn the main thread is needed because the handler changes taskTypeImg and
        // refreshes a fragment.
        mTaskDispose = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Type 12 sets the red icon and refreshes the daily list, type 13 only sets
                    // the red icon, and type 14 restores the plain icon. Other types, and any
                    // event while calendarType is false, are ignored.
                    if (bean.getType() == 12) {
                        if (calendarType) {
                            taskTypeImg.setImageResource(R.mipmap.ic_task_type_renwu_red);
                            mTaskDailyFragment.onRefresh();
                        }
                    } else if (bean.getType() == 13) {
                        if (calendarType)
                            taskTypeImg.setImageResource(R.mipmap.ic_task_type_renwu_red);
                    } else if (bean.getType() == 14) {
                        if (calendarType)
                            taskTypeImg.setImageResource(R.mipmap.ic_task_type_renwu);
                    }
                });
    }

    /**
     * Example: with calendarType true, a tap removes the daily fragment, inserts the tab fragment
     * at index 0, shows the rili icon and sets calendarType to false. The next tap reverses each
     * step.
     */
    public void onViewClicked() {
        if (calendarType) {
            if (mFragments.contains(mTaskDailyFragment)) {
                mFragments.remove(mTaskDailyFragment);
                mFragments.add(0, mTaskTabFragment);
                taskTypeImg.setImageResource(R.mipmap.ic_task_type_rili);
            }
        } else {
            if (mFragments.contains(mTaskTabFragment)) {
                mFragments.remove(mTaskTabFragment);
                mFragments.add(0, mTaskDailyFragment);
                taskTypeImg.setImageResource(R.mipmap.ic_task_type_renwu);
            }
        }
        mAdapter.notifyDataSetChanged();
        calendarType = !calendarType;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTaskDispose != null) {
            mTaskDispose.dispose();
            mTaskDispose = null;
        }
    }

    /**
     * FragmentPagerAdapter names its fragments by item id. getItemId therefore returns the
     * fragment's hashCode, so that position 0 does not reuse the previous fragment after a swap.
     * POSITION_NONE makes the pager drop its pages and query them again on every
     * notifyDataSetChanged.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        MyAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            fragments = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
