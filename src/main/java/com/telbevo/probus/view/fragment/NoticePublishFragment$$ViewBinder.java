/*
 * Stores the notice form's title, content and publish button in NoticePublishFragment. The
 * button's click is forwarded to onViewClicked().
 */
package com.telbevo.probus.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class NoticePublishFragment$$ViewBinder<T extends NoticePublishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_publish_title, "field 'noticePublishTitle'");
    target.noticePublishTitle = finder.castView(view, R.id.notice_publish_title, "field 'noticePublishTitle'");
    view = finder.findRequiredView(source, R.id.notice_publish_content, "field 'noticePublishContent'");
    target.noticePublishContent = finder.castView(view, R.id.notice_publish_content, "field 'noticePublishContent'");
    view = finder.findRequiredView(source, R.id.notice_publish, "field 'noticePublish' and method 'onViewClicked'");
    target.noticePublish = finder.castView(view, R.id.notice_publish, "field 'noticePublish'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the fragment has only one button that reacts
        // to clicks.
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are dropped. The button's listener stays attached to the view.
   */
  @Override
  public void unbind(T target) {
    target.noticePublishTitle = null;
    target.noticePublishContent = null;
    target.noticePublish = null;
  }
}
