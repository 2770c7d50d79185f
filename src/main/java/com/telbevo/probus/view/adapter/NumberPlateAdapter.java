/*
 * Lists CarLocationBean number plates and shows one placeholder row when the list is empty, with
 * either a loading text or a no-plates text. getItemCount and getItemViewType both test the list
 * size, so an empty list gives one row of type ITEM_TYPE_EMPTY bound as EmptyHolder, while three
 * plates give three rows of type 0. The constructor keeps the caller's list by reference, so clear
 * empties that same list and records whether the placeholder should say loading.
 */
package com.telbevo.probus.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.bean.CarLocationBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class NumberPlateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Any value other than 0 would work here, since getItemViewType returns only this value or 0.
     */
    private int ITEM_TYPE_EMPTY = 1;
    private List<CarLocationBean> mCarBeans;
    private boolean refresh;

    public NumberPlateAdapter(List<CarLocationBean> carLocationBeans) {
        mCarBeans = carLocationBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both branches inflate item_number_plate; only the holder type tells onBindViewHolder
        // which text to show.
        if (viewType == ITEM_TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.item_number_plate, parent, false);
            return new EmptyHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_number_plate, parent, false);
            return new ItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).myBusPlateEmptyItem.setText(refresh ? R.string.loading_data : R.string.none_plate);
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.myBusPlateEmptyItem.setText(mCarBeans.get(position).numberPlate);
            if (mOnItemClickListener != null) {
                itemHolder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            // The position is read at click time, so it stays correct after the
                            // list changes and is -1 if the row has been removed.
                            mOnItemClickListener.onItemClick(itemHolder.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    public void clear(boolean refresh) {
        mCarBeans.clear();
        // The flag is stored before notifyDataSetChanged so the rebound placeholder reads the new
        // value: clear(true) shows loading_data and clear(false) shows none_plate.
        this.refresh = refresh;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mCarBeans.size() == 0) {
            return ITEM_TYPE_EMPTY;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        int count = mCarBeans.size();
        // an empty list still shows one placeholder row
        if (count == 0) {
            count++;
        }
        return count;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView myBusPlateEmptyItem;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        TextView myBusPlateEmptyItem;

        public EmptyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
