/*
 * Retained task runner that shows a ProgressDialog on the target's activity while a task runs. It
 * dismisses the dialog when the task ends or the target has no activity. The message resource and
 * the cancelable flag live in the fragment arguments, so updateLayout can read them whenever it
 * builds the dialog.
 */
package com.galvotor.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Shows a progress dialog over the target while its task runs.
 */
public class ProgressDialogRetainedFragment extends SyncTaskRetainedFragment {
    private ProgressDialog mDialog;

    public static ProgressDialogRetainedFragment getInstance(Fragment target, int messageResId, boolean cancelable) {
        ProgressDialogRetainedFragment fragment = new ProgressDialogRetainedFragment();
        Bundle args = new Bundle();
        args.putInt("message", messageResId);
        args.putBoolean("cancelable", cancelable);
        fragment.setArguments(args);
        // If a retained instance already exists, that instance keeps its own arguments and this
        // new fragment is dropped.
        return attach(target, fragment);
    }

    @Override
    public void updateLayout() {
        Fragment target = getTargetFragment();
        if (isRunning() && target != null && target.getActivity() != null) {
            // Creates the dialog only once per run, because updateLayout is called on start, on
            // finish and on every attach.
            if (mDialog == null) {
                mDialog = new ProgressDialog(target.getActivity());
                mDialog.setMessage(target.getString(getArguments().getInt("message")));
                mDialog.setCancelable(getArguments().getBoolean("cancelable"));
                mDialog.show();
            }
        } else if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
