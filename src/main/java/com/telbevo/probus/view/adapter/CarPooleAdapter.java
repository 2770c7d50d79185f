/*
 * Shows a list of car-pool posts in a RecyclerView on top of BaseAdapter, which supplies the bean
 * list, context, refresh flag, click listener and empty-state holder used here. getViewHolder
 * inflates one row per post. bindItemHolder fills the row from the bean at that position: the
 * poster's name, formatted times, origin, destination, price, a status corner image and a circular
 * avatar loaded through Glide. bindEmptyHolder switches the empty row between a loading message
 * and a no-data message with an icon, depending on the refresh flag. Row taps go to the inherited
 * item-click listener with the holder's current adapter position.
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
import com.telbevo.probus.bean.CarPooleBean;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.GlideCircleWithBorder;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class CarPooleAdapter extends BaseAdapter<CarPooleBean> {

    public CarPooleAdapter(List<CarPooleBean> beans) {
        super(beans, true);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_poole, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        // The base binding runs first, and this method then overrides the notice text and icon.
        super.bindEmptyHolder(holder);
        EmptyHolder emptyHolder = (EmptyHolder) holder;
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_none);
        // While refresh is true the row shows the loading text with no icon. Otherwise it shows
        // the no-data text with the icon placed above it as the top compound drawable.
        if (refresh) {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            emptyHolder.emptyNotice.setText(R.string.progress_loading);
        } else {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            emptyHolder.emptyNotice.setText(R.string.none_data);
        }
    }

    @Override
    protected void bindItemHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.itemFrom.setText(getBeans().get(position).getUserName());
            // The update time is formatted down to seconds with a suffix appended. The departure
            // time on the next line stops at minutes.
            itemHolder.itemCreateTime.setText(DateUtils.getDateToString(getBeans().get(position).getUpdateTime(), "yyyy-MM-dd HH:mm:ss") + " 发布");
            itemHolder.itemDepartureTime.setText(DateUtils.getDateToString(getBeans().get(position).getDepartureTime(), "yyyy-MM-dd HH:mm"));
            itemHolder.itemOrigin.setText(getBeans().get(position).getOrigin());
            itemHolder.itemDestination.setText(getBeans().get(position).getDestination());
            itemHolder.itemPrice.setText(getBeans().get(position).getPriceString());
            // ShowUtil maps the bean's status to the corner image resource.
            itemHolder.itemStatus.setImageResource(ShowUtil.getGroupStatusCornerRes(mContext, getBeans().get(position).getStatus()));
            // The placeholder shows until the avatar loads. The transform crops the image to a
            // circle with a zero-width white border.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_group_default_avatar).transform(new GlideCircleWithBorder(0, Color.parseColor("#ffffffff")));
            Glide.with(mContext).load(getBeans().get(position).getHeadPortrait()).apply(options).into(itemHolder.itemAvatar);

            // The click handler is attached only if a listener is already set when the row binds.
            // A listener set later takes effect only on rows bound after that.
            if (mOnItemClickListener != null) {
                itemHolder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        // A click is forwarded only when isTimeEnabled, inherited from
                        // StaticListener, returns true.
                        if (isTimeEnabled()) {
                            // The position is read at click time, not captured at bind time, so
                            // items inserted or removed since binding still report the current
                            // index. RecyclerView returns NO_POSITION (-1) for a holder that has
                            // been removed.
                            int adapterPosition = holder.getAdapterPosition();
                            mOnItemClickListener.onItemClick(adapterPosition);
                        }
                    }
                });
            }
        }
    }


    /**
     * The fields are filled by the generated ViewBinder during the constructor's ButterKnife.bind
     * call.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView itemCreateTime;
        ImageView itemStatus;
        ImageView itemAvatar;
        TextView itemFrom;
        TextView itemPrice;
        TextView itemOrigin;
        TextView itemDepartureTime;
        TextView itemDestination;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
