/*
 * Bound service that gives AccountManager an authenticator for the app's accounts. Adding an
 * account and updating credentials both return an intent for AuthenticatorActivity. That intent
 * carries the request type and the AccountManager response. Editing properties throws, confirming
 * credentials, getting an auth token and getting a token label return null, and feature checks
 * answer false.
 */
package com.galvotor.services;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.galvotor.activities.AuthenticatorActivity;

/**
 * Lets AccountManager add or update the app's account through AuthenticatorActivity.
 */
public class AuthenticatorService extends Service {
    /**
     * Built once in onCreate and returned to every bind.
     */
    private Authenticator mAuthenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        mAuthenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // AccountManager calls the authenticator through this binder.
        return mAuthenticator.getIBinder();
    }

    public static class Authenticator extends AbstractAccountAuthenticator {
        private Context mContext;

        public Authenticator(Context context) {
            super(context);
            mContext = context;
        }

        /**
         * A bundle holding KEY_INTENT makes AccountManager start that activity; requestType tells
         * AuthenticatorActivity which flow to run, and the response travels with the intent.
         */
        private Bundle loginIntent(AccountAuthenticatorResponse response, int requestType) {
            Intent intent = new Intent(mContext, AuthenticatorActivity.class);
            intent.putExtra(AuthenticatorActivity.REQUEST_TYPE, requestType);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            Bundle bundle = new Bundle();
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);
            return bundle;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) {
            // Each call starts the add flow, whatever account type, token type, features or
            // options are passed.
            return loginIntent(response, AuthenticatorActivity.ADD_ACCOUNT);
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                        Bundle options) {
            // Same screen as addAccount, with UPDATE_ACCOUNT as the request type.
            return loginIntent(response, AuthenticatorActivity.UPDATE_ACCOUNT);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            // Editing properties is not supported and throws.
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) {
            return null;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            Bundle result = new Bundle();
            // Reports false for any requested features.
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
            return result;
        }
    }
}
