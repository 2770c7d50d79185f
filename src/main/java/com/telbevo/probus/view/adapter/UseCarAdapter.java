/*
 * Lists UseCarBean entries. Each row shows the poster's name and avatar, publish time, origin and
 * destination, departure time, price, number of people and a status corner image. Builds on
 * BaseAdapter, using its mContext, refresh flag, getBeans(), EmptyHolder and mOnItemClickListener.
 * This class only inflates the row layout and fills in rows and the empty view.
 */
package com.telbevo.probus.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.bean.UseCarBean;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.GlideCircleWithBorder;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class UseCarAdapter extends BaseAdapter<UseCarBean> {


    public UseCarAdapter(List<UseCarBean> list) {
        super(list, true);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so that the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_car,
                parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder viewHolder) {
        // The text and icon set below come after the base binding, so they take precedence over
        // whatever it sets on emptyNotice.
        super.bindEmptyHolder(viewHolder);

        EmptyHolder emptyHolder = (EmptyHolder) viewHolder;
        Drawable icon = ContextCompat.getDrawable(mContext, R.mipmap.icon_none);

        // While refresh is true, the notice shows the loading text with no icon; otherwise the
        // icon_none image sits above the no-data text. Clearing the drawables matters because the
        // same holder may have shown the icon before.
        if (refresh) {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            emptyHolder.emptyNotice.setText(R.string.progress_loading);

        } else {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            emptyHolder.emptyNotice.setText(R.string.none_data);
        }

    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) viewHolder;
            holder.itemFrom.setText(getBeans().get(i).getUserName());
            // Update time is formatted down to seconds and followed by the publish suffix, while
            // departure time below is formatted only down to minutes.
            holder.itemCreateTime.setText(DateUtils.getDateToString(getBeans().get(i).getUpdateTime(), "yyyy-MM-dd HH:mm:ss") + " 发布");
            holder.itemDepartureTime.setText(DateUtils.getDateToString(getBeans().get(i).getDepartureTime(), "yyyy-MM-dd HH:mm"));
            holder.itemOrigin.setText(getBeans().get(i).getOrigin());
            holder.itemDestination.setText(getBeans().get(i).getDestination());
            holder.itemPrice.setText(getBeans().get(i).getPriceString());
            // The people count gets the 人 suffix, so a count of 3 shows as 3人.
            holder.itemPeople.setText(getBeans().get(i).getNumberOfPeople() + "人");
            holder.itemStatus.setImageResource(ShowUtil.getGroupStatusCornerRes(mContext, getBeans().get(i).getStatus()));
            // The default group avatar shows until the head portrait loads, and the loaded image
            // goes through GlideCircleWithBorder with 0 and opaque white.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_group_default_avatar)
                    .transform(new GlideCircleWithBorder(0, Color.parseColor("#ffffffff")));
            Glide.with(mContext)
                    .load(getBeans().get(i).getHeadPortrait())
                    .apply(options)
                    .into(holder.itemAvatar);


            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            // The position is read at click time rather than taken from i, so it
                            // follows inserts and removals made since binding. RecyclerView
                            // returns NO_POSITION when it cannot tell, and that value reaches the
                            // listener as is.
                            int pos = viewHolder.getAdapterPosition();
                            mOnItemClickListener.onItemClick(pos);
                        }
                    }
                });
            }
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView itemCreateTime;
        ImageView itemStatus;
        ImageView itemAvatar;
        TextView itemFrom;
        TextView itemPrice;
        TextView itemPeople;
        TextView itemOrigin;
        TextView itemDepartureTime;
        TextView itemDestination;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
