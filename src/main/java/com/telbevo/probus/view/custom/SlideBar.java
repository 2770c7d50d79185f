/*
 * Draws a vertical column of letters from the letter_list string array near the right edge and
 * reports which letter the user taps or drags to. onTouchEvent turns the tracked pointer's Y into
 * an index, stores it in mChoose and calls the listener. onDraw reads mChoose, the last drag Y in
 * mY and the drag flags to enlarge the letters near the finger. onSizeChanged must run first: it
 * sets the bar height, the slot height and the accepted touch strip that the other methods depend
 * on. After a drag ends, onDraw schedules itself again to shrink the enlarged letters back over a
 * few frames.
 */
package com.telbevo.probus.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telbevo.probus.R;

public class SlideBar extends View {
    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.GRAY);
        mLetters = context.getResources().getStringArray(R.array.letter_list);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = getContext().getResources().getDisplayMetrics().density;
        // Replaces any padding from attributes with only a 20dp bottom gap, which onSizeChanged
        // subtracts from the bar height.
        setPadding(0, 0, 0, dip2px(20));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.mOnTouchingLetterChangedListener = listener;
    }


    private static final String TAG = SlideBar.class.getSimpleName();
    private OnTouchingLetterChangedListener mOnTouchingLetterChangedListener;
    private final float mDensity;
    private float mInitialDownY;
    private boolean mIsBeingDragged, mStartEndAnim;
    private float mY, mHalfWidth, mHalfHeight, mLetterHeight, mAnimStep;
    private String[] mLetters = null;
    /**
     * -1 means no letter is selected, and every release resets it to -1.
     */
    private int mChoose = -1;
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    private int mTouchSlop;
    private RectF mIsDownRect = new RectF();
    private Paint mPaint = new Paint();

    /**
     * Returns -1 when the pointer is not in this event, and callers treat -1 as a missing pointer.
     */
    private float getMotionEventY(MotionEvent event, int activePointerId) {
        final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return MotionEventCompat.getY(event, pointerIndex);
    }

    /**
     * If the tracked finger lifts while another stays down, tracking moves to whichever of pointer
     * index 0 or 1 was not lifted.
     */
    private void onSecondaryPointerUp(MotionEvent event) {
        final int pointerIndex = MotionEventCompat.getActionIndex(event);
        final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
        }
    }

    private int getLettersSize() {
        return mLetters.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y;
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == MotionEvent.INVALID_POINTER_ID) {
                    return false;
                }
                y = getMotionEventY(event, mActivePointerId);
                if (y == -1) {
                    return false;
                }
                final float yDiff = Math.abs(y - mInitialDownY);
                // A drag starts only after the finger moves more than the system touch slop from
                // its down position, so a tap is not treated as a drag.
                if (yDiff > mTouchSlop && !mIsBeingDragged) {
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    mY = y;
                    // Example: 26 letters, bar height 520, slot 20, no top padding, touch at 100:
                    // 100 - 20/1.64 ≈ 87.8, and 87.8 / 520 * 26 ≈ 4.39 gives index 4.
                    y = y - getPaddingTop() - mLetterHeight / 1.64f;
                    int c = (int) (y / mHalfHeight * mLetters.length);
                    if (mChoose != c) {
                        // An index outside the array leaves mChoose at its last valid value, and
                        // because that still differs from c, the listener is called again with the
                        // same letter.
                        if (c >= 0 && c < mLetters.length) {
                            mChoose = c;
                        }
                        if (mChoose != -1 && mOnTouchingLetterChangedListener != null) {
                            mOnTouchingLetterChangedListener.onTouchingLetterChanged(mLetters[mChoose], (int) y);
                        }
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On release the listener gets y = 0. After a drag it gets the last chosen letter.
                // After a tap the index comes from the raw Y, without the slot offset used while
                // dragging.
                if (mOnTouchingLetterChangedListener != null) {
                    if (mIsBeingDragged) {
                        if (mChoose != -1) {
                            mOnTouchingLetterChangedListener.onTouchingLetterChanged(mLetters[mChoose], 0);
                        }
                    } else {
                        y = (event.getY() - getPaddingTop()) / mHalfHeight;
                        int c = (int) (y * mLetters.length);
                        if (c >= 0 && c < mLetters.length) {
                            mOnTouchingLetterChangedListener.onTouchingLetterChanged(mLetters[c], 0);
                        }
                    }
                }
                // The shrink animation runs only if a drag was in progress, and it starts from
                // step 0.
                mStartEndAnim = mIsBeingDragged;
                mIsBeingDragged = false;
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                mChoose = -1;
                mAnimStep = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                return true;
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                mIsBeingDragged = false;
                y = getMotionEventY(event, mActivePointerId);
                if (y == -1) {
                    return false;
                }
                // Touches are accepted only inside the strip set in onSizeChanged. Returning false
                // elsewhere means this view gets no more events from that gesture.
                if (mIsDownRect.contains(event.getX(), event.getY())) {
                    mInitialDownY = y;
                    return true;
                }
                break;
            default:
                return true;
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Letters are centred 16dp in from the right edge. The bar height, minus padding, is split
        // into one slot per letter, and the text takes 70% of a slot.
        mHalfWidth = w - dip2px(16);//position x
        mHalfHeight = h - getPaddingTop() - getPaddingBottom();//bar's height
        mLetterHeight = mHalfHeight / getLettersSize();
        mPaint.setTextSize((int) (mHalfHeight * 0.7f / getLettersSize()));
        mIsDownRect.set(w - dip2px(32), 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < getLettersSize(); i++) {
            float y = mLetterHeight * (i + 1) + getPaddingTop();
            float deltaY, scale, x = 0;
            // A selected letter is drawn at a fixed scale of 2.16 with no offset, unless it is the
            // first or last letter.
            if (mChoose == i && i != 0 && i != getLettersSize() - 1) {
                scale = 2.16f;
                deltaY = 0;
            } else {
                // Other letters grow as they get closer to the finger. Example: bar height 520,
                // letter 26px from mY: t = 0.05, 7t = 0.35, scale = 1.85. Letters farther away
                // than 1.2/7 of the bar stay at scale 1.
                float t = Math.abs((mY - y) / mHalfHeight);
                deltaY = Math.abs(t * 7f);
                scale = Math.max(1f, 2.2f - deltaY);
                if (mStartEndAnim && scale != 1) {
                    scale -= mAnimStep;
                    if (scale <= 1) {
                        scale = 1;
                    }
                } else if (!mIsBeingDragged) {
                    scale = 1;
                }
                // The scale pivot is shifted 50px per unit of 7t, below the letter when it is
                // above the finger and above it otherwise, and 100px per unit to the right.
                // Enlarged letters are therefore pushed away from the finger and to the left. In
                // the example the shifts are 17.5px and 35px.
                deltaY *= 50f * (y < mY ? 1 : -1);
                x = 100f * Math.abs(t * 7f);
            }
            canvas.save();
            canvas.scale(scale, scale, 1.2f * mHalfWidth + x, y + deltaY);
            if (scale == 1) {
                mPaint.setAlpha(255);
                mPaint.setTypeface(Typeface.DEFAULT);
            } else {
                // Larger letters fade: scale 1.85 gives (1 - 0.85) * 255 ≈ 38. The cap at 0.9
                // keeps alpha at 25 or more, and the selected letter stays opaque.
                int alpha = (int) ((1 - Math.min(0.9, scale - 1)) * 255);
                if (mChoose == i) {
                    alpha = 255;
                }
                mPaint.setAlpha(alpha);
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            }
            canvas.drawText(mLetters[i], mHalfWidth, y, mPaint);
            canvas.restore();
        }
        // mAnimStep goes 0, 0.6, 1.2 over frames drawn 25ms apart, and the frame at 1.2 ends the
        // animation, so the largest scale of 2.2 reaches 1 on the last frame.
        if (mChoose != -1 || !mStartEndAnim || mAnimStep > 0.6f) {
            mAnimStep = 0;
            mStartEndAnim = false;
        } else {
            mAnimStep += 0.6f;
            postInvalidateDelayed(25);
        }
    }

    /**
     * Rounds to the nearest pixel: 16dp at density 1.5 gives 24 + 0.5, which truncates to 24.
     */
    private int dip2px(int dipValue) {
        final float scale = mDensity;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * y is the adjusted touch Y while dragging, and 0 on release or tap.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s, int y);
    }
}
