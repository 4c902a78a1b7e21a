/*
 * Steps through recommendations that the current user sent to other users, showing one target user
 * at a time. A cursor loader reads these recommendations once into a list and picks a starting
 * position from the id stored in the fragment arguments. `setupNextRecommendation` then sets the
 * current recommendation, stores its id and restarts the section loader; `getArgs` supplies that
 * recommendation's target id and type. The accept and reject buttons start an update task through
 * a retained progress-dialog fragment, and a successful result moves on to the next
 * recommendation.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.UpdateRecommendationTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Recommendation;
import com.galvotor.db.models.User;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.fragments.ui_sections.ParentSectionFragment;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedUserSwipeFragment extends ParentSectionFragment {
    private static final String TAG = "RecommendedUserListFragment";
    /**
     * Key in the fragment arguments under which the current recommendation's id is stored; -1
     * means no recommendation is current.
     */
    private static final String CURRENT_RECOMMENDATION_ID = "CURRENT_RECOMMENDATION_ID";

    /**
     * Stays null until a recommendation is set up; while null, accept and reject clicks do
     * nothing.
     */
    private Recommendation recommendation = null;
    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;
    /**
     * Holds the position of the next recommendation to show, not the current one, because
     * `setupNextRecommendation` increments it after reading.
     */
    private int recommendationIndex = 0;
    private List<Recommendation> recommendations = new ArrayList<>();

    /**
     * Queries recommendations where this user is the sender, with both from and target type ids
     * set to the user type id.
     */
    private LoaderManager.LoaderCallbacks<Cursor> cursorLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Map<String, Object> params = new HashMap<>();

            params.put("from_id", getConfig().getUserId());
            params.put("from_type_id", User.TYPE_ID);
            params.put("target_type_id", User.TYPE_ID);

            Uri uri = ConferenceProvider.tableUri("recommendations");
            uri = UriUtils.appendParameters(uri, params);
            uri = getConfig().buildUri(uri);

            CursorLoader cursorLoader = new CursorLoader(getConfig().getContext(), uri, Recommendation.PROJECTION, null, null, null);
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // The list is built only while it is empty, so a later non-empty reload neither
            // replaces it nor moves the current position.
            if (data != null && data.getCount() > 0 && recommendations.isEmpty()) {
                recommendations = Recommendation.createAllFromRowSet(new AndroidDbRowSet(data), false);
                // Example: with ids [10, 11, 12] and a stored id of 11, the index becomes 1.
                // Recommendation 11 is shown and the index then moves to 2.
                long currentRecommendationId = getFragmentArgs().getLong(CURRENT_RECOMMENDATION_ID, -1);
                if (currentRecommendationId != -1) {
                    for (int i = 0; i < recommendations.size(); i++) {
                        Recommendation tmpRecommendation = recommendations.get(i);

                        if (tmpRecommendation.id == currentRecommendationId) {
                            recommendationIndex = i;
                            break;
                        }
                    }
                    // The bounds check resets an out-of-range index to the first recommendation.
                    if (recommendationIndex >= recommendations.size()) {
                        recommendationIndex = 0;
                    }
                } else {
                    recommendationIndex = 0;
                }
                // Set the recommendation
                setupNextRecommendation();
            } else if (data == null || data.getCount() == 0) {
                // An empty result clears the list, the current recommendation and the stored id. A
                // non-empty result while the list is already filled changes nothing.
                recommendations.clear();
                recommendation = null;
                getFragmentArgs().putLong(CURRENT_RECOMMENDATION_ID, -1);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    public void setupNextRecommendation() {
        if (recommendations != null && !recommendations.isEmpty()) {
            // The index wraps around: with three recommendations, the index reaches 3 after the
            // last one and the first is shown again.
            if (recommendationIndex >= recommendations.size()) {
                recommendationIndex = 0;
            }
            recommendation = recommendations.get(recommendationIndex++);

            // The id is stored in the fragment arguments so that a later first load can resume at
            // this recommendation.
            getFragmentArgs().putLong(CURRENT_RECOMMENDATION_ID, recommendation.id);
            restartSectionLoader();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recommended_user_swipe_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding attaches the `@OnClick` handlers to the accept and reject buttons.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @OnClick(R.id.accept_btn)
    public void onAccept() {
        // Nothing to accept until a recommendation has been loaded.
        if (recommendation == null) {
            return;
        }
        // The third argument is false for accept and true for reject.
        DataSyncTask task = new UpdateRecommendationTask(getConfig(), recommendation.id, false);

        // Until `onActivityCreated` has created the retained fragment, clicks are ignored.
        if (null != mSyncTaskRetainedFragment) {
            mSyncTaskRetainedFragment.startTask(task);
        }
    }

    @OnClick(R.id.reject_btn)
    public void onReject() {
        if (recommendation == null) {
            return;
        }
        DataSyncTask task = new UpdateRecommendationTask(getConfig(), recommendation.id, true);

        if (null != mSyncTaskRetainedFragment) {
            mSyncTaskRetainedFragment.startTask(task);
        }
    }

    @Override
    public String getScreenName() {
        return "/recommendation/user";
    }

    @Override
    public String getSectionType() {
        return "UiSections::User";
    }

    @Override
    public Bundle getArgs() {
        // Returns null while no recommendation is current.
        Bundle args = null;

        if (recommendation != null) {
            args = new Bundle();
            args.putLong("z_id", recommendation.targetId);
            args.putInt("z_type_id", recommendation.targetTypeId);
        }

        return args;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The retained fragment is created before the loader starts, so it exists by the time any
        // recommendation can be clicked.
        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this,
                R.string.actions_processing, false);

        getLoaderManager().initLoader(R.id.loader_recommended_user_list_fragment, null,
                cursorLoaderCallbacks);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (null != mSyncTaskRetainedFragment) {
            // The retained fragment stops pointing at this instance before its state is saved.
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        if (null != mSyncTaskRetainedFragment) {
            // The retained fragment is detached again on destroy, as in `onSaveInstanceState`.
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }

        super.onDestroy();
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // On success the result is the updated Recommendation, shown with its state, and the next
        // list entry is then set up. On failure the result is a message string.
        if (result.isSuccess()) {
            recommendation = (Recommendation) result.getResult();
            Toast.makeText(getActivity(), "Recommendation state is: " + recommendation.currentState, Toast.LENGTH_LONG).show();
            setupNextRecommendation();
        } else {
            Toast.makeText(getActivity(), (String) result.getResult(), Toast.LENGTH_LONG).show();
        }
    }
}
