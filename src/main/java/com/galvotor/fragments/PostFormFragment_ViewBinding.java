package com.galvotor.fragments;

import android.view.View;
import butterknife.Unbinder;

// SKELETON: replace
public class PostFormFragment_ViewBinding implements Unbinder {
    public PostFormFragment_ViewBinding(PostFormFragment target, View source) { }
    public void unbind() { }
}
