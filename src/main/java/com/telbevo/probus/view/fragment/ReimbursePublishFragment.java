/*
 * Lets the user fill in and publish a reimbursement, made of expense detail rows with a running
 * total, attached images, an ordered approver list and a copied-recipient list. initView rebuilds
 * the whole form from a ReimbursementDetailBean, creating fresh adapters for rows and images.
 * RxBus events of type 8 reload the form, while types 9 and 10 append picked people. On publish,
 * onViewClicked validates the rows and approvers, numbers the approvers, puts the images into the
 * first row and hands a ReimburseSubmitBean to PublishPresenter. The IPublishView callbacks
 * publishSuccess, uploadImagesSuccess and requestError then update the form and re-enable the
 * publish button.
 */
package com.telbevo.probus.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpFragment;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.ImageUploadBean;
import com.telbevo.probus.bean.ReimburseSmallBean;
import com.telbevo.probus.bean.ReimburseSubmitBean;
import com.telbevo.probus.bean.ReimbursementDetailBean;
import com.telbevo.probus.bean.ReviewerBean;
import com.telbevo.probus.bean.UploadImageBean;
import com.telbevo.probus.presenter.IPublishView;
import com.telbevo.probus.presenter.PublishPresenter;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.PictureSelectorUtil;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.view.activity.ManagerDeptActivity;
import com.telbevo.probus.view.activity.ReviewerListActivity;
import com.telbevo.probus.view.activity.ShowCarActivity;
import com.telbevo.probus.view.adapter.ImageUploadAdapter;
import com.telbevo.probus.view.adapter.ReimburseAddDetailAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the IPublishView of its own presenter, so results come back through the
 * overridden callbacks below.
 */
public class ReimbursePublishFragment extends BaseMvpFragment<IPublishView, PublishPresenter> implements IPublishView {

    /**
     * These fields are package-private so the view binder can assign them. They are null before
     * bind and after unbind.
     */
    RecyclerView reimburseDetailRecycler;
    TextView reimburseTotalAmount;
    RecyclerView reimburseImageRecycler;
    TextView reimburseReviewerCount;
    TextView reimburseAllReviewer;
    ImageView reimburseAllReviewerRight;
    TextView reimburseLastReviewer;
    ImageView reimburseLastReviewerAvatar;
    ImageView reimburseLastReviewerRight;
    TextView reimburseCopierCount;
    TextView reimburseAllCopier;
    ImageView reimburseAllCopierRight;
    TextView reimburseLastCopier;
    ImageView reimburseLastCopierAvatar;
    ImageView reimburseLastCopierRight;
    Button reimbursePublish;
    /**
     * RxBus subscription created in initData and disposed in onDestroyView, so events stop
     * reaching the fragment once its views are gone.
     */
    private Disposable mReimbursePublishDispose;
    /**
     * This is the image adapter's backing list. Entries with a URL are images. An entry built with
     * ImageUploadBean(true) is a trailing placeholder, which uploadImagesSuccess and the image
     * delete callback keep at the end of the list.
     */
    private List<ImageUploadBean> mImageUploadBeans = new ArrayList<>();
    /**
     * Replaced each time initAddDetails runs. The row callbacks read this field, so they notify
     * whichever adapter is current.
     */
    private ReimburseAddDetailAdapter mAdapter;
    private ImageUploadAdapter mImageUploadAdapter;

    //审核人名单
    private ArrayList<ReviewerBean> reviewers = new ArrayList<>();
    //抄送人名单
    private ArrayList<ReviewerBean> copiers = new ArrayList<>();
    //报销明细名单
    private ArrayList<ReimburseSmallBean> mReimburseSmallBeans = new ArrayList<>();

