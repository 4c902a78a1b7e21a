/*
 * Checks that launching RootActivity with no stored user or conference leads straight to the
 * conference list.
 */
package com.galvotor;

import android.content.Intent;

import com.galvotor.activities.ConferenceListActivity;
import com.galvotor.activities.RootActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {
    @Test
    public void launcherSendsANewUserToTheConferenceList() throws Exception {
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();

        Intent next = shadowOf(root).getNextStartedActivity();
        // Printed only as a diagnostic; the assertion below compares full class names.
        System.out.println("First screen: " + next.getComponent().getShortClassName());
        assertEquals(ConferenceListActivity.class.getName(), next.getComponent().getClassName());
    }
}
