/*
 * Caps a RecyclerView's height at a size read from the MaxHeightRecyclerView styleable, and
 * otherwise measures as usual.
 */
package com.telbevo.probus.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.telbevo.probus.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    /**
     * Skips initialize, so views built in code have no cap.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Reads the styleable's first attribute and keeps 0 when it is absent. match_parent or
        // wrap_content yield negative values, which also mean no cap.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replaces the parent's height spec with AT_MOST. With a 300px cap, 500px of content is
        // measured at 300 and 200px of content at 200.
        heightSpec = mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight,
                MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
