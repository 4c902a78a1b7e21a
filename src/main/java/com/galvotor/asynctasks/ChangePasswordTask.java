package com.galvotor.asynctasks;

import android.os.AsyncTask;
import com.galvotor.activities.ChangePasswordActivity;

// SKELETON: replace
public class ChangePasswordTask extends AsyncTask<Void, Void, String> {
    public ChangePasswordTask(ChangePasswordActivity activity, String newPassword, String confirmPassword) { }
    protected String doInBackground(Void... params) { return null; }
}