    //重写createPresenter方法，用于创建出该MVP的Presenter实例
    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter(this);
    }

    /**
     * Starts from an empty ReimbursementDetailBean, which initView turns into one blank detail row
     * with no images, reviewers or copiers.
     */
    @Override
    protected void init(View view) {
        //初始化报销明细
        initView(new ReimbursementDetailBean());
    }

    //注册事件监听
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The subscription is created here and released in onDestroyView.
        initDispose();
    }

    /**
     * Events are observed on the main thread because every branch updates views. Type 8 reloads
     * the whole form. Types 9 and 10 merge people into reviewers or copiers, skipping anyone
     * already present by equals, so picking the same person twice adds them once.
     */
    private void initDispose() {
        mReimbursePublishDispose = RxBus.getInstance().register(EventBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventBean -> {
                    if (eventBean.getType() == 8) {
                        //上次使用
                        initView(eventBean.getReimbursementDetailBean());
                    }
                    if (eventBean.getType() == 9) {
                        //从部门人员管理界面传回数据
                        for (ReviewerBean reviewerBean : eventBean.getReviewerBeans()) {
                            // New people go to the end of the list. The last one is the person
                            // initReviewerView shows, and list order later becomes each approver's
                            // sort value.
                            if (!reviewers.contains(reviewerBean)) {
                                reviewers.add(reviewerBean);
                            }
                        }
                        initReviewerView();
                    }
                    if (eventBean.getType() == 10) {
                        //从部门人员管理界面传回数据
                        for (ReviewerBean reviewerBean : eventBean.getReviewerBeans()) {
                            if (!copiers.contains(reviewerBean)) {
                                copiers.add(reviewerBean);
                            }
                        }
                        initCopierView();
                    }
                });
    }

    /**
     * Resets the form to the given bean, and leaves everything unchanged when the bean is null.
     * The bean's reimburses list is fixed up in place: null becomes an empty list, and an empty
     * list gets one blank row. So the detail list always has at least one row, which the publish
     * step relies on when it uses row 0. Reviewers and copiers are always cleared, even when a
     * saved bean is reloaded, and the total shown is the bean's stored totalAmount rather than a
     * fresh sum.
     */
    private void initView(ReimbursementDetailBean reimbursementDetailBean) {
        if (reimbursementDetailBean != null) {
            // Cleared before images are re-read from the first row, so a reload does not stack old
            // images on top of new ones.
            mImageUploadBeans.clear();

            //报销明细
            if (reimbursementDetailBean.reimburses == null) {
                //数据为空时防止崩溃
                reimbursementDetailBean.reimburses = new ArrayList<>();
            }
            // Guarantees row 0 exists for the image read below and for the one-row minimum
            // enforced on delete.
            if (reimbursementDetailBean.reimburses.size() == 0) {
                reimbursementDetailBean.reimburses.add(new ReimburseSmallBean());
            }
            mReimburseSmallBeans.clear();
            // Copied into the fragment's own list, which is the list the adapter holds. The row
            // objects themselves are shared with the bean.
            mReimburseSmallBeans.addAll(reimbursementDetailBean.reimburses);
            initAddDetails();

            //图片
            if (!TextUtils.isEmpty(reimbursementDetailBean.reimburses.get(0).image)) {
                // Images live only in the first row as one comma-joined string, the same form
                // getImages builds. For example, "a,b" becomes two image entries.
                String[] split = reimbursementDetailBean.reimburses.get(0).image.split(",");
                for (String s : split) {
                    mImageUploadBeans.add(new ImageUploadBean(s, false));
                }
            }
            // Must run after the image fill because the adapter's constructor takes a flag
            // computed from the list size at this moment.
            initImages();

            //审核人
            reviewers.clear();
            // Runs with the list just cleared, so this hides the reviewer entries and blanks the
            // count.
            initReviewerView();

            //抄送人
            copiers.clear();
            initCopierView();

            //总金额
            reimburseTotalAmount.setText(ShowUtil.doubleToString(reimbursementDetailBean.totalAmount));
        }
    }

    /**
     * Shows the short name of the most recently added reviewer plus a count. The entry for the
     * full list appears only from two reviewers up. For example, with 3 reviewers the count uses
     * the sequential-approval wording and the full-list entry is visible. With 1 reviewer it keeps
     * the plain wording and that entry is hidden. INVISIBLE keeps the layout space that GONE would
     * drop.
     */
    private void initReviewerView() {
        if (reviewers.size() > 0) {
            reimburseLastReviewer.setVisibility(View.VISIBLE);
            reimburseLastReviewer.setText(reviewers.get(reviewers.size() - 1).getShortName());
            reimburseLastReviewerAvatar.setVisibility(View.VISIBLE);
            reimburseLastReviewerRight.setVisibility(View.VISIBLE);

            // Set with the plain wording first, then overwritten just below when there are two or
            // more reviewers.
            reimburseReviewerCount.setText(reviewers.size() + "人审批");
            if (reviewers.size() >= 2) {
                reimburseAllReviewer.setVisibility(View.VISIBLE);
                reimburseAllReviewerRight.setVisibility(View.VISIBLE);
                reimburseReviewerCount.setText(reviewers.size() + "人依次审批");
            } else {
                reimburseAllReviewer.setVisibility(View.INVISIBLE);
                reimburseAllReviewerRight.setVisibility(View.INVISIBLE);
            }
        } else {
            reimburseAllReviewer.setVisibility(View.INVISIBLE);
            reimburseAllReviewerRight.setVisibility(View.INVISIBLE);

            reimburseLastReviewer.setVisibility(View.INVISIBLE);
            reimburseLastReviewerAvatar.setVisibility(View.INVISIBLE);
            reimburseLastReviewerRight.setVisibility(View.INVISIBLE);

            reimburseReviewerCount.setText("");
        }
    }

    /**
     * Follows the same visibility rules as initReviewerView, but the count label has one wording
     * for any size. For example, 2 copiers show the count of 2 and make the full-list entry
     * visible.
     */
    private void initCopierView() {
        if (copiers.size() > 0) {
            //更多抄送人
            if (copiers.size() >= 2) {
                reimburseAllCopier.setVisibility(View.VISIBLE);
                reimburseAllCopierRight.setVisibility(View.VISIBLE);
            } else {
                reimburseAllCopier.setVisibility(View.INVISIBLE);
                reimburseAllCopierRight.setVisibility(View.INVISIBLE);
            }
            reimburseLastCopier.setText(copiers.get(copiers.size() - 1).getShortName());
            reimburseLastCopier.setVisibility(View.VISIBLE);
            reimburseLastCopierAvatar.setVisibility(View.VISIBLE);
            reimburseLastCopierRight.setVisibility(View.VISIBLE);

            reimburseCopierCount.setText("抄送" + copiers.size() + "人");
        } else {
            reimburseAllCopier.setVisibility(View.INVISIBLE);
            reimburseAllCopierRight.setVisibility(View.INVISIBLE);

            reimburseLastCopier.setVisibility(View.INVISIBLE);
            reimburseLastCopierAvatar.setVisibility(View.INVISIBLE);
            reimburseLastCopierRight.setVisibility(View.INVISIBLE);

            reimburseCopierCount.setText("");
        }
    }

    /**
     * Builds a fresh adapter over mReimburseSmallBeans each time the form is reset. Rows can grow
     * to at most 10 and never shrink below 1. A delete goes through a confirmation dialog that
     * numbers rows from 1.
     */
    private void initAddDetails() {
        mAdapter = new ReimburseAddDetailAdapter(mReimburseSmallBeans);
        mAdapter.setOnMyItemClickListener(new ReimburseAddDetailAdapter.OnMyItemClickListener() {
            @Override
            public void onAddClick(int pos) {
                //新增一个
                if (mReimburseSmallBeans.size() < 10) {
                    // The limit is 10 rows: at 9 rows a tap adds the tenth, and at 10 it only
                    // shows the toast.
                    mReimburseSmallBeans.add(new ReimburseSmallBean());
                    mAdapter.notifyDataSetChanged();
                } else {
                    toast("报销明细最多可添加10条");
                }
            }

            @Override
            public void onDeleteClick(int pos) {
                //删除这一条
                if (mReimburseSmallBeans.size() > 1) {
                    // Reached only when at least two rows exist, so the last remaining row can
                    // never be removed. The dialog shows pos + 1, so the first row reads as 1.
                    DialogHelper.showDialog(getContext(), "你确定要删除报销明细" + (pos + 1) + "吗？", new DialogHelper.OnOkClickListener() {
                        @Override
                        public void onOkClick(DialogInterface dialog) {
                            // remove(int) removes by index, the position captured when the dialog
                            // was opened, not by object.
                            mReimburseSmallBeans.remove(pos);
                            mAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    toast("不能删除!");
                }
            }

            @Override
            public void onAmountChange() {
                // Any amount edit re-sums every row.
                showAllAmount();
            }
        });
        reimburseDetailRecycler.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        reimburseDetailRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Sums the parsed amounts of rows whose amount text is non-empty. For example, rows "12.5", ""
     * and "7.5" give 20.0 before ShowUtil formats it. parseDouble throws NumberFormatException on
     * text that is not a number.
     */
    private void showAllAmount() {
        double a = 0;
        for (ReimburseSmallBean bean : mReimburseSmallBeans) {
            if (!TextUtils.isEmpty(bean.amount)) {
                a += Double.parseDouble(bean.amount);
            }
        }
        reimburseTotalAmount.setText(ShowUtil.doubleToString(a));
    }

    /**
     * The adapter receives the list, a flag that is true while there are at most 8 entries, and 9.
     * The grid lays out three items per row. Tapping an image opens ShowCarActivity with its URL.
     * Adding first checks camera and storage permissions.
     */
    private void initImages() {
        mImageUploadAdapter = new ImageUploadAdapter(mImageUploadBeans, mImageUploadBeans.size() <= 8, 9);
        reimburseImageRecycler.setAdapter(mImageUploadAdapter);
        mImageUploadAdapter.setOnItemClickListener(new ImageUploadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String url) {
                ShowCarActivity.actionStart(getContext(), url);
            }

            @Override
            public void onAddClick(Context context) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Passes 10 minus the current entry count. For example, 4 entries pass 6.
                    PictureSelectorUtil.openGallery(ReimbursePublishFragment.this, 10 - mImageUploadBeans.size());
                } else {
                    // Uses request code 1. onRequestPermissionsResult opens the gallery once both
                    // permissions are granted.
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes by index. Then, if the list now ends in a real image, it appends a
                // placeholder so one is back at the end.
                mImageUploadBeans.remove(position);
                if (!mImageUploadBeans.get(mImageUploadBeans.size() - 1).isUploadImage()) {
                    mImageUploadBeans.add(new ImageUploadBean(true));
                }
                mImageUploadAdapter.notifyDataSetChanged();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        reimburseImageRecycler.setLayoutManager(layoutManager);
    }

    @Override
    public void publishSuccess() {
        // Resets the form to blank and re-enables publish, which was disabled when the request was
        // sent. It then posts an EventBean of type 5 on RxBus for other subscribers.
        toast("发布成功");
        //清空Ui
        initView(new ReimbursementDetailBean());
        reimbursePublish.setClickable(true);
        RxBus.getInstance().post(new EventBean(5));
    }

    @Override
    public void uploadImagesSuccess(List<UploadImageBean> images) {
        // Drops the last entry, which is the trailing placeholder, and appends one entry per
        // uploaded URL. A placeholder is restored only while there are at most 8 entries. For
        // example, 2 images plus a placeholder with 3 uploads gives 5 images plus a placeholder.
        // With 7 images plus a placeholder and 2 uploads, it gives 9 images and no placeholder.
        mImageUploadBeans.remove(mImageUploadBeans.size() - 1);
        for (UploadImageBean imageBean : images) {
            mImageUploadBeans.add(new ImageUploadBean(imageBean.getImgUrl(), false));
        }
        if (mImageUploadBeans.size() <= 8) {
            mImageUploadBeans.add(new ImageUploadBean(true));
        }
        mImageUploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestError(String msg) {
        // Re-enables publish so the user can submit again after a failed request.
        super.requestError(msg);
        reimbursePublish.setClickable(true);
    }

    /**
     * Single handler for every clickable view the binder wires up, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reimburse_all_copier:
                //全部抄送人数
                Intent intent1 = new Intent(getContext(), ReviewerListActivity.class);
                intent1.putExtra("reviewListBeans", copiers);
                intent1.putExtra("reviewType", 2);
                // Request code 2 is read back by the copier branch of onActivityResult under the
                // same extra key.
                startActivityForResult(intent1, 2);
                break;
            case R.id.reimburse_all_reviewer:
                //全部审批人数
                Intent intent = new Intent(getContext(), ReviewerListActivity.class);
                intent.putExtra("reviewListBeans", reviewers);
                intent.putExtra("reviewType", 1);
                // Request code 1 returns to onActivityResult. Only its RESULT_CANCELED branch
                // reads the reviewer list back.
                startActivityForResult(intent, 1);
                break;
            case R.id.reimburse_publish:
                //判断有无空项
                for (int i = 0; i < mReimburseSmallBeans.size(); i++) {
                    // Stops at the first row missing either an amount or a type and names that row
                    // 1-based. For example, a blank second row produces the message for row 2.
                    if (TextUtils.isEmpty(mReimburseSmallBeans.get(i).amount) || TextUtils.isEmpty(mReimburseSmallBeans.get(i).type)) {
                        toast("报销明细" + (i + 1) + "未填写完整");
                        return;
                    }
                }
                //判断审核人
                if (reviewers.size() == 0) {
                    // At least one reviewer is required; copiers are optional.
                    toast("请选择审批人");
                    return;
                }
                // Stays unclickable until publishSuccess or requestError turns it back on, so taps
                // are ignored while the request is pending.
                reimbursePublish.setClickable(false);
                ReimburseSubmitBean bean = new ReimburseSubmitBean();
                // Numbers the reviewers 1..n before they are copied below, so the submitted
                // approvers carry those sort values. Copiers keep whatever sort they already had.
                setReviewerSort();
                // One approvers list is sent, with reviewers first and then copiers.
                ArrayList<ReviewerBean> approvers = new ArrayList<>(reviewers);
                if (copiers.size() > 0) {
                    approvers.addAll(copiers);
                }
                //无论几项，图片都统一放在第一项中
                mReimburseSmallBeans.get(0).image = TextUtils.isEmpty(getImages()) ? null : getImages();
                bean.setApprovers(approvers);
                bean.setReimburses(mReimburseSmallBeans);
                // Sends the rows with all images joined into row 0, or null there when getImages
                // returned an empty string.
                getPresenter().publishReimburse(bean);
                break;
            case R.id.reimburse_last_reviewer_avatar:
                if (reviewers.size() > 0) {
                    // Tapping the last reviewer's avatar removes that reviewer, so repeated taps
                    // remove reviewers from the end.
                    reviewers.remove(reviewers.size() - 1);
                    initReviewerView();
                }
                break;
            case R.id.reimburse_reviewer_add:
                //添加审批人
                ManagerDeptActivity.start(getContext(), 1);
                break;
            case R.id.reimburse_last_copier_avatar:
                if (copiers.size() > 0) {
                    // Same removal from the end as for reviewers, applied to copiers.
                    copiers.remove(copiers.size() - 1);
                    initCopierView();
                }
                break;
            case R.id.reimburse_copier_add:
                //添加抄送人
                ManagerDeptActivity.start(getContext(), 2);
                break;
        }
    }

    /**
     * 按选择顺序给审核人设置sort，从1开始
     */
    private void setReviewerSort() {
        for (int i = 0; i < reviewers.size(); i++) {
            // For example, three reviewers get sort 1, 2 and 3 in list order. After one is
            // removed, the next publish renumbers the rest with no gap.
            reviewers.get(i).sort = i + 1;
        }
    }

    /**
     * Joins non-empty URLs with commas, adding a comma only when the next entry also has a URL, so
     * a trailing entry without one leaves no trailing comma. For example, [a, b, placeholder]
     * gives "a,b". An empty list gives an empty string, which publish sends as null.
     */
    private String getImages() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mImageUploadBeans.size(); i++) {
            if (!TextUtils.isEmpty(mImageUploadBeans.get(i).getUrl())) {
                builder.append(mImageUploadBeans.get(i).getUrl());
                if (i + 1 <= mImageUploadBeans.size() - 1) {
                    //没到最后一个 如果下一个没有图片了  就不要最后的逗号
                    if (!TextUtils.isEmpty(mImageUploadBeans.get(i + 1).getUrl())) {
                        builder.append(",");
                    }

                }
            }
        }
        return builder.toString();
    }

    //处理子fragment中activity的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片的回调
        //不是返回按钮
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK under code 1 is handled as a gallery result. Only compressed picks are
            // uploaded, using their compressed paths, and uploadImagesSuccess adds the returned
            // URLs to the grid.
            if (requestCode == 1) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    List<String> images = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        if (localMedia.isCompressed()) {
                            images.add(localMedia.getCompressPath());
                        }
                    }
                    // Called with an empty list when no pick was compressed.
                    getPresenter().uploadReviewImages(images);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            //返回按钮 审批人
            if (requestCode == 1 && data != null) {
                // Lists return on RESULT_CANCELED. The returned list replaces the local one
                // instead of being merged into it.
                reviewers.clear();
                reviewers.addAll((List<ReviewerBean>) data.getSerializableExtra("reviewListBeans"));
                initReviewerView();
            }
            if (requestCode == 2 && data != null) {
                copiers.clear();
                // The returned copier list likewise replaces the local one.
                copiers.addAll((List<ReviewerBean>) data.getSerializableExtra("reviewListBeans"));
                initCopierView();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results arrive in request order, camera first and then storage. The gallery opens
        // only when both are granted.
        if (grantResults.length == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PictureSelectorUtil.openGallery(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReimbursePublishDispose != null) {
            // Disposed together with the view, then nulled so a later call skips the dispose.
            mReimbursePublishDispose.dispose();
            mReimbursePublishDispose = null;
        }
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_reimburse_publish;
    }
}
