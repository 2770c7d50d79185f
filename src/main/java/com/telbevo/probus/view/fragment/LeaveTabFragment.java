/*
 * Hosts the four leave lists in a ViewPager with a linked TabLayout. init builds the pages in
 * order as initiated, to review, reviewed and copied, which are list types 1 to 4 at positions 0
 * to 3. It also listens on RxBus for an EventBean of type 4 and then returns the pager to the
 * first page. onDestroyView empties the page list, ends the subscription and unbinds the views.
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

public class LeaveTabFragment extends BaseFragment {

    /**
     * Both fields are package-private so LeaveTabFragment$$ViewBinder can assign them, and they
     * must be bound before init uses them.
     */
    TabLayout mTab;
    ViewPager mViewpager;

    private MyAdapter adapter;
    /**
     * Page fragments in tab order; MyAdapter serves them by position.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * Titles are matched to list by position, so both must keep the same length and order.
     */
    private String[] tabTitles = new String[] { "我发起的", "待我审核", "我已审核", "抄送给我" };
    private Disposable mLeaveDispose;

    private void initDispose() {
        mLeaveDispose = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bean) -> {
                    if (bean.getType() == 4) {
                        // Moves back to position 0, the LeaveInitiateFragment page, which
                        // refreshes itself on the same event.
                        mViewpager.setCurrentItem(0);
                    }
                });
    }

    @Override
    protected void init(View view) {
        // Clears the window background of the whole host activity, not only this fragment's area.
        getActivity().getWindow().setBackgroundDrawable(null);
        list.add(new LeaveInitiateFragment());
        list.add(new LeaveTodoFragment());
        list.add(new LeaveApprovedFragment());
        list.add(new LeaveCopyFragment());
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        adapter = new MyAdapter(getChildFragmentManager());
        mViewpager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewpager);
        initDispose();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_tab_viewpager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the list lets the next init start again from four pages; without it, a rebuilt
        // view would hold eight pages while only four titles exist.
        list.clear();
        if (mLeaveDispose != null) {
            mLeaveDispose.dispose();
            mLeaveDispose = null;
        }
        ButterKnife.unbind(this);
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
        public int getItemPosition(Object object) {
            // Keeps the default result, so existing page fragments are reused and not re-created
            // when the adapter is notified of changes.
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position of 4 or more has no title and would throw ArrayIndexOutOfBoundsException.
            return tabTitles[position];
        }
    }
}
