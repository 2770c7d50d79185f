/*
 * Shows approval entries in a RecyclerView list built on BaseAdapter. getViewHolder inflates an
 * item_review_list row and wraps it in an ItemHolder, whose fields ButterKnife fills.
 * bindItemHolder fills that row from the bean at the position: date, shortened title, summary, and
 * a colored status with an icon. For an empty list, bindEmptyHolder shows a loading or no-data
 * notice, and optionally a bind-company prompt with a button. Row and button taps go to
 * OnMyItemClickListener, which only reaches rows bound after it was set.
 */
package com.telbevo.probus.view.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.bean.ReviewListBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

/**
 * 审批列表适配器
 */
public class ReviewListAdapter extends BaseAdapter<ReviewListBean> {
    /**
     * 事件监听
     */
    public OnMyItemClickListener mOnMyItemClickListener;

    /**
     * 构造函数
     *
     * @param beans 需要显示的数据
     */
    public ReviewListAdapter(List<ReviewListBean> beans) {
        super(beans, true);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_review_list, parent, false);
        return new ItemHolder(v);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder viewHolder) {
        // The base binding runs before the changes below, so on any view both touch, these
        // settings are the ones that stay.
        super.bindEmptyHolder(viewHolder);
        EmptyHolder emptyHolder = (EmptyHolder) viewHolder;

        // 空布局提示的图标
        Drawable drawable = ContextCompat
                .getDrawable(mContext, R.mipmap.icon_none);

        // 布局显示类型及内容
        if (refresh) {
            // While refresh is set, the notice reads as loading, and any icon left from an earlier
            // no-data binding is removed.
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            emptyHolder.emptyNotice.setText(R.string.progress_loading);
        } else {
            // Otherwise the empty icon sits above the no-data text.
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            emptyHolder.emptyNotice.setText(R.string.none_data);
        }

        // 是否显示操作按钮
        if (showEmptyButton) {
            // 修改提示
            emptyHolder.emptyNotice.setText("当前没有绑定企业，请前往绑定");
            // 操作按钮类型
            emptyHolder.emptyButton.setText("绑定企业");
            // 设置控件要显示
            emptyHolder.emptyButton.setVisibility(View.VISIBLE);
            // This branch runs after the refresh branch, so its prompt text and top icon replace
            // the loading notice even while refresh is set.
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

            // 设置点击事件
            if (mOnMyItemClickListener != null) {
                // The button is wired only when a listener exists at bind time, and a tap reaches
                // onEmptyClick only when isTimeEnabled() returns true.
                emptyHolder.emptyButton.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            mOnMyItemClickListener.onEmptyClick();
                        }
                    }
                });
            }
        } else {
            // 设置控件隐藏
            emptyHolder.emptyButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindItemHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemHolder) {
            final ItemHolder holder = (ItemHolder) viewHolder;
            // An empty or null createTime shows "NAN". Otherwise only the first ten characters are
            // shown, so a non-empty value needs at least ten.
            if (TextUtils.isEmpty(getBeans().get(position).createTime)) {
                holder.itemReviewListTime.setText("NAN");
            } else {
                holder.itemReviewListTime.setText(getBeans().get(position).createTime.substring(0, 10));
            }
            String title = getBeans().get(position).title;
            // Titles over 13 characters become the first 8, "..." and the last 5. A 20-character
            // title shows characters 0 to 7, "..." and characters 15 to 19, 16 characters in all.
            if (title.length() > 13) {
                String temp = title.substring(0, 8) + "..." + title.substring(title.length()-5);
                holder.itemReviewListTitle.setText(temp);
            } else {
                holder.itemReviewListTitle.setText(title);
            }
            holder.itemReviewListSummary.setText(getBeans().get(position).summary);
            // Stays null for any status other than 1, 2 or 3, and that null clears the left icon
            // set below.
            Drawable statusDrawable = null;
            switch (getBeans().get(position).status) {
                case 1:
                    //审批中
                    statusDrawable = ContextCompat
                            .getDrawable(mContext, R.mipmap.ic_audit_ing_small);
                    // In progress: the current approver's name followed by the in-progress label,
                    // in yellow.
                    holder.itemReviewListStatus.setText(getBeans().get(position).currentName + "审批中");
                    holder.itemReviewListStatus
                            .setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                    break;
                case 2:
                    //通过
                    statusDrawable = ContextCompat
                            .getDrawable(mContext, R.mipmap.ic_audit_pass_small);
                    holder.itemReviewListStatus.setText("审批通过");
                    holder.itemReviewListStatus
                            .setTextColor(ContextCompat.getColor(mContext, R.color.tabText));
                    break;
                case 3:
                    //未通过
                    statusDrawable = ContextCompat
                            .getDrawable(mContext, R.mipmap.ic_audit_failed_small);
                    // Rejected: the current approver's name followed by the not-passed label, in
                    // red.
                    holder.itemReviewListStatus.setText(getBeans().get(position).currentName + "审批未通过");
                    holder.itemReviewListStatus
                            .setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                    break;
            }
            holder.itemReviewListStatus
                    .setCompoundDrawablesWithIntrinsicBounds(statusDrawable, null, null, null);

            // 设置条目点击事件
            if (mOnMyItemClickListener != null) {
                // The position is read from the holder at tap time rather than taken from
                // position, so it stays right after rows above are added or removed.
                holder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            int pos = viewHolder.getAdapterPosition();
                            mOnMyItemClickListener.onItemClick(pos);
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置事件监听
     *
     * @param listener 事件监听
     */
    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        mOnMyItemClickListener = listener;
    }

    /**
     * Row holder whose four text views ButterKnife fills through the matching ViewBinder during
     * construction.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView itemReviewListTitle;
        TextView itemReviewListTime;
        TextView itemReviewListSummary;
        TextView itemReviewListStatus;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击事件
     */
    public interface OnMyItemClickListener {
        /**
         * 条目单击事件
         *
         * @param position 需要显示的数据位置
         */
        void onItemClick(int position);

        /**
         * 空布局操作按钮点击事件
         */
        void onEmptyClick();
    }
}
