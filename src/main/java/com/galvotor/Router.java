/*
 * Starts the screens reached from more than one place, each through an Intent built on the
 * activity the Router holds. Every call starts its screen with startActivity and returns at once;
 * none waits for a result. Extras carry what the target screen needs, under keys that the target
 * declares.
 */
package com.galvotor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.galvotor.activities.AuthenticatorActivity;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.BaseLoginActivity;
import com.galvotor.activities.ConferenceListActivity;
import com.galvotor.activities.ResetPasswordActivity;
import com.galvotor.activities.UserProfileActivity;

/**
 * Opens the screens that several places lead to.
 */
public class Router {
    /**
     * Action of the external scanner's scan intent; the intent is implicit, so any installed app
     * that handles this action may answer it.
     */
    public static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";

    private BaseActivity mActivity;

    /**
     * BaseActivity.getRouter makes a new Router on each call, so a Router keeps no state beyond
     * the activity.
     */
    public Router(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * Signs in a new account, or the known one again when it has lost its token.
     */
    public void showLogin() {
        Intent intent = new Intent(mActivity, AuthenticatorActivity.class);
        // The choice travels as the REQUEST_TYPE extra: ADD_ACCOUNT when the config allows another
        // account, UPDATE_ACCOUNT otherwise.
        intent.putExtra(AuthenticatorActivity.REQUEST_TYPE, mActivity.getConfig().canAddAccount()
                ? AuthenticatorActivity.ADD_ACCOUNT : AuthenticatorActivity.UPDATE_ACCOUNT);
        mActivity.startActivity(intent);
    }

    public void showConferences() {
        mActivity.startActivity(new Intent(mActivity, ConferenceListActivity.class));
    }

    /**
     * Scanning is left to a barcode scanner app.
     */
    public void showQrScanner(String title) {
        Intent intent = new Intent(SCAN_ACTION);
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        intent.putExtra("PROMPT_MESSAGE", title);
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, mActivity.getConfig().t(R.string.errors_no_scanner), Toast.LENGTH_LONG).show();
        }
    }

    public void showRecommendedUser(long userId) {
        Intent intent = new Intent(mActivity, UserProfileActivity.class);
        // UserProfileActivity reads this back with a default of 0 when it is absent.
        intent.putExtra(UserProfileActivity.USER_ID, userId);
        mActivity.startActivity(intent);
    }

    public void showResetPasswordScreen(String email, String phone) {
        Intent intent = new Intent(mActivity, ResetPasswordActivity.class);
        // Either value may be null; LoginHelpActivity passes no phone.
        intent.putExtra(BaseLoginActivity.EMAIL, email);
        intent.putExtra(BaseLoginActivity.PHONE, phone);
        mActivity.startActivity(intent);
    }
}
