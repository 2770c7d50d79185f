package com.telbevo.probus.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.bean.CarPooleBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

/**
 * 顺风车详情适配器
 */

public class CarPooleDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the header row. Every other row uses type 0, as returned by getItemViewType.
     */
    private int ITEM_TYPE_HEAD = 1;
    private List<CarPooleBean.DetailsBean> mBeans;
    /**
     * Controls whether the action views are shown, in the header and in every content row.
     */
    private boolean mCanOperate;
    private OnItemClickListener mOnItemClickListener;

    public CarPooleDetailsAdapter(List<CarPooleBean.DetailsBean> beans, boolean canOperate) {
        mBeans = beans;
        mCanOperate = canOperate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than 1 falls through to a content row.
        if (viewType == ITEM_TYPE_HEAD) {
            View view = inflater.inflate(R.layout.item_car_poole_details_head, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_car_poole_details_content, parent, false);
            return new ItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Position 0 always yields a HeaderHolder, because getItemViewType maps only that position
        // to the header type.
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The header's text fields are not filled here. Only the action's visibility and click
            // handler are set.
            headerHolder.detailsHeadAction.setVisibility(mCanOperate ? View.VISIBLE : View.GONE);
            headerHolder.detailsHeadAction.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled()) {
                        mOnItemClickListener.onHeadClick();
                    }
                }
            });
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Content rows index mBeans by adapter position, and the header takes position 0. With
            // 3 beans the list shows the header, beans[1] and beans[2], and beans[0] never appears
            // as a content row.
            itemHolder.detailsContentBrand.setText(mBeans.get(position).getBrand());
            // Concatenating an empty string makes setText receive text, whatever type the getter
            // returns.
            itemHolder.detailsContentSeat.setText(mBeans.get(position).getSeating() + "");
            itemHolder.detailsContentCarNumber.setText(mBeans.get(position).getCarNumber() + "");
            // When the price is null the row shows a fixed negotiate-by-phone label. Otherwise it
            // shows the price as text.
            itemHolder.detailsContentPrice.setText(mBeans.get(position).getPrice() == null ? "电话商议" : mBeans.get(position).getPrice() + "");
            itemHolder.detailsContentAction.setVisibility(mCanOperate ? View.VISIBLE : View.GONE);
            // The action listener is attached only if a listener was set before this row was
            // bound.
            if (mOnItemClickListener != null) {
                itemHolder.detailsContentAction.setOnClickListener(new StaticListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTimeEnabled()) {
                            // The position is read at click time, so the index passed on reflects
                            // any changes since binding. It counts the header, so the first
                            // content row reports 1.
                            int adapterPosition = holder.getAdapterPosition();
                            mOnItemClickListener.onItemClick(adapterPosition);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEAD;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // The count equals the bean count, not bean count plus one, so the header uses up one of
        // the slots.
        return mBeans.size();
    }

    /**
     * Call this before the list binds its rows, because content rows check for the listener only
     * at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView detailsContentBrand;
        TextView detailsContentSeat;
        TextView detailsContentCarNumber;
        TextView detailsContentPrice;
        TextView detailsContentAction;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView detailsHeadType;
        TextView detailsHeadSeat;
        TextView detailsHeadCarSize;
        TextView detailsHeadPrice;
        TextView detailsHeadAction;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick receives the adapter position of a content row's action view. onHeadClick fires
     * from the header's action view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onHeadClick();
    }
}
