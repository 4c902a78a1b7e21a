/*
 * Lets the user set a new password. update checks the two entries on the device, then a
 * ChangePasswordTask sends them. The task reports back through onUpdateSuccessed, onUpdateFailed
 * or onUpdateCancelled, and each of these clears the task and closes the progress dialog. On
 * success the new password is stored in the config and the existing token is kept.
 */
package com.galvotor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.asynctasks.ChangePasswordTask;

public class ChangePasswordActivity extends BaseActivity {

    private static final String TAG = "Change Password Activity";
    private static final String TAG_UPDATE_PROGRESS_DIALOG = "update_progress_dialog";
    public static String USER_ID = "user_id";
    private String mNewPassword = null;
    private String mConfirmPassword = null;
    protected EditText mNewPasswordTxt;
    protected EditText mConfirmPasswordTxt;
    private ChangePasswordTask mUpdateTask;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initEditTextFields();
    }

    public long getUserIdExtra() {
        final Intent intent = getIntent();
        // Returns 0 when no user id extra was passed.
        return intent.getLongExtra(UserProfileActivity.USER_ID, 0L);
    }

    public void initEditTextFields() {
        mNewPasswordTxt = (EditText)findViewById(R.id.new_password);
        mConfirmPasswordTxt = (EditText)findViewById(R.id.repeat_password);
    }

    @OnClick(R.id.update_password_button)
    public void update(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mNewPasswordTxt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mConfirmPasswordTxt.getWindowToken(), 0);

        mNewPassword = mNewPasswordTxt.getText().toString();
        mConfirmPassword= mConfirmPasswordTxt.getText().toString();

        // Checks run in order and stop at the first failure: shorter than 6 characters, not
        // matching the repeat, then equal to the account email. For example, "abc12" fails the
        // length check even if both fields match.
        if (mNewPassword.length() < 6) {
            Toast.makeText(this, getConfig().t(R.string.errors_password_length), Toast.LENGTH_LONG).show();
        } else if (!mNewPassword.equals(mConfirmPassword)) {
            Toast.makeText(this, getConfig().t(R.string.errors_password_mismatch), Toast.LENGTH_LONG).show();
        } else if (mNewPassword.equals(getConfig().getEmail())) {
            Toast.makeText(this, getConfig().t(R.string.errors_password_same_as_email),
                    Toast.LENGTH_LONG).show();
        } else {
            executeUpdateTask();
        }
    }

    public void executeUpdateTask() {
        showProgressDialog(TAG_UPDATE_PROGRESS_DIALOG,
                getConfig().t(R.string.actions_updating));
        mUpdateTask = new ChangePasswordTask(this, mNewPassword, mConfirmPassword);
        mUpdateTask.execute();
    }

    public void onUpdateSuccessed(Boolean result) {
        mUpdateTask = null;
        hideDialog(TAG_UPDATE_PROGRESS_DIALOG);

        // The token is read before setPassword and set again afterwards, so the stored token ends
        // up as it was before the password change.
        String authToken = getConfig().getToken();
        getConfig().setPassword(mNewPassword);
        getConfig().setToken(authToken);

        // The password is stored even when result is false. Only the success toast depends on
        // result, and the screen closes in both cases.
        if (result) {
            Toast.makeText(this, getConfig().t(R.string.mapbuzz_auth_password) + " " +
                    getConfig().t(R.string.actions_successfully_updated), Toast.LENGTH_LONG).show();
        }
        finish();
    }

    public void onUpdateFailed(String err) {
        mUpdateTask = null;
        hideDialog(TAG_UPDATE_PROGRESS_DIALOG);

        // On failure the screen stays open, so the user can try again.
        Toast.makeText(this, TextUtils.isEmpty(err) ? getConfig().t(R.string.errors_try_again) : err,
                Toast.LENGTH_LONG).show();
    }

    public void onUpdateCancelled() {
        // Cancel only closes the dialog; the screen stays open.
        mUpdateTask = null;
        hideDialog(TAG_UPDATE_PROGRESS_DIALOG);
    }

    @Override
    public String getScreenName() {
        return "/user/change_password";
    }
}
