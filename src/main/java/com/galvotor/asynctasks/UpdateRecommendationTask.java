package com.galvotor.asynctasks;

import com.galvotor.config.Config;

// SKELETON: replace
public class UpdateRecommendationTask extends DataSyncTask {
    public UpdateRecommendationTask(Config config, long recommendationId, boolean rejected) { super(config); }
    protected Object sync() { return null; }
}
