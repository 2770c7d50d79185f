/*
 * Binds TaskDailyFragment's dateRecycler to R.id.date_recycler and routes clicks on
 * R.id.date_month to onViewClicked. It does this after the base binder has bound the fields it
 * handles.
 */
package com.telbevo.probus.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseMvpRecyclerFragment$$ViewBinder;

public class TaskDailyFragment$$ViewBinder<T extends com.telbevo.probus.view.fragment.TaskDailyFragment>
  extends BaseMvpRecyclerFragment$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);
    target.dateRecycler = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.date_recycler, "field 'dateRecycler'"), R.id.date_recycler, "field 'dateRecycler'");
    ((View)finder.findRequiredView(source, R.id.date_month, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // Clicks go through DebouncingOnClickListener, so a rapid second tap is dropped and the
      // month picker opens once.
      @Override
      public void doClick(View view)
      {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    target.dateRecycler = null;
  }
}
