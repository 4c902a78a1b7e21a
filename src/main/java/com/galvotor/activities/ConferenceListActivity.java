/*
 * Fetches the conference list in the background and shows it; tapping one stores its id in the
 * config and starts ConferenceDataDownloadActivity for it. Until the fetch returns the list is
 * empty, and a failed fetch shows its error text in a toast. AuthorizationFilter is skipped for
 * this screen.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galvotor.api.Galvotor;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.db.models.Conference;
import com.galvotor.filters.AuthorizationFilter;
import com.galvotor.filters.Filter;

import java.util.Collections;
import java.util.List;

public class ConferenceListActivity extends BaseActivity {
    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        final ListView listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds the Conference objects themselves, so the tapped row yields
                // the conference directly.
                getConfig().setConferenceId(((Conference) parent.getItemAtPosition(position)).getId());
                startActivity(new Intent(ConferenceListActivity.this, ConferenceDataDownloadActivity.class));
            }
        });

        new DataSyncTask(getConfig()) {
            @Override
            protected Object sync() {
                return Galvotor.execute(Galvotor.api().getConferences());
            }

            @Override
            protected void onPostExecute(Result result) {
                if (result.isSuccess()) {
                    // ArrayAdapter shows each Conference through its toString in a single-line
                    // row.
                    listView.setAdapter(new ArrayAdapter<>(ConferenceListActivity.this,
                            android.R.layout.simple_list_item_1, (List<Conference>) result.getResult()));
                } else {
                    Toast.makeText(ConferenceListActivity.this, (String) result.getResult(), Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    @Override
    public List<Class<? extends Filter>> getFiltersToSkip() {
        return Collections.singletonList(AuthorizationFilter.class);
    }
}
