/*
 * Shows a row of chosen reviewers plus add slots, each in an item_reviewer_list cell. A bean whose
 * type is null is drawn as an add slot with no name or badge. Any other bean shows getShortName(),
 * a delete-style avatar and a badge chosen by type. The empty state shows neither notice nor
 * button, and a tap passes the holder's current position to the listener.
 */
package com.telbevo.probus.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.bean.ReviewerBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

/**
 * 审批人列表适配器
 */
public class ReviewerListAdapter extends BaseAdapter<ReviewerBean> {
    /**
     * 构造函数
     *
     * @param beans 需要显示的数据
     */
    public ReviewerListAdapter(List<ReviewerBean> beans) {
        super(beans, false);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reviewer_list, parent, false);
        return new ItemHolder(v);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder viewHolder) {
        // Both empty views are hidden with INVISIBLE, which keeps their space, and the base
        // binding is not called here.
        EmptyHolder emptyHolder = (EmptyHolder) viewHolder;
        // 设置控件隐藏
        emptyHolder.emptyButton.setVisibility(View.INVISIBLE);
        emptyHolder.emptyNotice.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemHolder) {
            final ItemHolder holder = (ItemHolder) viewHolder;

            // type is checked for null before it is compared with 1, so the unboxing in the else
            // branch never meets null.
            if (getBeans().get(position).type == null) {
                holder.reviewerListImage.setVisibility(View.INVISIBLE);
                holder.reviewerListAvatar.setImageResource(R.mipmap.ic_review_add);
                holder.reviewerListName.setText("");
            } else {
                holder.reviewerListImage.setVisibility(View.VISIBLE);
                holder.reviewerListAvatar.setImageResource(R.mipmap.ic_avatar_delete);
                // Type 1 gets the ic_right badge, and every other non-null value gets
                // ic_add_small.
                if (getBeans().get(position).type == 1) {
                    holder.reviewerListImage.setImageResource(R.mipmap.ic_right);
                } else {
                    holder.reviewerListImage.setImageResource(R.mipmap.ic_add_small);
                }
                holder.reviewerListName.setText(getBeans().get(position).getShortName());
            }

            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            // Read at tap time so it reflects rows added or removed since binding.
                            int pos = holder.getAdapterPosition();
                            mOnItemClickListener.onItemClick(pos);
                        }
                    }
                });
            }
        }
    }

    /**
     * Holder for one cell; ButterKnife fills its three views in the constructor.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView reviewerListName;
        ImageView reviewerListAvatar;
        ImageView reviewerListImage;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
