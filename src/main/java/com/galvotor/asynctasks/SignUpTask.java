/*
 * Posts the sign-up form, then signs in with the returned token and user id. The password is taken
 * from the form. The session is the success result.
 */
package com.galvotor.asynctasks;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.SessionDTO;
import com.galvotor.api.forms.UserForm;
import com.galvotor.config.Config;

/**
 * Creates the account on the server and signs the new user in.
 */
public class SignUpTask extends DataSyncTask {
    private UserForm mForm;

    public SignUpTask(Config config, UserForm form) {
        super(config);
        mForm = form;
    }

    @Override
    protected Object sync() {
        SessionDTO session = Galvotor.execute(Galvotor.api().signUp(mForm));
        mConfig.signIn(session.user.email, mForm.getPassword(), session.token, session.user.id);
        return session;
    }
}
