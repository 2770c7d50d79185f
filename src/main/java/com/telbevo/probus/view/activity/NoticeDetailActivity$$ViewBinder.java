/*
 * Binds the notice detail views by id onto the activity's fields, hooks the delete icon's click to
 * the activity's onViewClicked, and clears every field on unbind.
 */
package com.telbevo.probus.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class NoticeDetailActivity$$ViewBinder<T extends com.telbevo.probus.view.activity.NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The delete icon is both stored as a field and given the click handler, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.notice_detail_delete, "field 'noticeDetailDelete' and method 'onViewClicked'");
    target.noticeDetailDelete = finder.castView(view, R.id.notice_detail_delete, "field 'noticeDetailDelete'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // leads to one onViewClicked call and one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Each remaining view is looked up, failing with its field description if the id is absent,
    // then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.notice_detail_title, "field 'noticeDetailTitle'");
    target.noticeDetailTitle = finder.castView(view, R.id.notice_detail_title, "field 'noticeDetailTitle'");
    view = finder.findRequiredView(source, R.id.notice_detail_creator, "field 'noticeDetailCreator'");
    target.noticeDetailCreator = finder.castView(view, R.id.notice_detail_creator, "field 'noticeDetailCreator'");
    view = finder.findRequiredView(source, R.id.notice_detail_time, "field 'noticeDetailTime'");
    target.noticeDetailTime = finder.castView(view, R.id.notice_detail_time, "field 'noticeDetailTime'");
    view = finder.findRequiredView(source, R.id.notice_detail_content, "field 'noticeDetailContent'");
    target.noticeDetailContent = finder.castView(view, R.id.notice_detail_content, "field 'noticeDetailContent'");
  }

  /**
   * Only the fields are cleared here, and the click listener set in bind stays on the delete view.
   */
  @Override public void unbind(T target) {
    target.noticeDetailDelete = null;
    target.noticeDetailTitle = null;
    target.noticeDetailCreator = null;
    target.noticeDetailTime = null;
    target.noticeDetailContent = null;
  }
}
