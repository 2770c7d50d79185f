/*
 * Lists notices page by page in a NoticeAdapter. Two tabs, shown only to platform managers, choose
 * between all notices and the user's own. The base class calls loadData to refresh or page, and
 * that requests page pageIndex with type 2 for all or 1 for own. resultData then replaces or
 * extends the list. allDefault holds the current tab, and onViewClicked switches it and restarts
 * at page 1. Deleting a notice goes through a confirm dialog, then presenter.deleteNotice, then
 * deleteSuccess, which removes the row.
 */
package com.telbevo.probus.view.fragment;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpRecyclerFragment;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.bean.ListResponse;
import com.telbevo.probus.bean.NoticeBean;
import com.telbevo.probus.presenter.INoticeListView;
import com.telbevo.probus.presenter.NoticeListPresenter;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CompanyActivity;
import com.telbevo.probus.view.activity.NoticeDetailActivity;
import com.telbevo.probus.view.adapter.NoticeAdapter;

import java.util.ArrayList;

public class NoticeListFragment extends BaseMvpRecyclerFragment<INoticeListView, NoticeListPresenter, NoticeAdapter> implements INoticeListView {

    TextView noticeListAll;
    TextView noticeListSelf;
    TextView path;
    /**
     * When true, requests send type 2. When false, they send type 1.
     */
    private boolean allDefault = true;//默认是全部

    @Override
    protected NoticeListPresenter createPresenter() {
        return new NoticeListPresenter(this);
    }

    @Override
    protected NoticeAdapter createAdapter() {
        return new NoticeAdapter(new ArrayList<>());
    }

    @Override
    protected void initView() {
        super.initView();
        // Non-managers never see the tabs, so allDefault stays true for them and they always get
        // type 2.
        path.setVisibility(SpUtils.getDriver().platformManager ? View.VISIBLE : View.GONE);
        noticeListAll.setVisibility(SpUtils.getDriver().platformManager ? View.VISIBLE : View.GONE);
        noticeListSelf.setVisibility(SpUtils.getDriver().platformManager ? View.VISIBLE : View.GONE);
        mAdapter.setOnMyItemClickListener(new NoticeAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's bean list, so it must match the rows currently
                // shown.
                NoticeDetailActivity.start(getActivity(), mAdapter.getBeans().get(position));
            }

            @Override
            public void onEmptyClick() {
                // The empty button is shown by loadData when the driver has no company, so tapping
                // it opens the company screen.
                CompanyActivity.start(getActivity());
            }

            @Override
            public void onDeleteClick(int pos) {
                DialogHelper.showDialog(getActivity(), "删除", "取消", "提示", "删除该条公告？", new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface di) {
                        di.dismiss();
                        // The id and position are read only when the user confirms. The same
                        // position is handed back to deleteSuccess to remove the row.
                        getPresenter().deleteNotice(mAdapter.getBeans().get(pos).id, pos);
                    }

                    @Override
                    public void onCancelClick(DialogInterface di) {
                        di.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void loadData(boolean more) {
        // Nothing is requested without a stored driver that has a nonzero companyId. The spinner
        // is stopped and the empty button is shown instead.
        DriverBean bean = (DriverBean) SpUtils.getBean("driver");
        if (bean != null && bean.companyId != 0) {
            getPresenter().getNotices(pageIndex, allDefault ? 2 : 1, more);
        } else {
            stopSwipe();
            mAdapter.showEmptyButton(true);
        }
    }

    @Override
    public void resultData(ListResponse<NoticeBean> response, boolean more) {
        // The spinner stops before the adapter check, so it ends even if the adapter is gone.
        stopSwipe();
        if (mAdapter != null) {
            totalPage = response.pages;
            mAdapter.load(false);
            // When more is false, the old items are dropped and replaced. When it is true,
            // the new page is appended.
            if (!more) mAdapter.clear();
            // The footer shows 2 when the last page is reached, and 0 otherwise. For example, with
            // pageIndex 3 and 3 pages it shows 2; with pageIndex 1 and 3 pages it shows 0.
            mAdapter.changeFootStatus(pageIndex >= totalPage ? 2 : 0);
            // A null or empty page adds nothing, so a refresh with no results leaves the list
            // empty.
            if (response.list != null && response.list.size() > 0) {
                mAdapter.addAll(response.list);
            }
        }
    }

    @Override
    public void deleteSuccess(int position) {
        // The bean is removed from the list before the adapter is told, so the removal animation
        // matches the data.
        mAdapter.getBeans().remove(position);
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This calls the binder's unbind, which nulls noticeListAll, noticeListSelf, path and the
        // base-class fields.
        ButterKnife.unbind(this);
    }

    /**
     * Tapping the tab that is already selected does nothing. Switching tabs asks for page 1
     * directly with more set to false, so resultData clears the old list. The selected label is
     * drawn black at 18 and the other grey at 16.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_list_all:
                if (!allDefault) {
                    pageIndex = 1;
                    getPresenter().getNotices(pageIndex, 2, false);
                    startSwipe();
                    allDefault = true;
                    noticeListAll.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    noticeListAll.setTextSize(18);
                    noticeListSelf.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
                    noticeListSelf.setTextSize(16);
                }
                break;
            case R.id.notice_list_self:
                if (allDefault) {
                    pageIndex = 1;
                    getPresenter().getNotices(pageIndex, 1, false);
                    startSwipe();
                    allDefault = false;
                    noticeListSelf.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
                    noticeListSelf.setTextSize(18);
                    noticeListAll.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
                    noticeListAll.setTextSize(16);
                }
                break;
        }
    }
}
