/*
 * Adapts an Android Cursor to DbRowSet. Moves go straight to the cursor, and each column read
 * first looks up the column's index by name, then reads that column on the cursor's current row.
 */
package com.galvotor.dbext;

import android.database.Cursor;

import com.galvotor.db.DbRowSet;

/**
 * DbRowSet over an Android cursor; a column the cursor lacks reads as 0 or null.
 */
public class AndroidDbRowSet implements DbRowSet {
    /**
     * Owned by this row set; close closes it.
     */
    private Cursor mCursor;

    public AndroidDbRowSet(Cursor cursor) {
        mCursor = cursor;
    }

    @Override
    public boolean moveToFirst() {
        return mCursor.moveToFirst();
    }

    @Override
    public boolean moveToNext() {
        return mCursor.moveToNext();
    }

    @Override
    public long getLong(String column) {
        int index = mCursor.getColumnIndex(column);
        // getColumnIndex returns -1 for an unknown column, which reads as 0 here.
        return index < 0 ? 0 : mCursor.getLong(index);
    }

    @Override
    public int getInt(String column) {
        // Narrows the long with a cast, so a value outside int range wraps.
        return (int) getLong(column);
    }

    @Override
    public boolean getBoolean(String column) {
        // Any nonzero value counts as true; 0 or a missing column counts as false.
        return getLong(column) != 0;
    }

    @Override
    public String getString(String column) {
        int index = mCursor.getColumnIndex(column);
        return index < 0 ? null : mCursor.getString(index);
    }

    @Override
    public void close() {
        mCursor.close();
    }
}
