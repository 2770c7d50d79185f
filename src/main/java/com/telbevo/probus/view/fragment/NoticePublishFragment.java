/*
 * A form for publishing a notice. onViewClicked checks that the title and content are both filled
 * in, disables the button and calls publishNotice. The presenter then calls either publishSuccess,
 * which clears the form, re-enables the button and posts EventBean(3) on RxBus, or requestError,
 * which only re-enables the button.
 */
package com.telbevo.probus.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpFragment;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.UploadImageBean;
import com.telbevo.probus.presenter.IPublishView;
import com.telbevo.probus.presenter.PublishPresenter;
import com.telbevo.probus.utils.RxBus;

import java.util.List;

public class NoticePublishFragment extends BaseMvpFragment<IPublishView, PublishPresenter> implements IPublishView {

    EditText noticePublishTitle;
    EditText noticePublishContent;
    Button noticePublish;

    /**
     * This is left empty because the form sends no images.
     */
    @Override
    public void uploadImagesSuccess(List<UploadImageBean> uploadResult) {
        //此处不需要
    }

    @Override
    public void requestError(String msg) {
        super.requestError(msg);
        // The button was disabled on submit, so it is re-enabled here to let the user retry after
        // an error.
        noticePublish.setClickable(true);
    }

    @Override
    public void publishSuccess() {
        toast("发布成功");
        noticePublish.setClickable(true);
        noticePublishTitle.setText("");
        noticePublishContent.setText("");
        // Other subscribers to RxBus receive EventBean(3) once a notice has been published.
        RxBus.getInstance().post(new EventBean(3));
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_notice_publish;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter(this);
    }

    public void onViewClicked() {
        // TextUtils.isEmpty only rejects null or zero-length text, so a title made of spaces
        // passes.
        if (TextUtils.isEmpty(noticePublishTitle.getText())) {
            toast("请输入标题");
            noticePublishTitle.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(noticePublishContent.getText())) {
            toast("请输入内容");
            noticePublishContent.requestFocus();
            return;
        }
        // The button stays disabled until publishSuccess or requestError runs, so a second tap
        // cannot send the same notice twice.
        noticePublish.setClickable(false);
        getPresenter().publishNotice(noticePublishTitle.getText().toString(), noticePublishContent.getText().toString());
    }
}
