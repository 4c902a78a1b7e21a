package com.galvotor.asynctasks;

import android.os.AsyncTask;
import com.galvotor.config.Config;
import com.galvotor.interfaces.LoginCallbackHandler;

// SKELETON: replace
public class LoginTask extends AsyncTask<Void, Void, String> {
    public LoginTask(Config config, LoginCallbackHandler handler, String email, String password) { }
    public LoginTask(Config config, LoginCallbackHandler handler, String token) { }
    protected String doInBackground(Void... params) { return null; }
}
