/*
 * Lists one row per month of a salary year, using the same item_salary layout as the detail list.
 * Each bean gives a month label and a salary value formatted by ShowUtil.doubleToString. An empty
 * list shows nothing. A row tap passes the holder's current position to the listener, if one was
 * set before binding.
 */
package com.telbevo.probus.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.bean.SalaryBean;
import com.telbevo.probus.utils.ShowUtil;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

/**
 * 工资年份列表适配器
 */
public class SalaryYearAdapter extends BaseAdapter<SalaryBean> {
    /**
     * 构造函数
     *
     * @param beans 需要显示的数据
     */
    public SalaryYearAdapter(List<SalaryBean> beans) {
        super(beans, false);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_salary, parent, false);
        return new ItemHolder(v);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder viewHolder) {
        EmptyHolder emptyHolder = (EmptyHolder) viewHolder;
        // 设置控件隐藏
        emptyHolder.emptyButton.setVisibility(View.INVISIBLE);
        // INVISIBLE hides both empty views while keeping their space.
        emptyHolder.emptyNotice.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemHolder) {
            final ItemHolder holder = (ItemHolder) viewHolder;
            // The month is joined with a fixed suffix meaning month salary, so month 3 shows as
            // "3月 薪资".
            holder.itemTitle.setText(getBeans().get(position).month + "月 薪资");
            holder.itemContent.setText(ShowUtil.doubleToString(getBeans().get(position).getSalary()));

            // 设置条目点击事件
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            // The position is taken at tap time, so it follows rows that moved
                            // after binding.
                            int pos = holder.getAdapterPosition();
                            mOnItemClickListener.onItemClick(pos);
                        }
                    }
                });
            }
        }
    }

    /**
     * Holder for one month row; ButterKnife fills its two text views in the constructor.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView itemTitle;
        TextView itemContent;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
