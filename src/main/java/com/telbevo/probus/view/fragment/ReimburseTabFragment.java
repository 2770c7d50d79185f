/*
 * Hosts the four reimbursement lists in a ViewPager linked to a TabLayout. init creates the child
 * fragments in the order of tabTitles, so page i shows title i and the list whose category is i+1.
 * An RxBus EventBean of type 5 switches the pager back to the first page, and
 * ReimburseInitiateFragment also reloads on that same event. onDestroyView empties the page list,
 * disposes the subscription and unbinds the views.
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
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ReimburseTabFragment extends BaseFragment {

    /**
     * Child pages, indexed like tabTitles; filled in init and cleared in onDestroyView.
     */
    private List<Fragment> list = new ArrayList<>();
    TabLayout mTab;
    ViewPager mViewpager;

    private String[] tabTitles = {"我发起的", "待我审核", "我已审核", "抄送给我"};

    private MyAdapter adapter;

    private Disposable mReimburseDispose;

    private void initDispose() {
        mReimburseDispose = RxBus.getInstance()
                .register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventBean -> {
                    if (eventBean.getType()==5) {
                        mViewpager.setCurrentItem(0);
                    }
                });
    }

    @Override
    protected void init(View view) {
        getActivity().getWindow().setBackgroundDrawable(null);

        list.add(new ReimburseInitiateFragment());
        list.add(new ReimburseTodoFragment());
        list.add(new ReimburseApprovedFragment());
        list.add(new ReimburseCopyFragment());

        // getChildFragmentManager ties the pages to this fragment rather than to the activity.
        adapter = new MyAdapter(getChildFragmentManager());
        mViewpager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewpager);

        // Subscribed only after mViewpager has its adapter, because the handler calls
        // setCurrentItem on it.
        initDispose();
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_tab_viewpager;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }



    /**
     * Serves pages from list and titles from tabTitles; both hold four entries, and getCount
     * follows list.size().
     */
    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the next init, which adds four new fragments, does not stack them after
        // the old ones.
        list.clear();
        if (mReimburseDispose!=null) {
            mReimburseDispose.dispose();
            mReimburseDispose = null;
        }
        ButterKnife.unbind(this);
    }
}
