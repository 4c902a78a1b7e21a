/*
 * Tests the two recommendation screens against the stub server, each hosted in a bare
 * BaseActivity. On the card stack, a tap opens a profile, the right button offers a list whose
 * first item opens the profile, and a leftward drag rejects. On the one-by-one screen, accepting
 * moves on to the next person. The helpers wait until the first list row shows a given name, click
 * a view and idle the looper, and fake a horizontal drag with down, move and up events.
 */
package com.galvotor.people;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvotor.AppTestCase;
import com.galvotor.R;
import com.galvotor.activities.AuthenticatorActivity;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.UserProfileActivity;
import com.galvotor.fragments.RecommendedUserCardSwipeFragment;
import com.galvotor.fragments.RecommendedUserSwipeFragment;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecommendedPeopleTest extends AppTestCase {
    /**
     * commitNow adds the fragment at once, so its views exist as soon as this returns.
     */
    private BaseActivity host(Fragment fragment) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Keeps polling while the RecyclerView is missing or empty, and stops when its first row shows
     * the name in text2.
     */
    private void waitForName(final BaseActivity activity, final String name) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rv = (RecyclerView) activity.findViewById(R.id.parent_section_rv);
                return rv != null && rv.getChildCount() > 0
                        && name.equals(((TextView) rv.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
            }
        });
    }

    private void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every event is at y 40 and time 0; when fromX equals toX the gesture has no movement and
     * acts as a tap.
     */
    private void drag(BaseActivity activity, int fromX, int toX) {
        View stack = activity.findViewById(R.id.frame);
        stack.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 40, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 40, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 40, 0));
    }

    @Test
    public void cardStackAcceptsReviewsAndRejects() throws Exception {
        signIn("ada@example.com", "secret123");
        BaseActivity activity = host(new RecommendedUserCardSwipeFragment());
        waitForName(activity, "Grace Hopper");
        // A drag with no movement acts as a tap on the top card and opens that user's profile.
        drag(activity, 40, 40);
        Intent profile = waitForNextActivity(activity);
        // Id 2 is the user shown on the top card, Grace Hopper.
        assertEquals(2, profile.getLongExtra(UserProfileActivity.USER_ID, 0));

        // tap() idles the looper, so the dialog the button shows is ready to inspect.
        tap(activity, R.id.right_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Grace Hopper", shadowOf(dialog).getTitle());
        // The first item of the dialog opens the same user's profile.
        shadowOf(dialog).clickOnItem(0);
        assertEquals(2, waitForNextActivity(activity).getLongExtra(UserProfileActivity.USER_ID, 0));

        tap(activity, R.id.left_btn);
        // A drag from x 300 to x 40 moves left across the card and rejects it.
        drag(activity, 300, 40);
        assertEquals("Reject", waitForToast());
        // Actions reach the server from background tasks, so the test waits until all three have
        // been stored.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.actions().size() == 3;
            }
        });
        String actions = "";
        for (JsonObject action : server.actions()) {
            actions += action.get("type").getAsString() + action.get("target_id").getAsLong() + " ";
        }
        // The test expects, in order: accept of user 2 after the dialog, review of user 3 after
        // the left button, and reject of user 4 after the drag.
        assertEquals("RecommendationAccept2 RecommendationReview3 RecommendationReject4 ", actions);
        // Accepting user 2 also updates the state of the signed-in user's recommendation 1.
        assertEquals("accepted", server.recommendation(1).get("current_state").getAsString());

        // The profile intent captured earlier still opens and shows the same user.
        waitForName(Robolectric.buildActivity(UserProfileActivity.class, profile).setup().get(), "Grace Hopper");
    }

    @Test
    public void oneByOneAcceptsAndMovesOn() throws Exception {
        // Tasks run at once, so the login's sync is done before the screen opens.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
        // Before anyone signs in the screen has no one to show, and tapping both buttons must not
        // throw.
        BaseActivity empty = host(new RecommendedUserSwipeFragment());
        tap(empty, R.id.accept_btn);
        tap(empty, R.id.reject_btn);
        Activity login = Robolectric.buildActivity(AuthenticatorActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_email)).setText("ada@example.com");
        ((TextView) login.findViewById(R.id.login_password)).setText("secret123");
        // Signs in through the login screen itself, so the app's own sign-in path runs.
        tap(login, R.id.login_button);
        BaseActivity activity = host(new RecommendedUserSwipeFragment());
        waitForName(activity, "Grace Hopper");

        activity.findViewById(R.id.accept_btn).performClick();
        // The toast reports the state the server returned for the recommendation.
        assertEquals("Recommendation state is: accepted", waitForToast());
        assertEquals("accepted", server.recommendation(1).get("current_state").getAsString());
        // After accepting, the next recommended person moves into the first row.
        waitForName(activity, "Alan Turing");
    }
}
