/*
 * Adds the notice-list views to the bindings of the shared recycler-fragment binder. Its tab
 * labels forward clicks to onViewClicked(View). path is stored without a listener.
 */
package com.telbevo.probus.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpRecyclerFragment$$ViewBinder;

public class NoticeListFragment$$ViewBinder<T extends NoticeListFragment> extends BaseMvpRecyclerFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the recycler views from the base class are bound before
    // this binder's own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.notice_list_all, "field 'noticeListAll' and method 'onViewClicked'");
    target.noticeListAll = finder.castView(view, R.id.notice_list_all, "field 'noticeListAll'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_list_self, "field 'noticeListSelf' and method 'onViewClicked'");
    target.noticeListSelf = finder.castView(view, R.id.notice_list_self, "field 'noticeListSelf'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.path, "field 'path'");
    target.path = finder.castView(view, R.id.path, "field 'path'");
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are cleared first, then the three views this binder added.
    super.unbind(target);
    target.noticeListAll = null;
    target.noticeListSelf = null;
    target.path = null;
  }
}
