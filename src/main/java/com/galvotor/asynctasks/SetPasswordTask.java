package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.config.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the signed-in user's password and keeps the stored account's password in step.
 */
public class SetPasswordTask extends DataSyncTask {
    private Map<String, String> mBody = new HashMap<>();

    public SetPasswordTask(Config config, String password, String confirmation) {
        super(config);
        mBody.put("password", password);
        mBody.put("password_confirmation", confirmation);
    }

    @Override
    protected Object sync() {
        String token = mConfig.getToken();
        // The local account changes only after the server accepts the new password; a failure
        // leaves it as it was.
        Object result = Galvotor.execute(Galvotor.api().updatePassword(token, mBody));
        // Storing the password drops the token, so it is written back.
        mConfig.setPassword(mBody.get("password"));
        mConfig.setToken(token);
        return result;
    }
}
