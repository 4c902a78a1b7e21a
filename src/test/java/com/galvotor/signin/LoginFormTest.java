/*
 * Checks AuthenticatorActivity in three ways. Typed email and password must survive recreation.
 * Once a user is signed in, a plain start must show no login form, even after recreation. With
 * REQUEST_TYPE set to UPDATE_ACCOUNT, the form must come back filled with the signed-in email and
 * the email field disabled.
 */
package com.galvotor.signin;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galvotor.AppTestCase;
import com.galvotor.R;
import com.galvotor.activities.AuthenticatorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class LoginFormTest extends AppTestCase {
    @Test
    public void loginFormSurvivesRecreationAndFollowsTheRequestType() {
        ActivityController<AuthenticatorActivity> controller = Robolectric.buildActivity(AuthenticatorActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.login_email)).setText("x@y.z");
        ((EditText) controller.get().findViewById(R.id.login_password)).setText("pw1234");
        // recreate() destroys the activity and rebuilds it from its saved instance state, so the
        // typed values must come from that state.
        controller.recreate();
        assertEquals("x@y.z", ((EditText) controller.get().findViewById(R.id.login_email)).getText().toString());
        assertEquals("pw1234", ((EditText) controller.get().findViewById(R.id.login_password)).getText().toString());
        signIn("ada@example.com", "secret123");
        Activity activity = Robolectric.buildActivity(AuthenticatorActivity.class).setup().recreate().get();
        assertNull(activity.findViewById(R.id.login_email));
        Intent intent = new Intent().putExtra(AuthenticatorActivity.REQUEST_TYPE, AuthenticatorActivity.UPDATE_ACCOUNT);
        activity = Robolectric.buildActivity(AuthenticatorActivity.class, intent).setup().get();
        EditText email = (EditText) activity.findViewById(R.id.login_email);
        assertEquals("ada@example.com", email.getText().toString());
        assertFalse(email.isEnabled());
    }
}
