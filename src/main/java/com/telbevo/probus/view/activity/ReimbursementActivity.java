/*
 * Shows a two-page reimbursement screen: a ViewPager whose pages are kept in step with a bottom
 * navigation bar, with the toolbar title following the current page. Taps on the bar move the
 * pager, and page changes check the matching bar item. Events of type 5 or 8 posted on RxBus jump
 * to the list or publish page from elsewhere. The second page depends on whether the stored driver
 * is a platform manager. The bus subscription made in initViews is disposed in onDestroy.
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
import com.telbevo.probus.view.fragment.ReimburseInitiateFragment;
import com.telbevo.probus.view.fragment.ReimbursePublishFragment;
import com.telbevo.probus.view.fragment.ReimburseTabFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ReimbursementActivity extends BaseActivity {

    private MenuItem menuItem;
    ViewPager viewPager;
    BottomNavigationView navView;
    private Disposable mReimbursementDisposable;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReimbursementActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_reimbursement;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.reimbursement_publish));
        initNavView();
        initDispose();
    }

    private void initDispose() {
        // The handler touches views, so events are delivered on the main thread; event types other
        // than 5 and 8 are ignored.
        mReimbursementDisposable = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getType() == 5) {
                        navView.getMenu().getItem(1).setChecked(true);
                        viewPager.setCurrentItem(1);
                        setupTitle(getString(R.string.reimbursement_list));
                    } else if (bean.getType() == 8) {
                        navView.getMenu().getItem(0).setChecked(true);
                        viewPager.setCurrentItem(0);
                        setupTitle(getString(R.string.reimbursement_publish));
                    }
                });
    }

    private void initNavView() {
        // A null tint list keeps the menu icons in their own colours instead of the default tint.
        navView.setItemIconTintList(null);
        navView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.reimbursement_navigation_publish:
                    // Comparing against the currently selected id means reselecting the shown page
                    // does not reset the pager or the title.
                    if (navView.getSelectedItemId() != R.id.reimbursement_navigation_publish) {
                        viewPager.setCurrentItem(0);
                        setupTitle(getString(R.string.reimbursement_publish));
                    }
                    // Returning true lets the bar show the tapped item as selected; unknown ids
                    // return false and are not selected.
                    return true;
                case R.id.reimbursement_navigation_list:
                    if (navView.getSelectedItemId() != R.id.reimbursement_navigation_list) {
                        viewPager.setCurrentItem(1);
                        setupTitle(getString(R.string.reimbursement_list));
                    }
                    return true;

            }
            return false;
        });
        // The listener field is already set here, because field initialisers run when the activity
        // is constructed, before initViews.
        viewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
        setupViewPager(viewPager);
    }

    private ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // On the first page change no item has been remembered yet, so item 0 is cleared
            // instead.
            if (menuItem != null) {
                menuItem.setChecked(false);
            } else {
                navView.getMenu().getItem(0).setChecked(false);
            }
            // The pager position is used as the menu index, so page order must match menu item
            // order.
            menuItem = navView.getMenu().getItem(position);
            menuItem.setChecked(true);
            setupTitle(getString(position == 0 ? R.string.reimbursement_publish : R.string.reimbursement_list));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ReimbursePublishFragment());
        // Page 0 is the same publish fragment for everyone. Page 1 is a tab fragment for platform
        // managers and an initiate fragment for all other drivers.
        if (SpUtils.getDriver().platformManager)adapter.addFragment(new ReimburseTabFragment());
        else adapter.addFragment(new ReimburseInitiateFragment());
        viewPager.setAdapter(adapter);
    }

    /**
     * Serves fragments in the order they were added, so the addFragment calls decide page
     * positions and must happen before setAdapter.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops bus events from reaching this destroyed activity's views, and nulling
        // the field lets a repeated call skip the dispose.
        if (mReimbursementDisposable != null) {
            mReimbursementDisposable.dispose();
            mReimbursementDisposable = null;
        }
    }
}
