/*
 * Draws grouped-list decorations for a RecyclerView: a divider above ordinary rows, a titled
 * header band above the first row of each group, and a header pinned at the top while scrolling.
 * The keys map from adapter position to group title drives all three. getItemOffsets reserves the
 * space, onDraw paints into it, and onDrawOver paints the pinned header for the group of the first
 * visible row. The header height is 0 until setmTitleHeight is called, so both setKeys and
 * setmTitleHeight are needed before headers take any room.
 */
package com.telbevo.probus.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.telbevo.probus.R;

import java.util.HashMap;
import java.util.Map;

public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = FloatingItemDecoration.class.getSimpleName();
    /**
     * Theme attribute for the platform list divider, read by the one-argument constructor.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Context mContext;
    private Paint mTextPaint;
    private Paint mBackgroundPaint;

    private Drawable mDivider;
    private int dividerHeight;
    private int dividerWidth;

    private int mTitleHeight;
    private float mTextHeight;
    /**
     * Distance from the baseline to the bottom of the font box, used to place the baseline so the
     * text sits centred in a header band.
     */
    private float mTextBaselineOffset;
    private Map<Integer, String> keys = new HashMap<>();

    private boolean showFloatingHeaderOnScrolling = true;

    public FloatingItemDecoration(Context context) {
        TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.mDivider = ta.getDrawable(0);

        ta.recycle();
        dividerHeight = mDivider.getIntrinsicHeight();
        dividerWidth = mDivider.getIntrinsicWidth();
        init(context);
    }

    public FloatingItemDecoration(Context context, @DrawableRes int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        dividerHeight = mDivider.getIntrinsicHeight();
        dividerWidth = mDivider.getIntrinsicWidth();
        init(context);
    }

    /**
     * @param context
     * @param color   divider 颜色
     * @param width   divider 宽
     * @param height  divider 高
     */
    public FloatingItemDecoration(Context context, int color, float width, float height) {
        // A ColorDrawable has no intrinsic size, which is why this constructor takes the width and
        // height explicitly.
        mDivider = new ColorDrawable(color);

        // dp to px 像素转显示单位
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        this.mContext = context;
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.BLACK);

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Full height of the font box; fontMetrics.top is negative, so subtracting it adds the
        // space above the baseline.
        mTextHeight = fontMetrics.bottom - fontMetrics.top;
        mTextBaselineOffset = fontMetrics.bottom;

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(ContextCompat.getColor(context, R.color.divider_normal));
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!showFloatingHeaderOnScrolling) {
            return;
        }

        // The cast requires a LinearLayoutManager. A result of -1 means no item is visible, as
        // with an empty list.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position == -1) {
            return;
        }
        String topHeader = getTitle(position);
        if (TextUtils.isEmpty(topHeader)) {
            return;
        }
        //下一个头部
        boolean flag = false;

        // When the next row starts a new group and the top row's bottom edge has risen above the
        // header height, the canvas moves up by the difference, so the incoming header pushes the
        // pinned one out. Example: with mTitleHeight 60, a child top of -30 and a height of 70
        // give a bottom of 40, so the header is drawn 20px higher.
        if (getTitle(position + 1) != null
                && !topHeader.equals(getTitle(position + 1))) {
            //获取屏幕视图最顶端Item 的 ViewHolder
            View child = parent.findViewHolderForAdapterPosition(position).itemView;
            if (child.getTop() + child.getMeasuredHeight() < mTitleHeight) {
                c.save();
                flag = true;
                c.translate(0, child.getTop() + child.getMeasuredHeight() - mTitleHeight);
            }
        }

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        float bottom = top + mTitleHeight;
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        // Baseline example: mTitleHeight 60, text height 20 and offset 5 put the baseline 35px
        // below top, so the 20px font box spans 20 to 40, centred in the band.
        c.drawText(topHeader, padding, bottom - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset, mTextPaint);
        // restore is called only when save was, which keeps the two paired.
        if (flag)
            c.restore();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        if (keys.containsKey(position)) {
            outRect.set(0, mTitleHeight, 0, 0);//组的第一项 上面留 一行空格
        } else {
            outRect.set(0, dividerHeight, 0, 0);//其他项 上面 留有divider 的空间
        }
    }

    /**
     * 获取悬停的 stickey
     *
     * @param position
     */
    private String getTitle(int position) {
        // Walks back from position to the nearest key at or before it, so with keys {0: A, 5: B}
        // position 7 yields B. Returns null when no key precedes the position.
        for (int i = position; i >= 0; i--)
            if (keys.containsKey(i)) return keys.get(i);
        return null;

    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Each attached child gets the space that getItemOffsets reserved above it, measured up
        // from the child's top minus its top margin. Ordinary rows get a divider there, and group
        // starts get a background band with the group title.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!keys.containsKey(params.getViewAdapterPosition())) {
                int top = child.getTop() - params.topMargin - dividerHeight;
                int bottom = top + dividerHeight;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            } else {
                int top = child.getTop() - params.topMargin - mTitleHeight;
                int bottom = top + mTitleHeight;
                c.drawRect(left, top, right, bottom, mBackgroundPaint);
                float x= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
                float y = bottom - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset;
                c.drawText(keys.get(params.getViewAdapterPosition()), x, y, mTextPaint);
            }
        }
    }

    public void setShowFloatingHeaderOnScrolling(boolean showFloatingHeaderOnScrolling) {
        this.showFloatingHeaderOnScrolling = showFloatingHeaderOnScrolling;
    }

    /**
     * Clears the decoration's own map and then copies the entries in, so old groups are dropped
     * and later changes to the caller's map have no effect.
     */
    public void setKeys(Map<Integer, String> keys) {
        this.keys.clear();
        this.keys.putAll(keys);
    }

    /**
     * Height in pixels of each header band; at 0, headers take no space.
     */
    public void setmTitleHeight(int mTitleHeight) {
        this.mTitleHeight = mTitleHeight;
    }
}
