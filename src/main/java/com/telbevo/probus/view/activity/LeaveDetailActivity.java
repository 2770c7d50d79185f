/*
 * Shows one leave request, fetched by id through LeaveDetailPresenter, and lets the viewer act on
 * it. start puts a request id and a search type in the intent, and initViews asks the presenter
 * for the detail. The ILeaveDetailView callback getLeaveDetail then fills the text fields, image
 * grid, reviewer list and copier grid, and decides which buttons appear. Resubmit posts the loaded
 * bean on RxBus as a type 7 event and closes the screen; agree and refuse open ApproveActivity. A
 * type 6 RxBus event also closes the screen, and that subscription is disposed in onDestroy.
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
import com.telbevo.probus.bean.LeaveDetailBean;
import com.telbevo.probus.bean.ReviewerBean;
import com.telbevo.probus.presenter.ILeaveDetailView;
import com.telbevo.probus.presenter.LeaveDetailPresenter;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.adapter.CopierAdapter;
import com.telbevo.probus.view.adapter.ImageUploadAdapter;
import com.telbevo.probus.view.adapter.ReviewerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LeaveDetailActivity extends BaseMvpActivity<ILeaveDetailView, LeaveDetailPresenter>
        implements ILeaveDetailView {

    TextView leaveDetailUserName;
    TextView leaveDetailStatus;
    TextView leaveDetailNo;
    TextView leaveDetailDept;
    TextView leaveDetailType;
    TextView leaveDetailStartTime;
    TextView leaveDetailEndTime;
    TextView leaveDetailReason;
    RecyclerView leaveDetailImageRecycler;
    RecyclerView leaveReviewerRecycler;
    RecyclerView leaveCopyRecycler;
    ConstraintLayout copyLayout;
    Button leaveResubmit;
    Button leaveAgree;
    Button leaveRefuse;
    TextView reviewerCreateName;
    TextView reviewerCreateTime;
    /**
     * Set by getLeaveDetail so the button handlers can read its id or repost it; it is null until
     * a valid detail arrives.
     */
    private LeaveDetailBean mLeaveDetailBean;
    private Disposable mLeaveDetailDispose;

    /**
     * The id is stored under ReviewId and the type under SearchType; initButton later reads
     * SearchType to choose which buttons appear.
     */
    public static void start(Context context, long id, int type) {
        Intent intent = new Intent(context, LeaveDetailActivity.class);
        intent.putExtra("ReviewId", id);
        intent.putExtra("SearchType", type);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_leave_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.leave_detail));
        initDispose();
        // A missing ReviewId extra yields 0, which is passed to the presenter unchanged.
        getPresenter().getLeaveDetail(getIntent().getLongExtra("ReviewId", 0));
    }

    private void initDispose() {
        mLeaveDetailDispose = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventBean -> {
                    // Only type 6 closes the screen; other event types are ignored.
                    if (eventBean.getType() == 6) {
                        finish();
                    }
                });
    }

    @Override
    public void getLeaveDetail(LeaveDetailBean bean) {
        // A null bean or one with id 0 counts as a failed load: a toast is shown and the screen
        // closes before any view is filled.
        if (bean == null || bean.id == 0) {
            toast("请求出错了");
            finish();
            return;
        }
        mLeaveDetailBean = bean;
        leaveDetailUserName.setText(bean.getCreateName());
        Drawable drawable = null;
        // Statuses 1, 2 and 3 each set an icon, a text and a colour, and for 1 and 3 the text
        // starts with currentName. Any other status leaves drawable null, so the next call removes
        // the left icon while the status text stays unchanged.
        switch (bean.status) {
            case 1:
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_audit_ing_small);
                leaveDetailStatus.setText(bean.currentName + "审批中");
                leaveDetailStatus.setTextColor(ContextCompat.getColor(this, R.color.yellow));
                break;
            case 2:
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_audit_pass_small);
                leaveDetailStatus.setText("审批通过");
                leaveDetailStatus.setTextColor(ContextCompat.getColor(this, R.color.tabText));
                break;
            case 3:
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_audit_failed_small);
                leaveDetailStatus.setText(bean.currentName + "审批未通过");
                leaveDetailStatus.setTextColor(ContextCompat.getColor(this, R.color.text_red));
                break;
        }
        leaveDetailStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        leaveDetailNo.setText(bean.number);
        leaveDetailDept.setText(bean.deptName);
        leaveDetailType.setText(bean.type);
        // Drops the last three characters of each time string before display, so a 19-character
        // value shows its first 16.
        leaveDetailStartTime.setText(bean.startTime.subSequence(0, bean.startTime.length() - 3));
        leaveDetailEndTime.setText(bean.endTime.subSequence(0, bean.endTime.length() - 3));
        leaveDetailReason.setText(bean.reason);
        // image holds comma-separated paths; when it is null or empty the image grid is hidden.
        if (TextUtils.isEmpty(bean.image)) {
            leaveDetailImageRecycler.setVisibility(View.GONE);
        } else {
            initImageRecycler(bean.image);
            leaveDetailImageRecycler.setVisibility(View.VISIBLE);
        }
        reviewerCreateName.setText(bean.getShortName());
        reviewerCreateTime.setText(bean.createTime != null &&
                bean.createTime.length() >= 16 ? bean.createTime.substring(5, 16) : "");
        initReviewerRecycler(bean.reviewers);
        // The copier section is shown only when there is at least one copier.
        if (bean.copiers.size() == 0) {
            copyLayout.setVisibility(View.GONE);
        } else {
            copyLayout.setVisibility(View.VISIBLE);
            initCopyRecycler(bean.copiers);
        }
        // Buttons are decided last, using the same status and currentName that set the status
        // text.
        initButton(bean.status, bean.currentName);
    }

    private void initImageRecycler(String images) {
        // Each comma-separated piece becomes one image item. The add and delete callbacks are
        // empty, so tapping an image only opens it in ShowCarActivity.
        String[] array = images.split(",");
        List<ImageUploadBean> list = new ArrayList<>();
        for (String image : array) {
            list.add(new ImageUploadBean(image));
        }
        ImageUploadAdapter adapter = new ImageUploadAdapter(list, false);
        leaveDetailImageRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImageUploadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String path) {
                ShowCarActivity.actionStart(LeaveDetailActivity.this, path);
            }

            @Override
            public void onAddClick(Context context) {

            }

            @Override
            public void onDeleteClick(int position) {

            }
        });
        // Lays the images out three per row.
        GridLayoutManager gm = new GridLayoutManager(this, 3);
        leaveDetailImageRecycler.setLayoutManager(gm);
    }

    private void initReviewerRecycler(List<ReviewerBean> list) {
        ReviewerAdapter adapter = new ReviewerAdapter(list);
        // Tapping a reviewer shows that reviewer's advice string in a dialog; both of its buttons
        // only dismiss it.
        adapter.setOnItemClickListener(advise -> {
            DialogHelper.showDialogNoCancel(this, "确定", "审批意见", advise, new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onCancelClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        });
        leaveReviewerRecycler.setAdapter(adapter);
        leaveReviewerRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initCopyRecycler(List<ReviewerBean> list) {
        CopierAdapter adapter = new CopierAdapter(list);
        leaveCopyRecycler.setAdapter(adapter);
        // Lays the copiers out five per row.
        GridLayoutManager gm = new GridLayoutManager(this, 5);
        leaveCopyRecycler.setLayoutManager(gm);
    }

    /**
     * This method only ever makes buttons visible, so their starting visibility comes from the
     * layout. For status 1, SearchType 1 shows agree and refuse only when current equals the
     * stored driver's companyDriverName and that driver is a platform manager; SearchType 2 shows
     * them with no further check. For status 3, SearchType 1 or 3 shows resubmit. For example,
     * status 3 with SearchType 2 shows no button.
     */
    private void initButton(int status, String current) {
        if (status == 1) {
            if (getIntent().getIntExtra("SearchType", 0) ==
                    1 && current.equals(SpUtils.getDriver().companyDriverName)
                    && SpUtils.getDriver().platformManager) {
                leaveAgree.setVisibility(View.VISIBLE);
                leaveRefuse.setVisibility(View.VISIBLE);
            }
            if (getIntent().getIntExtra("SearchType", 0) ==
                    2) {
                leaveAgree.setVisibility(View.VISIBLE);
                leaveRefuse.setVisibility(View.VISIBLE);
            }
        }
        if (status == 3) {
            if (getIntent().getIntExtra("SearchType", 0) ==
                    1 ||
                    getIntent().getIntExtra("SearchType", 0) ==
                            3) {
                leaveResubmit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected LeaveDetailPresenter createPresenter() {
        return new LeaveDetailPresenter(this);
    }

    /**
     * All three buttons reach this method through the binder, and each case relies on
     * mLeaveDetailBean having been set by getLeaveDetail.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leave_resubmit:
                // The type 7 event carries the whole bean; LeaveActivity reacts to type 7 by
                // switching to its first page.
                RxBus.getInstance().post(new EventBean(7, mLeaveDetailBean));
                finish();
                break;
            case R.id.leave_agree:
                // Agree passes 2 and refuse passes 3 to ApproveActivity, each together with the
                // request id.
                ApproveActivity.start(this, 2, mLeaveDetailBean.id);
                break;
            case R.id.leave_refuse:
                ApproveActivity.start(this, 3, mLeaveDetailBean.id);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps the type 6 handler from calling finish on an already destroyed activity.
        if (mLeaveDetailDispose != null) {
            mLeaveDetailDispose.dispose();
            mLeaveDetailDispose = null;
        }
    }
}
