/*
 * Shows recruitment job beans as rows of a RecyclerView list, plus an empty row handled through
 * BaseAdapter. getViewHolder inflates item_recruitment and wraps it in an ItemHolder whose fields
 * are filled by its ViewBinder. bindItemHolder then copies one bean's fields into those views,
 * formats the update time, loads the avatar with Glide and wires the row click. The empty row
 * switches between a loading text and a no-data text with an image, depending on the inherited
 * refresh flag; the beans, mContext and mOnItemClickListener are inherited as well.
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
import com.telbevo.probus.bean.RecruitmentJobBean;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.GlideCircleWithBorder;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class RecruitmentAdapter extends BaseAdapter<RecruitmentJobBean> {
    public RecruitmentAdapter(List<RecruitmentJobBean> beans) {
        super(beans, true);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruitment, parent, false);
        return new ItemHolder(view);
    }


    /**
     * The base implementation runs first, and the drawable and text set here replace whatever it
     * put in. Clearing the compound drawables in the loading case matters because the same holder
     * may have shown the image before.
     */
    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        super.bindEmptyHolder(holder);
        EmptyHolder emptyHolder = (EmptyHolder) holder;
        Drawable emptyImage = ContextCompat.getDrawable(mContext, R.mipmap.icon_none);
        // When refresh is true the row shows only the progress_loading text; otherwise the
        // icon_none image sits above the none_data text.
        if (refresh) {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            emptyHolder.emptyNotice.setText(R.string.progress_loading);
        } else {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, emptyImage, null, null);
            emptyHolder.emptyNotice.setText(R.string.none_data);
        }
    }

    /**
     * Every text comes straight from the bean at this position and nothing is cached in the
     * holder, so a recycled holder is fully overwritten on each bind.
     */
    @Override
    protected void bindItemHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.itemBusiness.setText(getBeans().get(position).getBusinessShowType());
            itemHolder.itemFrom.setText(getBeans().get(position).getCreateUserName());
            itemHolder.itemCity.setText(getBeans().get(position).getCityName());
            itemHolder.itemSalary.setText(getBeans().get(position).getSalary());
            itemHolder.itemLicenseType.setText(getBeans().get(position).getLicenseType());
            itemHolder.itemValidity.setText(getBeans().get(position).getValidityString());
            // getUpdateTime's value goes to DateUtils.getDateToString unchanged, is formatted as
            // "yyyy-MM-dd HH:mm:ss", and a fixed suffix is appended.
            itemHolder.itemCreateTime.setText(DateUtils.getDateToString(getBeans().get(position).getUpdateTime(), "yyyy-MM-dd HH:mm:ss") + " 发布");
            itemHolder.itemDriving.setText(ShowUtil.getBeenDrivingString(getBeans().get(position).getBeenDriving()));
            itemHolder.itemStatus.setImageResource(ShowUtil.getGroupStatusCornerRes(mContext, getBeans().get(position).getStatus()));
            // The placeholder shows until the image from getHeadPortrait loads.
            // GlideCircleWithBorder is applied to the loaded image with opaque white as its colour
            // argument.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_group_default_avatar)
                    .transform(new GlideCircleWithBorder(0, Color.parseColor("#ffffffff")));
            Glide.with(mContext).load(getBeans().get(position).getHeadPortrait()).apply(options).into(itemHolder.itemAvatar);
            // The click handler is attached only when a listener exists at bind time, so a
            // listener set later reaches only rows bound after that.
            if (mOnItemClickListener != null) {
                itemHolder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            // The position is read when the click happens rather than taken from
                            // the bound position, because rows can move after binding. Each click
                            // first has to pass isTimeEnabled from StaticListener.
                            int layoutPosition = holder.getAdapterPosition();
                            mOnItemClickListener.onItemClick(layoutPosition);
                        }
                    }
                });

            }
        }
    }


    /**
     * Holds the ten views of one item_recruitment row; the constructor's ButterKnife.bind call
     * fills them through RecruitmentAdapter$ItemHolder$$ViewBinder.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView itemCreateTime;
        ImageView itemAvatar;
        ImageView itemStatus;
        TextView itemFrom;
        TextView itemSalary;
        TextView itemValidity;
        TextView itemBusiness;
        TextView itemDriving;
        TextView itemLicenseType;
        TextView itemCity;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
