/*
 * Holds one user's profile as parallel label and value arrays for display, filled by loadData from
 * the user table of the content provider.
 */
package com.galvotor.dbext.models.ui_sections;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.User;
import com.galvotor.dbext.AndroidDbRowSet;

public class UiSection {
    public long id;
    public String[] labels;
    /**
     * Starts empty so callers can read its length before loading; labels stays null until a row is
     * found.
     */
    public String[] values = {};

    private Config mConfig;
    private User mUser;

    public UiSection(Config config, long userId) {
        mConfig = config;
        id = userId;
    }

    public Object getAboutItem() {
        return mUser;
    }

    public boolean isDataLoaded() {
        // True only after loadData has found the row.
        return mUser != null;
    }

    public void loadData() {
        DbRowSet rowSet = new AndroidDbRowSet(mConfig.getContext().getContentResolver().query(
                ConferenceProvider.tableUri(User.TABLE), null, "_id = " + id, null, null));
        // With no matching row, labels, values and mUser keep their earlier contents.
        if (rowSet.moveToFirst()) {
            User user = new User();
            user.initFromRowSet(rowSet);
            labels = mConfig.getContext().getResources().getStringArray(R.array.people_labels);
            // Index i of values pairs with index i of labels.
            values = new String[]{user.getName(), user.title, user.company, user.bio};
            // Set last, so isDataLoaded turns true only once labels and values are filled.
            mUser = user;
        }
        rowSet.close();
    }
}
