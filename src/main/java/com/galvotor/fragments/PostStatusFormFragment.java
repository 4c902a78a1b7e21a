package com.galvotor.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import java.util.List;

// SKELETON: replace
public class PostStatusFormFragment extends PostFormFragment {
    LinearLayout sharingOptionsContainer;
    List<View> sharingViews;
    List<CheckBox> sharingCheckBoxes;
    public void onCheckboxClick(View v) { }
}
