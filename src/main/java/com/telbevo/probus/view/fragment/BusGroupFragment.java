/*
 * Hosts the bus-group screen: a toolbar, a tab strip, a pager of list pages built from
 * CarPooleFragment, UseCarFragment, RecruitmentFragment and JobFragment, and a release menu. init
 * fills list, and the inner adapter reads list for both page content and count; the tab strip then
 * takes its tabs from that adapter. The text2xiaomi flag is computed once, when the fragment is
 * constructed, from the stored driver's phone. It cuts list to two pages, switches the title array
 * and picks the smaller menu, so these three must stay in step. Filter criteria live in SpUtils
 * beans, which the child lists read and this class resets whenever a tab is left.
 */
package com.telbevo.probus.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseFragment;
import com.telbevo.probus.bean.CarPooleFilterBean;
import com.telbevo.probus.bean.RecruitmentOrJobFilterBean;
import com.telbevo.probus.bean.UseCarFilterBean;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CarPooleFilterActivity;
import com.telbevo.probus.view.activity.CarPooleReleaseActivity;
import com.telbevo.probus.view.activity.JobFilterActivity;
import com.telbevo.probus.view.activity.JobReleaseActivity;
import com.telbevo.probus.view.activity.RecruitmentFilterActivity;
import com.telbevo.probus.view.activity.RecruitmentReleaseActivity;
import com.telbevo.probus.view.activity.UseCarFilterActivity;
import com.telbevo.probus.view.activity.UseCarReleaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BusGroupFragment extends BaseFragment {


    TabLayout baseTab;
    ViewPager baseViewpager;
    ImageView groupWarningImg;
    ImageView groupFilterImg;
    Toolbar toolbarBar;
    View groupTabPlace;
    TextView toolbarTitle;

    /**
     * Holds the child pages in tab order. MyAdapter indexes it directly, so positions 0 to 3 must
     * line up with tabTitles and with the filter-key switch in onTabUnselected.
     */
    private List<Fragment> list = new ArrayList<>();
    private String[] tabTitles = new String[]{"顺风车供应", "用车需求", "驾驶员招聘", "驾驶员求职"};
    private String[] tabTitles_xiaomi = new String[]{"顺风车供应", "用车需求"};
    private MyAdapter adapter;

    // one specific account only sees the first two tabs and the reduced release menu
    private boolean text2xiaomi = "13000000000".equals(SpUtils.getDriver().phone);

    public BusGroupFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, and the release menu would not
        // appear.
        setHasOptionsMenu(true);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.group_warning_img:
                DialogHelper.showWarningDialog(getContext());
                break;
            case R.id.group_filter_img:
                // The filter screen opened depends on the selected tab position. With only two
                // tabs (text2xiaomi), positions 2 and 3 cannot occur.
                switch (baseTab.getSelectedTabPosition()) {
                    case 0:
                        CarPooleFilterActivity.actionStart(getContext());
                        break;
                    case 1:
                        UseCarFilterActivity.actionStart(getContext());
                        break;
                    case 2:
                        RecruitmentFilterActivity.actionStart(getContext());
                        break;
                    case 3:
                        JobFilterActivity.actionStart(getContext());
                        break;
                }
                break;
        }
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_group_base;
    }

    @Override
    protected void init(View view) {

        getActivity().getWindow().setBackgroundDrawable(null);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Blanking the toolbar's own title and disabling title display leaves toolbarTitle as the
        // only title shown.
        toolbarBar.setTitle("");
        toolbarTitle.setText("巴士圈");

        // Every child page gets origin 1, which makes its loadData apply the saved filter bean
        // instead of sending the criteria-free origin-2 query.
        Bundle b = new Bundle();
        b.putInt("origin", 1);
        CarPooleFragment carPoole = new CarPooleFragment();
        carPoole.setArguments(b);
        list.add(carPoole);
        UseCarFragment useCar = new UseCarFragment();
        useCar.setArguments(b);
        list.add(useCar);
        // Recruitment and job pages are added only when text2xiaomi is false, which gives four
        // pages; otherwise list holds two, matching the two entries of tabTitles_xiaomi.
        if (!text2xiaomi) {
            RecruitmentFragment recruitment = new RecruitmentFragment();
            recruitment.setArguments(b);
            list.add(recruitment);
            JobFragment job = new JobFragment();
            job.setArguments(b);
            list.add(job);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new MyAdapter(getChildFragmentManager());
        baseViewpager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, titles it from getPageTitle and
        // keeps tab selection in step with swipes.
        baseTab.setupWithViewPager(baseViewpager);

        baseTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving a tab clears that tab's saved filter except its history and writes it
                // back, so the page reloads later with the cleared criteria. A tab with no saved
                // bean is left alone. The key "arPooleFilter" must match the one CarPooleFragment
                // reads, and "jobFilter" the one JobFragment reads.
                switch (tab.getPosition()) {
                    case 0:
                        CarPooleFilterBean carPooleFilterBean = (CarPooleFilterBean) SpUtils.getBean("arPooleFilter");
                        if (carPooleFilterBean != null) {
                            carPooleFilterBean.clearDataExceptHistory();
                            SpUtils.putBean("arPooleFilter", carPooleFilterBean);
                        }
                        break;
                    case 1:
                        UseCarFilterBean use = (UseCarFilterBean) SpUtils.getBean("useCarFilter");
                        if (use != null) {
                            use.clearDataExceptHistory();
                            SpUtils.putBean("useCarFilter", use);
                        }
                        break;
                    case 2:
                        RecruitmentOrJobFilterBean recruitmentFilter = (RecruitmentOrJobFilterBean) SpUtils.getBean("recruitmentFilter");
                        if (recruitmentFilter != null) {
                            recruitmentFilter.clearDataExceptHistory();
                            SpUtils.putBean("recruitmentFilter", recruitmentFilter);
                        }
                        break;
                    case 3:
                        RecruitmentOrJobFilterBean jobFilter = (RecruitmentOrJobFilterBean) SpUtils.getBean("jobFilter");
                        if (jobFilter != null) {
                            jobFilter.clearDataExceptHistory();
                            SpUtils.putBean("jobFilter", jobFilter);
                        }
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the page list so that a later init, which appends pages again, starts from
        // nothing instead of doubling the list.
        list.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflating only into an empty menu keeps the release items from being added twice when
        // the menu is rebuilt.
        if (menu.size() == 0) {
            inflater.inflate(text2xiaomi ? R.menu.group_release_menu_xiaomi : R.menu.group_release_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If the driver's profile is incomplete, a toast is shown and the item goes to default
        // handling, so no release screen opens.
        if (!checkFullInfo()) return super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.release_car_poole:
                CarPooleReleaseActivity.start(getContext());
                return true;
            case R.id.release_use_car:
                UseCarReleaseActivity.start(getContext());
                return true;
            case R.id.release_recruitment:
                RecruitmentReleaseActivity.start(getContext());
                return true;
            case R.id.release_job:
                JobReleaseActivity.start(getContext());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean checkFullInfo() {
        // The stored driver's fullInfo() decides. When it is false, the prompt string is toasted
        // and false is returned.
        if (SpUtils.getDriver().fullInfo()) return true;
        toast(getString(R.string.please_input_full_info_release));
        return false;
    }

    /**
     * Serves pages straight from list, so its count and titles are only right once init has filled
     * list.
     */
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
        public int getItemPosition(Object object) {
            // Keeps the default result, which reports every page as unchanged, so a data-set
            // change does not recreate existing pages.
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Picks the title array that matches the list built in init: with text2xiaomi, two
            // titles for two pages, otherwise four titles for four pages.
            return text2xiaomi ? tabTitles_xiaomi[position] : tabTitles[position];
        }
    }
}
