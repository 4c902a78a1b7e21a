package com.galvotor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.FrameLayout;

// SKELETON: replace
public class SwipeAdapterView extends FrameLayout {
    public interface onFlingListener { void onLeftSwipe(); void onRightSwipe(); void onClick(); void onScroll(float scrollProgressPercent); }
    public SwipeAdapterView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setAdapter(Adapter adapter) { }
    public void setFlingListener(onFlingListener listener) { }
    public void swipeLeft() { }
    public void swipeRight() { }
}
