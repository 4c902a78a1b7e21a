/*
 * Stores a conference that has only an id and a name, makes it the current conference, and leaves
 * the user signed out. RootActivity must then start BenefitsActivity and finish itself, while
 * AuthenticatorActivity must stay open and show its login form.
 */
package com.galvotor.filters;

import com.galvotor.AppTestCase;
import com.galvotor.R;
import com.galvotor.activities.AuthenticatorActivity;
import com.galvotor.activities.BenefitsActivity;
import com.galvotor.activities.RootActivity;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Conference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthorizationFilterTest extends AppTestCase {
    @Test
    public void anonymousUsersOfAPrivateConferenceAreSentToBenefitsUnlessTheScreenSkipsTheFilter() {
        Conference conference = new Conference();
        conference.id = 1;
        conference.name = "UC17 Summit";
        // The conference is written through the app's content provider, so the test decides
        // exactly which conference rows the app has.
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(ConferenceProvider.tableUri(Conference.TABLE), conference.toContentValues());
        config().setConferenceId(1);

        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        assertEquals(BenefitsActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that the root screen ended itself after redirecting, rather than
        // staying underneath benefits.
        assertTrue(root.isFinishing());

        AuthenticatorActivity login = Robolectric.buildActivity(AuthenticatorActivity.class).setup().get();
        // The login screen must not redirect, because an anonymous user has to reach this form in
        // order to sign in at all.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNotNull(login.findViewById(R.id.login_email));
    }
}
