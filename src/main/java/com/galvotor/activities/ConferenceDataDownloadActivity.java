/*
 * Downloads the conference whose id the config holds and stores it locally while a spinner fills
 * the screen. On success it restarts the task from RootActivity, which can then find the
 * conference; on failure it shows the error text in a toast and stays. AuthorizationFilter is
 * skipped for this screen.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ConferenceDTO;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.db.models.Conference;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;

import java.util.Collections;
import java.util.List;

import static com.galvotor.contentproviders.ConferenceProvider.tableUri;

public class ConferenceDataDownloadActivity extends BaseActivity {
    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        setContentView(new ProgressBar(this));

        new DataSyncTask(getConfig()) {
            @Override
            protected Object sync() {
                ConferenceDTO conference = Galvotor.execute(Galvotor.api().getConference(mConfig.getConferenceId()));
                // Old menu rows for this conference go first, so downloading again replaces them
                // instead of adding duplicates.
                getContentResolver().delete(tableUri(ZMenuItem.TABLE), "menu_id = " + conference.getId(), null);
                for (ZMenuItem item : conference.menuItems) {
                    // Each item is tied to its conference by menu_id, the same key the delete
                    // above matches.
                    item.menuId = conference.getId();
                    getContentResolver().insert(tableUri(ZMenuItem.TABLE), item.toContentValues());
                }
                // The theme goes into the config, where BaseActivity.getThemeSettings reads it.
                mConfig.setTheme(conference.theme);
                getContentResolver().insert(tableUri(Conference.TABLE), conference.toContentValues());
                return conference;
            }

            @Override
            protected void onPostExecute(Result result) {
                if (result.isSuccess()) {
                    goRoot();
                } else {
                    // On failure the result holds the error text, as the cast shows.
                    Toast.makeText(ConferenceDataDownloadActivity.this, (String) result.getResult(), Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    @Override
    public List<Class<? extends Filter>> getFiltersToSkip() {
        return Collections.singletonList(AuthorizationFilter.class);
    }
}
