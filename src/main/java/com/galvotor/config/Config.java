/*
 * Wraps one application context and reads each setting afresh on every call, so a Config holds no
 * state of its own and several may coexist. Sign-in writes the account, its user id and its auth
 * token together, and the token alone decides whether the user counts as signed in. The conference
 * id selects the conference, and through ZMenuItem its menu.
 */
package com.galvotor.config;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.BuildConfig;
import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Conference;

/**
 * The app's settings: the signed-in account lives in AccountManager, the chosen conference and
 * its theme in shared preferences, the downloaded data in the conference database.
 */
public class Config {
    /**
     * File name of the shared preferences holding the conference id and the theme.
     */
    private static final String PREFS_NAME = "galvotor";
    private static final String CONFERENCE_ID = "conference_id";
    private static final String THEME = "theme";
    /**
     * Key for the user id inside the account's user data, not inside the shared preferences.
     */
    private static final String USER_ID = "user_id";

    private Context mContext;

    public Config(Context context) {
        // The application context is kept, so a Config built from an activity does not hold on to
        // that activity.
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public Config getAppConfig() {
        return this;
    }

    public String t(int resId) {
        return mContext.getString(resId);
    }

    private AccountManager getAccountManager() {
        return AccountManager.get(mContext);
    }

    public Account getAccount() {
        // Only the first account of the app's type is used. signIn removes an account with a
        // different email before adding its own, so normally there is at most one.
        Account[] accounts = getAccountManager().getAccountsByType(BuildConfig.CONFIG_ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }

    public String getEmail() {
        Account account = getAccount();
        return account == null ? null : account.name;
    }

    public String getToken() {
        Account account = getAccount();
        // peekAuthToken reads the stored token without contacting an authenticator. It gives null
        // when no token is stored or no account exists.
        return account == null ? null : getAccountManager().peekAuthToken(account, BuildConfig.CONFIG_AUTH_TOKEN_TYPE);
    }

    public void setToken(String token) {
        // Needs an existing account, so call it after signIn.
        getAccountManager().setAuthToken(getAccount(), BuildConfig.CONFIG_AUTH_TOKEN_TYPE, token);
    }

    /**
     * Like AccountManager itself, this forgets the account's tokens.
     */
    public void setPassword(String password) {
        getAccountManager().setPassword(getAccount(), password);
    }

    public long getUserId() {
        Account account = getAccount();
        String userId = account == null ? null : getAccountManager().getUserData(account, USER_ID);
        // When signed out or when no id is stored, the result is 0. A stored "42" gives 42.
        return TextUtils.isEmpty(userId) ? 0 : Long.parseLong(userId);
    }

    public boolean canAddAccount() {
        // Only one account is kept, so adding one is allowed only when none exists.
        return getAccount() == null;
    }

    public boolean isAnonymousUser() {
        // No token counts as anonymous even with an account present, for example after setPassword
        // has dropped the token.
        return TextUtils.isEmpty(getToken());
    }

    /**
     * Stores the signed-in account; a different email replaces the account that was there.
     */
    public void signIn(String email, String password, String token, long userId) {
        Account account = getAccount();
        // With the same email the account is kept and only its password is refreshed.
        if (account != null && !account.name.equals(email)) {
            getAccountManager().removeAccountExplicitly(account);
            account = null;
        }
        if (account == null) {
            account = new Account(email, BuildConfig.CONFIG_ACCOUNT_TYPE);
            // The password may be null, as it is for a code login.
            getAccountManager().addAccountExplicitly(account, password, null);
        } else {
            setPassword(password);
        }
        getAccountManager().setUserData(account, USER_ID, String.valueOf(userId));
        // The token is written last because the setPassword branch above drops the account's
        // tokens.
        getAccountManager().setAuthToken(account, BuildConfig.CONFIG_AUTH_TOKEN_TYPE, token);
    }

    public void signOut() {
        Account account = getAccount();
        if (account != null) {
            // Removing the account drops its password, token and user id. The conference id and
            // theme in preferences stay.
            getAccountManager().removeAccountExplicitly(account);
        }
    }

    public SharedPreferences getPrefsManager() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isBrandedApp() {
        return mContext.getResources().getBoolean(R.bool.config_branded_app);
    }

    public boolean isPrivateSeriesApp() {
        return mContext.getResources().getBoolean(R.bool.config_private_series_app);
    }

    /**
     * A branded app for a single conference has it built in; otherwise it is the one the user
     * chose, or 0 before that.
     */
    public long getConferenceId() {
        // A private-series app, branded or not, reads the stored choice just like an unbranded
        // app.
        if (isBrandedApp() && !isPrivateSeriesApp()) {
            return mContext.getResources().getInteger(R.integer.config_conference_id);
        }
        // 0 means no conference has been chosen yet.
        return getPrefsManager().getLong(CONFERENCE_ID, 0);
    }

    public void setConferenceId(long conferenceId) {
        getPrefsManager().edit().putLong(CONFERENCE_ID, conferenceId).apply();
    }

    /**
     * The chosen conference once its data is downloaded, else null.
     */
    public Conference getConference() {
        long conferenceId = getConferenceId();
        // Also null when an id is set but no conferences row has it.
        return conferenceId == 0 ? null : Conference.findById(getDbHelper(), conferenceId);
    }

    public ThemeDTO getTheme() {
        // The theme is kept as JSON text under a single preference key.
        return Galvotor.GSON.fromJson(getPrefsManager().getString(THEME, null), ThemeDTO.class);
    }

    public void setTheme(ThemeDTO theme) {
        getPrefsManager().edit().putString(THEME, Galvotor.GSON.toJson(theme)).apply();
    }

    public SQLiteOpenHelper getDbHelper() {
        // Returns the provider's shared helper object, so both work on the same database.
        return ConferenceProvider.DbHelper.getInstance(mContext);
    }

    public Uri buildUri(Uri uri) {
        // For example, user id 42 turns the users URI into one ending in ?current_user_id=42. When
        // signed out the value is 0. The provider uses it only for query type 9 and never as a
        // column filter.
        return uri.buildUpon().appendQueryParameter(ConferenceProvider.CURRENT_USER_ID, String.valueOf(getUserId())).build();
    }
}
