/*
 * Looks up the five views of a NoticeAdapter.ItemHolder (title, image, creator, time and content)
 * in the row view, and sets them back to null on unbind. The holder's constructor reaches this
 * class through ButterKnife.bind.
 */
package com.telbevo.probus.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;

public class NoticeAdapter$ItemHolder$$ViewBinder<T extends NoticeAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: a missing id or a view of another type makes binding fail with the
     * quoted field name, so the item_notice layout must keep all five ids with matching view
     * types.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.itemNoticeTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_notice_title, "field 'itemNoticeTitle'"), R.id.item_notice_title, "field 'itemNoticeTitle'");
        target.itemNoticeImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_notice_img, "field 'itemNoticeImg'"), R.id.item_notice_img, "field 'itemNoticeImg'");
        target.itemNoticeCreator = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_notice_creator, "field 'itemNoticeCreator'"), R.id.item_notice_creator, "field 'itemNoticeCreator'");
        target.itemNoticeTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_notice_time, "field 'itemNoticeTime'"), R.id.item_notice_time, "field 'itemNoticeTime'");
        target.itemNoticeContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_notice_content, "field 'itemNoticeContent'"), R.id.item_notice_content, "field 'itemNoticeContent'");
    }

    public void unbind(T target) {
        target.itemNoticeTitle = null;
        target.itemNoticeImg = null;
        target.itemNoticeCreator = null;
        target.itemNoticeTime = null;
        target.itemNoticeContent = null;
    }
}
