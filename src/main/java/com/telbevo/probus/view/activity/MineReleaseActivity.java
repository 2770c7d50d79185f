/*
 * Shows the user's own postings as a tabbed pager. It builds two fragments, or four when the
 * stored driver's phone does not match a fixed number. The fragment list and the title array
 * picked by the account flag must agree in length and order, because the adapter reads both by
 * position. The tab strip gets its labels from the adapter once it is linked to the pager.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.fragment.CarPooleFragment;
import com.telbevo.probus.view.fragment.JobFragment;
import com.telbevo.probus.view.fragment.RecruitmentFragment;
import com.telbevo.probus.view.fragment.UseCarFragment;

import java.util.ArrayList;
import java.util.List;

public class MineReleaseActivity extends BaseActivity {
    /**
     * Filled once in initViews in page order, and the adapter serves pages straight from it.
     */
    private List<Fragment> list = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MineReleaseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Titles for the four-page case, where index i labels list entry i.
     */
    private String[] tabTitles = new String[]{
            "顺风车供应",
            "用车需求",
            "驾驶员招聘",
            "驾驶员求职"
    };

    /**
     * 特定账号显示的标签页
     */
    private String[] tabTitles_xiaomi = new String[]{
            "顺风车供应",
            "用车需求"
    };

    /**
     * 特定账号隐藏招聘和求职
     */
    private boolean text2xiaomi = "13800000000".equals(SpUtils.getDriver().phone);



    @Override
    protected void initViews(Bundle savedInstanceState) {

        //去掉窗口的背景
        getWindow().setBackgroundDrawable(null);
        setupToolbar(getString(R.string.mine_release));

        // The same Bundle instance becomes the arguments of every fragment below, so each one sees
        // origin 2.
        Bundle bundleFrom = new Bundle();
        bundleFrom.putInt("origin", 2);

        CarPooleFragment carPooleFragment = new CarPooleFragment();
        carPooleFragment.setArguments(bundleFrom);
        list.add(carPooleFragment);

        UseCarFragment useCarFragment = new UseCarFragment();
        useCarFragment.setArguments(bundleFrom);
        list.add(useCarFragment);

        // When the flag is set, only the first two fragments are added, matching the two-entry
        // title array, so getCount returns 2 instead of 4.
        if (!text2xiaomi) {
            RecruitmentFragment recruitmentFragment = new RecruitmentFragment();
            recruitmentFragment.setArguments(bundleFrom);
            list.add(recruitmentFragment);

            JobFragment jobFragment = new JobFragment();
            jobFragment.setArguments(bundleFrom);
            list.add(jobFragment);
        }
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        baseViewpager.setAdapter(myAdapter);
        baseTab.setupWithViewPager(baseViewpager);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_release;
    }

    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same flag that sized the list. For example, with the flag set and position
            // 1, it returns the second of the two short titles, so both arrays must track the list
            // exactly.
            return text2xiaomi ? tabTitles_xiaomi[position] : tabTitles[position];
        }
    }


    /**
     * Package-private so the binder in this package can assign them. They are null until binding
     * runs.
     */
    TabLayout baseTab;
    ViewPager baseViewpager;
}
