/*
 * Shows reimbursement detail beans read-only: each row prints a label numbered from its position,
 * plus the bean's amount, type and description strings, in TextViews. It sets no listeners and
 * keeps BaseAdapter's empty-row handling, since it does not override bindEmptyHolder.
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
import com.telbevo.probus.bean.ReimburseSmallBean;

import java.util.List;

public class ReimburseSmallAdapter extends BaseAdapter<ReimburseSmallBean> {
    public ReimburseSmallAdapter(List<ReimburseSmallBean> beans) {
        super(beans, false);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reimburse_small, parent, false);
        return new ItemHolder(view);
    }

    /**
     * The label number is position + 1, so the first row shows "报销明细1"; the bean strings go in as
     * stored, with no formatting.
     */
    @Override
    protected void bindItemHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.smallSort.setText("报销明细" + (position + 1));
            itemHolder.smallAmount.setText(getBeans().get(position).amount);
            itemHolder.smallType.setText(getBeans().get(position).type);
            itemHolder.smallDetail.setText(getBeans().get(position).description);
        }
    }

    /**
     * Four read-only text views, filled in the constructor through
     * ReimburseSmallAdapter$ItemHolder$$ViewBinder.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView smallSort;
        TextView smallAmount;
        TextView smallType;
        TextView smallDetail;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
