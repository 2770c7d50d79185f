/*
 * Hosts the three main pages after login in a ViewPager driven by a bottom navigation bar, and
 * keeps the two in step in both directions. The stored driver's platformManager flag chooses the
 * first page, and the order in which fragments are added fixes the page indices 0, 1 and 2 that
 * the navigation listener targets. An RxBus subscription made in initViews closes the screen on a
 * type 1 UserEvent and is disposed in onDestroy. The back key needs a second press within two
 * seconds to exit.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.utils.UserEvent;
import com.telbevo.probus.view.fragment.BusGroupFragment;
import com.telbevo.probus.view.fragment.DriverWorkingTableFragment;
import com.telbevo.probus.view.fragment.ManagerWorkingTableFragment;
import com.telbevo.probus.view.fragment.MineFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    ViewPager viewPager;
    BottomNavigationView navView;
    /**
     * Subscription to UserEvent on the bus, kept so onDestroy can dispose it and stop events
     * reaching a finished activity.
     */
    private Disposable mUserDispose;

    /**
     * Menu item last checked by a page change; null until the first page is selected.
     */
    private MenuItem menuItem;
    /**
     * Time of the last back press that showed the exit hint; 0 until then.
     */
    private long exitTime;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initDispose();
        initNavView();
    }

    private void initDispose() {
        mUserDispose = RxBus.getInstance()
                .register(UserEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userEvent -> {
                    if (userEvent.getType() == 1) {
                        finish();
                    }
                });
    }

    private void initNavView() {
        navView.setItemIconTintList(null);
        navView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_working:
                    // Skips setCurrentItem when the tab is already selected. Returning true lets
                    // the tapped item show as selected.
                    if (navView.getSelectedItemId() != R.id.navigation_working) {
                        viewPager.setCurrentItem(0);
                    }
                    return true;
                case R.id.navigation_group:
                    if (navView.getSelectedItemId() != R.id.navigation_group) {
                        viewPager.setCurrentItem(1);
                    }
                    return true;
                case R.id.navigation_mine:
                    if (navView.getSelectedItemId() != R.id.navigation_mine) {
                        viewPager.setCurrentItem(2);
                    }
                    return true;
            }
            return false;
        });
        viewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
        // There are three pages, so a limit of 3 keeps every page alive instead of rebuilding
        // neighbours on each swipe.
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // getDriver() is dereferenced here, so a stored driver must exist when this screen starts.
        if (SpUtils.getDriver().platformManager) {
            adapter.addFragment(new ManagerWorkingTableFragment());
        } else {
            adapter.addFragment(new DriverWorkingTableFragment());
        }
        adapter.addFragment(new BusGroupFragment());
        adapter.addFragment(new MineFragment());
        viewPager.setAdapter(adapter);
    }

    private ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Syncs the bottom bar when the user swipes: it unchecks the previously checked item
            // (item 0 on the first call), then checks the item at the new position. This relies on
            // menu order matching page order.
            if (menuItem != null) {
                menuItem.setChecked(false);
            } else {
                navView.getMenu().getItem(0).setChecked(false);
            }
            menuItem = navView.getMenu().getItem(position);
            menuItem.setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUserDispose != null) {
            mUserDispose.dispose();
            mUserDispose = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logoutApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void logoutApp() {
        // Example: a press at time t shows the hint and stores t; a press at t+1500 ms is within
        // 2000 and finishes, while one at t+2500 shows the hint again and restarts the window.
        // exitTime starts at 0, so the first press always shows the hint.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Snackbar.make(navView, getString(R.string.back_message), Snackbar.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Keeps page fragments in insertion order. getItem returns the stored instance for a position
     * and getCount is the list size, so pages must be added before setAdapter.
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
}
