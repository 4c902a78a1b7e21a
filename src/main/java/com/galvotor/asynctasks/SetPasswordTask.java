package com.galvotor.asynctasks;

import com.galvotor.config.Config;

// SKELETON: replace
public class SetPasswordTask extends DataSyncTask {
    public SetPasswordTask(Config config, String password, String confirmation) { super(config); }
    protected Object sync() { return null; }
}
