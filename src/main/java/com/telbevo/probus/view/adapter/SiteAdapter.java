/*
 * Shows an order's stations in a RecyclerView, one row per SiteBean, with the row's time and
 * trimmed name. On every bind it reads the VoiceStation saved under "goZdIndex" through SpUtils.
 * When that station belongs to this adapter's orderDetailId, rows before its next-station index
 * are greyed and the rest use the darker colour. The list and order id are set once at
 * construction, and the adapter keeps the caller's list reference rather than a copy.
 */
package com.telbevo.probus.view.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbevo.probus.R;
import com.telbevo.probus.bean.SiteBean;
import com.telbevo.probus.bean.VoiceStation;
import com.telbevo.probus.utils.SpUtils;

import java.util.List;

public class SiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared with the stored VoiceStation's orderDetailId, so progress colours apply only to the
     * matching order.
     */
    private long orderDetailId;
    private List<SiteBean> mZdsBean;

    public SiteAdapter(List<SiteBean> zdsBean, long orderDetailId) {
        mZdsBean = zdsBean;
        this.orderDetailId = orderDetailId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Position 0 is the departure stop and gets the 发车 suffix; every later row gets 到站
        // appended to its time.
        itemHolder.siteTime.setText(mZdsBean.get(position).time + (position == 0 ? "发车" : "到站"));
        // name must be non-null here because trim() is called on it directly.
        itemHolder.siteName.setText(mZdsBean.get(position).name.trim());

        // 当前订单已经过的站点置灰
        VoiceStation voiceStation = (VoiceStation) SpUtils.getBean("goZdIndex");
        // The saved station is read again on every bind, so rebinding reflects the latest saved
        // progress; if nothing is saved or the order id differs, the text colours are not touched.
        if (voiceStation != null && orderDetailId == voiceStation.orderDetailId) {
            // Example: nextZd 2 greys rows 0 and 1, and rows 2 onward get the darker colour.
            int nextZdIndex = voiceStation.nextZd;
            if(nextZdIndex == position){
                itemHolder.siteName.setTextColor(Color.parseColor("#333333"));
                itemHolder.siteTime.setTextColor(Color.parseColor("#333333"));
            }
            if (position < nextZdIndex) {
                itemHolder.siteName.setTextColor(Color.parseColor("#999999"));
                itemHolder.siteTime.setTextColor(Color.parseColor("#999999"));
            }

            if (position > nextZdIndex) {
                itemHolder.siteName.setTextColor(Color.parseColor("#333333"));
                itemHolder.siteTime.setTextColor(Color.parseColor("#333333"));
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return mZdsBean == null ? 0 : mZdsBean.size();
    }

    /**
     * ButterKnife.bind fills these fields through the paired ViewBinder, which assigns them
     * directly, so they must stay non-private.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView siteTime;
        TextView siteName;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
