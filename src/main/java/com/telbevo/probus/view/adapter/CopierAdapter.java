/*
 * Lists reviewer beans as copier rows through BaseAdapter, which owns the bean list and decides
 * when getViewHolder and bindItemHolder are called. Each row is inflated from item_copier, and
 * only the name text is filled, from the bean's short name.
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

import java.util.List;

public class CopierAdapter extends BaseAdapter<ReviewerBean> {

    public CopierAdapter(List<ReviewerBean>beans) {
        // CarPooleAdapter passes true for this second base-class argument, and this adapter passes
        // false.
        super(beans, false);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_copier, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check leaves every other holder type, such as one created by BaseAdapter,
        // untouched here.
        if(holder instanceof ItemHolder){
            ItemHolder itemHolder = (ItemHolder) holder;
            // copierAvatar is bound but never set in this adapter, so it shows whatever the layout
            // defines.
            itemHolder.copierName.setText(getBeans().get(position).getShortName());
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView copierAvatar;
        TextView copierName;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
