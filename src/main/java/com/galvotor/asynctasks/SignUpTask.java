package com.galvotor.asynctasks;

import com.galvotor.api.forms.UserForm;
import com.galvotor.config.Config;

// SKELETON: replace
public class SignUpTask extends DataSyncTask {
    public SignUpTask(Config config, UserForm form) { super(config); }
    protected Object sync() { return null; }
}
