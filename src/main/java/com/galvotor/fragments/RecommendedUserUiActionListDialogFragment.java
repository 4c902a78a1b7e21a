package com.galvotor.fragments;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import com.galvotor.db.models.User;

// SKELETON: replace
public class RecommendedUserUiActionListDialogFragment extends DialogFragment {
    public static void showActions(Context context, User user) { }
}
