/*
 * Hosts three task lists in a ViewPager linked to a TabLayout. init builds the fragment list, and
 * a FragmentPagerAdapter over the child fragment manager serves those instances. Each tab label
 * comes from tabTitles at the same position.
 */
package com.telbevo.probus.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskTabFragment extends BaseFragment {

    TabLayout mTab;
    ViewPager mViewpager;

    private MyAdapter adapter;
    private List<Fragment> list = new ArrayList<>();
    /**
     * getPageTitle indexes this array by pager position, so it needs an entry for every fragment
     * in list, in the same order.
     */
    private String[] tabTitles = {"待确认", "已确认", "已完成"};


    /**
     * 设置视图布局id
     */
    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_tab_viewpager;
    }


    /**
     * 初始化视图
     *
     * @param view 根视图
     */
    @Override
    protected void init(View view) {
        list.add(new TaskPlanFragment());
        list.add(new TaskSureFragment());
        list.add(new TaskCompletedFragment());
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        adapter = new MyAdapter(getChildFragmentManager());
        mViewpager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewpager);
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing list here keeps a later init from adding a second set of three fragments after
        // the old ones.
        list.clear();
        ButterKnife.unbind(this);
    }

    private class MyAdapter extends FragmentPagerAdapter {


        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for positions it has not yet added, and this
            // returns the prebuilt instance.
            return list.get(position);
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public int getItemPosition(Object fragment) {
            return super.getItemPosition(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
