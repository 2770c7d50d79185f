/*
 * Confirms an approve or reject decision for one review. The caller passes a status and a review
 * id as extras, initViews labels the toolbar and button from the status, and a button click sends
 * the id, the status and the typed opinion to ApprovePresenter. The button stays unclickable until
 * requestError re-enables it, or until approveSuccess posts an EventBean with code 6 on RxBus and
 * closes the screen.
 */
package com.telbevo.probus.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpActivity;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.presenter.ApprovePresenter;
import com.telbevo.probus.presenter.IApproveView;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.StaticListener;

public class ApproveActivity extends BaseMvpActivity<IApproveView, ApprovePresenter> implements IApproveView {

    /**
     * The extra keys status and reviewId are read back in initViews and on every click, so the
     * names must match.
     */
    public static void start(Context context, int status, long reviewId) {
        Intent intent = new Intent(context, ApproveActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("reviewId", reviewId);
        context.startActivity(intent);
    }

    EditText approveOpinion;

    Button approveButton;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_approve;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        int status = getIntent().getIntExtra("status", 0);
        // Only status 2 gets the agree labels; any other value, including a missing extra read as
        // 0, gets the reject labels.
        if (status == 2) {
            setupToolbar("确认同意");
            approveButton.setText("确认同意");
        } else {
            setupToolbar("确认拒绝");
            approveButton.setText("确认拒绝");
        }

        approveButton.setOnClickListener(new StaticListener() {
            @Override
            public void onClick(View v) {
                getPresenter().doApprove(getIntent().getLongExtra("reviewId", 0), getIntent().getIntExtra("status", 0), approveOpinion.getText().toString());
                approveButton.setClickable(false);
            }
        });
    }

    @Override
    public void requestError(String message) {
        super.requestError(message);
        approveButton.setClickable(true);
    }

    @Override
    protected ApprovePresenter createPresenter() {
        return new ApprovePresenter(this);
    }

    @Override
    public void approveSuccess() {
        toast("审批完成");

        RxBus.getInstance().post(new EventBean(6));
        finish();
    }
}
