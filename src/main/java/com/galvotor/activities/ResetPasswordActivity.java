/*
 * Reuses the email form: the email comes from the intent and is locked, and the password field
 * takes the one-time code. On a fresh start it asks the backend to send the code; submit signs in
 * with that code as the password, and once signed in the form gives way to SetPasswordFragment.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.fragments.SetPasswordFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Has a one-time code sent to the user's email or phone, signs in with it, then shows
 * SetPasswordFragment.
 */
public class ResetPasswordActivity extends LoginHelpActivity {
    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        mEmailEditText.setText(getEmail());
        mEmailEditText.setEnabled(false);
        mPasswordEditText.setVisibility(View.VISIBLE);

        // Only on a fresh start, so recreating the screen does not send another code.
        if (savedInstanceState == null) {
            new DataSyncTask(getConfig()) {
                @Override
                protected Object sync() {
                    Map<String, String> body = new HashMap<>();
                    body.put("email", getEmail());
                    // May be null when the screen was opened with an email only.
                    body.put("phone", getIntent().getStringExtra(PHONE));
                    return Galvotor.execute(Galvotor.api().requestResetCode(body));
                }

                @Override
                protected void onPostExecute(Result result) {
                    Toast.makeText(ResetPasswordActivity.this, result.isSuccess()
                            ? getConfig().t(R.string.reset_code_sent) : (String) result.getResult(),
                            Toast.LENGTH_LONG).show();
                }
            }.execute();
        }
    }

    @Override
    public void submit(View v) {
        // The code is sent as the password through the shared login task.
        executeLoginTask(mPasswordEditText.getText().toString());
    }

    @Override
    public void onAuthentication() {
        super.onAuthentication();
        showStep(new SetPasswordFragment());
    }
}
