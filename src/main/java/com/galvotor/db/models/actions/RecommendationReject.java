/*
 * Builds the reject action for one user. Through getSimpleName its type field reads
 * RecommendationReject.
 */
package com.galvotor.db.models.actions;

import com.galvotor.config.Config;
import com.galvotor.db.models.Action;

public class RecommendationReject extends Action {
    public static Action newAction(Config appConfig, long userId) {
        return new RecommendationReject().target(userId);
    }
}
