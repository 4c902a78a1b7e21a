/*
 * Checks in order whether a conference is chosen, downloaded and past the beacon permission step,
 * and forwards to the first screen still needed, finishing itself so back does not return here.
 * When all three hold, it titles itself with the conference name and lists that conference's
 * top-level menu items. ConferenceDataDownloadActivity comes back here through goRoot, so each
 * pass moves one step further.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvotor.R;
import com.galvotor.adapters.ZMenuItemListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.db.prefs.GlobalPrefs;

/**
 * The launcher: routes on to whatever the user still has to do, then shows the conference's top
 * menu.
 */
public class RootActivity extends BaseActivity {
    private static final String TAG = "RootActivity";

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        // An id of 0 means no conference has been chosen yet.
        if (getConfig().getConferenceId() == 0) {
            getRouter().showConferences();
            finish();
        } else if (getConference() == null) {
            startActivity(new Intent(this, ConferenceDataDownloadActivity.class));
            finish();
        } else if (GlobalPrefs.isGimbalPermissionCheckRequired(getConfig().getPrefsManager())) {
            startActivity(new Intent(this, BeaconBenefitsActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_root);
            setDefaultTitle(getConference().getName());

            // menu_id from figureMenuId and a parent_id of 0 reach the provider as query
            // parameters; the rows come sorted by position.
            Uri uri = ConferenceProvider.tableUri(ZMenuItem.TABLE).buildUpon()
                    .appendQueryParameter("menu_id", String.valueOf(ZMenuItem.figureMenuId(getConfig())))
                    .appendQueryParameter("parent_id", "0").build();
            Cursor cursor = getContentResolver().query(uri, null, null, null, "position");

            RecyclerView menuView = (RecyclerView) findViewById(R.id.menu_items_rv);
            menuView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter reads rows from this cursor by list position.
            menuView.setAdapter(new ZMenuItemListAdapter(this, cursor));
        }
    }

    @Override
    public boolean isHome() {
        // No up button on this screen.
        return true;
    }

    @Override
    public String getScreenName() {
        return "/";
    }
}
