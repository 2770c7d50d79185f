/*
 * Shows one notice passed in through the start intent and lets its author delete it after a
 * confirmation dialog. The delete request goes to the presenter, which reports back through
 * deleteSuccess, where the screen shows a toast and closes.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.NoticeBean;
import com.telbevo.probus.presenter.INoticeDetailView;
import com.telbevo.probus.presenter.NoticeDetailPresenter;
import com.telbevo.probus.utils.DialogHelper;

public class NoticeDetailActivity extends BaseMvpActivity<INoticeDetailView, NoticeDetailPresenter> implements INoticeDetailView {

    /**
     * The bean goes in as a Serializable extra under the same key initView reads, and initView
     * depends on it being present.
     */
    public static void start(Context context, NoticeBean bean) {
        Intent starter = new Intent(context, NoticeDetailActivity.class);
        starter.putExtra("NoticeBean", bean);
        context.startActivity(starter);
    }

    private NoticeBean mNoticeBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.notice_detail));
        initView();
    }


    private void initView() {
        mNoticeBean = (NoticeBean) getIntent().getSerializableExtra("NoticeBean");
        // INVISIBLE hides the icon on other users' notices while keeping its space in the layout.
        noticeDetailDelete.setVisibility(mNoticeBean.self() ? View.VISIBLE : View.INVISIBLE);
        noticeDetailTitle.setText(mNoticeBean.title);
        noticeDetailContent.setText(mNoticeBean.content);
        noticeDetailTime.setText(mNoticeBean.createTime);
        noticeDetailCreator.setText("发布人：" + mNoticeBean.createName);
    }

    @Override
    protected NoticeDetailPresenter createPresenter() {
        return new NoticeDetailPresenter(this);
    }


    @Override
    public void deleteSuccess() {
        toast("删除成功");
        finish();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_notice_detail;
    }


    public void onViewClicked() {
        // Confirming sends the notice id to the presenter, and cancelling only dismisses the
        // dialog.
        DialogHelper.showDialog(this, "删除", "取消", "提示", "删除该条公告？", new DialogHelper.OnOkClickListener() {
            @Override
            public void onOkClick(DialogInterface interfaces) {
                getPresenter().deleteNotice(mNoticeBean.id);
            }

            @Override
            public void onCancelClick(DialogInterface interfaces) {
                interfaces.dismiss();
            }
        });
    }


    /**
     * Package-private so the binder can set them. The delete icon's click reaches onViewClicked.
     */
    ImageView noticeDetailDelete;
    TextView noticeDetailTitle;
    TextView noticeDetailCreator;
    TextView noticeDetailTime;
    TextView noticeDetailContent;
}
