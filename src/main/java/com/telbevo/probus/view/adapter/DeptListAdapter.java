/*
 * Lists departments for manager selection. Each row shows the department name with a count, an
 * icon for selecting the whole department, and a managerDeep text whose tap is reported as
 * onDeepClick. Whole-department selection lives in each bean's allSelect flag, which is toggled
 * from the icon or the title. That flag drives the icon and decides whether managerDeep is greyed
 * out and unclickable. Taps are reported through a separate OnMyItemClickListener with two
 * callbacks.
 */
package com.telbevo.probus.view.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.bean.ManagerDeptTreeBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class DeptListAdapter extends BaseAdapter<ManagerDeptTreeBean> {

    public DeptListAdapter(List<ManagerDeptTreeBean> beans) {
        super(beans, false);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dept_select, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindEmptyHolder(RecyclerView.ViewHolder viewHolder) {
        EmptyHolder holder = (EmptyHolder) viewHolder;
        holder.emptyButton.setVisibility(View.INVISIBLE);
        holder.emptyNotice.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemHolder) {
            final ItemHolder holder = (ItemHolder) viewHolder;

            // The default label is the name plus the total count, e.g. a department "Ops" with 5
            // managers reads "Ops(5人)". It is replaced only for a row that is not fully selected
            // but has some selected managers.
            SpannableString spannableString = new SpannableString(getBeans().get(position).deptName +
                    "(" + getBeans().get(position).managers.size() + "人)");
            if (getBeans().get(position).allSelect) {
                holder.managerAllSelect.setImageResource(R.mipmap.ic_review_select);
                holder.managerDeep.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey_light));
                holder.managerDeep.setClickable(false);
            } else {
                holder.managerAllSelect.setImageResource(R.mipmap.ic_review_unselect);
                holder.managerDeep.setTextColor(ContextCompat.getColor(mContext, R.color.tabText));
                holder.managerDeep.setClickable(true);
                if (getBeans().get(position).smallSelectCount != 0) {
                    // With 2 of 5 managers selected the label becomes "Ops(2/5)", which drops the
                    // 人 suffix.
                    spannableString = new SpannableString(getBeans().get(position).deptName +
                            "(" + getBeans().get(position).smallSelectCount + "/" +
                            getBeans().get(position).managers.size() + ")");
                }
            }
            ForegroundColorSpan high = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_black));
            ForegroundColorSpan less = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_grey_light));
            // The name, from index 0 to deptName.length(), is drawn black and the rest grey up to
            // the end. For "Ops(2/5)" that makes 0 to 3 black and 3 to 8 grey.
            spannableString.setSpan(high, 0, getBeans().get(position).deptName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(less, getBeans().get(position).deptName.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.managerAllSelectTitle.setText(spannableString);

            if (mOnMyItemClickListener != null) {
                holder.managerAllSelect.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            final int position = holder.getAdapterPosition();
                            // Flipping allSelect and then calling notifyDataSetChanged rebinds
                            // every row. The rebind redraws the icon and the managerDeep colour
                            // and clickability from the new flag before onDeptClick is reported.
                            getBeans().get(position).allSelect = !getBeans().get(position).allSelect;
                            notifyDataSetChanged();
                            mOnMyItemClickListener.onDeptClick(position);
                        }
                    }
                });
                // Tapping the title does exactly what tapping the icon does.
                holder.managerAllSelectTitle.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            final int position = holder.getAdapterPosition();
                            getBeans().get(position).allSelect = !getBeans().get(position).allSelect;
                            notifyDataSetChanged();
                            mOnMyItemClickListener.onDeptClick(position);
                        }
                    }
                });
                holder.managerDeep.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View view) {
                        if (isTimeEnabled()) {
                            final int position = holder.getAdapterPosition();
                            // This tap only reports the position; it changes no selection state.
                            mOnMyItemClickListener.onDeepClick(position);
                        }
                    }
                });
                // setOnClickListener makes a view clickable, so this line restores the disabled
                // state chosen above for a fully selected row.
                holder.managerDeep.setClickable(!getBeans().get(position).allSelect);
            }
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        ImageView managerAllSelect;
        TextView managerAllSelectTitle;
        TextView managerDeep;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.mOnMyItemClickListener = listener;
    }

    /**
     * Department rows report their two kinds of tap through this listener instead of the base item
     * listener. While it is null, bindItemHolder attaches no click handlers.
     */
    public OnMyItemClickListener mOnMyItemClickListener;

    public interface OnMyItemClickListener {
        void onDeptClick(int position);

        void onDeepClick(int position);
    }
}
