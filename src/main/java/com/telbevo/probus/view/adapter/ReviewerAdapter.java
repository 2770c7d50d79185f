/*
 * Lists the reviewers of an approval on top of BaseAdapter, one item_reviewer row each.
 * bindItemHolder reads the bean at the position and fills name and time from it. The opinion link
 * shows only for a status other than 1 with a non-empty opinion; otherwise it is made invisible.
 * Status codes 1, 2 and 3 pick the status text, its color and whether the time shows. A tap on the
 * opinion sends that reviewer's opinion to OnItemClickListener, wired only for rows bound after
 * setOnItemClickListener.
 */
package com.telbevo.probus.view.adapter;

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
import com.telbevo.probus.bean.ReviewerBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

/**
 * 审批人适配器
 */
public class ReviewerAdapter extends BaseAdapter<ReviewerBean> {
    /**
     * 事件监听
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 构造函数
     *
     * @param beans 需要显示的数据
     */
    public ReviewerAdapter(List<ReviewerBean> beans) {
        super(beans, false);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reviewer, parent, false);
        return new ItemHolder(v);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemHolder) {
            final ItemHolder holder = (ItemHolder) viewHolder;

            holder.reviewerName.setText(getBeans().get(position).getShortName());
            // Shows characters 5 to 15 of time when it has at least 16 characters, else nothing. A
            // value shaped like "yyyy-MM-dd HH:mm" keeps "MM-dd HH:mm".
            holder.reviewerTime.setText(getBeans().get(position).time != null &&
                    getBeans().get(position).time.length() >= 16
                    ? getBeans().get(position).time.substring(5, 16) : "");
            //查看意见
            if (getBeans().get(position).status != 1 &&
                    !TextUtils.isEmpty(getBeans().get(position).opinion)) {
                //通过或者拒绝，并且有意见才显示
                holder.reviewerOpinion.setVisibility(View.VISIBLE);
            } else {
                //等待审批，或者没有意见的则不显示
                holder.reviewerOpinion.setVisibility(View.INVISIBLE);
            }

            //设置审批状态以及颜色
            holder.reviewerStatus.setVisibility(View.VISIBLE);
            // Status 2 and 3 show a result together with the time, 1 shows waiting with the time
            // hidden, and any other value hides both. The status view was just set visible so a
            // recycled row hidden by that last branch shows again.
            if (getBeans().get(position).status == 2) {
                holder.reviewerStatus.setText("通过");
                holder.reviewerTime.setVisibility(View.VISIBLE);
                holder.reviewerStatus.setTextColor(ContextCompat
                        .getColor(mContext, R.color.tabText));
            } else if (getBeans().get(position).status == 3) {
                holder.reviewerStatus.setText("未通过");
                holder.reviewerTime.setVisibility(View.VISIBLE);
                holder.reviewerStatus.setTextColor(ContextCompat
                        .getColor(mContext, R.color.text_red));
            } else if (getBeans().get(position).status == 1) {
                holder.reviewerTime.setVisibility(View.INVISIBLE);
                holder.reviewerStatus.setText("等待审批");
                holder.reviewerStatus.setTextColor(ContextCompat
                        .getColor(mContext, R.color.yellow));
            } else {
                // INVISIBLE rather than GONE keeps the row's layout size the same as in the other
                // branches.
                holder.reviewerTime.setVisibility(View.INVISIBLE);
                holder.reviewerStatus.setVisibility(View.INVISIBLE);
            }

            if (mOnItemClickListener != null) {
                holder.reviewerOpinion.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is checked at tap time because a row being removed reports
                        // NO_POSITION, and indexing the list with it would fail. The opinion is
                        // read then too, so it reflects the current list.
                        if (isTimeEnabled()
                                && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            mOnItemClickListener.onOpinionClick(getBeans().get(holder
                                    .getAdapterPosition()).opinion);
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
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Row holder whose four text views ButterKnife fills during construction.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView reviewerName;
        TextView reviewerStatus;
        TextView reviewerOpinion;
        TextView reviewerTime;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {

        /**
         * 点击查看意见
         * @param opinion 审批意见
         */
        void onOpinionClick(String opinion);
    }
}
