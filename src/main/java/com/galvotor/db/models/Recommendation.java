/*
 * Holds one recommendations row: who recommended what, with type ids telling which table each id
 * points into, and the current state as text. The class converts row sets into objects when
 * reading and objects into ContentValues when writing through the provider.
 */
package com.galvotor.db.models;

import android.content.ContentValues;

import com.galvotor.db.DbRowSet;

import java.util.ArrayList;
import java.util.List;

public class Recommendation {
    public static final String TABLE = "recommendations";
    /**
     * Names every column of the recommendations table, in the order the table creates them.
     */
    public static final String[] PROJECTION = {"_id", "from_id", "from_type_id", "target_id", "target_type_id", "current_state"};

    public long id;
    public long fromId;
    public int fromTypeId;
    public long targetId;
    public int targetTypeId;
    public String currentState;

    /**
     * Reads every row from the first; the row set is closed afterwards only when asked.
     */
    public static List<Recommendation> createAllFromRowSet(DbRowSet rowSet, boolean close) {
        List<Recommendation> recommendations = new ArrayList<>();
        // Uses do-while because moveToFirst already stands on the first row. No rows gives an
        // empty list.
        if (rowSet.moveToFirst()) {
            do {
                Recommendation recommendation = new Recommendation();
                recommendation.initFromRowSet(rowSet);
                recommendations.add(recommendation);
            } while (rowSet.moveToNext());
        }
        // Callers that still need the row set pass false and close it themselves.
        if (close) {
            rowSet.close();
        }
        return recommendations;
    }

    public void initFromRowSet(DbRowSet rowSet) {
        id = rowSet.getLong("_id");
        fromId = rowSet.getLong("from_id");
        fromTypeId = rowSet.getInt("from_type_id");
        targetId = rowSet.getLong("target_id");
        targetTypeId = rowSet.getInt("target_type_id");
        // This state text is also copied to the target user's reviewed_state when a recommendation
        // is updated.
        currentState = rowSet.getString("current_state");
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("from_id", fromId);
        values.put("from_type_id", fromTypeId);
        values.put("target_id", targetId);
        values.put("target_type_id", targetTypeId);
        // _id is included, so the provider's replace-on-conflict insert overwrites the stored row.
        values.put("current_state", currentState);
        return values;
    }
}
