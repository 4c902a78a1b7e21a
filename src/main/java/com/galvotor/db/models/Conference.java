/*
 * Holds one conferences row and reads it from a row set by column name. It also turns the row back
 * into ContentValues for the provider. findById queries the table through the helper directly
 * rather than through the provider.
 */
package com.galvotor.db.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvotor.db.DbRowSet;
import com.galvotor.dbext.AndroidDbRowSet;

public class Conference {
    public static final String TABLE = "conferences";

    public long id;
    public String name;
    public String loginHelpLink;
    public boolean isPublic;
    public boolean isOpen;

    public static Conference findById(SQLiteOpenHelper dbHelper, long id) {
        // Binds the id as text, and SQLite converts it for the INTEGER _id column, so "7" matches
        // row 7.
        DbRowSet rowSet = new AndroidDbRowSet(dbHelper.getReadableDatabase().query(TABLE, null, "_id = ?",
                new String[]{String.valueOf(id)}, null, null, null));
        Conference conference = null;
        // When no row is found the result stays null. The row set is closed either way.
        if (rowSet.moveToFirst()) {
            conference = new Conference();
            conference.initFromRowSet(rowSet);
        }
        rowSet.close();
        return conference;
    }

    public void initFromRowSet(DbRowSet rowSet) {
        id = rowSet.getLong("_id");
        name = rowSet.getString("name");
        loginHelpLink = rowSet.getString("login_help_link");
        isPublic = rowSet.getBoolean("is_public");
        isOpen = rowSet.getBoolean("is_open");
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("name", name);
        values.put("login_help_link", loginHelpLink);
        // ContentValues stores the booleans as 1 or 0 in the INTEGER columns.
        values.put("is_public", isPublic);
        values.put("is_open", isOpen);
        return values;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLoginHelpLink() {
        return loginHelpLink;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public String toString() {
        // Returns the name, so anything that shows this object as text shows the conference name.
        return name;
    }
}
