/*
 * Recommendations response: the recommended users and the recommendation records.
 */
package com.galvotor.api.dto;

import com.galvotor.db.models.Recommendation;
import com.galvotor.db.models.User;

import java.util.List;

public class RecommendationsDTO {
    public List<User> users;
    public List<Recommendation> recommendations;
}
