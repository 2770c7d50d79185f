/*
 * Shows a list of image URLs, optionally followed by one add tile, and reports taps on images, the
 * tile and delete icons to a listener. The adapter keeps the caller's list itself, so the tile
 * added by the constructor and later inserts and removals show up in that list and in getBeans.
 * addUploadImage and addAllUploadImage place new images before the tile, and removeImage takes the
 * position onDeleteClick reports. The context used for Glide and onAddClick is captured in
 * onCreateViewHolder, which RecyclerView runs before any bind.
 */
package com.telbevo.probus.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telbevo.probus.R;
import com.telbevo.probus.bean.ImageUploadBean;
import com.telbevo.probus.bean.UploadImageBean;
import com.telbevo.probus.utils.StaticListener;

import java.util.List;

public class ImageUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ImageUploadBean> mBeans;
    /**
     * When true, the list ends with an add tile and image cells show their delete icon.
     */
    private boolean mCanUpload;

    /**
     * Denominator of the counter on the add tile: MAX_COUNT of 6 unless the three-argument
     * constructor sets it.
     */
    private int mMaxCount;
    private static final int MAX_COUNT = 6;
    private OnItemClickListener mOnItemClickListener;

    /**
     * When canUpload is set, an add-tile bean built with true is appended to the end of the
     * caller's own list, so the list passed in is changed.
     */
    public ImageUploadAdapter(List<ImageUploadBean> beans, boolean canUpload) {
        if (canUpload) {
            beans.add(beans.size(), new ImageUploadBean(true));
        }
        mCanUpload = canUpload;
        mBeans = beans;
        mMaxCount = MAX_COUNT;
    }

    public ImageUploadAdapter(List<ImageUploadBean> beans, boolean canUpload, int maxCount) {
        if (canUpload) {
            beans.add(beans.size(), new ImageUploadBean(true));
        }
        mCanUpload = canUpload;
        mBeans = beans;
        mMaxCount = maxCount;
    }

    public List<ImageUploadBean> getBeans() {
        return mBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mContext = parent.getContext();
        View view = inflater.inflate(R.layout.item_upload_image, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        // Add tile: with two images plus the tile, mBeans.size() is 3, so under the default
        // maximum the notice reads "3/6".
        if (mBeans.get(position).isUploadImage()) {
            itemHolder.itemNotice.setText(mBeans.size() + "/" + mMaxCount);
            itemHolder.itemDelete.setVisibility(View.GONE);
            itemHolder.itemImg.setVisibility(View.GONE);
            itemHolder.itemNotice.setVisibility(View.VISIBLE);
        } else {
            // Image cell: Glide loads the bean's URL into itemImg using the context captured at
            // view creation.
            Glide.with(mContext).load(mBeans.get(position).getUrl()).into(itemHolder.itemImg);
            itemHolder.itemImg.setVisibility(View.VISIBLE);
            if (mCanUpload) {
                itemHolder.itemDelete.setVisibility(View.VISIBLE);
                itemHolder.itemNotice.setVisibility(View.GONE);
            }
        }

        // Each listener reads getAdapterPosition at click time rather than the bound position, so
        // it stays right after items move. A click goes through only when StaticListener's
        // isTimeEnabled returns true.
        if (mOnItemClickListener != null) {
            itemHolder.itemImg.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View view) {
                    if (isTimeEnabled()) {
                        mOnItemClickListener.onItemClick(mBeans.get(itemHolder.getAdapterPosition()).getUrl());
                    }
                }
            });
            itemHolder.itemNotice.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View view) {
                    if (isTimeEnabled()) {
                        mOnItemClickListener.onAddClick(mContext);
                    }
                }
            });
            itemHolder.itemDelete.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View view) {
                    if (isTimeEnabled()) {
                        mOnItemClickListener.onDeleteClick(itemHolder.getAdapterPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    /**
     * index is a list position counted the same way as the add tile's, so the value from
     * onDeleteClick fits directly.
     */
    public void removeImage(int index) {
        mBeans.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * The bean goes before the placeholder if there is one, so the add tile stays last. A full
     * refresh also rebinds the counter text.
     */
    public void addUploadImage(UploadImageBean uploadImageBean) {
        // false marks an image cell as opposed to the add tile.
        ImageUploadBean imageUploadBean =new ImageUploadBean(uploadImageBean.getImgUrl(),false);
        mBeans.add(imageEnd(), imageUploadBean);
        notifyDataSetChanged();
    }

    public void addAllUploadImage(List<UploadImageBean> uploadImageBeans) {
        if (uploadImageBeans.size() > 0) {
            // imageEnd is recomputed for each insert, so the images keep their given order and all
            // land before the tile. An empty list still triggers a full refresh.
            for (UploadImageBean uploadImageBean : uploadImageBeans) {
                ImageUploadBean imageUploadBean =new ImageUploadBean(uploadImageBean.getImgUrl(),false);
                mBeans.add(imageEnd(), imageUploadBean);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Where a new image goes: before the add tile when the list ends with it, else at the end.
     */
    private int imageEnd() {
        int size = mBeans.size();
        // Example: [a, b, tile] gives 2, [a, b] gives 2, and an empty list gives 0.
        return size > 0 && mBeans.get(size - 1).isUploadImage() ? size - 1 : size;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Its three views are filled by ButterKnife.bind through
     * ImageUploadAdapter$ItemHolder$$ViewBinder.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView itemNotice;
        ImageView itemImg;
        ImageView itemDelete;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onItemClick gets the tapped image's URL, onAddClick the adapter's captured context, and
     * onDeleteClick the tapped cell's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(String url);

        void onAddClick(Context context);

        void onDeleteClick(int index);
    }


}
