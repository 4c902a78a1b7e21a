/*
 * Runs the login form for an Android account manager request. It reads the caller's authenticator
 * response from the intent and shows the form to add or update an account. After a successful
 * login it returns the account name and type. The overridden finish reports to any waiting
 * response, sending either the saved result bundle or a cancel error, however the screen closes.
 */
package com.galvotor.activities;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import com.galvotor.BuildConfig;
import com.galvotor.R;

public class AuthenticatorActivity extends BaseLoginActivity {

    public static final String REQUEST_TYPE = "request_type";
    public static final int ADD_ACCOUNT = 1;
    public static final int UPDATE_ACCOUNT = 2;

    private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;
    private Bundle mResultBundle = null;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        readAccountAuthenticatorResponse();

        // Any other request type matches neither case, so neither form method runs.
        switch (getRequestType()) {
            case ADD_ACCOUNT:
                addAccount();
                break;
            case UPDATE_ACCOUNT:
                updateAccount();
                break;
        }
    }
    @Override
    public boolean isHome() {
        return true;
    }

    public void readAccountAuthenticatorResponse() {
        mAccountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);

        if (mAccountAuthenticatorResponse != null) {
            // onRequestContinued tells the account manager that the answer will come later through
            // this response object.
            mAccountAuthenticatorResponse.onRequestContinued();
        }
    }

    public int getRequestType() {
        // Defaults to ADD_ACCOUNT when the extra is missing.
        return getIntent().getIntExtra(REQUEST_TYPE, ADD_ACCOUNT);
    }

    public void addAccount() {
        if (getConfig().canAddAccount()) {
            setupLoginForm();
        } else {
            setContentView(R.layout.activity_authenticator_disabled);
        }
    }

    public void updateAccount() {
        setupLoginForm();
    }

    @Override
    public void onAuthentication() {
        super.onAuthentication();

        // Only requests that came through the account manager get a result. The bundle stored here
        // is what finish passes to onResult.
        if (mAccountAuthenticatorResponse != null) {
            final Intent intent = new Intent();
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, getConfig().getEmail());
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, BuildConfig.CONFIG_ACCOUNT_TYPE);

            setAccountAuthenticatorResult(intent.getExtras());
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    public final void setAccountAuthenticatorResult(Bundle result) {
        mResultBundle = result;
    }

    @Override
    public void finish() {
        if (mAccountAuthenticatorResponse != null) {
            if (mResultBundle != null) {
                mAccountAuthenticatorResponse.onResult(mResultBundle);
            } else {
                mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }

            // The response is cleared so that a later finish call cannot report a second time.
            mAccountAuthenticatorResponse = null;
        }

        super.finish();
    }
}
