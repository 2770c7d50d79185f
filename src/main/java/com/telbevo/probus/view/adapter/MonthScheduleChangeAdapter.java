/*
 * Shows a list of CommuterDetailBean entries as item_schedule_change rows, each with a shortened
 * date and either the bean's number plate or, for status 4, a fixed notice with an empty number.
 * The list is held by reference, so a caller that changes it must notify the adapter itself. There
 * is no empty-state row: getItemCount is just the list size.
 */
package com.telbevo.probus.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.bean.CommuterDetailBean;

import java.util.List;

public class MonthScheduleChangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommuterDetailBean> mCommuterDetailBeans;

    public MonthScheduleChangeAdapter(List<CommuterDetailBean> commuterDetailBeans) {
        mCommuterDetailBeans = commuterDetailBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_schedule_change, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Keeps the five characters at indices 5 to 9, so "abcde12345" shows "12345"; a runDate
        // shorter than ten characters throws.
        itemHolder.changeScheduleDate.setText(mCommuterDetailBeans.get(position).runDate.substring(5, 10));
        if (mCommuterDetailBeans.get(position).status == 4) {
            itemHolder.changeScheduleNumberNotice.setText("排班取消");
            // The number is blanked because rows are recycled and could still show an earlier
            // row's plate.
            itemHolder.changeScheduleNumber.setText("");
        } else {
            itemHolder.changeScheduleNumberNotice.setText("车牌号：");
            itemHolder.changeScheduleNumber.setText(mCommuterDetailBeans.get(position).numberPlate);
        }
    }

    @Override
    public int getItemCount() {
        return mCommuterDetailBeans.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView changeScheduleDate;
        TextView changeScheduleNumberNotice;
        TextView changeScheduleNumber;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
