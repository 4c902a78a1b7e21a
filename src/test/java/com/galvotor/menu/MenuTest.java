/*
 * Drives the conference menu end to end against the stub server. Choosing a conference downloads
 * its data and shows its menu. Menu rows open tabbed screens, the conference list or a logout
 * dialog. Settings list the known children of the account settings item, anonymous users are sent
 * to login, and the post-status form sends the checked networks. The private helpers sign in and
 * clear a permission-check flag, start activities, follow the intent each activity starts next,
 * run raw SQL on the app database, and read or click menu rows by their label text.
 */
package com.galvotor.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.AppTestCase;
import com.galvotor.R;
import com.galvotor.activities.AuthenticatorActivity;
import com.galvotor.activities.ConferenceDataDownloadActivity;
import com.galvotor.activities.ConferenceListActivity;
import com.galvotor.activities.RootActivity;
import com.galvotor.activities.ZMenuItemActivity;
import com.galvotor.db.prefs.GlobalPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets every menu row be laid out as a child view; texts() and open() only see rows
 * that exist as children.
 */
@Config(qualifiers = "h1000dp")
public class MenuTest extends AppTestCase {
    @Test
    public void chosenConferenceIsDownloadedAndItsMenuShown() throws Exception {
        // The user is signed in but no conference is chosen, so the root screen starts the
        // conference list.
        prepare(true);
        Activity list = start(ConferenceListActivity.class, next(start(RootActivity.class, null)));
        // The list screen's content view is expected to have the ListView as its first child.
        final ListView listView = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the loaded list holds both of the expected conferences.
                return listView.getCount() == 2;
            }
        });
        // Clicking the first row picks that conference, and the list then starts the download
        // screen.
        listView.performItemClick(null, 0, 0);
        // The download screen starts the root screen only once its download finishes, so the wait
        // is on the download screen's next intent, and that intent is then used to start the root.
        Activity root = start(RootActivity.class, waitForNextActivity(start(ConferenceDataDownloadActivity.class, next(list))));
        assertEquals("[Recommended people, Recommendations, Post status, Networking, Scan badge, Conferences, Settings, Log out]",
                texts(root.findViewById(R.id.menu_items_rv)).toString());
    }

    @Test
    public void menuOpensTabsConferencesAndLogout() throws Exception {
        Activity root = root(true);
        // Tabs with fragments of this area
        sql("UPDATE menu_items SET action_type = 'ACCOUNT_SETTINGS' WHERE _id = 5");
        ViewGroup pager = start(ZMenuItemActivity.class, open(root, "Networking")).findViewById(R.id.menu_item_pager);
        // Reads the labels of the pager's first child and keeps entries 1 and 2, which drops entry
        // 0.
        assertEquals("[People, Share]", texts((ViewGroup) pager.getChildAt(0)).subList(1, 3).toString());
        assertOpens(ConferenceListActivity.class, open(root, "Conferences"));
        open(root, "Log out");
        // Confirms the logout dialog; idle() then runs the work the click posted before the user
        // state is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(config().isAnonymousUser());
        // After logout the root activity is started again.
        assertOpens(RootActivity.class, next(root));
    }

    @Test
    public void settingsAreTheKnownChildrenOfAccountSettings() throws Exception {
        // root(true) signs in, picks conference 1 and finishes its download before the Settings
        // row is opened.
        ListView settings = settings(root(true));
        assertEquals("[Conferences, Change password, Social accounts, Email debug info, About, Log out]",
                texts(settings).toString());
        // Row 2 is Social accounts. Its intent must carry the server's auths page with the current
        // token as a query parameter.
        settings.performItemClick(null, 2, 0);
        assertEquals(server.url() + "auths?token=" + config().getToken(), next((Activity) settings.getContext()).getStringExtra("url"));
    }

    @Test
    public void anonymousUsersGoToLoginAndSeeOnlyOpenSettings() throws Exception {
        // Starts without signing in, which still leaves the download done and conference 1 chosen.
        root(false);
        // Marking every conference public lets an anonymous user stay on the menu; a conference
        // without that flag sends them to benefits, as AuthorizationFilterTest shows.
        sql("UPDATE conferences SET is_public = 1");
        // A new root screen is started so that it reads the public flag that was just changed.
        Activity root = start(RootActivity.class, null);
        // Posting a status needs a signed-in user, so for an anonymous user the row leads to
        // login.
        assertOpens(AuthenticatorActivity.class, open(root, "Post status"));
        ListView settings = settings(root);
        // Private-series app: Conferences shown; MAP_VIEW unknown
        assertEquals("[Conferences, Email debug info, About]", texts(settings).toString());
        // Row 0 is Conferences.
        settings.performItemClick(null, 0, 0);
        assertOpens(ConferenceListActivity.class, next((Activity) settings.getContext()));
    }

    @Test
    public void postStatusSendsCheckedNetworksAndShowsRefusal() throws Exception {
        View form = fragment(open(root(true), "Post status")).getView();
        // Submitting with an empty body makes the server reject the post, and its message appears
        // as a toast.
        form.findViewById(R.id.post_submit_btn).performClick();
        assertEquals("Body can't be blank", waitForToast());
        // Clearing the toast makes the next waitForToast wait for a new toast instead of returning
        // this one.
        ShadowToast.reset();
        form.findViewById(R.id.post_facebook_check).performClick();
        // Idling after each check box runs whatever the click posted before the next click.
        idle();
        form.findViewById(R.id.post_linkedin_check).performClick();
        idle();
        TextView body = (TextView) form.findViewById(R.id.post_body);
        body.setText("Hi");
        form.findViewById(R.id.post_submit_btn).performClick();
        assertEquals("Posted", waitForToast());
        // The stored post must hold both checked networks, the text "Hi", id 1 as the first post,
        // and the signed-in user's id.
        assertEquals("{\"id\":1,\"user_id\":1,\"body\":\"Hi\",\"networks\":[\"facebook\",\"linkedin\"]}",
                server.posts().get(0).toString());
        // After a successful post the body field is empty.
        assertEquals("", body.getText().toString());
    }

    /**
     * The flag in GlobalPrefs is turned off before any screen starts, in the same way
     * BeaconBenefitsActivity clears it once handled.
     */
    private void prepare(boolean signedIn) {
        if (signedIn) {
            signIn("ada@example.com", "secret123");
        }
        GlobalPrefs.setGimbalPermissionCheckRequired(config().getPrefsManager(), false);
    }

    /**
     * Picks conference 1, runs the download screen directly, and returns the root screen that the
     * download starts, ready for menu clicks.
     */
    private Activity root(boolean signedIn) throws Exception {
        prepare(signedIn);
        config().setConferenceId(1);
        return start(RootActivity.class, waitForNextActivity(start(ConferenceDataDownloadActivity.class, null)));
    }

    /**
     * setup() takes the activity through create, start and resume so that its views exist.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Removes and returns the oldest started intent; a second call returns the one after it, or
     * null if there is none.
     */
    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void sql(String sql) {
        config().getDbHelper().getWritableDatabase().execSQL(sql);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * Rows that are TextViews, as in the settings list, are read directly; any other row is read
     * through its menu_item_label child.
     */
    private List<String> texts(ViewGroup list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.menu_item_label))).getText().toString());
        }
        return texts;
    }

    private Intent open(Activity root, String label) {
        ViewGroup menu = root.findViewById(R.id.menu_items_rv);
        // indexOf gives -1 for a label that is not shown, and getChildAt then returns null, so the
        // click throws.
        menu.getChildAt(texts(menu).indexOf(label)).performClick();
        // Idling runs the click's posted work so the started intent is already queued when next()
        // reads it.
        idle();
        return next(root);
    }

    private Fragment fragment(Intent intent) {
        // The menu item screen puts its single fragment directly into android.R.id.content.
        return start(ZMenuItemActivity.class, intent).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private ListView settings(Activity root) {
        return ((ListFragment) fragment(open(root, "Settings"))).getListView();
    }
}
