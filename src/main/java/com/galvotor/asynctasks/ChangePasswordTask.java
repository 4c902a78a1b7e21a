/*
 * Runs the password update of SetPasswordTask and sends its outcome to the activity. The base
 * onPostExecute is not called, so a listener is not told.
 */
package com.galvotor.asynctasks;

import com.galvotor.activities.ChangePasswordActivity;

/**
 * Sets the password for ChangePasswordActivity and reports the outcome to it.
 */
public class ChangePasswordTask extends SetPasswordTask {
    private ChangePasswordActivity mActivity;

    public ChangePasswordTask(ChangePasswordActivity activity, String newPassword, String confirmPassword) {
        super(activity.getConfig(), newPassword, confirmPassword);
        mActivity = activity;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (result.isSuccess()) {
            mActivity.onUpdateSuccessed(true);
        } else {
            mActivity.onUpdateFailed((String) result.getResult());
        }
    }

    /**
     * AsyncTask calls this in place of onPostExecute once the task is cancelled.
     */
    @Override
    protected void onCancelled() {
        mActivity.onUpdateCancelled();
    }
}
