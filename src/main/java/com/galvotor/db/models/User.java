/*
 * Holds one users row and converts it between a row set and ContentValues with the same nine
 * columns. TYPE_ID marks users as targets in recommendations and actions.
 */
package com.galvotor.db.models;

import android.content.ContentValues;

import com.galvotor.db.DbRowSet;

/**
 * A conference attendee; the reviewed states are the signed-in user's view of them and theirs of
 * the signed-in user.
 */
public class User {
    public static final String TABLE = "users";
    /**
     * Action.target writes this into target_type_id, and the provider's recommended-users query
     * matches on it.
     */
    public static final int TYPE_ID = 2;

    public long id;
    public String email;
    public String firstName;
    public String lastName;
    public String title;
    public String company;
    public String bio;
    public String reviewedState;
    public String reviewedInverseState;

    public void initFromRowSet(DbRowSet rowSet) {
        id = rowSet.getLong("_id");
        email = rowSet.getString("email");
        firstName = rowSet.getString("first_name");
        lastName = rowSet.getString("last_name");
        title = rowSet.getString("title");
        company = rowSet.getString("company");
        bio = rowSet.getString("bio");
        reviewedState = rowSet.getString("reviewed_state");
        reviewedInverseState = rowSet.getString("reviewed_inverse_state");
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Every column is written, so a replacing insert keeps none of the old values, the
        // reviewed states included.
        values.put("_id", id);
        values.put("email", email);
        values.put("first_name", firstName);
        values.put("last_name", lastName);
        values.put("title", title);
        values.put("company", company);
        values.put("bio", bio);
        values.put("reviewed_state", reviewedState);
        values.put("reviewed_inverse_state", reviewedInverseState);
        return values;
    }

    public String getName() {
        // Joins the first and last name with one space.
        return firstName + " " + lastName;
    }
}
