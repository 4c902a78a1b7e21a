package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.models.Action;

// SKELETON: replace
public class ActionAsyncTask {
    public ActionAsyncTask(Action action, Config config, boolean x) { }
    public void zExecute() { }
}
