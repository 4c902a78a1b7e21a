package com.galvotor.asynctasks;

import com.galvotor.config.Config;

// SKELETON: replace
public class SyncRecommendationsTask extends DataSyncTask {
    public SyncRecommendationsTask(Config config) { super(config); }
    protected Object sync() { return null; }
}
