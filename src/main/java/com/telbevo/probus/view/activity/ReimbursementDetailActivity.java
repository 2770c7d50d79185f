/*
 * Shows one reimbursement request and lets the user act on it. start packs a review id and a
 * search type into the intent. initViews subscribes to the RxBus event stream and asks the
 * presenter for the detail by that id. The presenter answers through getReimburseDetail, which
 * fills the bound views, builds the lists and then decides from the status and search type which
 * action buttons appear. Button taps arrive in onViewClicked, which uses the bean kept from that
 * callback, and the bus subscription is released in onDestroy.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.ImageUploadBean;
import com.telbevo.probus.bean.ReimburseSmallBean;
import com.telbevo.probus.bean.ReimbursementDetailBean;
import com.telbevo.probus.bean.ReviewerBean;
import com.telbevo.probus.presenter.IReimburseDetailView;
import com.telbevo.probus.presenter.ReimburseDetailPresenter;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.adapter.CopierAdapter;
import com.telbevo.probus.view.adapter.ImageUploadAdapter;
import com.telbevo.probus.view.adapter.ReimburseSmallAdapter;
import com.telbevo.probus.view.adapter.ReviewerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 报销详情页
 */
public class ReimbursementDetailActivity extends BaseMvpActivity<IReimburseDetailView, ReimburseDetailPresenter>
        implements IReimburseDetailView {

    TextView detailUserName;
    TextView detailStatus;
    TextView detailNo;
    TextView detailDept;
    TextView detailTotal;
    RecyclerView detailReimburseRecycler;
    RecyclerView detailImageRecycler;
    TextView reviewerCreateName;
    TextView reviewerCreateTime;
    RecyclerView reviewerRecycler;
    ConstraintLayout reviewerLayout;
    TextView detailCopyTitle;
    RecyclerView copyRecycler;
    ConstraintLayout copyLayout;
    Button reimbursementResubmit;
    Button reimbursementAgree;
    Button reimbursementRefuse;

    /**
     * Set only when getReimburseDetail accepts a response. onViewClicked reads it, and the buttons
     * that lead there are made visible only after it has been stored.
     */
    private ReimbursementDetailBean mReimbursementDetailBean;
    /**
     * Kept for the whole life of the activity and disposed, then cleared, in onDestroy.
     */
    private Disposable mReimburseDetailDispose;

    /**
     * Both extras are read later: ReviewId when the page loads, and SearchType each time
     * initButton decides visibility. A caller that omits SearchType gets 0, which shows no action
     * button.
     */
    public static void start(Context context, long reviewId, int searchType) {
        Intent starter = new Intent(context, ReimbursementDetailActivity.class);
        starter.putExtra("ReviewId", reviewId);
        starter.putExtra("SearchType", searchType);
        context.startActivity(starter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_reimbursement_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.reimbursement_detail));
        initDispose();
        // An intent without ReviewId sends 0 to the presenter.
        getPresenter().getReimburseDetail(getIntent().getLongExtra("ReviewId", 0));
    }

    private void initDispose() {
        mReimburseDetailDispose = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventBean -> {
                    // Only event type 6 closes this page, and every other event on the bus is
                    // ignored here.
                    if (eventBean.getType() == 6){
                        finish();
                    }
                });
    }

    @Override
    public void getReimburseDetail(ReimbursementDetailBean reimbursementDetailBean) {
        // A null bean or an id of 0 counts as a failed load, so the page shows an error toast and
        // closes without touching any view.
        if (reimbursementDetailBean == null || reimbursementDetailBean.id == 0) {
            toast("请求出错了");
            finish();
        } else {
            mReimbursementDetailBean = reimbursementDetailBean;
            detailUserName.setText(reimbursementDetailBean.getCreateName());
            Drawable drawable = null;
            // Statuses 1 and 3 put currentName in front of the label, so a null name shows as the
            // text null. Any other status leaves drawable null and leaves the text and color as
            // they were.
            switch (reimbursementDetailBean.status) {
                case 1:
                    drawable = ContextCompat.getDrawable(this, R.mipmap.ic_audit_ing_small);
                    detailStatus.setText(reimbursementDetailBean.currentName + "审批中");
                    detailStatus.setTextColor(ContextCompat.getColor(this, R.color.yellow));
                    break;
                case 2:
                    drawable = ContextCompat.getDrawable(this, R.mipmap.ic_audit_pass_small);
                    detailStatus.setText("审批通过");
                    detailStatus.setTextColor(ContextCompat.getColor(this, R.color.tabText));
                    break;
                case 3:
                    drawable = ContextCompat.getDrawable(this, R.mipmap.ic_audit_failed_small);
                    detailStatus.setText(reimbursementDetailBean.currentName + "审批未通过");
                    detailStatus.setTextColor(ContextCompat.getColor(this, R.color.text_red));
                    break;
                default:
                    break;
            }
            // Runs for every status, so for an unknown status it clears any left icon on the
            // label.
            detailStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            detailNo.setText(reimbursementDetailBean.number);
            detailDept.setText(reimbursementDetailBean.deptName);
            detailTotal.setText(ShowUtil.doubleToString(reimbursementDetailBean.totalAmount));
            // Only the first reimbursement item's image field decides whether the photo grid is
            // shown. Images on later items are not displayed here.
            if (reimbursementDetailBean.reimburses.size() > 0) {
                initReimburseRecycler(reimbursementDetailBean.reimburses);
                if (TextUtils.isEmpty(reimbursementDetailBean.reimburses.get(0).image)) {
                    detailImageRecycler.setVisibility(View.GONE);
                } else {
                    initImageRecycler(reimbursementDetailBean.reimburses.get(0).image);
                    detailImageRecycler.setVisibility(View.VISIBLE);
                }
            } else {
                toast("请求出错了");
                finish();
            }
            reviewerCreateName.setText(reimbursementDetailBean.getShortName());
            // Shows the characters at indexes 5 to 15 of createTime. A null value or one shorter
            // than 16 characters shows an empty string instead of throwing. For a yyyy-MM-dd
            // HH:mm:ss layout, this keeps the month, day, hour and minute.
            reviewerCreateTime.setText(reimbursementDetailBean.createTime != null && reimbursementDetailBean
                    .createTime.length() >= 16 ? reimbursementDetailBean.createTime.substring(5,16):"");
            initReviewerRecycler(reimbursementDetailBean.reviewers);
            // With no copiers the whole copy section is hidden and its adapter is never created.
            if (reimbursementDetailBean.copiers.size() == 0) {
                copyLayout.setVisibility(View.GONE);
            } else {
                copyLayout.setVisibility(View.VISIBLE);
                initCopyRecycler(reimbursementDetailBean.copiers);
            }

            // Runs last so that the buttons reflect the same response that filled the views above.
            initButton(reimbursementDetailBean.status, reimbursementDetailBean.currentName);
        }
    }

    private void initReimburseRecycler(List<ReimburseSmallBean> reimburseSmallBeans) {
        ReimburseSmallAdapter smallAdapter = new ReimburseSmallAdapter(reimburseSmallBeans);
        detailReimburseRecycler.setAdapter(smallAdapter);
        detailReimburseRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * images is a comma-separated list, and each piece becomes one grid cell. String.split drops
     * trailing empty pieces, so "a.jpg,b.jpg," yields two cells, while an empty piece in the
     * middle still becomes a cell.
     */
    private void initImageRecycler(String images) {
        String[] list = images.split(",");
        List<ImageUploadBean> beans = new ArrayList<>();
        for (String s : list) {
            beans.add(new ImageUploadBean(s));
        }
        ImageUploadAdapter adapter = new ImageUploadAdapter(beans,false);
        detailImageRecycler.setAdapter(adapter);
        // Only a tap on an existing image does anything, opening it in ShowCarActivity. The add
        // and delete callbacks are empty.
        adapter.setOnItemClickListener(new ImageUploadAdapter.OnItemClickListener() {
            @Override
            public void onAddClick(Context context) {

            }

            @Override
            public void onItemClick(String path) {
                ShowCarActivity.actionStart(ReimbursementDetailActivity.this, path);
            }

            @Override
            public void onDeleteClick(int position) {

            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        detailImageRecycler.setLayoutManager(manager);
    }

    private void initReviewerRecycler(List<ReviewerBean> reviewerBeans) {
        ReviewerAdapter adapter = new ReviewerAdapter(reviewerBeans);
        // Tapping a reviewer passes that item's data to a dialog as its content, and both dialog
        // buttons only dismiss it.
        adapter.setOnItemClickListener(data -> DialogHelper.showDialogNoCancel(ReimbursementDetailActivity.this, "确定", "审批意见", data,
                new DialogHelper.OnOkClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }));
        reviewerRecycler.setAdapter(adapter);
        reviewerRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initCopyRecycler(List<ReviewerBean> copyBeans) {
        CopierAdapter adapter = new CopierAdapter(copyBeans);
        copyRecycler.setAdapter(adapter);
        // Five copiers per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        copyRecycler.setLayoutManager(manager);
    }

    /**
     * Only ever makes buttons visible and never hides them. For status 1, SearchType 2 always
     * shows agree and refuse. SearchType 1 shows them only when currentName equals the stored
     * driver's companyDriverName and that driver is a platform manager. Status 3 shows resubmit
     * for SearchType 1 or 3, and status 2 shows nothing. Example: status 1 with SearchType 1 and a
     * different current name shows no button.
     */
    private void initButton(int status, String currentName) {
        if (status == 1) {
            if (getIntent().getIntExtra("SearchType", 0) == 1 &&
                    currentName.equals(SpUtils.getDriver().companyDriverName) && SpUtils.getDriver().platformManager) {
                reimbursementAgree.setVisibility(View.VISIBLE);
                reimbursementRefuse.setVisibility(View.VISIBLE);
            }
            if (getIntent().getIntExtra("SearchType", 0) == 2) {
                reimbursementAgree.setVisibility(View.VISIBLE);
                reimbursementRefuse.setVisibility(View.VISIBLE);
            }
        }
        if (status == 3 && (getIntent().getIntExtra("SearchType", 0) == 1
                || getIntent().getIntExtra("SearchType", 0) == 3)) {
            reimbursementResubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ReimburseDetailPresenter createPresenter() {
        return new ReimburseDetailPresenter(this);
    }

    /**
     * Receives taps from the three buttons wired in the view binder. Resubmit posts an event of
     * type 8 carrying the whole loaded bean and then closes this page. Agree and refuse open
     * ApproveActivity with 2 or 3 and the request id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reimbursement_resubmit:
                RxBus.getInstance().post(new EventBean(8, mReimbursementDetailBean));
                this.finish();
                break;
            case R.id.reimbursement_agree:
                ApproveActivity.start(this, 2, mReimbursementDetailBean.id);
                break;
            case R.id.reimbursement_refuse:
                ApproveActivity.start(this, 3, mReimbursementDetailBean.id);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips disposal when no subscription was made.
        if (mReimburseDetailDispose != null) {
            mReimburseDetailDispose.dispose();
            mReimburseDetailDispose = null;
        }
    }
}
