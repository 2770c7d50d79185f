package com.telbevo.probus.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

/**
 * List adapter over a live list (kept, not copied). An empty list shows one empty row. With a
 * foot, a non-empty list ends with a foot row whose status is 0 (more pages: pull up), 1 (loading
 * the next page) or 2 (no more). Item positions index getBeans() directly.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_FOOT = 2;

    private final List<T> beans;
    private final boolean hasFoot;
    private int footStatus;

    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * True while a refresh runs; the empty row then reads as loading.
     */
    protected boolean refresh;
    /**
     * Shows the empty row's button (e.g. bind a company).
     */
    protected boolean showEmptyButton;

    public BaseAdapter(List<T> beans, boolean hasFoot) {
        this.beans = beans;
        this.hasFoot = hasFoot;
    }

    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent);

    protected abstract void bindItemHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Loading text while refreshing, else the no-data icon and text; the button shows only with
     * showEmptyButton and reports onEmptyClick.
     */
    protected void bindEmptyHolder(RecyclerView.ViewHolder holder) {
        EmptyHolder emptyHolder = (EmptyHolder) holder;
        emptyHolder.emptyNotice.setVisibility(View.VISIBLE);
        if (refresh) {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            emptyHolder.emptyNotice.setText(R.string.progress_loading);
        } else {
            emptyHolder.emptyNotice.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(mContext, R.mipmap.icon_none), null, null);
            emptyHolder.emptyNotice.setText(R.string.none_data);
        }
        if (showEmptyButton) {
            emptyHolder.emptyButton.setVisibility(View.VISIBLE);
            emptyHolder.emptyButton.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (isTimeEnabled() && mOnItemClickListener != null) {
                        mOnItemClickListener.onEmptyClick();
                    }
                }
            });
        } else {
            emptyHolder.emptyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (beans.isEmpty()) return TYPE_EMPTY;
        return position == beans.size() ? TYPE_FOOT : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return beans.isEmpty() ? 1 : beans.size() + (hasFoot ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_EMPTY) {
            return new EmptyHolder(inflater.inflate(R.layout.item_empty, parent, false));
        } else if (viewType == TYPE_FOOT) {
            return new FootHolder(inflater.inflate(R.layout.item_foot, parent, false));
        }
        return getViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_EMPTY) {
            bindEmptyHolder(holder);
        } else if (type == TYPE_FOOT) {
            ((FootHolder) holder).footNotice.setText(footStatus == 1 ? "正在加载..." : footStatus == 2 ? "没有更多了" : "上拉加载更多");
        } else {
            bindItemHolder(holder, position);
        }
    }

    public List<T> getBeans() {
        return beans;
    }

    public void addAll(List<T> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Sets the refresh flag and redraws, so the empty row switches between loading and no data.
     */
    public void load(boolean loading) {
        refresh = loading;
        notifyDataSetChanged();
    }

    public void changeFootStatus(int status) {
        footStatus = status;
        if (hasFoot && !beans.isEmpty()) notifyItemChanged(beans.size());
    }

    public int getFootStatus() {
        return footStatus;
    }

    public void showEmptyButton(boolean show) {
        showEmptyButton = show;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onEmptyClick();
    }

    /**
     * The row shown while the list is empty (item_empty).
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public TextView emptyNotice;
        public TextView emptyButton;

        public EmptyHolder(View view) {
            super(view);
            emptyNotice = view.findViewById(R.id.empty_notice);
            emptyButton = view.findViewById(R.id.empty_button);
        }
    }

    static class FootHolder extends RecyclerView.ViewHolder {
        TextView footNotice;

        FootHolder(View view) {
            super(view);
            footNotice = view.findViewById(R.id.foot_notice);
        }
    }
}
