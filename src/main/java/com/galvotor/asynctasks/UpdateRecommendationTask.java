/*
 * Sends the accept or reject decision for one recommendation and stores the recommendation the
 * server returns. It then copies that recommendation's current state onto the target user's
 * reviewed_state.
 */
package com.galvotor.asynctasks;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.galvotor.api.Galvotor;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Recommendation;
import com.galvotor.db.models.User;

import java.util.Collections;

public class UpdateRecommendationTask extends DataSyncTask {
    private long mRecommendationId;
    private boolean mRejected;

    public UpdateRecommendationTask(Config config, long recommendationId, boolean rejected) {
        super(config);
        mRecommendationId = recommendationId;
        mRejected = rejected;
    }

    @Override
    protected Object sync() {
        Recommendation recommendation = Galvotor.execute(Galvotor.api().updateRecommendation(mConfig.getToken(),
                mRecommendationId, Collections.<String, Object>singletonMap("rejected", mRejected)));
        ContentResolver resolver = mConfig.getContext().getContentResolver();
        resolver.insert(ConferenceProvider.tableUri(Recommendation.TABLE), recommendation.toContentValues());
        ContentValues values = new ContentValues();
        values.put("reviewed_state", recommendation.currentState);
        // When reviewed_state becomes accepted or rejected, the user drops out of the provider's
        // query type 9 list. For example, targetId 42 updates only the users row with _id 42.
        resolver.update(ConferenceProvider.tableUri(User.TABLE), values, "_id = " + recommendation.targetId, null);
        return recommendation;
    }
}
