/*
 * Shows each CityBean's name as the whole row view and reports taps with the row's position at tap
 * time. getItem lets a caller map that position back to its city.
 */
package com.telbevo.probus.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * City rows of the city picker, one name per row. setNewData keeps the list it is given, as
 * CityActivity hands over its own list.
 */
public class PickCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CityBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void setNewData(List<CityBean> data) {
        // A null list becomes an empty list, so getItemCount never sees null. The caller's list
        // itself is kept, so later changes to it need another notify.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public CityBean getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_city, parent, false);
        // Anonymous subclass because ViewHolder is abstract and the row needs no fields of its
        // own.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The position is read at click time, so it reflects changes since binding.
        view.setOnClickListener(v -> {
            // The position is NO_POSITION while the row is being removed or data is pending, and
            // such taps are dropped.
            if (mOnItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * The inflated row root must itself be a TextView for the cast below.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(PickCityAdapter adapter, View view, int position);
    }
}
