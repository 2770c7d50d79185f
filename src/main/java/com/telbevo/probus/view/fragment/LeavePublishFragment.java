/*
 * Provides the screen for filling in and submitting a leave request: type, start and end time,
 * reason, photos, an ordered list of approvers and a list of copied recipients. View clicks all
 * arrive in onViewClicked, which opens pickers, dialogs and other activities or validates and
 * submits through the presenter. Updates come back in three ways. RxBus events refill the form or
 * append people, onActivityResult returns picked photos or edited lists, and the presenter
 * callbacks report upload, publish success or error. Shared state lives in the fields: the
 * selected type index, the epoch times, the image list held by the adapter, and the reviewer and
 * copier lists.
 */
package com.telbevo.probus.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpFragment;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.ImageUploadBean;
import com.telbevo.probus.bean.LeaveDetailBean;
import com.telbevo.probus.bean.LeaveSubmitBean;
import com.telbevo.probus.bean.ReviewerBean;
import com.telbevo.probus.bean.UploadImageBean;
import com.telbevo.probus.presenter.IPublishView;
import com.telbevo.probus.presenter.PublishPresenter;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.PictureSelectorUtil;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.view.activity.ManagerDeptActivity;
import com.telbevo.probus.view.activity.ReviewerListActivity;
import com.telbevo.probus.view.activity.ShowCarActivity;
import com.telbevo.probus.view.adapter.ImageUploadAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Title: 请假发布模块
 * @ProjectName: probus
 */
