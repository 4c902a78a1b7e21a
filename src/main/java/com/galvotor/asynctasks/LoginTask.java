/*
 * Posts the login body off the main thread and stores the returned session through Config.signIn.
 * It then reports to the handler on the main thread. A null result means success and a string
 * means failure: the server's error body. A successful login also starts a recommendations sync.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.dto.SessionDTO;
import com.galvotor.config.Config;
import com.galvotor.interfaces.LoginCallbackHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with email and password or with a one-time code, and stores the session.
 */
public class LoginTask extends AsyncTask<Void, Void, String> {
    private Config mConfig;
    private LoginCallbackHandler mHandler;
    /**
     * Stays null for a code login, so signIn then stores the account without a password.
     */
    private String mPassword;
    private Map<String, String> mBody = new HashMap<>();

    public LoginTask(Config config, LoginCallbackHandler handler, String email, String password) {
        this(config, handler);
        mPassword = password;
        mBody.put("email", email);
        mBody.put("password", password);
    }

    public LoginTask(Config config, LoginCallbackHandler handler, String token) {
        this(config, handler);
        mBody.put("login_token", token);
    }

    /**
     * Holds the setup shared by the email and token constructors. Each of them then fills its own
     * request body keys.
     */
    private LoginTask(Config config, LoginCallbackHandler handler) {
        mConfig = config;
        mHandler = handler;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            SessionDTO session = Galvotor.execute(Galvotor.api().login(mBody));
            // The account takes the email the server returns, not the one typed. A different email
            // replaces any stored account.
            mConfig.signIn(session.user.email, mPassword, session.token, session.user.id);
            return null;
        } catch (GalvotorError e) {
            return e.getErrorBody();
        }
    }

    @Override
    protected void onPostExecute(String error) {
        if (error == null) {
            // Started without a listener, so its outcome shows only in the stored rows.
            new SyncRecommendationsTask(mConfig).execute();
            mHandler.onAuthentication();
        } else {
            mHandler.onAuthenticationFailed(error);
        }
    }

    @Override
    protected void onCancelled() {
        mHandler.onAuthenticationCancelled();
    }
}
