/*
 * Shows dates as a RecyclerView list with one highlighted entry. Each bean's select flag decides
 * how its row is drawn, and selectIndex records which bean holds that flag. A click reports the
 * tapped position to the registered listener, moves the flag from the old index to the new one and
 * rebinds the whole list.
 */
package com.telbevo.probus.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.bean.TaskDateBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class TaskDateAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{
    private List<TaskDateBean> mTaskDateBeans;
    /**
     * Index of the bean whose select flag is set. It must be a valid index into mTaskDateBeans,
     * because a click clears the flag at this index.
     */
    private int selectIndex;

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        mOnMyItemClickListener = onMyItemClickListener;
    }

    private OnMyItemClickListener mOnMyItemClickListener;
    private Context mContext;


    public TaskDateAdapter(List<TaskDateBean> taskDateBeans,int selectIndex) {
        mTaskDateBeans = taskDateBeans;
        this.selectIndex=selectIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_date, parent, false);
        // Kept for the colour and drawable lookups in onBindViewHolder, which runs only on holders
        // created here.
        mContext = parent.getContext();
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) viewHolder;


            itemHolder.dateWeek.setText(mTaskDateBeans.get(position).getWeek());
            itemHolder.dateShort.setText(mTaskDateBeans.get(position).getShortDate());
            // Selected rows get primary-coloured text on the corner_layout background. Other rows
            // need white text and a null background set explicitly, since a recycled holder may
            // still carry the selected styling.
            if(mTaskDateBeans.get(position).isSelect()){
                itemHolder.dateShort.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                itemHolder.dateShort.setBackground(ContextCompat.getDrawable(mContext,R.drawable.corner_layout));
            }else {
                itemHolder.dateShort.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                itemHolder.dateShort.setBackground(null);
            }

            if (mOnMyItemClickListener != null) {
                // The click handler is attached only if a listener was registered before this row
                // was bound.
                itemHolder.itemView.setOnClickListener(new StaticListener(){

                    @Override
                    public void onClick(View v) {
                        if(isTimeEnabled()){
                        int pos = viewHolder.getAdapterPosition();
                        mOnMyItemClickListener.onItemClick(pos);
                            // Example: with selectIndex 2, tapping position 5 notifies the
                            // listener with 5, clears bean 2, sets bean 5 and rebinds every row.
                            // Tapping 2 again only notifies the listener.
                            if(selectIndex!=pos){
                                mTaskDateBeans.get(selectIndex).setSelect(false);
                                selectIndex=pos;
                                mTaskDateBeans.get(selectIndex).setSelect(true);
                                notifyDataSetChanged();
                            }
                    }}
                });
            }


        }
    }

    @Override
    public int getItemCount() {
        return mTaskDateBeans.size();
    }

    /**
     * Changes only the index and leaves every bean's select flag as it is, so callers must keep
     * the two in step.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView dateWeek;
        TextView dateShort;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMyItemClickListener {
        void onItemClick(int pos);
    }
}
