/*
 * Shows a list dialog of actions for one recommended user. The first item opens the user through
 * the router, and any other item starts an email to the user's address.
 */
package com.galvotor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.db.models.User;

public class RecommendedUserUiActionListDialogFragment extends DialogFragment {

    /**
     * The context must be a FragmentActivity, since it is cast to get the fragment manager.
     */
    public static void showActions(Context context, User user) {
        DialogFragment fragment = new RecommendedUserUiActionListDialogFragment();
        Bundle args = new Bundle();
        // The user is stored as JSON in the arguments so onCreateDialog can rebuild it, including
        // after the fragment is recreated.
        args.putString("user", Galvotor.GSON.toJson(user));
        fragment.setArguments(args);
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "actions");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final User user = Galvotor.GSON.fromJson(getArguments().getString("user"), User.class);
        // Items come from people_match_actions, and the clicked index decides the action.
        return new AlertDialog.Builder(getActivity()).setTitle(user.getName()).setItems(R.array.people_match_actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 opens the recommended user; every other index starts a mailto intent.
                if (which == 0) {
                    ((BaseActivity) getActivity()).getRouter().showRecommendedUser(user.id);
                } else {
                    // ACTION_SENDTO with a mailto URI goes to apps that can send email.
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + user.email)));
                }
            }
        }).create();
    }
}
