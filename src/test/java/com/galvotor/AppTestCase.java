/*
 * Base class for the Robolectric tests. Before each test it starts a StubServer on a free local
 * port, records that server's address in the galvotor.api.url system property, and stops the
 * server after the test. Helpers build the app's Config, pump the main looper until a condition
 * holds or ten seconds pass, wait for a toast or a started activity, and sign in by calling the
 * login endpoint directly instead of using the login screen.
 */
package com.galvotor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.SessionDTO;
import com.galvotor.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stub server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the operating system pick a free port, so the address must be read back
        // through url() after start.
        server = StubServer.start(0);
        // Set again before every test so that anything reading the property during the test sees
        // this test's server and not a previous test's one.
        System.setProperty("galvotor.api.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Config config() {
        return new Config(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until the condition holds, giving background tasks time to reach the
     * server.
     */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is checked only after the condition fails, so a condition that holds on the
        // final pass still returns. fail() throws, which is what ends the loop on timeout.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs any work posted to the main thread, such as results handed back by
            // background tasks, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // The short pause gives background threads and the server time to make progress
            // between checks.
            Thread.sleep(20);
        }
    }

    protected String waitForToast() throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any toast counts, including one shown earlier in the same test, so tests that
                // need a new toast call ShadowToast.reset() first.
                return ShadowToast.getLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent waitForNextActivity(final Activity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in the queue, so the getNextStartedActivity call after
                // the wait returns it and removes it.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Signs in as the seeded user the way the app stores a session.
     */
    protected void signIn(String email, String password) {
        Map<String, String> credentials = new HashMap<>();
        credentials.put("email", email);
        credentials.put("password", password);
        SessionDTO session = Galvotor.execute(Galvotor.api().login(credentials));
        // Stores the credentials together with the token and user id from the returned session in
        // Config, so the test starts as a signed-in user without opening the login screen.
        config().signIn(email, password, session.token, session.user.id);
    }
}
