/*
 * Shows a salary breakdown as title and value rows from two parallel string lists. The adapter's
 * beans hold the titles and sContents holds the values. Each row inflates item_salary, and an
 * empty list shows neither notice nor button.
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

import java.util.List;

/**
 * 工资详单适配器
 */
public class SalaryDetailAdapter extends BaseAdapter<String> {
    /**
     * 内容
     */
    private List<String> sContents;

    /**
     * 构造函数
     *
     * @param beans 需要显示的数据
     */
    public SalaryDetailAdapter(List<String> beans, List<String> sContents) {
        super(beans, false);
        // Held as given. bindItemHolder reads it at the same position as the title list, so it
        // needs an entry for each title position.
        this.sContents = sContents;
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
        // INVISIBLE keeps the empty views' space while showing nothing.
        emptyHolder.emptyNotice.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemHolder) {
            ItemHolder holder = (ItemHolder) viewHolder;
            holder.itemTitle.setText(getBeans().get(position));
            holder.itemContent.setText(sContents.get(position));
        }
    }

    /**
     * Holder for one title and value row; ButterKnife fills both text views during construction.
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
