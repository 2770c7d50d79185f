/*
 * Binds the avatar image view and name text view of the copier row holder to views found by id in
 * the inflated row, casting each to its field type; it fails naming the quoted field if an id is
 * missing. unbind nulls both fields.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class CopierAdapter$ItemHolder$$ViewBinder<T extends CopierAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.copier_avatar, "field 'copierAvatar'");
        target.copierAvatar = (ImageView) finder.castView(view, R.id.copier_avatar, "field 'copierAvatar'");
        view = finder.findRequiredView(source, R.id.copier_name, "field 'copierName'");
        target.copierName = (TextView) finder.castView(view, R.id.copier_name, "field 'copierName'");
    }

    /**
     * Clears both fields that bind sets.
     */
    @Override public void unbind(T target) {
        target.copierAvatar = null;
        target.copierName = null;
    }
}
