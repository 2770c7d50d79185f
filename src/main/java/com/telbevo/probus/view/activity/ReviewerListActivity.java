/*
 * Edits a list of approvers or copiers that is handed in through the intent, and returns it when
 * the user goes back. The list carries one extra blank ReviewerBean at its end, which the grid
 * shows as the tile that opens ManagerDeptActivity, and tapping any other tile removes that
 * person. People picked there come back as RxBus events and are inserted before the blank entry.
 * initCount rewrites the header from the real count, and onBackPressed strips the blank entry
 * before handing the list back.
 */
package com.telbevo.probus.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseActivity;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.ReviewerBean;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.view.adapter.ReviewerListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 审批人/抄送人列表页面
 */
public class ReviewerListActivity extends BaseActivity {


    TextView reviewListCount;
    RecyclerView reviewListRecycler;

    /**
     * Replaced in initViews by the intent's list. From then on its last element is the blank
     * placeholder, so the real count is size() - 1.
     */
    private ArrayList<ReviewerBean> mReviewList = new ArrayList<>();
    /**
     * The value 1 means approvers, and any other value is treated as copiers for the title and
     * header text.
     */
    private int mReviewType ;
    private ReviewerListAdapter mAdapter;
    private Disposable mListDispose;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_review_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mReviewType = getIntent().getIntExtra("reviewType",0);
        mReviewList = (ArrayList<ReviewerBean>) getIntent().getSerializableExtra("reviewListBeans");
        mReviewList.add(new ReviewerBean());
        setupToolbar(mReviewType == 1 ? "审批人" : "抄送人");
        initCount();
        initRecycler();
        initDispose();
    }

    private void initDispose() {
        mListDispose = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventBean -> {
                    // Events of type 9 or 10 carry picked people. Each one not already present by
                    // ReviewerBean.equals is inserted just before the placeholder. Example: [A,
                    // blank] plus an event with [A, B] gives [A, B, blank].
                    if (eventBean.getType() == 9 || eventBean.getType() == 10) {
                        for (ReviewerBean bean : eventBean.getReviewerBeans()) {
                            if (!mReviewList.contains(bean)) {
                                mReviewList.add(mReviewList.size() - 1, bean);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        initCount();
                    }
                });
    }

    private void initCount() {
        if (mReviewType == 1) {
            // Example: for approvers, a size of 4 means three people, and the text counts three
            // who approve in turn. Copiers only distinguish zero from more.
            if (mReviewList.size() -1 == 0) {
                reviewListCount.setText("请选择审核人");
            } else if (mReviewList.size() - 1 == 1) {
                reviewListCount.setText("1人审批");
            } else {
                reviewListCount.setText((mReviewList.size() - 1) + "人依次审批");
            }
        } else {
            if (mReviewList.size() - 1 == 0) {
                reviewListCount.setText("请选择抄送人");
            } else {
                reviewListCount.setText("抄送" + (mReviewList.size() - 1) + "人");
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Removes the placeholder so the caller receives only real entries. The result code is 0,
        // the value of RESULT_CANCELED, so the caller must read the data without relying on
        // RESULT_OK.
        mReviewList.remove(mReviewList.size() - 1);
        intent.putExtra("reviewListBeans", mReviewList);
        setResult(0, intent);
        super.onBackPressed();
    }

    private void initRecycler() {
        mAdapter = new ReviewerListAdapter(mReviewList);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last position is the placeholder tile, so it opens the picker for the
                // current type instead of being removed.
                if (position == mAdapter.getBeans().size() - 1) {
                    ManagerDeptActivity.start(ReviewerListActivity.this, mReviewType);
                } else {
                    mAdapter.getBeans().remove(position);
                    mAdapter.notifyItemRemoved(position);
                    initCount();
                }
            }

            @Override
            public void onEmptyClick() {

            }
        });
        reviewListRecycler.setAdapter(mAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(),5);
        reviewListRecycler.setLayoutManager(manager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mListDispose != null) {
            mListDispose.dispose();
            mListDispose = null;
        }
    }
}
