/*
 * Builds rows for a list of NoticeBean items on top of BaseAdapter, which supplies the list
 * through getBeans() along with the refresh and showEmptyButton flags read here. Item rows show
 * the title, a shortened creator, the time and the content, plus a delete image shown only for
 * beans whose self() is true. The empty row shows a loading text, a no-data notice, or a prompt
 * with a button. All three clicks go to one OnMyItemClickListener, which must be set before rows
 * are bound for their clicks to be wired.
 */
package com.telbevo.probus.view.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.bean.NoticeBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class NoticeAdapter extends BaseAdapter<NoticeBean> {
    public OnMyItemClickListener mOnMyItemClickListener;

    /**
     * Item and delete clicks pass the row's adapter position; onEmptyClick comes from the empty
     * row's button.
     */
    public interface OnMyItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);

        void onEmptyClick();
    }

    public NoticeAdapter(List<NoticeBean> beans) {
        super(beans, true);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_notice, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        // The base class binds first and this method then overrides the notice text and icon, so
        // the settings made here win.
        super.bindEmptyHolder(holder);
        EmptyHolder emptyHolder = (EmptyHolder) holder;
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_none);
        if (refresh) {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            emptyHolder.emptyNotice.setText(R.string.progress_loading);
        } else {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            emptyHolder.emptyNotice.setText(R.string.none_data);
        }

        // This branch replaces the text set above and always shows the icon, even while refresh is
        // true.
        if (showEmptyButton) {
            emptyHolder.emptyNotice.setText("当前没有绑定企业，请前往绑定");
            emptyHolder.emptyButton.setText("绑定企业");
            emptyHolder.emptyButton.setVisibility(View.VISIBLE);
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            if (mOnMyItemClickListener != null) {
                emptyHolder.emptyButton.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            mOnMyItemClickListener.onEmptyClick();
                        }
                    }
                });
            }
        } else {
            // The button is hidden explicitly so that a reused empty row does not keep showing it
            // after showEmptyButton turns off.
            emptyHolder.emptyButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.itemNoticeTitle.setText(getBeans().get(position).title);
            // A name longer than eight characters shows its first eight plus "...": a
            // ten-character name shows eight characters and the dots, while an eight-character
            // name is shown whole. createName must not be null.
            if (getBeans().get(position).createName.length() > 8) {
                itemHolder.itemNoticeCreator.setText("发布人:" + getBeans().get(position).createName.substring(0, 8) + "...");
            } else {
                itemHolder.itemNoticeCreator.setText("发布人:" + getBeans().get(position).createName);
            }
            itemHolder.itemNoticeTime.setText(getBeans().get(position).createTime);
            itemHolder.itemNoticeContent.setText(getBeans().get(position).content);
            itemHolder.itemNoticeImg.setVisibility(getBeans().get(position).self() ? View.VISIBLE : View.GONE);

            if (mOnMyItemClickListener != null) {
                itemHolder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            // The position is read at click time rather than taken from the bound
                            // value, so it follows later inserts and removals. RecyclerView gives
                            // -1 (NO_POSITION) if the row is no longer in the adapter.
                            int position = holder.getAdapterPosition();
                            mOnMyItemClickListener.onItemClick(position);
                        }
                    }
                });
                itemHolder.itemNoticeImg.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            // The delete image reports the same current position, but through
                            // onDeleteClick.
                            int position = holder.getAdapterPosition();
                            mOnMyItemClickListener.onDeleteClick(position);
                        }
                    }
                });
            }
        }
    }


    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView itemNoticeTitle;
        ImageView itemNoticeImg;
        TextView itemNoticeCreator;
        TextView itemNoticeTime;
        TextView itemNoticeContent;


        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onItemClickListener) {
        this.mOnMyItemClickListener = onItemClickListener;
    }
}
