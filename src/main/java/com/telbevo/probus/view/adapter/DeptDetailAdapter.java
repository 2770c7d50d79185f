/*
 * Lists managers as selectable rows, each showing a username beside a selected or unselected icon.
 * Tapping a row flips that manager's select flag in the backing list, redraws the list, and then
 * tells the item-click listener which position changed. The listener can therefore read the
 * updated flag from the list. The empty state shows nothing.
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
import com.telbevo.probus.bean.ManagerSmallBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class DeptDetailAdapter extends BaseAdapter<ManagerSmallBean> {

    public DeptDetailAdapter(List<ManagerSmallBean> beans) {
        super(beans, false);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dept_detail, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder viewHolder) {
        EmptyHolder holder = (EmptyHolder) viewHolder;
        // INVISIBLE rather than GONE hides both views while keeping their layout space. The base
        // empty binding is not called here, so none of its text is shown.
        holder.emptyButton.setVisibility(View.INVISIBLE);
        holder.emptyNotice.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemHolder) {
            final ItemHolder holder = (ItemHolder) viewHolder;

            holder.managerSelectTitle.setText(getBeans().get(position).username);
            holder.managerSelect.setImageResource(
                    getBeans().get(position).select ?
                            R.mipmap.ic_review_select : R.mipmap.ic_review_unselect);

            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            final int position = holder.getAdapterPosition();
                            // The flag is flipped before notifyDataSetChanged, so the rebind draws
                            // the new icon, and before the callback, so the listener sees the
                            // changed value.
                            getBeans().get(position).select = !getBeans().get(position).select;
                            notifyDataSetChanged();
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });
            }
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        ImageView managerSelect;
        TextView managerSelectTitle;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
