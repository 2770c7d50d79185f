/*
 * Binds TaskDailyBean rows for a daily task list through BaseAdapter's getViewHolder,
 * bindItemHolder and bindEmptyHolder hooks, reusing the item_task layout. Each row shows the
 * plate, date and departure time, a type icon chosen by orderType, and a status area chosen by
 * orderStatus and checkStatus. Row and confirm-icon taps go to an optional OnMyItemClickListener.
 * The empty row only switches between a loading text and a no-data notice, based on the inherited
 * refresh flag.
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
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.utils.ScheduleUtil;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

/**
 * 每日任务列表适配器
 */

public class TaskDailyAdapter extends BaseAdapter<TaskDailyBean> {

    /**
     * Must be set before binding; rows bound while it is null get no click handlers.
     */
    public OnMyItemClickListener mOnMyItemClickListener;

    //定义一个接口对象
    public interface OnMyItemClickListener {
        //设置监听的抽象方法
        void onItemClick(int position);

        void onConfirmClick(int position);

        void onEmptyClick();
    }

    public TaskDailyAdapter(List<TaskDailyBean> list) {
        super(list, true);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder rawHolder) {
        // The base binding runs first, and the notice text and icon set below then override it.
        super.bindEmptyHolder(rawHolder);
        final EmptyHolder holder = (EmptyHolder) rawHolder;
        // This icon is shown above the no-data text; the loading state clears it.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_none);

        if (refresh) {
            holder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.emptyNotice.setText(R.string.progress_loading);
        } else {
            holder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            holder.emptyNotice.setText(R.string.none_data);
        }
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        if (rawHolder instanceof ItemHolder) {
            final ItemHolder holder = (ItemHolder) rawHolder;
            holder.numberPlate.setText(getBeans().get(position).numberPlate);
            // No status branch below overwrites this day/week date text.
            holder.runDate.setText(ScheduleUtil.getDayWeekByDate(getBeans().get(position).startDate));
            holder.runTime.setText(getBeans().get(position).startTime + "发车");

            Drawable typeDrawable;
            // orderType 1 shows the line, the shift and the commuter icon; other values hide the
            // shift and show the customer with the touring icon.
            if (getBeans().get(position).orderType == 1) {
                holder.shiftName.setText(getBeans().get(position).shiftName);
                holder.shiftName.setVisibility(View.VISIBLE);
                holder.lineName.setText(getBeans().get(position).lineName);
                typeDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_task_commuter);
            } else {
                holder.shiftName.setVisibility(View.GONE);
                holder.lineName.setText(getBeans().get(position).customer);
                typeDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_task_touring);
            }
            holder.typeImg.setImageDrawable(typeDrawable);

            // Starts null so that a pending, unconfirmed task clears any status icon a recycled
            // row still had.
            Drawable statusDrawable = null;
            // For orderStatus 0, checkStatus 0 shows the confirm icon and hides the status label;
            // any other checkStatus shows the confirmed label with the tick icon. The expected
            // distance is shown in both cases.
            if (getBeans().get(position).orderStatus == 0) {
                if (getBeans().get(position).checkStatus == 0) {
                    holder.confirm.setVisibility(View.VISIBLE);
                    holder.runStatus.setVisibility(View.GONE);
                } else {
                    holder.confirm.setVisibility(View.GONE);
                    holder.runStatus.setVisibility(View.VISIBLE);
                    holder.runStatus.setText("已确认");
                    holder.runStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    statusDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_review_select);
                }
                holder.kilometer.setText("预计" + getBeans().get(position).expectedKilometer + "公里");
            } else if (getBeans().get(position).orderStatus == 1) {
                // orderStatus 1 shows the in-progress label in yellow with the running icon.
                holder.confirm.setVisibility(View.GONE);
                holder.runStatus.setVisibility(View.VISIBLE);
                holder.runStatus.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
                statusDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_task_running);
                holder.runStatus.setText("进行中");
                holder.kilometer.setText("预计" + getBeans().get(position).expectedKilometer + "公里");
            } else {
                // Any other orderStatus is shown as finished, with the actual distance from
                // getRunKilometer().
                holder.confirm.setVisibility(View.GONE);
                holder.runStatus.setText("已完成");
                holder.runStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                holder.runStatus.setVisibility(View.VISIBLE);
                statusDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_review_select);
                holder.kilometer.setText("实际行驶" + getBeans().get(position).getRunKilometer() + "公里");
            }
            // Applied after all branches so the label's left icon always matches the chosen
            // status, including no icon at all.
            holder.runStatus.setCompoundDrawablesWithIntrinsicBounds(statusDrawable, null, null, null);

            if (mOnMyItemClickListener != null) {
                holder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            // Read when the tap happens so that inserts or removals since binding
                            // do not shift the reported row.
                            int position = holder.getAdapterPosition();
                            mOnMyItemClickListener.onItemClick(position);
                        }
                    }
                });

                holder.confirm.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            int position = holder.getAdapterPosition();
                            mOnMyItemClickListener.onItemClick(position);
                        }
                    }
                });
            }
        }
    }

    /**
     * The package-private fields are filled by the paired ViewBinder. Compared with TaskAdapter's
     * holder, this one adds runStatus and has no detailTitle.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView lineName;
        TextView shiftName;
        TextView numberPlate;
        TextView runStatus;
        TextView runDate;
        TextView runTime;
        TextView kilometer;
        ImageView confirm;
        ImageView typeImg;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Rows already bound keep the handlers they got; they must be rebound to use a new listener.
     */
    public void setOnMyItemClickListener(OnMyItemClickListener onItemClickListener) {
        mOnMyItemClickListener = onItemClickListener;
    }
}
