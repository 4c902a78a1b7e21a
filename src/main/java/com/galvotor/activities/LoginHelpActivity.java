package com.galvotor.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.galvotor.R;

/**
 * Asks for the email of an account whose password was forgotten and opens its password reset;
 * the other email-first screens build on it.
 */
public class LoginHelpActivity extends BaseLoginActivity {
    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        setContentView(R.layout.activity_email_form);
        // The password field is looked up here too, so ResetPasswordActivity can show it.
        mEmailEditText = (EditText) findViewById(R.id.login_email);
        mPasswordEditText = (EditText) findViewById(R.id.login_password);
        // A step fragment restored after recreation is already in the container, so the form stays
        // hidden under it.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            findViewById(R.id.form).setVisibility(View.GONE);
        }
    }

    /**
     * Only an email is asked for here, so the phone is null.
     */
    public void submit(View v) {
        getRouter().showResetPasswordScreen(mEmailEditText.getText().toString(), null);
    }

    /**
     * Replaces the form with the next step.
     */
    public void showStep(Fragment step) {
        // The step is added, not replaced, so each call stacks another fragment in the container.
        findViewById(R.id.form).setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().add(R.id.container, step).commitAllowingStateLoss();
    }
}
