/*
 * Looks up the opinion text field and the confirm button in the source by resource id, casts them
 * to EditText and Button and stores them on the ApproveActivity target; unbind clears both
 * references.
 */
package com.telbevo.probus.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class ApproveActivity$$ViewBinder<T extends ApproveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.approveOpinion = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.approve_opinion, "field 'approveOpinion'"), R.id.approve_opinion, "field 'approveOpinion'");
        target.approveButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.approve_button, "field 'approveButton'"), R.id.approve_button, "field 'approveButton'");
    }

    @Override
    public void unbind(T target) {
        target.approveOpinion = null;
        target.approveButton = null;
    }
}
