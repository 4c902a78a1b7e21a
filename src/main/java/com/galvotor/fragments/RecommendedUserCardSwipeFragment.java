/*
 * Shows recommended users as a stack of swipeable cards and records the user's choice for each
 * card. After the activity is created, a sync starts and a one-row cursor query checks whether any
 * recommended user exists. If none exists, one refresh is triggered. If some exist and fewer than
 * six cards are held, the section loader is restarted, and its results are merged into the card
 * list without repeating a user id. Swipes and taps always act on the card at index 0. The
 * `uiSections` list is shared with the adapter, so changes to it show up once the adapter is
 * notified.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.adapters.RecommendedUserAdapter;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncRecommendationsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.User;
import com.galvotor.db.models.actions.RecommendationAccept;
import com.galvotor.db.models.actions.RecommendationReject;
import com.galvotor.db.models.actions.RecommendationReview;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.loaders.RecommendationUserSectionsLoader;
import com.galvotor.ui.SwipeAdapterView;
import com.galvotor.util.Log;
import com.galvotor.util.ToolbarUtils;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedUserCardSwipeFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<UiSection>>, SyncTaskRetainedFragment.ResultHandler {
    private static final String TAG = "RecommendedUserCardSwipeFragment";
    /**
     * Two loader ids keep the section loader, which uses this fragment as its callbacks, apart
     * from the cursor loader, which uses an anonymous callback.
     */
    private static final int LOADER_ID = 1;
    private static final int RECOMMENDATION_LOADER_ID = 2;

    private View rootView;
    /**
     * After `onCreateView`, this is the same list instance the adapter holds; swipes remove from
     * it and the section loader appends to it.
     */
    private List<UiSection> uiSections = new ArrayList<>();
    private RecommendedUserAdapter adapter;
    /**
     * Stays true after an empty result has triggered a refresh, so a second empty result does not
     * start another sync; a non-empty result resets it.
     */
    private boolean autoRefreshed = false;
    /**
     * Timestamps set by the loader callbacks and read by `logUserTime` and `logRecTime`.
     */
    private long userQueryStart;
    private long userQueryFinish;
    private long recQueryStart;
    private long recQueryFinish;
    /**
     * Stays null until `initSyncTaskFragment` runs; until then `runDataSyncTask` drops tasks
     * without running them.
     */
    private SyncTaskRetainedFragment mSyncTaskRetainedFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call, `onCreateOptionsMenu` is not invoked and the refresh item never
        // appears.
        setHasOptionsMenu(true);
    }

    public void initSyncTaskFragment() {
        mSyncTaskRetainedFragment = ProgressBarRetainedFragment.getInstance(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mSyncTaskRetainedFragment != null) {
            // The retained fragment stops pointing at this instance before its state is saved, and
            // its layout is then updated.
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
            mSyncTaskRetainedFragment.updateLayout();
        }
        super.onSaveInstanceState(outState);
    }

    public void runDataSyncTask(DataSyncTask task) {
        // When the retained fragment is not set yet, the task is simply discarded.
        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.startTask(task);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem refreshMenuItem = menu.add(Menu.NONE, R.id.menu_refresh, 1,
                getConfig().t(R.string.actions_refresh));
        refreshMenuItem.setIcon(R.drawable.ic_action_refresh);
        MenuItemCompat.setShowAsAction(refreshMenuItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        ToolbarUtils.tintMenuIcon(refreshMenuItem, getResources().getColor(R.color.toolbar_text_color));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.menu_refresh:
                refreshData();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    public void refreshData() {
        Log.v(TAG, "Refreshing recommendations");
        // `handleResult` ignores the sync outcome, so refreshed data reaches the cards only
        // through the loaders reloading from the provider.
        runDataSyncTask(new SyncRecommendationsTask(getConfig()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recommended_user_card_swipe, container, false);

        SwipeAdapterView adapterView = (SwipeAdapterView) rootView.findViewById(R.id.frame);
        // A fresh list is created on every view creation and handed to a new adapter, so the field
        // and the adapter share one instance.
        uiSections = new ArrayList<>();
        adapter = new RecommendedUserAdapter(getConfig(), uiSections);
        adapterView.setAdapter(adapter);
        adapterView.setFlingListener(new SwipeAdapterView.onFlingListener() {
            @Override
            public void onLeftSwipe() {
                // The top card's user is read before the card is removed, because removal shifts
                // the list.
                UiSection uiSection = adapter.getItem(0);
                User user = (User) uiSection.getAboutItem();
                removeFirstItemFromAdapter();

                // An "unreviewed" user gets a review action and a "reviewed" user gets a reject
                // action. For any other state the card is dropped and no action is sent.
                if (user.reviewedState.equals("unreviewed")) {
                    Action action = RecommendationReview.newAction(getConfig().getAppConfig(), user.id);
                    ActionAsyncTask actionAsyncTask = new ActionAsyncTask(action, getConfig(), false);
                    actionAsyncTask.zExecute();
                    Toast.makeText(getContext(), getConfig().t(R.string.actions_recommendation_review), Toast.LENGTH_SHORT).show();
                } else if (user.reviewedState.equals("reviewed")) {
                    Action action = RecommendationReject.newAction(getConfig().getAppConfig(), user.id);
                    ActionAsyncTask actionAsyncTask = new ActionAsyncTask(action, getConfig(), false);
                    actionAsyncTask.zExecute();
                    Toast.makeText(getContext(), getConfig().t(R.string.actions_recommendation_reject), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRightSwipe() {
                UiSection uiSection = adapter.getItem(0);
                User user = (User) uiSection.getAboutItem();
                removeFirstItemFromAdapter();
                Action action = RecommendationAccept.newAction(getConfig().getAppConfig(), user.id);
                ActionAsyncTask actionAsyncTask = new ActionAsyncTask(action, getConfig(), false);
                actionAsyncTask.zExecute();

                // `isEmpty` guards against a null state before `equals`. Only when the other
                // side's state is "confirmed" is the follow-up action dialog shown.
                if (!TextUtils.isEmpty(user.reviewedInverseState) &&
                        user.reviewedInverseState.equals("confirmed")) {
                    RecommendedUserUiActionListDialogFragment.showActions(getContext(), user);
                }

                Toast.makeText(getContext(), getConfig().t(R.string.actions_recommendation_accept), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick() {
                UiSection uiSection = adapter.getItem(0);
                User user = (User) uiSection.getAboutItem();
                // A tap opens the user's details but leaves the card in place.
                getRouter().showRecommendedUser(user.id);
            }

            @Override
            public void onScroll(float scrollProgressPercent) {

            }
        });

        return rootView;
    }

    /**
     * Removing index 0 on an empty list throws `IndexOutOfBoundsException`, so every caller
     * assumes at least one card is present.
     */
    public void removeFirstItemFromAdapter() {
        this.uiSections.remove(0);
        adapter.notifyDataSetChanged();
    }

    public void loadMore() {
        // `restartLoader` discards the current section load and builds a new one through
        // `onCreateLoader`.
        getLoaderManager().restartLoader(LOADER_ID, null, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The retained fragment must exist before `refreshData`, or the first sync task would be
        // dropped.
        initSyncTaskFragment();
        refreshData();
        // This query asks for at most one row, only to learn whether any recommended user exists.
        // The row contents are never read.
        getLoaderManager().initLoader(RECOMMENDATION_LOADER_ID, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {

                userQueryStart = System.currentTimeMillis();

                Map<String, Object> params = new HashMap<>();
                params.put("query_type", ConferenceProvider.QUERY_TYPE_RECOMMENDED_USERS);
                params.put("limit", 1);

                Uri uri = ConferenceProvider.tableUri("users");
                uri = UriUtils.appendParameters(uri, params);
                uri = getConfig().buildUri(uri);

                return new CursorLoader(getActivity(), uri, null, null, null, null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // Example: the first empty result sets `autoRefreshed` and syncs. If the reload
                // after that sync is empty again, no further sync is started.
                if (data == null || data.getCount() <= 0) {
                    if (!autoRefreshed) {
                        autoRefreshed = true;
                        refreshData();
                    }
                } else {
                    autoRefreshed = false;
                    // Once six or more cards are held, new sections are not loaded until swipes
                    // bring the count below six and the cursor reloads.
                    if (uiSections.size() < 6) {
                        getLoaderManager().restartLoader(LOADER_ID, null, RecommendedUserCardSwipeFragment.this);
                    }
                }

                userQueryFinish = System.currentTimeMillis();
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
                // A reset records a new start time and leaves the finish time unchanged.
                userQueryStart = System.currentTimeMillis();
            }
        });
    }

    @Override
    public Loader<List<UiSection>> onCreateLoader(int id, Bundle args) {
        // `showProgressBar` reads `rootView`, so this loader may only be created after
        // `onCreateView`.
        recQueryStart = System.currentTimeMillis();
        showProgressBar();
        return new RecommendationUserSectionsLoader(getConfig());
    }

    @Override
    public void onLoadFinished(Loader<List<UiSection>> loader, List<UiSection> data) {
        // Merge rule: each loaded section is appended unless its user id already appears among the
        // current cards. For example, cards hold users 4 and 7 and the loader returns 7 and 9, so
        // only 9 is appended.
        List<UiSection> appendList = new ArrayList<>();
        int size = 0;
        if (uiSections != null) {
            size = uiSections.size();
        }
        for (UiSection section : data) {

            // When there are no cards yet, every loaded section is appended, including any
            // sections in `data` that repeat one another.
            if (uiSections == null || uiSections.isEmpty()) {
                appendList.add(section);
            } else {
                boolean found = false;
                for (UiSection tmpSection : uiSections) {
                    User tmpUser = (User) tmpSection.getAboutItem();
                    User user = (User) section.getAboutItem();
                    if (user.id == tmpUser.id) {
                        found = true;
                        break;
                    }

                }
                if (!found) {
                    appendList.add(section);
                }
            }

        }

        // `appendList` is added only after the loop, so sections in the same batch are never
        // compared with each other.
        uiSections.addAll(appendList);
        adapter.setUiSections(uiSections);
        // The adapter is notified only when the list was empty before this merge. When cards were
        // already showing, the appended sections are not announced here.
        if (size == 0) {
            adapter.notifyDataSetChanged();
        }

        recQueryFinish = System.currentTimeMillis();
        hideProgressBar();
    }

    public void logUserTime() {
        // The elapsed milliseconds are truncated to whole seconds, so 2500 ms logs as 2.
        int userSeconds = (int) ((userQueryFinish - userQueryStart) / 1000.0);

        Log.v(TAG, "********************************************");
        Log.v(TAG, "********************************************");
        Log.v(TAG, "User query finished in: " + userSeconds + " seconds");

        Log.v(TAG, "User query finished in: " + userSeconds + " seconds");

        Log.v(TAG, "User query finished in: " + userSeconds + " seconds");

        Log.v(TAG, "********************************************");
        Log.v(TAG, "********************************************");
    }

    public void logRecTime() {
        int recSeconds = (int) ((recQueryFinish - recQueryStart) / 1000.0);

        Log.v(TAG, "********************************************");
        Log.v(TAG, "********************************************");
        Log.v(TAG, "Rec query finished in: " + recSeconds + " seconds");

        Log.v(TAG, "Rec query finished in: " + recSeconds + " seconds");

        Log.v(TAG, "Rec query finished in: " + recSeconds + " seconds");

        Log.v(TAG, "********************************************");
        Log.v(TAG, "********************************************");
    }

    @Override
    public void onLoaderReset(Loader<List<UiSection>> loader) {
        recQueryStart = System.currentTimeMillis();
        showProgressBar();
    }

    /**
     * Sync results are ignored; card updates come only from the loaders.
     */
    @Override
    public void handleResult(DataSyncTask.Result result) {

    }

    public void hideProgressBar() {
        ProgressBar topProgressBar = (ProgressBar) rootView.findViewById(R.id.top_progress_bar);
        // The null check lets this run on a layout that has no top progress bar.
        if (null != topProgressBar) {
            topProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void showProgressBar() {

        ProgressBar topProgressBar = (ProgressBar) rootView.findViewById(R.id.top_progress_bar);
        if (null != topProgressBar) {
            topProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
