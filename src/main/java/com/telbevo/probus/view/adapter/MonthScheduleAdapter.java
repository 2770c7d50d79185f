/*
 * Lays out one month as calendar cells: leading blank cells, then one cell per day, each linked to
 * the commuter detail whose runDate matches that day, if there is one. The constructor builds the
 * whole days list once. onBindViewHolder colours each cell by its detail's status and by whether
 * it is today, and only cells with a detail report clicks. A click passes the detail's index in
 * the list given to the constructor, so callers look the detail up there.
 */
package com.telbevo.probus.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.bean.CommuterDetailBean;
import com.telbevo.probus.bean.DailyScheduleBean;
import com.telbevo.probus.utils.ScheduleUtil;

import java.util.ArrayList;
import java.util.List;

public class MonthScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DailyScheduleBean> days = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Plate compared against each status-0 detail to choose between the green and yellow circles.
     */
    private String mFirstNumberPlate;

    public MonthScheduleAdapter(String urlDate, String numberPlate, List<CommuterDetailBean> commuterDetailBeans) {
        mFirstNumberPlate = numberPlate;
        // Blank cells number one less than getFirstDayOfMonth returns: if it returns 3, two blanks
        // come first and day 1 sits at position 2. Blanks carry number 0, no detail and index -1.
        for (int i = 0; i < ScheduleUtil.getFirstDayOfMonth(urlDate) - 1; i++) {
            days.add(new DailyScheduleBean(0, false, null, -1));
        }
        for (int i = 1; i <= ScheduleUtil.getCurrentMonthMaxDay(urlDate); i++) {
            // With no details, every day is added without one and the search below is skipped.
            if (commuterDetailBeans.size() == 0) {
                days.add(new DailyScheduleBean(i, ScheduleUtil.getDateEqualToday(urlDate, i), null, -1));
                continue;
            }
            int containsIndex = -1;
            // The loop does not stop at a match, so when several details match the same day, the
            // last one's index is kept.
            for (int index = 0; index < commuterDetailBeans.size(); index++) {
                if (ScheduleUtil.getDateContainsDay(commuterDetailBeans.get(index).runDate, i)) {
                    containsIndex = index;
                }
            }
            if (containsIndex != -1) {
                days.add(new DailyScheduleBean(i, ScheduleUtil.getDateEqualToday(urlDate, i), commuterDetailBeans.get(containsIndex), containsIndex));
            } else {
                days.add(new DailyScheduleBean(i, ScheduleUtil.getDateEqualToday(urlDate, i), null, containsIndex));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mContext = parent.getContext();
        View view = inflater.inflate(R.layout.item_month_schedule, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Number 0 marks a blank cell and shows as empty text.
        itemHolder.monthScheduleDate.setText(days.get(position).getNumber() != 0 ? "" + days.get(position).getNumber() : "");
        // Text colour and today marker are reset first because holders are reused between cells.
        itemHolder.monthScheduleDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        itemHolder.currentDayView.setVisibility(View.GONE);
        if (days.get(position).getDetailBean() != null) {
            itemHolder.monthScheduleDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            if (days.get(position).isToday()) {
                itemHolder.currentDayView.setVisibility(View.VISIBLE);
                itemHolder.currentDayView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            // Status 0 picks green when the detail's plate equals the constructor's plate and
            // yellow otherwise; 1 is red, 2 and 3 are blue, and 4 is gray.
            switch (days.get(position).getDetailBean().status) {
                case 0:
                    if (!days.get(position).getDetailBean().numberPlate.equals(mFirstNumberPlate)) {
                        itemHolder.monthScheduleDateBack.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_circle_yellow_big));
                    } else {
                        itemHolder.monthScheduleDateBack.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_circle_green_big));
                    }
                    break;
                case 1:
                    itemHolder.monthScheduleDateBack.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_circle_red_big));
                    break;
                case 2:
                case 3:
                    itemHolder.monthScheduleDateBack.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_circle_blue_big));
                    break;
                case 4:
                    itemHolder.monthScheduleDateBack.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_circle_gray_big));
                    break;
            }
        } else {
            // Cells without a detail clear both backgrounds, and today is marked in the primary
            // colour instead of white.
            itemHolder.currentDayView.setBackground(null);
            itemHolder.monthScheduleDateBack.setBackground(null);
            if (days.get(position).isToday()) {
                itemHolder.currentDayView.setVisibility(View.VISIBLE);
                itemHolder.currentDayView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                itemHolder.monthScheduleDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        }
        //添加事件
        if (mOnItemClickListener != null && days.get(position).getDetailBean() != null) {
            holder.itemView.setOnClickListener(view -> {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, so the click is
                // dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnItemClickListener.onItemClick(days.get(adapterPosition).getContainsIndex());
            });
        } else {
            // Clearing the listener keeps a reused view from reporting a click for a cell with no
            // detail.
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Rebinds every cell from the days list built in the constructor.
     */
    public void update(List<CommuterDetailBean> commuterDetailBeans) {
        notifyDataSetChanged();
    }

    /**
     * Filled by ButterKnife.bind via MonthScheduleAdapter$ItemHolder$$ViewBinder.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView monthScheduleDate;
        View currentDayView;
        ConstraintLayout monthScheduleDateBack;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
