package com.galvotor.db;

/**
 * A forward-only view of query rows that models read their fields from by column name.
 */
public interface DbRowSet {
    /**
     * Fields are read by column name, so models do not depend on column order.
     */
    boolean moveToFirst();

    boolean moveToNext();

    long getLong(String column);

    int getInt(String column);

    boolean getBoolean(String column);

    String getString(String column);

    void close();
}
