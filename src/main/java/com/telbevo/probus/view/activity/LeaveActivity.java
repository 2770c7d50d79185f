/*
 * Runs a two-page leave screen: a ViewPager whose page 0 is always LeavePublishFragment, and whose
 * page 1 depends on the stored driver's platformManager flag. A bottom navigation bar and the
 * toolbar title are kept in step with the pager. Taps on the bar move the pager, and page changes
 * check the matching menu item and retitle the toolbar. Other screens can also switch pages by
 * posting EventBean objects on RxBus; that subscription is registered in initViews and disposed in
 * onDestroy.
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

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.fragment.LeaveInitiateFragment;
import com.telbevo.probus.view.fragment.LeavePublishFragment;
import com.telbevo.probus.view.fragment.LeaveTabFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LeaveActivity extends BaseActivity {

    /**
     * Both are assigned by the view binder before initViews runs, and every listener below
     * dereferences them without a null check.
     */
    ViewPager viewPager;
    BottomNavigationView navView;
    /**
     * Holds the menu item last checked by onPageSelected; it stays null until the first page
     * change.
     */
    private MenuItem menuItem;
    private Disposable mLeaveDispose;

    public static void start(Context context) {
        Intent intent = new Intent(context, LeaveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_leave;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.leave_publish));
        initNavView();
        initDispose();
    }

    private void initDispose() {
        // Events are observed on the main thread because the handler touches views. Type 4 selects
        // page 1 with the leave_list title, type 7 selects page 0 with the leave_publish title,
        // and any other type is ignored.
        mLeaveDispose = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventBean -> {
                    if (eventBean.getType() == 4) {
                        navView.getMenu().getItem(1).setChecked(true);
                        viewPager.setCurrentItem(1);
                        setupTitle(getString(R.string.leave_list));
                    } else if (eventBean.getType() == 7) {
                        navView.getMenu().getItem(0).setChecked(true);
                        viewPager.setCurrentItem(0);
                        setupTitle(getString(R.string.leave_publish));
                    }
                });
    }

    private void initNavView() {
        // A null tint list makes the bar draw its icons in their own colours instead of tinting
        // them.
        navView.setItemIconTintList(null);
        navView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.leave_navigation_list:
                    // Comparing with the currently selected id means a tap on the already selected
                    // item moves nothing. Returning true still accepts the tap so the bar marks it
                    // selected.
                    if (navView.getSelectedItemId() != R.id.leave_navigation_list) {
                        viewPager.setCurrentItem(1);
                        setupTitle(getString(R.string.leave_list));
                    }
                    return true;
                case R.id.leave_navigation_publish:
                    if (navView.getSelectedItemId() != R.id.leave_navigation_publish) {
                        viewPager.setCurrentItem(0);
                        setupTitle(getString(R.string.leave_publish));
                    }
                    return true;
            }
            // Ids other than the two leave items return false, so the bar keeps its current
            // selection.
            return false;
        });
        // Set ViewPager Change Listener
        viewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
        setupViewPager(viewPager);
    }

    // Setup View Pager Change Listener
    private ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Unchecks the previously checked item. Before any page change there is no
                    // remembered item, so menu item 0 is unchecked instead.
                    if (menuItem != null) {
                        menuItem.setChecked(false);
                    } else {
                        navView.getMenu().getItem(0).setChecked(false);
                    }

                    // The page position is used directly as the menu index, so the menu order must
                    // match the adapter order. For example, swiping to position 1 checks menu item
                    // 1 and sets the title to leave_list, while position 0 gives leave_publish.
                    menuItem = navView.getMenu().getItem(position);
                    menuItem.setChecked(true);
                    setupTitle(getString(position == 0 ? R.string.leave_publish : R.string.leave_list));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

    /**
     * A list-backed adapter: getItem returns the exact fragment instance added at that position,
     * and the page count is the list size. The list must be filled before the adapter is set on
     * the pager.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Indices in this list are both the pager positions and the navigation menu indices.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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

    // Setup View Pager
    private void setupViewPager(ViewPager viewPager) {
        // Always builds exactly two pages. Page 1 is LeaveTabFragment when the stored driver is a
        // platform manager and LeaveInitiateFragment otherwise. The flag is read once here, so a
        // change only shows after the activity is created again.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LeavePublishFragment());
        if (SpUtils.getDriver().platformManager) {
            adapter.addFragment(new LeaveTabFragment());
        } else {
            adapter.addFragment(new LeaveInitiateFragment());
        }
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the RxBus handler from touching this activity's views after destruction.
        // Clearing the field makes the block run at most once.
        if (mLeaveDispose != null) {
            mLeaveDispose.dispose();
            mLeaveDispose = null;
        }
    }
}
