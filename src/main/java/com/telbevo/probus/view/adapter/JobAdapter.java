/*
 * Binds job posting rows for a RecyclerView on top of BaseAdapter, reading getBeans, mContext,
 * mOnItemClickListener and refresh, none of which are declared here. getViewHolder inflates the
 * row, bindItemHolder fills it from the RecruitmentJobBean at that position, and bindEmptyHolder
 * picks the empty-state text. Row clicks reach the listener with the position read at click time.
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
import com.telbevo.probus.enums.Gender;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.utils.GlideCircleWithBorder;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class JobAdapter extends BaseAdapter<RecruitmentJobBean> {


    public JobAdapter(List<RecruitmentJobBean> beans) {
        super(beans, true);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_job, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        // The base binding runs first, then this method sets the notice's drawable and text.
        super.bindEmptyHolder(holder);
        EmptyHolder emptyHolder = (EmptyHolder) holder;
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_none);

        // Both branches set all four compound drawables, so a reused notice never keeps the icon
        // from the other state. While refresh is true it shows the loading text with no icon;
        // otherwise icon_none sits above the no-data text.
        if (refresh) {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            emptyHolder.emptyNotice.setText(R.string.progress_loading);
        } else {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            emptyHolder.emptyNotice.setText(R.string.none_data);
        }
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders other than this adapter's ItemHolder are skipped.
        if (holder instanceof ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.itemGender.setText(Gender.get(getBeans().get(position).getGender()));
            itemHolder.itemFrom.setText(getBeans().get(position).getCreateUserName());
            itemHolder.itemCity.setText(getBeans().get(position).getCityName());
            itemHolder.itemSalary.setText(getBeans().get(position).getSalary());
            itemHolder.itemAge.setText(ShowUtil.getAgeString( getBeans().get(position).getAge()));
            itemHolder.itemValidity.setText(getBeans().get(position).getValidityString());
            // updateTime is formatted with the given pattern and shown followed by a fixed suffix.
            String datetime = DateUtils.getDateToString(getBeans().get(position).getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
            itemHolder.itemCreateTime.setText(datetime + " 发布");
            itemHolder.itemDriving.setText(ShowUtil.getBeenDrivingString(getBeans().get(position).getBeenDriving()));
            itemHolder.itemStatus.setImageResource(ShowUtil.getGroupStatusCornerRes(mContext, getBeans().get(position).getStatus()));
            // The default avatar shows as placeholder while the image loads; the transform is
            // built from 0 and opaque white.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_group_default_avatar)
                    .transform(new GlideCircleWithBorder(0, Color.parseColor("#ffffffff")));
            Glide.with(mContext).load(getBeans().get(position).getHeadPortrait()).apply(options).into(itemHolder.itemAvatar);

            if (mOnItemClickListener != null) {
                itemHolder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            // This position shadows the bound parameter. It is read when the row
                            // is tapped, so items that moved after binding don't send a stale
                            // index.
                            int position = holder.getAdapterPosition();
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });
            }
        }
    }

    /**
     * The ten view fields are filled by ButterKnife.bind via JobAdapter$ItemHolder$$ViewBinder.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView itemCreateTime;
        ImageView itemStatus;
        ImageView itemAvatar;
        TextView itemFrom;
        TextView itemSalary;
        TextView itemValidity;
        TextView itemGender;
        TextView itemDriving;
        TextView itemAge;
        TextView itemCity;


        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
