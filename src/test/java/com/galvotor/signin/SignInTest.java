/*
 * Walks through the sign-in screens against the stub server, with AsyncTasks run at once so that
 * one idle delivers their results. It covers: benefits and the login help link; the reply to an
 * AccountManager caller; login errors, including having no network; password reset with the
 * emailed code; sign-up; password change; and the permission screen. Helpers start activities,
 * fill fields and click, read the app's next started intent, and store a current conference.
 */
package com.galvotor.signin;

import android.accounts.*;
import android.app.*;
import android.content.Intent;
import android.os.*;
import android.widget.TextView;

import com.galvotor.AppTestCase;
import com.galvotor.activities.*;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Conference;
import com.galvotor.db.prefs.GlobalPrefs;
import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static android.accounts.AccountManager.*;
import static com.galvotor.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestCase {
    private static final String ADA = "ada@example.com", PW = "secret123";

    // Tasks run at once, so a click's idle delivers their results.
    @Before
    public void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
    }

    private Activity start(Class<? extends Activity> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    // Sets the (id, text) pairs, clicks the last id and returns the last toast.
    private String click(Activity a, Object... v) {
        // v holds (id, text) pairs followed by one last id, so n is that last id's index. With
        // (login_email, ADA, login_password, PW, login_button), n is 4: the loop sets indices 0
        // and 1, then 2 and 3, and then v[4] is clicked.
        int n = v.length - 1;
        for (int i = 0; i < n; i += 2) {
            ((TextView) a.findViewById((Integer) v[i])).setText((String) v[i + 1]);
        }
        a.findViewById((Integer) v[n]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the latest toast of the whole test, which can be an older toast if this click
        // showed none.
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private Intent next(Class<?> c) {
        // Reads the next started intent from the application's shadow and asserts which class it
        // targets.
        Intent i = shadowOf((Application) config().getContext()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Conference 1 is open and any other id is not. Each one gets the same login help link and
     * becomes the current conference.
     */
    private void conference(long id) {
        Conference c = new Conference();
        c.id = id;
        c.isOpen = id == 1;
        c.loginHelpLink = "http://h/";
        config().getContext().getContentResolver().insert(ConferenceProvider.tableUri("conferences"), c.toContentValues());
        config().setConferenceId(id);
    }

    @Test
    public void benefitsAndLoginHelpPage() {
        conference(2);
        // Conference 2 is not open, so the benefits screen hides sign-up.
        assertFalse(start(BenefitsActivity.class, null).findViewById(signup_button).isShown());
        conference(1);
        ActivityController<BenefitsActivity> c = Robolectric.buildActivity(BenefitsActivity.class).setup();
        click(c.get(), signup_button);
        next(UserEditActivity.class);
        click(c.get(), login_button);
        // The login button leads to the login screen, which is started with that intent.
        Activity a = start(AuthenticatorActivity.class, next(AuthenticatorActivity.class));
        click(a, need_help_label);
        // When the conference has a help link, need help opens that link in a web view.
        assertEquals("http://h/", next(WebViewActivity.class).getStringExtra("url"));
        c.pause().stop().restart();
        // Coming back to benefits without signing in leaves it open.
        assertFalse(c.get().isFinishing());
        click(a, login_email, ADA, login_password, PW, login_button);
        c.pause().stop().restart();
        // After signing in, coming back to benefits starts the root screen.
        next(RootActivity.class);
    }

    @Test
    public void loginRepliesToAccountManager() {
        final StringBuilder r = new StringBuilder();
        // The response records what it receives: the account name on a result and the error code
        // on an error.
        Intent intent = new Intent().putExtra(KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,
                new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
                    public void onResult(Bundle b) { r.append(b.getString(KEY_ACCOUNT_NAME)); }
                    public void onRequestContinued() { }
                    public void onError(int code, String m) { r.append(code); }
                }));
        // Robolectric's back skips finish() overrides.
        start(AuthenticatorActivity.class, intent).finish();
        // A second screen gets the same response and signs in.
        click(start(AuthenticatorActivity.class, intent), login_email, ADA, login_password, PW, login_button);
        // The finished screen reports ERROR_CODE_CANCELED first, and then the signed-in screen
        // reports the account name, in that order.
        assertEquals(ERROR_CODE_CANCELED + ADA, r.toString());
        assertEquals(1, config().getUserId());
        assertNotNull(config().getToken());
    }

    @Test
    public void loginErrorsAndHelpWithoutLink() {
        // No conference is chosen, so there is no help link and need help opens LoginHelpActivity
        // instead.
        Activity a = start(AuthenticatorActivity.class, null);
        click(a, need_help_label);
        Activity h = start(LoginHelpActivity.class, next(LoginHelpActivity.class));
        // The help screen passes the typed email on to the reset password screen.
        click(h, login_email, ADA, login_button);
        assertEquals(ADA, next(ResetPasswordActivity.class).getStringExtra("email"));
        // A wrong password gets the server's 401 message as a toast.
        assertEquals("Invalid email or password", click(a, login_email, ADA, login_password, "wrong", login_button));
        // The server never sends this message, so the blank check happens in the app before any
        // request.
        assertEquals("Email/Password can't be blank", click(a, login_password, "", login_button));
        // Removing the active network makes NetworkUtils.isDeviceOnline return false.
        shadowOf(a.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("No internet connection", click(a, login_password, PW, login_button));
        // With an email already typed, need help goes straight to reset password with that email.
        click(a, need_help_label);
        assertEquals(ADA, next(ResetPasswordActivity.class).getStringExtra("email"));
    }

    @Test
    public void resetPassword() {
        Activity a = start(ResetPasswordActivity.class, new Intent().putExtra("email", ADA));
        // The code is read after the screen has started, so by then the reset request for ADA has
        // reached the server.
        click(a, login_password, server.resetCode(ADA), login_button);
        assertEquals("Password must be at least 6 characters", click(a, new_password, "abc", submit_btn));
        // Fields keep their earlier text, so here confirm_password is still empty and does not
        // match.
        assertEquals("Passwords don't match", click(a, new_password, "abcdef", submit_btn));
        assertEquals("Password can't be the same as your email",
                click(a, new_password, ADA, confirm_password, ADA, submit_btn));
        click(a, new_password, "newpass1", confirm_password, "newpass1", submit_btn);
        next(ConferenceListActivity.class);
        // get is the static AccountManager.get, and it reads the password stored for the app's
        // account.
        assertEquals("newpass1", get(a).getPassword(config().getAccount()));
        assertNotNull(config().getToken());
    }

    private String signUp(String email) {
        ActivityController<UserEditActivity> c = Robolectric.buildActivity(UserEditActivity.class).setup();
        click(c.get(), login_email, email, login_button);
        // Sign-up is in two steps: the email first, then, after recreation, names and password. It
        // returns the last toast.
        return click(c.recreate().get(), first_name, "Ned", last_name, "Ludd", password, PW, submit_btn);
    }

    @Test
    public void signUp() {
        assertEquals("Email has already been taken", signUp("ADA@example.com"));
        signUp("ned@example.com");
        next(AccountConfirmationActivity.class);
        assertEquals("ned@example.com", config().getEmail());
    }

    @Test
    public void changePassword() {
        signIn(ADA, PW);
        String token = config().getToken();
        assertEquals("Password successfully updated", click(start(ChangePasswordActivity.class, null),
                new_password, "newpass1", repeat_password, "newpass1", update_password_button));
        // The token must stay the same after the password change.
        assertEquals(token, config().getToken());
    }

    @Test
    public void beaconBenefits() {
        Activity b = start(BeaconBenefitsActivity.class, null);
        click(b, ok_button);
        // -1 is PackageManager.PERMISSION_DENIED; even a denial moves on to the root screen and
        // clears the flag.
        b.onRequestPermissionsResult(shadowOf(b).getLastRequestedPermission().requestCode, null, new int[]{-1});
        next(RootActivity.class);
        assertFalse(GlobalPrefs.isGimbalPermissionCheckRequired(config().getPrefsManager()));
        // Cancelling also moves on to the root screen.
        click(b = start(BeaconBenefitsActivity.class, null), cancel_button);
        next(RootActivity.class);
    }
}
