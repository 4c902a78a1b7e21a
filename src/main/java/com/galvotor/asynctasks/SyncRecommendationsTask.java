/*
 * Downloads the current user's recommendations and the users they point to. It writes each row
 * into the local tables, replacing any row with the same id.
 */
package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.RecommendationsDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Recommendation;
import com.galvotor.db.models.User;

public class SyncRecommendationsTask extends DataSyncTask {
    public SyncRecommendationsTask(Config config) {
        super(config);
    }

    @Override
    protected Object sync() {
        RecommendationsDTO dto = Galvotor.execute(Galvotor.api().getRecommendations(mConfig.getToken()));
        for (User user : dto.users) {
            // Each insert notifies observers of the whole users table, so watchers may refresh
            // once per row.
            mConfig.getContext().getContentResolver().insert(ConferenceProvider.tableUri(User.TABLE), user.toContentValues());
        }
        for (Recommendation recommendation : dto.recommendations) {
            mConfig.getContext().getContentResolver().insert(ConferenceProvider.tableUri(Recommendation.TABLE), recommendation.toContentValues());
        }
        return dto;
    }
}
