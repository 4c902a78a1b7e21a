/*
 * Loads a UiSection for each recommended user on a loader background thread. The first query
 * returns only ids, and each section then runs its own query for its profile row.
 */
package com.galvotor.loaders;

import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.ArrayList;
import java.util.List;

public class RecommendationUserSectionsLoader extends AsyncTaskLoader<List<UiSection>> {
    private Config mConfig;

    public RecommendationUserSectionsLoader(Config config) {
        super(config.getContext());
        mConfig = config;
    }

    @Override
    protected void onStartLoading() {
        // Loads again on each start rather than keeping an earlier result.
        forceLoad();
    }

    @Override
    public List<UiSection> loadInBackground() {
        // buildUri passes the user table URI, carrying the recommended-users query_type parameter,
        // through Config before the query runs.
        Uri uri = mConfig.buildUri(Uri.parse(ConferenceProvider.tableUri(User.TABLE) + "?query_type=" + ConferenceProvider.QUERY_TYPE_RECOMMENDED_USERS));
        // Only _id is requested, so column 0 holds the id.
        Cursor cursor = getContext().getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
        List<UiSection> sections = new ArrayList<>();
        while (cursor.moveToNext()) {
            UiSection section = new UiSection(mConfig, cursor.getLong(0));
            // Each loadData runs its own query on this background thread; an id with no row still
            // adds a section, whose isDataLoaded is false.
            section.loadData();
            sections.add(section);
        }
        cursor.close();
        // A query with no rows gives an empty list.
        return sections;
    }
}
