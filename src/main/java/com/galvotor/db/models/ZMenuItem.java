/*
 * Reads menu entries straight from the database helper, always ordered by position. It converts
 * rows to ContentValues for writing through the provider. The menu id comes from the conference
 * id. Entries form a tree through parentId, and children walks it one level at a time.
 */
package com.galvotor.db.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvotor.config.Config;
import com.galvotor.db.DbRowSet;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a conference's server-defined menu; top-level entries have parent id 0.
 */
public class ZMenuItem {
    public static final String TABLE = "menu_items";

    public long id;
    public long menuId;
    public long parentId;
    public String label;
    public String actionType;
    public String parametersJson;
    public int level;
    public String path;
    public int position;
    public boolean authenticationRequired;

    /**
     * Each conference has one menu, numbered like the conference.
     */
    public static long figureMenuId(Config appConfig) {
        // For example, conference 7 gives menu id 7, and no chosen conference gives 0.
        return appConfig.getConferenceId();
    }

    public static ZMenuItem findById(SQLiteOpenHelper dbHelper, long id) {
        // Goes through findAll, so a missing id gives null rather than an exception.
        List<ZMenuItem> items = findAll(dbHelper, "_id = ?", String.valueOf(id));
        return items.isEmpty() ? null : items.get(0);
    }

    public static ZMenuItem findByActionType(SQLiteOpenHelper dbHelper, long menuId, String actionType) {
        // When several entries match, the one with the lowest position wins.
        List<ZMenuItem> items = findAll(dbHelper, "menu_id = ? AND action_type = ?", String.valueOf(menuId), actionType);
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * The selection uses ? placeholders, filled from args in order. A null selection returns every
     * row.
     */
    public static List<ZMenuItem> findAll(SQLiteOpenHelper dbHelper, String selection, String... args) {
        List<ZMenuItem> items = new ArrayList<>();
        DbRowSet rowSet = new AndroidDbRowSet(dbHelper.getReadableDatabase().query(TABLE, null, selection, args,
                null, null, "position"));
        // Relies on the row set starting before the first row, as a fresh Android cursor does, so
        // every row is visited and an empty result gives an empty list.
        while (rowSet.moveToNext()) {
            ZMenuItem item = new ZMenuItem();
            item.initFromRowSet(rowSet);
            items.add(item);
        }
        // The row set is closed here, so callers receive only the list.
        rowSet.close();
        return items;
    }

    public List<ZMenuItem> children(Config appConfig) {
        // Matches on the parent id alone, not on the menu id, and the children come ordered by
        // position.
        return findAll(appConfig.getDbHelper(), "parent_id = ?", String.valueOf(id));
    }

    public void initFromRowSet(DbRowSet rowSet) {
        id = rowSet.getLong("_id");
        menuId = rowSet.getLong("menu_id");
        parentId = rowSet.getLong("parent_id");
        label = rowSet.getString("label");
        actionType = rowSet.getString("action_type");
        parametersJson = rowSet.getString("parameters_json");
        level = rowSet.getInt("level");
        path = rowSet.getString("path");
        position = rowSet.getInt("position");
        authenticationRequired = rowSet.getBoolean("authentication_required");
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("menu_id", menuId);
        values.put("parent_id", parentId);
        values.put("label", label);
        values.put("action_type", actionType);
        values.put("parameters_json", parametersJson);
        values.put("level", level);
        values.put("path", path);
        values.put("position", position);
        // Stored as 1 or 0 in the INTEGER column.
        values.put("authentication_required", authenticationRequired);
        return values;
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getActionType() {
        return actionType;
    }

    public String getParametersJson() {
        return parametersJson;
    }

    public int getLevel() {
        return level;
    }

    public String getPath() {
        return path;
    }

    public boolean authenticationRequired() {
        return authenticationRequired;
    }
}
