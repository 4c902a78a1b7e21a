/*
 * A string-keyed map sent as a request body. target fills in the type and the targeted user.
 */
package com.galvotor.db.models;

import java.util.HashMap;

public class Action extends HashMap<String, Object> {
    protected Action target(long userId) {
        put("type", getClass().getSimpleName());
        put("target_id", userId);
        put("target_type_id", User.TYPE_ID);
        return this;
    }
}