public class LeavePublishFragment extends BaseMvpFragment<IPublishView, PublishPresenter>
    implements IPublishView {

  /**
   * Assigned by the generated view binder and set to null again when it unbinds, so they are only
   * usable while the view exists.
   */
  TextView leaveType;
  TextView leaveStartTime;
  TextView leaveEndTime;
  EditText leaveReason;
  RecyclerView leaveImageRecycler;
  TextView leaveReviewerCount;
  TextView leaveAllReviewer;
  ImageView leaveAllReviewerRight;
  TextView leaveLastReviewer;
  ImageView leaveLastReviewerAvatar;
  ImageView leaveLastReviewerRight;
  TextView leaveCopierCount;
  TextView leaveAllCopier;
  ImageView leaveAllCopierRight;
  TextView leaveLastCopier;
  ImageView leaveLastCopierAvatar;
  ImageView leaveLastCopierRight;
  Button leavePublish;

  /**
   * Loaded from resources in init. typeIndex points into this array, and -1 means no type is
   * chosen yet, which blocks publishing.
   */
  private String[] types;
  private int typeIndex = -1;                       //选择的请假类型
  /**
   * The adapter is built over this exact list instance, so edits made here become visible after
   * notifyDataSetChanged without building a new adapter.
   */
  private List<ImageUploadBean> mImageUploadBeans = new ArrayList<>();
  private ImageUploadAdapter mImageUploadAdapter;   //图片展示适配器
  /**
   * Reused by both time pickers as their starting date, so each build overwrites what the other
   * picker set.
   */
  private Calendar currentDate = Calendar.getInstance();
  private TimePickerView beginTimePv, endTimePv;
  /**
   * Epoch milliseconds of the chosen start and end times. A value of 0 means that time is unset,
   * and both the publish checks and the pickers rely on this.
   */
  private long beginTimeLong, endTimeLong;
  /**
   * The order of reviewers is the approval order; publishing numbers them 1, 2, 3 and so on in
   * this order. Both lists are passed as Serializable extras to ReviewerListActivity.
   */
  private ArrayList<ReviewerBean> reviewers = new ArrayList<>();
  private ArrayList<ReviewerBean> copiers = new ArrayList<>();
  private Disposable mLeavePublishDispose;

  @Override
  protected PublishPresenter createPresenter() {
    return new PublishPresenter(this);
  }

  @Override
  protected int setFragmentLayoutID() {
    return R.layout.fragment_leave_publish;
  }

  /**
   * The types array must be loaded before initView, because initView searches it to find the index
   * of the type.
   */
  @Override
  protected void init(View v) {
    types = getResources().getStringArray(R.array.leave_type_list);
    initView(new LeaveDetailBean());
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    initDispose();
  }

  /**
   * @description: 初始化RXBUS
   */
  private void initDispose() {
    // Handles events on the main thread because the handlers touch views. Type 7 replaces the
    // whole form. Types 9 and 10 append people to the reviewers or copiers, and contains() on
    // ReviewerBean skips anyone already present, so duplicates are dropped.
    mLeavePublishDispose = RxBus.getInstance().register(EventBean.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(eventBean -> {
          //类型7是请假消息，初始化视图
          if (eventBean.getType() == 7) {
            initView(eventBean.getLeaveDetailBean());
          }
          if (eventBean.getType() == 9) {
            for (ReviewerBean reviewerBean : eventBean.getReviewerBeans()) {
              if (!reviewers.contains(reviewerBean)) {
                reviewers.add(reviewerBean);
              }
            }
            initReviewerView();
          }
          if (eventBean.getType() == 10) {
            for (ReviewerBean reviewerBean : eventBean.getReviewerBeans()) {
              if (!copiers.contains(reviewerBean)) {
                copiers.add(reviewerBean);
              }
            }
            initCopierView();
          }
        });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Disposing here stops later bus events from updating views that are about to be unbound.
    if (mLeavePublishDispose != null) {
      mLeavePublishDispose.dispose();
      mLeavePublishDispose = null;
    }
  }

  @Override
  public void requestError(String errorCode) {
    super.requestError(errorCode);
    // Publishing disabled the button, so a failed request must make it clickable again or the user
    // could not retry.
    leavePublish.setClickable(true);
  }

  /**
   * @param leaveDetailBean 请假详情
   * @description: 根据请假详情初始化显示
   */
  private void initView(LeaveDetailBean leaveDetailBean) {
    // A null bean changes nothing, while an empty bean clears every field, which is how init and
    // publishSuccess reset the form.
    if (leaveDetailBean != null) {
      leaveType.setText(leaveDetailBean.type);
      if (!TextUtils.isEmpty(leaveDetailBean.type)) {
        // Searches the types for one equal to the bean's type, and the last match wins. If the
        // text is not empty but matches no entry, typeIndex keeps its earlier value.
        for (int i = 0; i < types.length; i++) {
          if (types[i].equals(leaveDetailBean.type)) {
            typeIndex = i;
          }
        }
      } else {
        typeIndex = -1;
      }
      if (TextUtils.isEmpty(leaveDetailBean.startTime)) {
        beginTimeLong = 0;
        leaveStartTime.setText(leaveDetailBean.startTime);
      } else {
        // Drops the last three characters to show minutes only. For example "...10:30:00" is shown
        // as "...10:30", and publishing adds ":00" back.
        leaveStartTime.setText(
            leaveDetailBean.startTime.subSequence(0, leaveDetailBean.startTime.length() - 3));
        beginTimeLong = DateUtils.getStringToDate(leaveDetailBean.startTime, "yyyy-MM-dd HH:mm");
      }
      if (TextUtils.isEmpty(leaveDetailBean.endTime)) {
        endTimeLong = 0;
        leaveEndTime.setText(leaveDetailBean.endTime);
      } else {
        leaveEndTime.setText(leaveDetailBean.endTime.subSequence(0, leaveDetailBean.endTime.length() - 3));
        endTimeLong = DateUtils.getStringToDate(leaveDetailBean.endTime, "yyyy-MM-dd HH:mm");
      }
      leaveReason.setText(leaveDetailBean.reason);
      //初始化照片显示
      mImageUploadBeans.clear();
      // Stored images are one comma-separated string, and each part becomes a non-placeholder
      // entry.
      if (!TextUtils.isEmpty(leaveDetailBean.image)) {
        String[] dishImages = leaveDetailBean.image.split(",");
        for (String image : dishImages) {
          mImageUploadBeans.add(new ImageUploadBean(image, false));
        }
      }
      initImages();
      //初始化审批人显示
      reviewers.clear();
      initReviewerView();
      //初始化抄送人显示
      copiers.clear();
      initCopierView();
    }
  }

  /**
   * @description: 初始化审批人数据
   */
  private void initReviewerView() {
    // The name shown is the last one added, which the avatar click removes. For example, 1
    // reviewer gives "1人审批" with the full-list link hidden, while 3 give "3人依次审批" with the link
    // shown.
    if (reviewers.size() > 0) {
      leaveLastReviewer.setVisibility(View.VISIBLE);
      leaveLastReviewer.setText(reviewers.get(reviewers.size() - 1).getShortName());
      leaveLastReviewerAvatar.setVisibility(View.VISIBLE);
      leaveLastReviewerRight.setVisibility(View.VISIBLE);
      leaveReviewerCount.setText(reviewers.size() + "人审批");
      if (reviewers.size() >= 2) {
        leaveAllReviewer.setVisibility(View.VISIBLE);
        leaveAllReviewerRight.setVisibility(View.VISIBLE);
        leaveReviewerCount.setText(reviewers.size() + "人依次审批");
      } else {
        leaveAllReviewer.setVisibility(View.INVISIBLE);
        leaveAllReviewerRight.setVisibility(View.INVISIBLE);
      }
    } else {
      leaveAllReviewer.setVisibility(View.INVISIBLE);
      leaveAllReviewerRight.setVisibility(View.INVISIBLE);
      leaveLastReviewer.setVisibility(View.INVISIBLE);
      leaveLastReviewerAvatar.setVisibility(View.INVISIBLE);
      leaveLastReviewerRight.setVisibility(View.INVISIBLE);
      leaveReviewerCount.setText("");
    }
  }

  /**
   * @description: 初始化抄送人数据
   */
  private void initCopierView() {
    // Works like the reviewer display: the last copier's name is shown, "抄送N人" gives the count,
    // and the full-list link appears from two copiers up.
    if (copiers.size() > 0) {
        if (copiers.size() >= 2) {
            leaveAllCopier.setVisibility(View.VISIBLE);
            leaveAllCopierRight.setVisibility(View.VISIBLE);
        } else {
            leaveAllCopier.setVisibility(View.INVISIBLE);
            leaveAllCopierRight.setVisibility(View.INVISIBLE);
        }
        leaveLastCopier.setText(copiers.get(copiers.size() - 1).getShortName());
        leaveLastCopier.setVisibility(View.VISIBLE);
        leaveLastCopierAvatar.setVisibility(View.VISIBLE);
        leaveLastCopierRight.setVisibility(View.VISIBLE);
        leaveCopierCount.setText("抄送" + copiers.size() + "人");
    } else {
        leaveAllCopier.setVisibility(View.INVISIBLE);
        leaveAllCopierRight.setVisibility(View.INVISIBLE);
        leaveLastCopier.setVisibility(View.INVISIBLE);
        leaveLastCopierAvatar.setVisibility(View.INVISIBLE);
        leaveLastCopierRight.setVisibility(View.INVISIBLE);
        leaveCopierCount.setText("");
    }
  }

  /**
   * @description: 初始化图片选择上传部分
   */
  private void initImages() {
    // Creates a new adapter for every refill. The second argument is true while the list has at
    // most 8 entries, and 9 is passed as the limit.
    mImageUploadAdapter = new ImageUploadAdapter(mImageUploadBeans,
        mImageUploadBeans.size() <= 8, 9);
    leaveImageRecycler.setAdapter(mImageUploadAdapter);
    mImageUploadAdapter.setOnItemClickListener(new ImageUploadAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(String task) {
        ShowCarActivity.actionStart(getContext(), task);
      }

      @Override
      public void onAddClick(Context context) {
        // Both camera and storage permission are needed. If either is missing, both are requested
        // with code 1 and onRequestPermissionsResult opens the gallery once they are granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED || ContextCompat
            .checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
          requestPermissions(new String[]{Manifest.permission.CAMERA,
              Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
          // The count passed is 10 minus the list size. When the list ends with the
          // ImageUploadBean(true) entry that uploadImagesSuccess appends, 3 images plus that entry
          // give 10 - 4 = 6, so the total can reach 9.
          PictureSelectorUtil.openGallery(LeavePublishFragment.this, 10 - mImageUploadBeans.size());
        }
      }

      @Override
      public void onDeleteClick(int position) {
        // After the removal, if the last entry is not an upload entry, one is appended. For
        // example, a full list of 9 images with no add slot becomes 8 images plus the add entry.
        mImageUploadBeans.remove(position);
        if (!mImageUploadBeans.get(mImageUploadBeans.size() - 1).isUploadImage()) {
          mImageUploadBeans.add(new ImageUploadBean(true));
        }
        mImageUploadAdapter.notifyDataSetChanged();
      }
    });
    // Shows the images in a grid of 3 columns.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
    leaveImageRecycler.setLayoutManager(layoutManager);
  }

  @Override
  public void publishSuccess() {
    // Resets the form, re-enables the button and posts event type 4 on the bus so other
    // subscribers can react to the new request.
    toast("发布成功");
    initView(new LeaveDetailBean());
    leavePublish.setClickable(true);
    RxBus.getInstance().post(new EventBean(4));
  }

  @Override
  public void uploadImagesSuccess(List<UploadImageBean> imgUrls) {
    // Removes the trailing entry, appends one entry per uploaded URL, then adds an upload entry
    // again if 8 or fewer entries remain. For example, 2 images plus the add entry with 3 uploads
    // gives 2, then 5, then 6 entries.
    mImageUploadBeans.remove(mImageUploadBeans.size() - 1);
    for (UploadImageBean imgUrl : imgUrls) {
      mImageUploadBeans.add(new ImageUploadBean(imgUrl.getImgUrl(), false));
    }
    if (mImageUploadBeans.size() <= 8) {
      mImageUploadBeans.add(new ImageUploadBean(true));
    }
    mImageUploadAdapter.notifyDataSetChanged();
  }

  /**
   * Receives every click bound by the view binder and branches on the view id.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.leave_publish:
        // Checks run in order: type, start, end, reason, then at least one reviewer, and the first
        // failure shows a toast and stops. Copiers are optional.
        if (typeIndex == -1) {
          toast("请选择请假类型");
          return;
        }
        if (beginTimeLong == 0) {
          toast("请选择开始时间");
          return;
        }
        if (endTimeLong == 0) {
          toast("请选择结束时间");
          return;
        }
        if (TextUtils.isEmpty(leaveReason.getText().toString())) {
          toast("请填写请假事由");
          return;
        }
        if (reviewers.size() == 0) {
          toast("请选择审批人");
          return;
        }
        // The button stays disabled until publishSuccess or requestError re-enables it, which
        // stops a second submission.
        leavePublish.setClickable(false);
        LeaveSubmitBean leaveSubmitBean = new LeaveSubmitBean();
        // The shown times have minute precision, so ":00" is appended to match the seconds format
        // that initView trims off.
        LeaveSubmitBean.Leave leave = new LeaveSubmitBean.Leave(
            types[typeIndex],
            leaveStartTime.getText().toString() + ":00",
            leaveEndTime.getText().toString() + ":00",
            leaveReason.getText().toString(),
            getImages()
        );
        leaveSubmitBean.setLeave(leave);
        // Numbers the reviewers before they are copied. The approvers list holds the reviewers in
        // order followed by any copiers, and the copiers' sort values are not changed here.
        setReviewerSort();
        ArrayList<ReviewerBean> reviewerBeans = new ArrayList<>(reviewers);
        if (copiers.size() > 0) {
          reviewerBeans.addAll(copiers);
        }
        leaveSubmitBean.setApprovers(reviewerBeans);
        getPresenter().publishLeave(leaveSubmitBean);
        break;
      case R.id.leave_end_time:
        initEndTimeDate();
        endTimePv.show();
        break;
      // Tapping the last avatar removes that most recent person and redraws the row. An empty list
      // is ignored.
      case R.id.leave_last_copier_avatar:
        if (copiers.size() > 0) {
          copiers.remove(copiers.size() - 1);
          initCopierView();
        }
        break;
      case R.id.leave_last_reviewer_avatar:
        if (reviewers.size() > 0) {
          reviewers.remove(reviewers.size() - 1);
          initReviewerView();
        }
        break;
      case R.id.leave_start_time:
        initBeginTimeDate();
        beginTimePv.show();
        break;
      case R.id.leave_type:
        //弹出请假类型选择提示框
        DialogHelper.showSingleChoiceDialog(getContext(), typeIndex, types, "请假类型选择", (dialog, which) -> {
          typeIndex = which;
          leaveType.setText(types[which]);
          dialog.dismiss();
        }, dialog -> {
          dialog.dismiss();
        });
        break;
      case R.id.leave_all_reviewer:
        // Passes the list and a mode of 1 for reviewers or 2 for copiers. The edited list comes
        // back in onActivityResult under the same request code.
        Intent intent = new Intent(getContext(), ReviewerListActivity.class);
        intent.putExtra("reviewListBeans", reviewers);
        intent.putExtra("reviewType", 1);
        startActivityForResult(intent, 1);
        break;
      case R.id.leave_all_copier:
        Intent copierIntent = new Intent(getContext(), ReviewerListActivity.class);
        copierIntent.putExtra("reviewListBeans", copiers);
        copierIntent.putExtra("reviewType", 2);
        startActivityForResult(copierIntent, 2);
        break;
      case R.id.leave_reviewer_add:
        ManagerDeptActivity.start(getContext(), 1);
        break;
      case R.id.leave_copier_add:
        ManagerDeptActivity.start(getContext(), 2);
        break;
    }
  }

  /**
   * @description: 设置序号
   */
  private void setReviewerSort() {
    // Numbering starts at 1, so the first reviewer gets sort 1.
    for (int i = 0; i < reviewers.size(); i++) {
      reviewers.get(i).sort = i + 1;
    }
  }

  /**
   * @description: 初始化开始时间选择控件
   */
  private void initBeginTimeDate() {
    // The picker opens at the stored start time, or at the current time when none is set.
    if (beginTimeLong == 0) {
      currentDate.setTime(new Date());
    } else {
      Date date1 = new Date();
      date1.setTime(beginTimeLong);
      currentDate.setTime(date1);
    }
    beginTimePv = new TimePickerBuilder(getContext(), (date, v) -> {
      // 与结束时间相同视为时间间隔为0
      if (date.getTime() / 60000 == endTimeLong / 60000 && endTimeLong != 0) {
        toast("时间间隔为0");
      } else {
        beginTimeLong = date.getTime();
        leaveStartTime.setText(DateUtils.getDateToString(beginTimeLong, "yyyy-MM-dd HH:mm"));
        // A start later than the end clears the end, so the two can never be out of order. When no
        // end is set, clearing it again changes nothing.
        if (beginTimeLong > endTimeLong) {
          leaveEndTime.setText("");
          endTimeLong = 0;
        }
      }
    }).setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
        .setCancelText(getString(R.string.action_cancel))//取消按钮文字
        .setSubmitText(getString(R.string.action_submit))//确认按钮文字
        .setTitleText("选择开始时间")
        .setTitleSize(14)//标题文字大小
        .setTitleSize(18)//标题文字大小
        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
        .isCyclic(false)//是否循环滚动
        .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
        .setSubmitColor(Color.parseColor("#1fbe6e"))//确定按钮文字颜色
        .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
        .setTitleBgColor(0xFFEEEEEE)//标题背景颜色
        .setBgColor(0xFFFFFFFF)//滚轮背景颜色
        .setDate(currentDate)// 如果不设置的话，默认是系统时间
        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
        .isDialog(false)//是否显示为对话框样式
        .build();
  }

  /**
   * @description: 初始化结束时间选择控件
   */
  private void initEndTimeDate() {
    // Mirrors the start picker: it opens at the stored end time or at now, and rejects an end in
    // the same minute as a set start.
    if (endTimeLong == 0) {
      currentDate.setTime(new Date());
    } else {
      Date date1 = new Date();
      date1.setTime(endTimeLong);
      currentDate.setTime(date1);
    }
    endTimePv = new TimePickerBuilder(getContext(), (date, v) -> {
      // 与开始时间相同视为时间间隔为0
      if (beginTimeLong / 60000 == date.getTime() / 60000 && beginTimeLong != 0) {
        toast("时间间隔为0");
      } else {
        endTimeLong = date.getTime();
        leaveEndTime.setText(DateUtils.getDateToString(endTimeLong, "yyyy-MM-dd HH:mm"));
        // An end earlier than the start clears the start, which keeps start no later than end.
        if (endTimeLong < beginTimeLong) {
          leaveStartTime.setText("");
          beginTimeLong = 0;
        }
      }
    }).setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
        .setCancelText(getString(R.string.action_cancel))//取消按钮文字
        .setSubmitText(getString(R.string.action_submit))//确认按钮文字
        .setTitleText("选择结束时间")
        .setTitleSize(14)//标题文字大小
        .setTitleSize(18)//标题文字大小
        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
        .isCyclic(false)//是否循环滚动
        .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
        .setSubmitColor(Color.parseColor("#1fbe6e"))//确定按钮文字颜色
        .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
        .setTitleBgColor(0xFFEEEEEE)//标题背景颜色
        .setBgColor(0xFFFFFFFF)//滚轮背景颜色
        .setDate(currentDate)// 如果不设置的话，默认是系统时间
        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
        .isDialog(false)//是否显示为对话框样式
        .build();
  }

  /**
   * @return 以逗号分隔的图片地址字符串
   * @description: 拼接图片展示适配器中的图片地址
   */
  private String getImages() {
    // Only non-empty URLs are joined, so upload entries without a URL are skipped. A comma goes in
    // only when the next entry has a URL, so a list of a, b and the add entry gives "a,b".
    StringBuilder images = new StringBuilder();
    for (int i = 0; i < mImageUploadBeans.size(); i++) {
      if (!TextUtils.isEmpty(mImageUploadBeans.get(i).getUrl())) {
        images.append(mImageUploadBeans.get(i).getUrl());
        if (i + 1 <= mImageUploadBeans.size() - 1
            && !TextUtils.isEmpty(mImageUploadBeans.get(i + 1).getUrl())) {
          images.append(",");
        }
      }
    }
    return images.toString();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // With RESULT_OK and code 1, the data is read as a picture selector result, and only images
    // with a compressed path are sent for upload. With RESULT_CANCELED, codes 1 and 2 carry a
    // returned list that replaces the reviewers or copiers.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 1) {
        List<LocalMedia> mMedia = PictureSelector.obtainMultipleResult(data);
        if (mMedia.size() > 0) {
          List<String> mImageUrls = new ArrayList<>();
          for (LocalMedia media : mMedia) {
            if (media.isCompressed()) {
              mImageUrls.add(media.getCompressPath());
            }
          }
          getPresenter().uploadReviewImages(mImageUrls);
        }
      }
    } else if (resultCode == Activity.RESULT_CANCELED) {
      if (requestCode == 1 && data != null) {
        reviewers.clear();
        reviewers.addAll((List<ReviewerBean>) data.getSerializableExtra("reviewListBeans"));
        initReviewerView();
      }
      if (requestCode == 2 && data != null) {
        copiers.clear();
        copiers.addAll((List<ReviewerBean>) data.getSerializableExtra("reviewListBeans"));
        initCopierView();
      }
    }
  }

  /**
   * @param requestCode  请求码
   * @param permissions  请求的权限
   * @param grantResults 请求结果
   * @description: 摄像机权限请求的回调方法
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    //用户允许权限申请
    if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
      //权限申请成功，打开相册
      PictureSelectorUtil.openGallery(this);
    }
  }

}
