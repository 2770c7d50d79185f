/*
 * Fills each view field of a RecruitmentAdapter.ItemHolder by looking up a view id in the holder's
 * root view and casting it to the field's type, and clears those fields again on unbind.
 * ItemHolder's constructor starts this through ButterKnife.bind, so the fields are set before the
 * adapter's bindItemHolder first reads them. bind and unbind cover the same ten fields, so a field
 * added to one must also be added to the other.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class RecruitmentAdapter$ItemHolder$$ViewBinder<T extends RecruitmentAdapter.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the field when the id is absent from the
     * inflated layout, and castView fails the same way when the view has a different type. A
     * layout change that drops or retypes one of these ids therefore breaks when the holder is
     * created, not later during binding.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.itemCreateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_create_time, "field 'itemCreateTime'"), R.id.item_create_time, "field 'itemCreateTime'");
        target.itemAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar'"), R.id.item_avatar, "field 'itemAvatar'");
        target.itemStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_status, "field 'itemStatus'"), R.id.item_status, "field 'itemStatus'");
        target.itemFrom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_from, "field 'itemFrom'"), R.id.item_from, "field 'itemFrom'");
        target.itemSalary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_salary, "field 'itemSalary'"), R.id.item_salary, "field 'itemSalary'");
        target.itemValidity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_validity, "field 'itemValidity'"), R.id.item_validity, "field 'itemValidity'");
        target.itemBusiness = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_business, "field 'itemBusiness'"), R.id.item_business, "field 'itemBusiness'");
        target.itemDriving = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_driving, "field 'itemDriving'"), R.id.item_driving, "field 'itemDriving'");
        target.itemLicenseType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_license_type, "field 'itemLicenseType'"), R.id.item_license_type, "field 'itemLicenseType'");
        target.itemCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_city, "field 'itemCity'"), R.id.item_city, "field 'itemCity'");
    }

    /**
     * Setting every field to null lets the holder drop its references to the views; after this
     * call the fields must not be read.
     */
    @Override
    public void unbind(T target) {
        target.itemCreateTime = null;
        target.itemAvatar = null;
        target.itemStatus = null;
        target.itemFrom = null;
        target.itemSalary = null;
        target.itemValidity = null;
        target.itemBusiness = null;
        target.itemDriving = null;
        target.itemLicenseType = null;
        target.itemCity = null;
    }
}
