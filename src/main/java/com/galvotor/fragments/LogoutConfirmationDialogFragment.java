/*
 * Asks the user to confirm logging out. OK signs out through the activity's Config and returns to
 * the root screen; Cancel only dismisses the dialog.
 */
package com.galvotor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;

public class LogoutConfirmationDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Captured as final so the click listener can use it; the host must be a BaseActivity.
        final BaseActivity activity = (BaseActivity) getActivity();
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.logout_confirmation)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs before goRoot, so the navigation happens with the session already
                        // cleared.
                        activity.getConfig().signOut();
                        activity.goRoot();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
