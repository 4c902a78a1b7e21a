/*
 * Status post form that builds its network list from sharing checkboxes.
 */
package com.galvotor.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PostStatusFormFragment extends PostFormFragment {
    private static final String[] NETWORKS = {"facebook", "twitter", "linkedin"};

    LinearLayout sharingOptionsContainer;
    List<View> sharingViews;
    List<CheckBox> sharingCheckBoxes;

    public void onCheckboxClick(View v) {
        // The boxes are read on submit.
    }

    @Override
    protected List<String> getNetworks() {
        List<String> networks = new ArrayList<>();
        // Checkbox i stands for NETWORKS[i], so sharingCheckBoxes needs at least three boxes in
        // that order; with only the second box checked the result is [twitter].
        for (int i = 0; i < NETWORKS.length; i++) {
            if (sharingCheckBoxes.get(i).isChecked()) {
                networks.add(NETWORKS[i]);
            }
        }
        return networks;
    }
}
