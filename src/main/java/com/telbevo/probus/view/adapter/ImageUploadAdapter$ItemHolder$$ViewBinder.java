/*
 * ButterKnife binder for ImageUploadAdapter.ItemHolder: bind looks up the notice text and the two
 * image views by id in the inflated item and stores them in the holder's fields, and unbind sets
 * the same three fields back to null.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class ImageUploadAdapter$ItemHolder$$ViewBinder<T extends ImageUploadAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the layout lacks the id, and the field-name string is what
        // that error reports.
        target.itemNotice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_notice, "field 'itemNotice'"), R.id.item_notice, "field 'itemNotice'");
        target.itemImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_img, "field 'itemImg'"), R.id.item_img, "field 'itemImg'");
        target.itemDelete = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_delete, "field 'itemDelete'"), R.id.item_delete, "field 'itemDelete'");
    }

    @Override
    public void unbind(T target) {
        target.itemNotice = null;
        target.itemImg = null;
        target.itemDelete = null;
    }
}
