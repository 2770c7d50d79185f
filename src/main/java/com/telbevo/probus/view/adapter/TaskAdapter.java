/*
 * Binds TaskBean rows in a RecyclerView by overriding BaseAdapter's getViewHolder, bindItemHolder
 * and bindEmptyHolder hooks. Each row's texts, type icon and confirm icon depend on the bean's
 * orderType and taskType. Row and confirm-icon taps go to an optional OnMyItemClickListener, using
 * the holder's current adapter position. The empty row shows a loading text, a no-data notice, or
 * a bind-company prompt with a button, depending on the inherited refresh and showEmptyButton
 * flags.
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
import com.telbevo.probus.bean.TaskBean;
import com.telbevo.probus.utils.ScheduleUtil;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

/**
 * 任务列表适配器
 */

public class TaskAdapter extends BaseAdapter<TaskBean> {

    /**
     * Null until setOnMyItemClickListener is called; click handlers are attached only if it is set
     * when a row is bound, so set it before rows are bound.
     */
    public OnMyItemClickListener mOnMyItemClickListener;

    //定义一个接口对象
    public interface OnMyItemClickListener {
        //设置监听的抽象方法
        void onItemClick(int position);

        void onConfirmClick(int position);

        /**
         * Invoked from the empty row's button, which is shown only when showEmptyButton is set.
         */
        void onEmptyClick();
    }

    public TaskAdapter(List<TaskBean> list) {
        super(list, true);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder rawHolder) {
        super.bindEmptyHolder(rawHolder);
        final EmptyHolder holder = (EmptyHolder) rawHolder;
        // Loaded once and reused for both the no-data state and the bind-company state.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_none);

        // While refreshing, the notice shows loading text with no icon; otherwise it shows the
        // no-data text with the icon above it.
        if (refresh) {
            holder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.emptyNotice.setText(R.string.progress_loading);
        } else {
            holder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            holder.emptyNotice.setText(R.string.none_data);
        }
        // This check runs after the refresh branch, so when showEmptyButton is set its text and
        // icon replace whatever that branch chose, even while refreshing.
        if (showEmptyButton) {
            holder.emptyNotice.setText("当前没有绑定企业，请前往绑定");
            holder.emptyButton.setText("绑定企业");
            holder.emptyButton.setVisibility(View.VISIBLE);
            holder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            if (mOnMyItemClickListener != null) {
                holder.emptyButton.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap reaches the listener only when isTimeEnabled() returns true.
                        if (isTimeEnabled())
                            mOnMyItemClickListener.onEmptyClick();
                    }
                });
            }
        } else {
            holder.emptyButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        // Holders of any other type, such as the empty holder, are left untouched here.
        if (rawHolder instanceof ItemHolder) {
            final ItemHolder holder = (ItemHolder) rawHolder;
            holder.numberPlate.setText(getBeans().get(position).firstNumberPlate);
            // runDate starts as the ScheduleUtil day/week text for startDate; the taskType
            // branches below may overwrite it.
            holder.runDate.setText(ScheduleUtil.getDayWeekByDate(getBeans().get(position).startDate));
            holder.runTime.setText(getBeans().get(position).startTime + "发车");

            Drawable typeDrawable;
            // orderType 1 shows the line name, the shift and the commuter icon; any other value
            // hides the shift and shows the customer with the touring icon.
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

            // Title text and colour are reset on every bind, so a recycled row does not keep the
            // red changed-schedule state from another task.
            holder.detailTitle.setText("查看详细内容");
            holder.detailTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));

            // taskType 0 shows the confirm icon and the expected distance. For orderType 1 the
            // date is cut to the first seven characters of startDate, which must be at least that
            // long, and scheduleChanged 1 turns the title red.
            if (getBeans().get(position).taskType == 0) {
                holder.confirm.setVisibility(View.VISIBLE);
                holder.kilometer.setText("预计" + getBeans().get(position).expectedKilometer + "公里");
                if (getBeans().get(position).orderType == 1) {
                    holder.runDate.setText(getBeans().get(position).startDate.substring(0, 7));
                    if (getBeans().get(position).scheduleChanged == 1) {
                        holder.detailTitle.setText("排班有变动请确认");
                        holder.detailTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
                    }
                }
            } else if (getBeans().get(position).taskType == 1) {
                // taskType 1 hides the confirm icon but otherwise applies the same date trimming
                // and expected distance as type 0.
                holder.confirm.setVisibility(View.GONE);
                if (getBeans().get(position).orderType == 1) {
                    holder.runDate.setText(getBeans().get(position).startDate.substring(0, 7));
                }
                holder.kilometer.setText("预计" + getBeans().get(position).expectedKilometer + "公里");
            } else {
                // For any other taskType, orderType 1 shows the runDate of the last
                // commuterDetails entry and the average distance, so that list must be non-empty.
                // Otherwise the first charterDetails entry supplies the actual distance.
                holder.confirm.setVisibility(View.GONE);
                if (getBeans().get(position).orderType == 1) {
                    holder.runDate.setText(getBeans().get(position).commuterDetails
                            .get(getBeans().get(position).commuterDetails.size() - 1).runDate);
                    holder.kilometer.setText("平均行程" + getBeans().get(position).avgKilometer + "公里");
                } else {
                    holder.kilometer.setText("实际行驶" + getBeans().get(position).charterDetails.get(0).getRunKilometer() + "公里");
                }
            }

            // Handlers are attached only when a listener exists at bind time; rows bound earlier
            // keep whatever handlers they had, or none.
            if (mOnMyItemClickListener != null) {
                holder.itemView.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            // The position is read when the tap happens rather than captured at
                            // bind time, because the bound position can be stale after inserts or
                            // removals. It may be RecyclerView.NO_POSITION while the row is being
                            // removed.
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
     * The fields are package-private because the paired ViewBinder assigns them directly during
     * ButterKnife.bind.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView lineName;
        TextView shiftName;
        TextView numberPlate;
        TextView runDate;
        TextView runTime;
        TextView kilometer;
        ImageView confirm;
        ImageView typeImg;
        TextView detailTitle;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Replaces any earlier listener; only rows bound afterwards pick up the new one.
     */
    public void setOnMyItemClickListener(OnMyItemClickListener onItemClickListener) {
        mOnMyItemClickListener = onItemClickListener;
    }
}
