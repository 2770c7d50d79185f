/*
 * Hosts the notice screen: a pager with a list page, plus a publish page for platform managers
 * only, driven by a bottom navigation bar. Taps on the bar move the pager, and page changes check
 * the matching menu item and reset the toolbar title, so either side can start a switch. An
 * event-bus subscription made in initViews returns the screen to the list page on type 3 events
 * and is disposed in onDestroy.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.custom.ScrollableViewPager;
import com.telbevo.probus.view.fragment.NoticeListFragment;
import com.telbevo.probus.view.fragment.NoticePublishFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, NoticeActivity.class);
        context.startActivity(starter);
    }

    /**
     * The menu item last checked by the page listener. It is null until the first page change,
     * when item 0 is unchecked instead.
     */
    private MenuItem menuItem;
    private Disposable mNoticeDispose;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.notice_list));
        // Non-managers never see the bar, and setupViewPager gives them only the list page.
        navView.setVisibility(SpUtils.getDriver().platformManager ? View.VISIBLE : View.GONE);
        initNavView();
        initDispose();
    }

    private void initNavView() {
        navView.setItemIconTintList(null);
        // getSelectedItemId still holds the previous item while this runs, so tapping the item
        // already shown skips the page switch. Returning true lets the bar mark the tapped item
        // selected.
        navView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.notice_navigation_list: {
                    if (navView.getSelectedItemId() != R.id.notice_navigation_list) {
                        viewPager.setCurrentItem(0);
                        setupTitle(getString(R.string.notice_list));
                    }
                    return true;
                }
                case R.id.notice_navigation_publish: {
                    // Non-managers get a toast and no page change, since their pager has no second
                    // page.
                    if (SpUtils.getDriver().platformManager) {
                        if (navView.getSelectedItemId() != R.id.notice_navigation_publish) {
                            viewPager.setCurrentItem(1);
                            setupTitle(getString(R.string.notice_publish));
                        }
                    } else {
                        toast("只有管理人员可以发布");
                    }
                    return true;
                }
                default:
                    break;
            }
            return false;
        });
        // Attached before the adapter is set, so it also sees switches made by setCurrentItem in
        // the tap handler and in the bus handler.
        viewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
        viewPager.setScanScroll(false);
        setupViewPager(viewPager);
    }

    private void initDispose() {
        // Delivered on the main thread because the handler changes views.
        mNoticeDispose = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Type 3 checks item 0, moves to page 0 and resets the title. Every other type
                    // is ignored.
                    if (bean.getType() == 3) {
                        navView.getMenu().getItem(0).setChecked(true);
                        viewPager.setCurrentItem(0);
                        setupTitle(getString(R.string.notice_list));
                    }
                });
    }


    private ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Unchecks the tracked item, or item 0 on the first change, before checking the item
            // at the new position. Pages 0 and 1 map to menu items 0 and 1.
            if (menuItem != null) {
                menuItem.setChecked(false);
            } else {
                navView.getMenu().getItem(0).setChecked(false);
            }
            menuItem = navView.getMenu().getItem(position);
            menuItem.setChecked(true);
            setupTitle(getString(position == 0 ? R.string.notice_list : R.string.notice_publish));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new NoticeListFragment());
        // The publish page exists only for managers, so the adapter holds one or two pages.
        if (SpUtils.getDriver().platformManager) {
            adapter.addFragment(new NoticePublishFragment());
        }
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops bus callbacks into this destroyed activity. The null check covers a
        // registration that never happened.
        if (mNoticeDispose != null) {
            mNoticeDispose.dispose();
            mNoticeDispose = null;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_notice;
    }

    /**
     * Keeps fragments in insertion order. Pages come only from fragments added before the adapter
     * is set on the pager.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }

    ScrollableViewPager viewPager;
    BottomNavigationView navView;
}
