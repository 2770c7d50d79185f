/*
 * Binds ReimburseTabFragment's mTab and mViewpager to R.id.tab_tab and R.id.tab_viewpager in the
 * given source view, and clears both fields on unbind.
 */
package com.telbevo.probus.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class ReimburseTabFragment$$ViewBinder<T extends com.telbevo.probus.view.fragment.ReimburseTabFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView throws if the id is absent from the layout, so both views must exist in it.
    target.mTab = (TabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tab_tab, "field 'mTab'"), R.id.tab_tab, "field 'mTab'");
    target.mViewpager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.tab_viewpager, "field 'mViewpager'"), R.id.tab_viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target)
  {
    target.mTab = null;
    target.mViewpager = null;
  }
}
