/*
 * ButterKnife binder for JobAdapter.ItemHolder. bind looks up each of the ten views of a job row
 * by its id in source, casts it to the field's type and assigns it to the holder. unbind clears
 * all ten fields, so the holder no longer references the row's views.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class JobAdapter$ItemHolder$$ViewBinder<T extends JobAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the layout lacks the id, and castView throws when the view
        // has the wrong type. Both errors name the field using the given string.
        target.itemCreateTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_create_time, "field 'itemCreateTime'"), R.id.item_create_time, "field 'itemCreateTime'");
        // itemStatus and itemAvatar are cast to ImageView; the other eight fields are TextViews.
        target.itemStatus = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_status, "field 'itemStatus'"), R.id.item_status, "field 'itemStatus'");
        target.itemAvatar = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar'"), R.id.item_avatar, "field 'itemAvatar'");
        target.itemFrom = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_from, "field 'itemFrom'"), R.id.item_from, "field 'itemFrom'");
        target.itemSalary = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_salary, "field 'itemSalary'"), R.id.item_salary, "field 'itemSalary'");
        target.itemValidity = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_validity, "field 'itemValidity'"), R.id.item_validity, "field 'itemValidity'");
        target.itemGender = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_gender, "field 'itemGender'"), R.id.item_gender, "field 'itemGender'");
        target.itemDriving = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_driving, "field 'itemDriving'"), R.id.item_driving, "field 'itemDriving'");
        target.itemAge = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_age, "field 'itemAge'"), R.id.item_age, "field 'itemAge'");
        target.itemCity = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_city, "field 'itemCity'"), R.id.item_city, "field 'itemCity'");
    }

    @Override
    public void unbind(T target) {
        // Once this runs, the fields are null and must not be touched until bind runs again.
        target.itemCreateTime = null;
        target.itemStatus = null;
        target.itemAvatar = null;
        target.itemFrom = null;
        target.itemSalary = null;
        target.itemValidity = null;
        target.itemGender = null;
        target.itemDriving = null;
        target.itemAge = null;
        target.itemCity = null;
    }
}
