/*
 * Shows daily-check records in a RecyclerView, one row per bean, and fills the empty-state holder
 * when there are none. Each row shows the plate number, creation time, a safety summary and a
 * hygiene score drawn as up to five star images. Taps on a row's detail view go to the shared
 * item-click listener. The empty state switches between a loading message, a no-data icon, and a
 * prompt whose button raises onEmptyClick.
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
import com.telbevo.probus.bean.DailyCheckBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class DailyCheckAdapter extends BaseAdapter<DailyCheckBean> {

    public DailyCheckAdapter(List<DailyCheckBean> beans) {
        super(beans, true);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_check, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder viewHolder) {
        // The base version runs first, so the text, drawable and button settings below override
        // whatever it set.
        super.bindEmptyHolder(viewHolder);
        EmptyHolder holder = (EmptyHolder) viewHolder;
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_none);
        if (refresh) {
            holder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.emptyNotice.setText(R.string.progress_loading);
        } else {
            holder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            holder.emptyNotice.setText(R.string.none_data);
        }
        // This check runs after the refresh branch and overwrites its text. When showEmptyButton
        // is set, the prompt to bind a company and its icon therefore appear even while loading.
        if (showEmptyButton) {
            holder.emptyNotice.setText("当前没有绑定企业，请前往绑定");
            holder.emptyButton.setText("绑定企业");
            holder.emptyButton.setVisibility(View.VISIBLE);
            holder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
                    null, null);
            if (mOnItemClickListener != null) {
                holder.emptyButton.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback runs only when isTimeEnabled() returns true; taps for which
                        // it returns false are ignored.
                        if (isTimeEnabled()) {
                            mOnItemClickListener.onEmptyClick();
                        }
                    }
                });
            }
        } else {
            holder.emptyButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemHolder) {
            final ItemHolder holder = (ItemHolder) viewHolder;
            holder.dailyCheckNumber.setText(getBeans().get(position).getNumberPlate());
            holder.dailyCheckTime.setText(getBeans().get(position).getCreateTime());
            if (getBeans().get(position).isSafetyAll()) {
                holder.dailyCheckSafe.setText("安全情况：正常");
            } else {
                holder.dailyCheckSafe.setText("安全情况：部分异常");
            }
            // A hygiene score of 0 means the record has not been rated yet; any other value keeps
            // only the label and leaves the stars to show the score.
            if (getBeans().get(position).getHygienicScore() == 0) {
                holder.dailyCheckHygienic.setText("卫生情况评分：管理员尚未评价");
            } else {
                holder.dailyCheckHygienic.setText("卫生情况评分：");
            }
            setScoreStar(holder, getBeans().get(position).getHygienicScore());
            if (mOnItemClickListener != null) {
                holder.dailyCheckDetail.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            // The position is read at tap time rather than taken from the
                            // bind-time parameter, which this local shadows. That way the listener
                            // gets the row's current adapter position even if rows moved after
                            // binding.
                            final int position = holder.getAdapterPosition();
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });
            }

        }
    }

    /**
     * Star n is visible when score is at least n, so a score of 3 shows stars 1 to 3 and hides 4
     * and 5, and a score of 0 hides all five. The fifth star needs a score of exactly 5, so a
     * score of 6 shows four.
     */
    private void setScoreStar(ItemHolder holder, int score) {
        holder.dailyCheckHygienic1.setVisibility(score >= 1 ?
                View.VISIBLE : View.GONE);
        holder.dailyCheckHygienic2.setVisibility(score >= 2 ?
                View.VISIBLE : View.GONE);
        holder.dailyCheckHygienic3.setVisibility(score >= 3 ?
                View.VISIBLE : View.GONE);
        holder.dailyCheckHygienic4.setVisibility(score >= 4 ?
                View.VISIBLE : View.GONE);
        holder.dailyCheckHygienic5.setVisibility(score == 5 ?
                View.VISIBLE : View.GONE);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        /**
         * The matching ViewBinder assigns these fields directly, so they need package access
         * rather than private.
         */
        TextView dailyCheckNumber;
        TextView dailyCheckTime;
        TextView dailyCheckSafe;
        TextView dailyCheckHygienic;
        ImageView dailyCheckHygienic1;
        ImageView dailyCheckHygienic2;
        ImageView dailyCheckHygienic3;
        ImageView dailyCheckHygienic4;
        ImageView dailyCheckHygienic5;
        TextView dailyCheckDetail;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
