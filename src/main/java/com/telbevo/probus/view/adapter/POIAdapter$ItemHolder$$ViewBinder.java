/*
 * Fills POIAdapter.ItemHolder's one TextView from market_position_item_text and sets it back to
 * null on unbind. A missing id, or a view there that is not a TextView, makes binding fail with
 * the quoted field name.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class POIAdapter$ItemHolder$$ViewBinder<T extends POIAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.marketPositionItemText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.market_position_item_text, "field 'marketPositionItemText'"), R.id.market_position_item_text, "field 'marketPositionItemText'");
    }

    public void unbind(T target) {
        target.marketPositionItemText = null;
    }
}
