/*
 * Puts ShowCarActivity's image view into its showCarImg field and sends taps on it to
 * onViewClicked. A debouncing listener filters repeated quick taps. unbind clears the field so the
 * activity stops holding the view.
 */
package com.telbevo.probus.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telbevo.probus.R;

public class ShowCarActivity$$ViewBinder<T extends ShowCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks show_car_img.
    view = finder.findRequiredView(source, R.id.show_car_img, "field 'showCarImg' and method 'onViewClicked'");
    target.showCarImg = (ImageView) finder.castView(view, R.id.show_car_img, "field 'showCarImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.showCarImg = null;
  }
}
