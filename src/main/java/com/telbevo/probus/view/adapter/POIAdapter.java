/*
 * Lists Baidu map SuggestionInfo results as one-line rows and reports clicks on rows that carry a
 * location point. Each row joins the suggestion's key, three spaces, its city and its district.
 * Only rows whose pt is non-null get a click handler, and a listener set after binding takes
 * effect only for rows bound later.
 */
package com.telbevo.probus.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.telbevo.probus.R;

import java.util.List;

public class POIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SuggestionResult.SuggestionInfo> poiList;
    private OnItemClickListener mOnItemClickListener;

    public POIAdapter(List<SuggestionResult.SuggestionInfo> poiList) {
        this.poiList = poiList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.activity_marker_position_item, parent, false);
        return new POIAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        POIAdapter.ItemHolder itemHolder = (POIAdapter.ItemHolder) holder;
        // For key "A", city "B" and district "C" the row reads "A   BC"; a null city or district
        // appears as the text "null".
        itemHolder.marketPositionItemText.setText(poiList.get(position).key + "   " + poiList.get(position).city + poiList.get(position).district);
        if (mOnItemClickListener != null && poiList.get(position).pt != null) {
            // The lambda reads the position when the row is tapped, so it matches the row's
            // current place in poiList.
            itemHolder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(itemHolder.getAdapterPosition()));
        } else {
            // a recycled view must not keep the click handler of an earlier item
            itemHolder.itemView.setOnClickListener(null);
        }
    }

    public void setOnItemClickListener(POIAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return poiList.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView marketPositionItemText;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
