/*
 * Maps each content URI's last path segment straight to a table in one SQLite database. It turns
 * the URI's query parameters into WHERE terms. Every insert, update and delete notifies observers
 * of the whole table URI, and every query cursor watches that URI, so open lists reload after any
 * change to their table. Inserts replace a row with the same _id. The DbHelper singleton is also
 * used directly by Config and the models.
 */
package com.galvotor.contentproviders;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.galvotor.BuildConfig;
import com.galvotor.db.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the conference tables. Query parameters filter by equality, except limit and query_type;
 * query_type 9 on users keeps the users recommended to the current user that are still open.
 */
public class ConferenceProvider extends ContentProvider {
    public static final String QUERY_TYPE = "query_type";
    public static final String LIMIT = "limit";
    /**
     * Carries the signed-in user's id for the recommended-users filter. It is never turned into an
     * equality term.
     */
    public static final String CURRENT_USER_ID = "current_user_id";
    /**
     * Value of query_type that adds the recommended-users filter. It is compared with the
     * parameter as the text "9".
     */
    public static final int QUERY_TYPE_RECOMMENDED_USERS = 9;

    private DbHelper mDbHelper;

    public static Uri tableUri(String table) {
        // For example, tableUri("users") ends in /users. Query, insert, update and delete each
        // take that last segment as the table name.
        return Uri.parse("content://" + BuildConfig.CONFERENCE_AUTHORITY + "/" + table);
    }

    @Override
    public boolean onCreate() {
        mDbHelper = DbHelper.getInstance(getContext());
        // Returning true reports that the provider loaded. The helper opens the database only on
        // first use.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = uri.getLastPathSegment();
        // "1" is always true, so each later term can start with AND. The caller's selection is
        // wrapped in parentheses so that its ORs stay grouped.
        StringBuilder where = new StringBuilder(selection == null ? "1" : "(" + selection + ")");
        List<String> args = new ArrayList<>();
        // The caller's arguments go first, matching the order of the placeholders in the WHERE
        // text built below.
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                args.add(arg);
            }
        }
        for (String name : uri.getQueryParameterNames()) {
            // These reserved names steer the query and are not columns.
            if (!name.equals(QUERY_TYPE) && !name.equals(LIMIT) && !name.equals(CURRENT_USER_ID)) {
                where.append(" AND ").append(name).append(" = ?");
                // For example, ?menu_id=7 adds " AND menu_id = ?" with the argument "7". A name
                // given twice is filtered by its first value only.
                args.add(uri.getQueryParameter(name));
            }
        }
        // A missing query_type gives null, which never equals "9".
        if (String.valueOf(QUERY_TYPE_RECOMMENDED_USERS).equals(uri.getQueryParameter(QUERY_TYPE))) {
            where.append(" AND _id IN (SELECT target_id FROM recommendations WHERE from_id = ? AND target_type_id = " + User.TYPE_ID + ")"
                    + " AND reviewed_state NOT IN ('accepted', 'rejected')");
            // Binds the from_id placeholder. It is added last because its placeholder comes last
            // in the WHERE text.
            args.add(uri.getQueryParameter(CURRENT_USER_ID));
        }
        // Rows come in _id order unless a sort order is given. A missing limit parameter gives
        // null, which means no limit.
        Cursor cursor = mDbHelper.getReadableDatabase().query(table, projection, where.toString(),
                args.toArray(new String[args.size()]), null, null, sortOrder == null ? "_id" : sortOrder,
                uri.getQueryParameter(LIMIT));
        // Watching the table URI rather than the query URI lets the table-wide notifications from
        // insert, update and delete reach this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), tableUri(table));
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getLastPathSegment();
        // CONFLICT_REPLACE deletes any row with the same _id and inserts the new one, so columns
        // missing from values are not kept. On failure the id is -1.
        long id = mDbHelper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(tableUri(table), null);
        // For example, inserting user 42 returns the users URI with /42 appended.
        return ContentUris.withAppendedId(tableUri(table), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = uri.getLastPathSegment();
        int count = mDbHelper.getWritableDatabase().update(table, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(tableUri(table), null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = uri.getLastPathSegment();
        int count = mDbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(tableUri(table), null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are declared, so every URI gets null.
        return null;
    }

    public static class DbHelper extends SQLiteOpenHelper {
        /**
         * One helper per application context, shared by this provider, Config and the models.
         */
        private static DbHelper sInstance;
        private static Context sContext;

        private DbHelper(Context context) {
            // Uses the database file conference.db at schema version 1.
            super(context, "conference.db", null, 1);
        }

        public static synchronized DbHelper getInstance(Context context) {
            // A new application context (a new process, or a new test) gets a helper of its own.
            if (sInstance == null || sContext != context.getApplicationContext()) {
                sContext = context.getApplicationContext();
                sInstance = new DbHelper(sContext);
            }
            return sInstance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Booleans such as is_public sit in INTEGER columns, and the models write them as 1 or
            // 0.
            db.execSQL("CREATE TABLE conferences (_id INTEGER PRIMARY KEY, name TEXT, login_help_link TEXT,"
                    + " is_public INTEGER, is_open INTEGER)");
            db.execSQL("CREATE TABLE menu_items (_id INTEGER PRIMARY KEY, menu_id INTEGER, parent_id INTEGER,"
                    + " label TEXT, action_type TEXT, parameters_json TEXT, level INTEGER, path TEXT,"
                    + " position INTEGER, authentication_required INTEGER)");
            // reviewed_state is also updated on its own by UpdateRecommendationTask and is
            // filtered on by query type 9.
            db.execSQL("CREATE TABLE users (_id INTEGER PRIMARY KEY, email TEXT, first_name TEXT, last_name TEXT,"
                    + " title TEXT, company TEXT, bio TEXT, reviewed_state TEXT, reviewed_inverse_state TEXT)");
            // target_type_id tells which table target_id points into. Users are type 2.
            db.execSQL("CREATE TABLE recommendations (_id INTEGER PRIMARY KEY, from_id INTEGER, from_type_id INTEGER,"
                    + " target_id INTEGER, target_type_id INTEGER, current_state TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
