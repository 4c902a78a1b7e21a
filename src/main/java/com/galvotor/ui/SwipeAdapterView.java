/*
 * Turns horizontal drags on the top card into callbacks. The view shows only the adapter's first
 * item and rebuilds it whenever the adapter's data change. onInterceptTouchEvent records the down
 * x and lets touches on touchable children pass through, while onTouchEvent moves the card with
 * the finger. The listener receives scroll fractions, clicks and left or right swipes, and must be
 * set before any touch or swipe call.
 */
package com.galvotor.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows the adapter's top card; a drag or fling ending past a third of the width swipes it.
 */
public class SwipeAdapterView extends FrameLayout {
    /**
     * Receives the gesture outcomes; onScroll gets the drag distance divided by the view width, so
     * 450 px on a 900 px view gives 0.5.
     */
    public interface onFlingListener {
        void onLeftSwipe();
        void onRightSwipe();
        void onClick();
        void onScroll(float scrollProgressPercent);
    }

    private onFlingListener mFlingListener;
    private float mDownX;
    /**
     * Platform distance a finger may move before a touch counts as a drag.
     */
    private int mTouchSlop;

    public SwipeAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(final Adapter adapter) {
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Only item 0 is shown, created fresh without a recycled view; with an empty
                // adapter the view stays empty.
                removeAllViews();
                if (adapter.getCount() > 0) {
                    addView(adapter.getView(0, null, SwipeAdapterView.this));
                }
            }
        };
        adapter.registerDataSetObserver(observer);
        // Runs once right away, so the first card appears without waiting for a data change.
        observer.onChanged();
    }

    public void setFlingListener(onFlingListener listener) {
        mFlingListener = listener;
    }

    public void swipeLeft() {
        mFlingListener.onLeftSwipe();
    }

    public void swipeRight() {
        mFlingListener.onRightSwipe();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            // After the down event, the gesture is taken over once it has moved horizontally past
            // the touch slop, e.g. a 20 px move with a 16 px slop.
            return Math.abs(ev.getX() - mDownX) > mTouchSlop;
        }
        // This x is the start point that onTouchEvent measures dx from.
        mDownX = ev.getX();
        Rect rect = new Rect();
        for (View view : getTouchables()) {
            // A down inside the visible area of any touchable view is left to that view.
            if (view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View card = getChildAt(0);
        if (card == null) {
            // With no card, the event is not handled.
            return false;
        }
        float dx = ev.getX() - mDownX;
        int action = ev.getActionMasked();
        // The card follows the finger only during moves; every other action, including up and
        // cancel, snaps it back to 0.
        card.setTranslationX(action == MotionEvent.ACTION_MOVE ? dx : 0);
        if (action == MotionEvent.ACTION_MOVE) {
            mFlingListener.onScroll(dx / getWidth());
        } else if (action == MotionEvent.ACTION_UP && Math.abs(dx) < mTouchSlop) {
            mFlingListener.onClick();
        } else if (action == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3) {
            if (dx > 0) {
                swipeRight();
            } else {
                swipeLeft();
            }
        }
        return true;
    }
}
